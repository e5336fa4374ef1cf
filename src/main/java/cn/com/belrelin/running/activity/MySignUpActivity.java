/*
 * Shows the user's event sign-up orders in four swipeable pages, one per status tab, each a paged
 * XRecyclerView with an empty-state placeholder. Tab or page changes set index, and initData then
 * calls getSignUpData, which posts a QueryMySignUp request with statusId index + 1 and that tab's
 * page number. The reply is tagged with the tab that sent it through replyIndex and passes through
 * onSuccess and setAllData into dealSignUpData, or into onFail. The first tab stores header and
 * item rows as maps and can be filtered by self or others; the other three tabs hold flat match
 * lists.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.IntergrationViewPagerAdapter;
import cn.com.belrelin.running.adapter.SigningUpAdapter;
import cn.com.belrelin.running.adapter.SigningUpOtherAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.SignUpDataBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报名订单
 */
public class MySignUpActivity extends BaseActivity implements AsyncHttpCallBack {

    /**
     * Hosts the four pages from viewArrayList; page positions match tab positions one to one, so
     * one index serves both.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Key in each row map of mDataSigningUpOrder whose value is the string "true" for a day header
     * row or "false" for a match row.
     */
    int IS_TITLE_OR_NOT = 1;

    /**
     * Key in each row map whose value is the day for a header row, or a MatchListBean for a match
     * row.
     */
    int MESSAGE = 2;

    /**
     * Scratch holder that dealSignUpData reassigns to a fresh HashMap for every row it appends, so
     * no two rows share a map.
     */
    Map<Integer, Object> map = new HashMap<>();
    /**
     * Tab order fixes the status sent to the server: position 0 sends statusId 1, position 3 sends
     * statusId 4.
     */
    private String[] tabTxt = {"报名中", "待参赛", "已完成", "全部"};
    /**
     * Filled in the same order as tabTxt so that page position equals tab position.
     */
    private ArrayList<View> viewArrayList = new ArrayList<>();
    /**
     * recyclerview
     */
    private XRecyclerView rcvSigningUpOrder, rcvToBeContestedOrder, rcvFinishedOrder, rcvAllOrder;
    /**
     * Only the first tab uses SigningUpAdapter over row maps; the other three share the
     * SigningUpOtherAdapter type over flat MatchListBean lists.
     */
    private SigningUpAdapter adapterSigningUpOrder;
    private SigningUpOtherAdapter adapterToBeContestedOrder;
    private SigningUpOtherAdapter adapterFinishedOrder;
    private SigningUpOtherAdapter adapterAllOrder;
    //默认页数
    private int pageNoSigningUpOrder = 1, pageNoToBeContestedOrder = 1, pageNoFinishedOrder = 1, pageNoAllOrder = 1;
    /**
     * Each placeholder's visibility is also read by initData to decide whether a loading dialog is
     * needed.
     */
    private RelativeLayout rlSigningUpOrder, rlToBeContestedOrder, rlFinishedOrder, rlAllOrder;
    /**
     * Mixed list of day header rows and match rows in display order, built by dealSignUpData.
     */
    private List<Map<Integer, Object>> mDataSigningUpOrder = new ArrayList<>();
    private List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> mDataToBeContestedOrder = new ArrayList<>();
    private List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> mDataFinishedOrder = new ArrayList<>();
    private List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> mDataAllOrder = new ArrayList<>();
    /**
     * Starts at -1 so requests for the first tab omit isOnself until one of the two filter buttons
     * sets it to 1 or 0.
     */
    private int isOnself = -1;//表示报名中，判断本人还是他人；1本人、0他人
    /**
     * Changed by tab selection and page swipes; read by getSignUpData when it builds each request.
     */
    private int index = 0; //表示请求第几个界面调接口
    /**
     * Set from the requesting tab just before a reply is handled. Example: a request sent from tab
     * 2, answered after a swipe to tab 3, still gets replyIndex 2 and fills the finished list.
     */
    private int replyIndex = 0; //表示当前回调属于第几个界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_up);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.my_sign_up));
        setShowLeft(true);
        //处理跳转赛事统计
        setShowRight(true);
        setShowRightTxt(true);
        setRightTxt(getString(R.string.statistical_scores));
        setShowRightImg2(true);
        setTitleRightImg2(R.mipmap.icon_tongji);
        // initView must come first: initData reads the rl* placeholders and the lists it fills are
        // bound to adapters created there.
        initView();
        initData(false);
    }

    private void initView() {
        // Retry reloads only the current tab, and only if its list is still empty, because isPage
        // is false.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData(false);
            }
        });

        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MySignUpActivity.this, ScoreStatisticsActivity.class);
                startActivity(intent);
            }
        });
        // All four tabs share the width instead of scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : tabTxt) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View signingUpOrderView = layoutInflater.inflate(R.layout.signing_up_layout, null, false);
        View toBeContestedOrderView = layoutInflater.inflate(R.layout.normal_order_layout, null, false);
        View finishedOrderView = layoutInflater.inflate(R.layout.normal_order_layout, null, false);
        View allOrderView = layoutInflater.inflate(R.layout.normal_order_layout, null, false);
        // The three normal_order_layout pages are separate inflations, so each findViewById
        // returns that page's own list and placeholder.
        rcvAllOrder = allOrderView.findViewById(R.id.rcv_order_list);
        rlAllOrder = allOrderView.findViewById(R.id.rl_no_message);
        rcvAllOrder.setLayoutManager(new LinearLayoutManager(this));
        adapterAllOrder = new SigningUpOtherAdapter(this, mDataAllOrder, "");
        // Refresh resets the counter to 1, so dealSignUpData clears the list before adding;
        // load-more advances it. Both pass isPage true, so a request is sent even when the list is
        // not empty.
        rcvAllOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新相当于从第一页开始加载
                pageNoAllOrder = 1;
                initData(true);
            }

            @Override
            public void onLoadMore() {
                //从第二页开始加载
                pageNoAllOrder++;
                initData(true);
            }
        });
        rcvAllOrder.setRefreshProgressStyle(0);
        rcvAllOrder.setLoadingMoreProgressStyle(4);
        // Inflated against the list's parent for layout params but not attached; XRecyclerView
        // shows it as the load-more footer.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvAllOrder.getParent(), false);
        rcvAllOrder.setFootView(view);
        rcvAllOrder.setAdapter(adapterAllOrder);

        rcvFinishedOrder = finishedOrderView.findViewById(R.id.rcv_order_list);
        rlFinishedOrder = finishedOrderView.findViewById(R.id.rl_no_message);
        rcvFinishedOrder.setLayoutManager(new LinearLayoutManager(this));
        adapterFinishedOrder = new SigningUpOtherAdapter(this, mDataFinishedOrder, "");
        rcvFinishedOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新相当于从第一页开始加载
                pageNoFinishedOrder = 1;
                initData(true);
            }

            @Override
            public void onLoadMore() {
                //从第二页开始加载
                pageNoFinishedOrder++;
                initData(true);
            }
        });
        rcvFinishedOrder.setRefreshProgressStyle(0);
        rcvFinishedOrder.setLoadingMoreProgressStyle(4);
        View view1 = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvFinishedOrder.getParent(), false);
        rcvFinishedOrder.setFootView(view1);
        rcvFinishedOrder.setAdapter(adapterFinishedOrder);
        rcvToBeContestedOrder = toBeContestedOrderView.findViewById(R.id.rcv_order_list);
        rlToBeContestedOrder = toBeContestedOrderView.findViewById(R.id.rl_no_message);
        rcvToBeContestedOrder.setLayoutManager(new LinearLayoutManager(this));
        adapterToBeContestedOrder = new SigningUpOtherAdapter(this, mDataToBeContestedOrder, "");
        rcvToBeContestedOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新相当于从第一页开始加载
                pageNoToBeContestedOrder = 1;
                initData(true);
            }

            @Override
            public void onLoadMore() {
                //从第二页开始加载
                pageNoToBeContestedOrder++;
                initData(true);
            }
        });
        rcvToBeContestedOrder.setRefreshProgressStyle(0);
        rcvToBeContestedOrder.setLoadingMoreProgressStyle(4);
        View view2 = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvToBeContestedOrder.getParent(), false);
        rcvToBeContestedOrder.setFootView(view2);
        rcvToBeContestedOrder.setAdapter(adapterToBeContestedOrder);


        rcvSigningUpOrder = signingUpOrderView.findViewById(R.id.rcv_order_list_signing);
        rlSigningUpOrder = signingUpOrderView.findViewById(R.id.rl_no_message);
        rcvSigningUpOrder.setLayoutManager(new LinearLayoutManager(this));
        // The row-map list is handed over by reference, so later changes to mDataSigningUpOrder
        // appear after notifyDataSetChanged.
        adapterSigningUpOrder = new SigningUpAdapter(this, mDataSigningUpOrder, 2, "");
        rcvSigningUpOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新相当于从第一页开始加载
                pageNoSigningUpOrder = 1;
                initData(true);
            }

            @Override
            public void onLoadMore() {
                //从第二页开始加载
                pageNoSigningUpOrder++;
                initData(true);
            }
        });
        rcvSigningUpOrder.setRefreshProgressStyle(0);
        rcvSigningUpOrder.setLoadingMoreProgressStyle(4);
        View view3 = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) rcvSigningUpOrder.getParent(), false);
        rcvSigningUpOrder.setFootView(view3);
        rcvSigningUpOrder.setAdapter(adapterSigningUpOrder);

        final Button btnSelf = signingUpOrderView.findViewById(R.id.btn_self);
        final Button btnOthers = signingUpOrderView.findViewById(R.id.btn_others);
        // Switching to the self filter drops rows from the previous filter, restarts at page 1 and
        // notifies at once so stale rows vanish before the reply. The request uses the current
        // index, which is 0 while this page is shown.
        btnSelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDataSigningUpOrder.clear();
                pageNoSigningUpOrder = 1;
                if (adapterSigningUpOrder != null) {
                    adapterSigningUpOrder.notifyDataSetChanged();
                }
                // Swaps highlight so the pressed button looks selected and the other unselected.
                btnSelf.setBackground(getResources().getDrawable(R.drawable.bg_select_r5_trans));
                btnOthers.setBackground(getResources().getDrawable(R.drawable.bg_unselect_r5));
                btnSelf.setTextColor(getResources().getColor(R.color.fffd7333));
                btnOthers.setTextColor(getResources().getColor(R.color.ff9b9b9b));
                // Must be set before getSignUpData so the request carries isOnself=1.
                isOnself = 1;
                getSignUpData(pageNoSigningUpOrder);
                loadingDialog();
            }
        });
        btnOthers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as the self button, but with isOnself set to 0 so the server returns
                // orders made for others.
                mDataSigningUpOrder.clear();
                pageNoSigningUpOrder = 1;
                if (adapterSigningUpOrder != null) {
                    adapterSigningUpOrder.notifyDataSetChanged();
                }
                btnOthers.setBackground(getResources().getDrawable(R.drawable.bg_select_r5_trans));
                btnSelf.setBackground(getResources().getDrawable(R.drawable.bg_unselect_r5));
                btnOthers.setTextColor(getResources().getColor(R.color.fffd7333));
                btnSelf.setTextColor(getResources().getColor(R.color.ff9b9b9b));
                isOnself = 0;
                getSignUpData(pageNoSigningUpOrder);
                loadingDialog();
            }
        });

        // Order must match tabTxt; the pager adapter and the index switch cases rely on it.
        viewArrayList.add(signingUpOrderView);//报名中
        viewArrayList.add(toBeContestedOrderView);//待参赛
        viewArrayList.add(finishedOrderView);//已完成
        viewArrayList.add(allOrderView);//全部
        //tabLayout 各选项卡 监听事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Setting index here as well keeps it right if onPageSelected has not fired yet.
                int pos = tab.getPosition();
                index = pos;
                viewpager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        IntergrationViewPagerAdapter vpAdapter = new IntergrationViewPagerAdapter(viewArrayList);
        viewpager.setAdapter(vpAdapter);
        // Tab 0 is selected and index set before the page listener is added, so this start does
        // not trigger a load; onCreate's initData(false) does the first fetch.
        tabLayout.getTabAt(0).select();
        index = 0;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator with the finger during a swipe.
                tabLayout.setScrollPosition(position, positionOffset, true);
            }

            @Override
            public void onPageSelected(int position) {
                // Reloads through initData(false), which fetches only if the new page's list is
                // empty, so returning to a loaded tab does not refetch.
                index = position;
                tabLayout.getTabAt(position).select();
                // A tab whose last reply was an error toast still has an empty list, so it is
                // requested again on every visit.
                initData(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Chooses the current tab's list and page counter by index. With isPage false, only an empty
     * list is fetched; with isPage true, from refresh or load-more, the fetch always runs. The
     * loading dialog appears only when the list is empty and its placeholder hidden, so a tab
     * already showing "no message" reloads without the dialog, and pull gestures use their own
     * spinner.
     */
    private void initData(boolean isPage) {
        switch (index) {
            case 0:
                if (mDataSigningUpOrder.size() == 0 || isPage) {
                    getSignUpData(pageNoSigningUpOrder);
                }
                if (mDataSigningUpOrder.size() == 0 && rlSigningUpOrder.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 1:
                if (mDataToBeContestedOrder.size() == 0 || isPage) {
                    getSignUpData(pageNoToBeContestedOrder);
                }
                if (mDataToBeContestedOrder.size() == 0 && rlToBeContestedOrder.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 2:
                if (mDataFinishedOrder.size() == 0 || isPage) {
                    getSignUpData(pageNoFinishedOrder);
                }
                if (mDataFinishedOrder.size() == 0 && rlFinishedOrder.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
            case 3:
                if (mDataAllOrder.size() == 0 || isPage) {
                    getSignUpData(pageNoAllOrder);
                }
                if (mDataAllOrder.size() == 0 && rlAllOrder.getVisibility() == View.GONE) {
                    loadingDialog();
                }
                break;
        }
    }

    /**
     * Builds the form for one page of the current tab. Example: index 2 and page 3 send statusId
     * "3", pageNum "3" and no isOnself. On the first tab after the others button, index 0 adds
     * isOnself "0".
     */
    private void getSignUpData(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("statusId", String.valueOf(index + 1));
        if (index == 0 && (isOnself == 0 || isOnself == 1)) {
            params.put("isOnself", String.valueOf(isOnself));
        }
        params.put("pageNum", String.valueOf(pageNo));
        // Captured at send time because index can change before the reply; the callback copies it
        // into replyIndex so the reply is applied to the tab that asked.
        final int tab = index;
        new NetworkUtil(new AsyncHttpCallBack() {
            @Override
            public void onSuccess(NetworkAction action, String jsonData) {
                replyIndex = tab;
                // Both callbacks hand off to the activity's own methods, so every reply uses one
                // code path.
                MySignUpActivity.this.onSuccess(action, jsonData);
            }

            @Override
            public void onFail(NetworkAction action, String jsonData) {
                replyIndex = tab;
                MySignUpActivity.this.onFail(action, jsonData);
            }
        }, NetworkAction.QueryMySignUp, params, 1, this).post();
    }

    /**
     * Closes the dialog, then checks the common envelope: code "00" passes the raw JSON on to
     * setAllData; any other code shows the server message as a toast and leaves the tab's data and
     * spinners unchanged.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);

        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    /**
     * Stops both spinners of the requesting tab and undoes a load-more step. Example: load-more
     * raised the counter from 2 to 3 and failed, so it goes back to 2 and the next load-more asks
     * for page 3 again. Page 1 is never decremented.
     */
    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        switch (replyIndex) {
            case 0:
                rcvSigningUpOrder.loadMoreComplete();
                rcvSigningUpOrder.refreshComplete();
                if (pageNoSigningUpOrder > 1) {
                    pageNoSigningUpOrder--;
                }
                break;
            case 1:
                rcvToBeContestedOrder.loadMoreComplete();
                rcvToBeContestedOrder.refreshComplete();
                if (pageNoToBeContestedOrder > 1) {
                    pageNoToBeContestedOrder--;
                }
                break;
            case 2:
                rcvFinishedOrder.loadMoreComplete();
                rcvFinishedOrder.refreshComplete();
                if (pageNoFinishedOrder > 1) {
                    pageNoFinishedOrder--;
                }
                break;
            case 3:
                rcvAllOrder.loadMoreComplete();
                rcvAllOrder.refreshComplete();
                if (pageNoAllOrder > 1) {
                    pageNoAllOrder--;
                }
                break;
        }
    }

    /**
     * Parses the same JSON again, this time into the full SignUpDataBean. Only QueryMySignUp
     * replies are handled, and a null list leaves the views as they were.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryMySignUp:
                List<SignUpDataBean.ResultsBean.ListBean> dataBeanList = new Gson().fromJson(jsonData, SignUpDataBean.class).getResults().getList();
                if (dataBeanList != null) {
                    dealSignUpData(dataBeanList);
                }
                break;
        }
    }

    /**
     * Ends the refresh and load-more spinners of the tab that sent the request. Then it clears, fills or shows
     * the placeholder, depending on the page number and whether this page is empty.
     */
    private void dealSignUpData(List<SignUpDataBean.ResultsBean.ListBean> dataBeanList) {
        // Responses are routed by the tab that sent the request, held in replyIndex, so the
        // reply reaches the page counter and list that the request used.
        switch (replyIndex) {
            // A page-1 reply, from the first load, a refresh or a filter switch, replaces the
            // list; later pages are appended.
            case 0:
                rcvSigningUpOrder.loadMoreComplete();
                if (pageNoSigningUpOrder == 1) {
                    mDataSigningUpOrder.clear();
                }
                rcvSigningUpOrder.refreshComplete();
                break;
            case 1:
                rcvToBeContestedOrder.loadMoreComplete();
                if (pageNoToBeContestedOrder == 1) {
                    mDataToBeContestedOrder.clear();
                }
                rcvToBeContestedOrder.refreshComplete();
                break;
            case 2:
                rcvFinishedOrder.loadMoreComplete();
                if (pageNoFinishedOrder == 1) {
                    mDataFinishedOrder.clear();
                }
                rcvFinishedOrder.refreshComplete();
                break;
            case 3:
                rcvAllOrder.loadMoreComplete();
                if (pageNoAllOrder == 1) {
                    mDataAllOrder.clear();
                }
                rcvAllOrder.refreshComplete();
                break;
        }
        // A non-empty page flattens every day's matches into mList for the three flat tabs. All
        // tabs take currentDate from the first day group and pass it to their adapter.
        if (dataBeanList.size() > 0) {
            List<SignUpDataBean.ResultsBean.ListBean.MatchListBean> mList = new ArrayList<>();
            for (int i = 0; i < dataBeanList.size(); i++) {
                mList.addAll(dataBeanList.get(i).getMatchList());
            }
            String currentDate = dataBeanList.get(0).getCurrentDate();
            switch (replyIndex) {
                // Appends a header row per day followed by one row per match. Example: two days
                // with 2 and 1 matches add five rows: header, match, match, header, match.
                case 0:
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        map = new HashMap<>();
                        map.put(IS_TITLE_OR_NOT, "true");
                        map.put(MESSAGE, dataBeanList.get(i).getDay());
                        mDataSigningUpOrder.add(mDataSigningUpOrder.size(), map);

                        for (int j = 0; j < dataBeanList.get(i).getMatchList().size(); j++) {
                            map = new HashMap<>();
                            map.put(IS_TITLE_OR_NOT, "false");
                            map.put(MESSAGE, dataBeanList.get(i).getMatchList().get(j));
                            mDataSigningUpOrder.add(mDataSigningUpOrder.size(), map);
                        }
                    }
                    // Listeners and date are set on every page reply, after the rows are added, so
                    // the final notify covers the new rows.
                    setSigningUpAdapter(currentDate);
                    rcvSigningUpOrder.setVisibility(View.VISIBLE);
                    rlSigningUpOrder.setVisibility(View.GONE);
                    break;
                case 1:
                    mDataToBeContestedOrder.addAll(mList);
                    adapterToBeContestedOrder.setmCurrentDate(currentDate);
                    adapterToBeContestedOrder.notifyDataSetChanged();
                    rcvToBeContestedOrder.setVisibility(View.VISIBLE);
                    rlToBeContestedOrder.setVisibility(View.GONE);
                    break;
                case 2:
                    mDataFinishedOrder.addAll(mList);
                    adapterFinishedOrder.setmCurrentDate(currentDate);
                    adapterFinishedOrder.notifyDataSetChanged();
                    rcvFinishedOrder.setVisibility(View.VISIBLE);
                    rlFinishedOrder.setVisibility(View.GONE);
                    break;
                case 3:
                    mDataAllOrder.addAll(mList);
                    adapterAllOrder.setmCurrentDate(currentDate);
                    adapterAllOrder.notifyDataSetChanged();
                    rcvAllOrder.setVisibility(View.VISIBLE);
                    rlAllOrder.setVisibility(View.GONE);
                    break;

            }

        } else {
            // An empty page after earlier pages keeps the list visible; it shows the placeholder
            // only when nothing is loaded. Example: page 3 returns empty after two full pages, and
            // the list stays on screen.
            switch (replyIndex) {
                case 0:
                    if (mDataSigningUpOrder.size() > 0) {
                        rcvSigningUpOrder.setVisibility(View.VISIBLE);
                        rlSigningUpOrder.setVisibility(View.GONE);
                    } else {
                        rcvSigningUpOrder.setVisibility(View.GONE);
                        rlSigningUpOrder.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (mDataToBeContestedOrder.size() > 0) {
                        rcvToBeContestedOrder.setVisibility(View.VISIBLE);
                        rlToBeContestedOrder.setVisibility(View.GONE);
                    } else {
                        rcvToBeContestedOrder.setVisibility(View.GONE);
                        rlToBeContestedOrder.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (mDataFinishedOrder.size() > 0) {
                        rcvFinishedOrder.setVisibility(View.VISIBLE);
                        rlFinishedOrder.setVisibility(View.GONE);
                    } else {
                        rcvFinishedOrder.setVisibility(View.GONE);
                        rlFinishedOrder.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (mDataAllOrder.size() > 0) {
                        rcvAllOrder.setVisibility(View.VISIBLE);
                        rlAllOrder.setVisibility(View.GONE);
                    } else {
                        rcvAllOrder.setVisibility(View.GONE);
                        rlAllOrder.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Sets the date the adapter uses, reattaches its click handlers, then refreshes the list.
     */
    private void setSigningUpAdapter(String currentDate) {
        adapterSigningUpOrder.setmCurrentDate(currentDate);
        adapterSigningUpOrder.setOnItemClickListener(new SigningUpAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The position indexes mDataSigningUpOrder directly, where match rows hold a
                // MatchListBean under MESSAGE.
                SignUpDataBean.ResultsBean.ListBean.MatchListBean infoBean = (SignUpDataBean.ResultsBean.ListBean.MatchListBean) mDataSigningUpOrder.get(position).get(MESSAGE);
                Intent it = new Intent(MySignUpActivity.this, SignUpDetailActivity.class);
                // Opens the detail screen only when the match has a userEnterId, which it passes
                // as orderNo.
                if (!TextUtils.isEmpty(infoBean.getUserEnterId())) {
                    it.putExtra("orderNo", infoBean.getUserEnterId());
                    startActivity(it);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        adapterSigningUpOrder.setOnButtonClickListener(new SigningUpAdapter.OnButtonClickListener() {
            @Override
            public void onClick(int type, String item_name, double total_money, String orderNo, int matchId, int matchItemId) {
                // Button type 1 opens the cashier with the item name, amount and order number; any
                // other type opens the electronic passport detail for the given match and match
                // item.
                if (type == 1) {
                    Intent intent = new Intent(MySignUpActivity.this, CashierActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("item_name", item_name);
                    intent.putExtra("total_money", total_money);
                    intent.putExtra("orderNo", orderNo);
                    startActivity(intent);
                } else {
                    Intent it = new Intent(MySignUpActivity.this, ElectronicPassportsDetailActivity.class);
                    it.putExtra("matchId", matchId);
                    it.putExtra("matchItemId", matchItemId);
                    startActivity(it);
                }
            }
        });
        adapterSigningUpOrder.notifyDataSetChanged();
    }

}

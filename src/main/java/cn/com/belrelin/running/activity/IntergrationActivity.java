/*
 * Shows the user's points screen: the total, an expiry banner, the sign-in button state, and a
 * two-page pager holding an earn-tasks list and a paged points history. onCreate builds the views
 * once. Each onResume resets the history to page 1 and posts the task, total-points, history and
 * sign-in requests. Every reply comes back through onSuccess or onFail, which close the loading
 * dialog and route by NetworkAction to one handler per request. pageNoAll is shared by onRefresh,
 * onLoadMore and restoreDetailPage. detailDataList is owned by this class and drawn by
 * IntegralListAdapter.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.IntegralListAdapter;
import cn.com.belrelin.running.adapter.IntergrationViewPagerAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.IntegrationTopBean;
import cn.com.belrelin.running.bean.IntergrationDetailNewBean;
import cn.com.belrelin.running.bean.PointTaskBean;
import cn.com.belrelin.running.bean.SignUpInfoBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IntergrationActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener {

    @BindView(R.id.btn_intergration)
    Button btnIntergration;
    @BindView(R.id.layout_deadline_alert)
    RelativeLayout layoutDeadlineAlert;
    @BindView(R.id.tv_deadline_alert)
    TextView tvDeadlineAlert;
    @BindView(R.id.layout_intergration)
    RelativeLayout layoutIntergration;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels in page order. Tab index n selects page n of viewArrayList, so the two arrays
     * must stay in the same order.
     */
    private String[] tabTxt = {"赚积分", "积分明细"};
    private ArrayList<View> viewArrayList;
    private IntergrationViewPagerAdapter vpAdapter;
    private View getIntergrationView, intergrationDetail;
    private RecyclerView rcvGetIntergration;
    private XRecyclerView rcvIntergrationDetail;

    @BindView(R.id.tv_intergration_show)
    TextView tvIntergrationShow;
    /**
     * Makes the loading dialog show only for the first history request of this activity's life,
     * not on later resumes or page loads.
     */
    private boolean isFirst = true;
    /**
     * IntegralListAdapter holds this same list. It is cleared and appended in place, and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<IntergrationDetailNewBean.ResultsBean.ListBean> detailDataList = new ArrayList<>();
    private IntegralListAdapter mAdapter;
    /**
     * 1-based page number sent as pageNum with a page size of 10. It is raised before a load-more
     * request and lowered again if that request fails.
     */
    private int pageNoAll = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergration);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getResources().getString(R.string.my_intergration));
        setShowLeft(true);
        setShowRight(false);
        setShowRightImg(false);
        setTitleRightImg(R.mipmap.icon_help);
        setTitleLeftImg(R.drawable.icon_back_white);
        // Views are built once here. Loading happens in onResume, so the screen reloads whenever
        // it returns to the front, for example after IntergrationCheckInActivity closes.
        initView();
    }

    @Override
    protected void onResume() {

        // Resetting to page 1 before loading makes dealIntergrationDetailAction clear the old rows
        // instead of appending a duplicate first page.
        pageNoAll = 1;
        initData();
        super.onResume();
    }

    private void initData() {
        // setOnClickListener replaces any earlier listener, so setting it on every resume does not
        // stack handlers.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intentAI = new Intent(IntergrationActivity.this,WebViewActivity.class);
                intentAI.putExtra("title","智能客服");
                intentAI.putExtra("url", UrlConstants.serviceUrl);
                startActivity(intentAI);
            }
        });
        // Both requests share this map, which holds only userId. Neither call in this method adds
        // anything to it afterwards.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        new NetworkUtil(this, NetworkAction.GetIntergration, params, Request
                .Method.POST, this).post();
        new NetworkUtil(this, NetworkAction.GetMyPoint, params, Request.Method.POST,
                this).post();//积分总额
        initPageData();
        getCheckinInfo();
    }

    //签到信息
    private void getCheckinInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        new NetworkUtil(this, NetworkAction.GetSignUpInfo, params, Request
                .Method.POST, this).post();
    }

    /**
     * Requests one history page with type "1". Example: after two onLoadMore calls, pageNoAll is 3
     * and the request asks for pageNum "3" with pageSize "10".
     */
    private void initPageData() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        params.put("type", "1");
        params.put("pageNum", "" + pageNoAll);
        params.put("pageSize", "10");
        new NetworkUtil(this, NetworkAction.IntergrationDetail,
                params, Request.Method.POST, this).post();

        // The dialog opened here is closed by destroyDialog in onSuccess or onFail. The first
        // reply to arrive for any action closes it.
        if (isFirst) {
            isFirst = false;
            loadingDialog();

        }
    }


    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like onResume, a reload restarts the history at page 1 and posts all four
                // requests again.
                pageNoAll = 1;
                initData();
            }
        });
        viewArrayList = new ArrayList<>();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String tab : tabTxt) {
            tabLayout.addTab(tabLayout.newTab().setText(tab));
        }
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Pages are inflated without a parent and handed to IntergrationViewPagerAdapter, which
        // places them in the pager.
        getIntergrationView = layoutInflater.inflate(R.layout.intergration_item_viewpaper_one, null, false);
        intergrationDetail = layoutInflater.inflate(R.layout.intergration_item_viewpaper_two, null, false);
        viewArrayList.add(getIntergrationView);
        viewArrayList.add(intergrationDetail);

        // The tab and page listeners drive each other. Selecting a tab that is already selected
        // only calls onTabReselected, which does nothing, so the two do not loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                viewpager.setCurrentItem(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vpAdapter = new IntergrationViewPagerAdapter(viewArrayList);
        viewpager.setAdapter(vpAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Both lists are found inside their inflated page views, not in the activity layout,
        // because the pages are not in the content view.
        rcvGetIntergration = getIntergrationView.findViewById(R.id.rcv_get_intergration);
        rcvIntergrationDetail = intergrationDetail.findViewById(R.id.rcv_intergration_detail);

        rcvIntergrationDetail.setLayoutManager(new LinearLayoutManager(this));
        rcvIntergrationDetail.setLoadingListener(this);
        rcvIntergrationDetail.setRefreshProgressStyle(0);
        rcvIntergrationDetail.setLoadingMoreProgressStyle(4);
        // Inflating the footer with the list's parent gives it matching layout params, while
        // attachToRoot false leaves adding it to setFootView.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup)
                rcvIntergrationDetail.getParent(), false);
        rcvIntergrationDetail.setFootView(view);
        mAdapter = new IntegralListAdapter(this, detailDataList, userId);
        rcvIntergrationDetail.setAdapter(mAdapter);
        rcvIntergrationDetail.loadMoreComplete();
        // With pull-to-refresh turned off, the history grows only through onLoadMore. onRefresh
        // runs only if the list itself triggers it.
        rcvIntergrationDetail.setPullRefreshEnabled(false);
    }

    @OnClick(R.id.btn_intergration)
    public void onViewClicked() {

        startActivity(new Intent(this, IntergrationCheckInActivity.class));
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {

        // The dialog is closed on every reply, whatever its action or code.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
            // A non-"00" reply is treated like a network failure for the history list: the spinner
            // stops and the page number is rolled back.
            restoreDetailPage(action);
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        restoreDetailPage(action);
    }

    /**
     * Acts only on the history action. Example: onLoadMore moved the page from 2 to 3 and the
     * request failed, so the page returns to 2 and the next load-more asks for 3 again. Page 1
     * never drops below 1.
     */
    private void restoreDetailPage(NetworkAction action) {
        if (action == NetworkAction.IntergrationDetail) {
            rcvIntergrationDetail.loadMoreComplete();
            if (pageNoAll > 1) {
                pageNoAll--;
            }
        }
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetIntergration:

                dealIntergrationTaskAction(jsonData);
                break;
            case IntergrationDetail:
                dealIntergrationDetailAction(jsonData);
                break;
            // GetCountPoint takes the "results" string as-is for the total. A missing key raises
            // JSONException, which is caught and leaves the text unchanged.
            case GetCountPoint:
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);

                    tvIntergrationShow.setText(jsonObject.getString("results"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GetRemindPoints:
                //即将过期提醒
                if(new Gson().fromJson(jsonData,BaseBean.class).getResults()!=null){
                    tvDeadlineAlert.setText(new Gson().fromJson(jsonData, BaseBean.class).getResults().toString
                            ());
                    layoutDeadlineAlert.setVisibility(View.VISIBLE);
                }else{
                    layoutDeadlineAlert.setVisibility(View.GONE);
                }

                break;
            case GetMyPoint:

                dealPointAction(jsonData);
                break;
            case GetSignUpInfo:
                dealSignUpInfo(jsonData);
                break;
        }
    }

    /**
     * Status "0" sets the first label with the red background. Any other non-null status sets the
     * second label with the white background. A null body or status leaves the button as it was.
     */
    private void dealSignUpInfo(String jsonData) {
        SignUpInfoBean.ResultsBean weekDataBean = new Gson().fromJson(jsonData,SignUpInfoBean.class)
                .getResults();
        if (weekDataBean!=null&&weekDataBean.getSignInStatus()!=null){
            if (weekDataBean.getSignInStatus().equals("0")){
                btnIntergration.setText("立即签到");
                btnIntergration.setBackground(getResources().getDrawable(R.drawable.bg_40alpha_red));
            }else{
                btnIntergration.setText("已签到");
                btnIntergration.setBackground(getResources().getDrawable(R.drawable.bg_40alpha_white));
            }
        }
    }

    /**
     * An empty or null expiry message hides the banner. The total is stripped of "+" and formatted
     * with "0.##": "+1250.50" becomes 1250.5 and shows "1250.5", while "30.00" shows "30". A total
     * that is not a number makes Double.valueOf throw.
     */
    private void dealPointAction(String jsonData) {
        IntegrationTopBean.ResultsBean infoBean = new Gson().fromJson
                (jsonData, IntegrationTopBean.class).getResults();
        if (infoBean != null) {
            DecimalFormat df = new DecimalFormat("0.##");
            if (!TextUtils.isEmpty(infoBean.getExpiredRemind())) {
                tvDeadlineAlert.setText(infoBean.getExpiredRemind());
                layoutDeadlineAlert.setVisibility(View.VISIBLE);
            } else {
                layoutDeadlineAlert.setVisibility(View.GONE);
            }

            if (infoBean.getTotalPointsNum() != null) {

                tvIntergrationShow.setText(df.format(Double.valueOf(infoBean.getTotalPointsNum().replace("+", "").replace("+", "-"))));
            }
        }

    }

    private void dealIntergrationDetailAction(String jsonData) {

        if (new Gson().fromJson(jsonData, IntergrationDetailNewBean.class).getResults() != null) {
            ArrayList<IntergrationDetailNewBean.ResultsBean.ListBean> list = new
                    Gson().fromJson
                    (jsonData, IntergrationDetailNewBean.class).getResults().getRecords();
            rcvIntergrationDetail.loadMoreComplete();
            // Page 1 replaces the list, and later pages append to it. The spinner is stopped
            // before the empty check, so an empty page still ends the load-more state.
            if (pageNoAll == 1) {
                detailDataList.clear();
                mAdapter.notifyDataSetChanged();
            }
            rcvIntergrationDetail.refreshComplete();
            if (list.size() > 0) {
                detailDataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            } else {
                // An empty first page means no history at all. An empty later page means the end
                // was reached. Each case shows its own toast.
                if (pageNoAll == 1) {
                    ToastUtil.showToast(this, "暂无消息！");
                } else {

                    ToastUtil.showToast(this, "没有更多消息！");
                }

            }
        }
    }

    private void dealIntergrationTaskAction(String jsonData) {
        // A new adapter and layout manager are built on every reply, so the task list is fully
        // replaced each resume. An empty task list leaves the previous adapter in place.
        if (new Gson().fromJson(jsonData, PointTaskBean.class).getResults() != null) {
            rcvGetIntergration.setLayoutManager(new LinearLayoutManager(this));
            final List<PointTaskBean.ResultsBean> dataList = new Gson().fromJson(jsonData, PointTaskBean.class).getResults();
            if (dataList != null && dataList.size() > 0) {
                rcvGetIntergration.setAdapter(new CommonAdapter<PointTaskBean
                        .ResultsBean>(this, R.layout.get_intergration_list_item, dataList) {
                    @Override
                    protected void convert(ViewHolder holder, PointTaskBean.ResultsBean o, int position) {
                        // The row's bean is captured as final, so each button's click handler acts
                        // on its own task.
                        final PointTaskBean.ResultsBean bean = dataList.get(position);
                        holder.setText(R.id.tv_item_name, bean.getPointTaskTitle());
                        holder.setText(R.id.tv_item_desc, bean.getPointTaskDesc());

                        // Only the exact status literal counts as done. Its button is disabled, so
                        // a click listener left over from a recycled row cannot fire. Any other
                        // status, null included, re-enables the button and sets a new listener.
                        if (bean.getStatus() != null && bean.getStatus().equals("已完成")) {
                            holder.setText(R.id.btn_get_intergration, "已完成");
                            holder.setBackgroundRes(R.id.btn_get_intergration, R.color.trans);
                            holder.setTextColorRes(R.id.btn_get_intergration, R.color.ff9b9b9b);
                            holder.getView(R.id.btn_get_intergration).setEnabled(false);
                        } else {

                            holder.setText(R.id.btn_get_intergration, "去完成");
                            holder.setBackgroundRes(R.id.btn_get_intergration, R.drawable
                                    .bg_orange_ball15);
                            holder.setTextColorRes(R.id.btn_get_intergration, R.color.white);
                            holder.getView(R.id.btn_get_intergration).setEnabled(true);

                            holder.setOnClickListener(R.id.btn_get_intergration, new View
                                    .OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Type 2 opens InviteFriendsActivity. Types 3 and 4 both start
                                    // MainTabActivity with mIndex 1. Any other type does nothing.
                                    switch (bean.getPointTaskTitleType()) {
                                        case 2:
                                            startActivity(new Intent(IntergrationActivity.this,
                                                    InviteFriendsActivity.class));
                                            break;
                                        case 3:
                                            // open the main tabs at index 1
                                            Intent intent = new Intent(mContext,
                                                    MainTabActivity.class);
                                            intent.putExtra("mIndex", 1);
                                            startActivity(intent);
                                            break;
                                        case 4:
                                            Intent it = new Intent(mContext, MainTabActivity
                                                    .class);
                                            it.putExtra("mIndex", 1);
                                            startActivity(it);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });

                        }
                    }
                });
            }
        }
    }


    @Override
    public void onRefresh() {

        // Resetting to page 1 makes the reply clear the list before refilling it.
        pageNoAll = 1;
        initPageData();
    }

    @Override
    public void onLoadMore() {

        // The page is raised before the request. If the request fails or returns a non-"00" code,
        // restoreDetailPage lowers it again.
        pageNoAll++;
        initPageData();

    }
}

/*
 * Shows one race's detail screen. It reads the race id from the launching intent, posts a "top"
 * and a "bottom" detail request, and fills the header, address, option summary, registration
 * button and a four-section description list as the responses arrive. A TabLayout and the
 * description RecyclerView are kept in step: selecting a tab smooth-scrolls the list, and
 * user-driven scrolling moves the tab indicator, with the isRecyclerScroll flag telling the two
 * apart. Sharing and registration both need the login flag from shared preferences. Partner races
 * open a popup for choosing an option before the registration form, and other races open the
 * sign-up URL in a web view.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.RaceItemAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MatchDetailBottomBean;
import cn.com.belrelin.running.bean.MatchDetailBottomInfo;
import cn.com.belrelin.running.bean.MatchDetailTopBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.TopLinearSmoothScroller;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赛情详情
 */

public class MatchDetailActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.iv_race_img)
    ImageView mIvRaceImg;
    @BindView(R.id.tv_race_date)
    TextView mTvRaceDate;
    @BindView(R.id.tv_race_address)
    TextView mTvRaceAddress;
    @BindView(R.id.tv_race_option)
    TextView mTvRaceOption;
    @BindView(R.id.iv_test_order)
    ImageView mIvTestOrder;
    @BindView(R.id.tab_layout2)
    TabLayout mTabLayout;
    @BindView(R.id.rcv_detail_desc)
    RecyclerView mRcvDetailDesc;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.btn_reg)
    Button mBtnReg;
    /**
     * Tab labels. Their order must match the four MatchDetailBottomInfo entries built in
     * setMatchDetailBottomInfo, because a tab index and a list position are used interchangeably.
     */
    private String[] tabTxt = {"赛事简介", "竞赛规程", "报名指南", "其他信息"};
    /**
     * Null until the first register tap on a partner race. After that the same window is reused by
     * showPop, so its list reflects optionsList as it was when the window was first built.
     */
    private PopupWindow mPopupWindow = null;
    private View mView;
    /**
     * Read from the "match_id" intent extra in initData, and 0 when that extra is absent.
     */
    private int raceId = 0;
    private String matchName = "";
    /**
     * Set from the top response and used as the web view URL for non-partner registration, so it
     * is null until that response arrives.
     */
    private String raceSignUrl;
    private String matchDate = "";
    /**
     * Options from the top response. The popup adapter and the registration extras index into it
     * by selected position.
     */
    private List<MatchDetailTopBean.ResultsBean.MatchOptionBean> optionsList = null;
    private RaceItemAdapter raceItemAdapter;
    private LinearLayoutManager manager;
    private int lastPos;//上次移动到的position
    private boolean isRecyclerScroll;//是否是recyclerView滑动
    private boolean canScroll;
    private int scrollToPosition;
    private int matchType = 0;//赛事形式
    private int isCooperationMatch = 0;//是否是合伙人赛事    0-否 1-是
    /**
     * Starts at -1, so the "full" branch can only be taken after the top response reports 0.
     */
    private int isEnter = -1;//报名状态  0-报满
    /**
     * Holds the bottom response's status. setMatchDetailTopInfo reads it, so the status-3 button
     * state comes out right whichever response lands first.
     */
    private int mStatus = -1;//赛事状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        // Binding must happen before any bound view is touched by the setup calls below.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("赛事详情");
        setShowLeft(true);
        setShowRight(true);
        setShowRightImg(true);
        setEnableNetDetect(true);
        setTitleRightImg(R.drawable.icon_share);
        setTitleLeftImg(R.drawable.icon_back_white);
        // Tabs are added before configTab attaches its listener, so the automatic selection of the
        // first added tab does not trigger a list scroll.
        initTab();
        initData();
        // initRcv installs the layout manager that the scroll listener from configRcv reads
        // through the manager field.
        initRcv();
        configRcv();
        configTab();
        // Resets the outer scroll view to the top. The same reset is repeated after the bottom
        // content is bound in setAllData.
        svRoot.scrollTo(0, 0);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The reload view reruns initData, which re-reads the id and reposts both detail requests.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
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
            public void onClick(View v) {
                //进行分享
                if (SPUtil.getSPData(MatchDetailActivity.this, SPUtil.IS_LOGIN, false)) {
                    // userId comes from the base activity. The response returns under GetShareInfo
                    // and is handled in setAllData.
                    Map<String, String> topMap = new HashMap<String, String>();
                    topMap.put("userId", userId + "");
                    topMap.put("businessId", raceId + "");
                    topMap.put("type","1");
                    new NetworkUtil(MatchDetailActivity.this, NetworkAction.GetShareInfo, topMap, 1, MatchDetailActivity.this).post();
                    loadingDialog();
                } else {
                    // Without login, the user goes to the login screen and the share is not
                    // retried afterwards.
                    Intent intent = new Intent(MatchDetailActivity.this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 配置Tab  点击滚动到指定项   滑动Recycler 顶部固定项改变
     * TabLayout选择监听器
     */
    private void configTab() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the adapter position.
                int pos = tab.getPosition();
                // Clearing the flag before the programmatic scroll stops onScrolled from moving
                // the indicator while the list animates to the chosen tab.
                isRecyclerScroll = false;
                mRcvDetailDesc.smoothScrollToPosition(pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 目标项是否在最后一个可见项之后
     * 最后一个可见项的上一项才能触发更新
     *
     * @param manager
     * @param mRecyclerView
     * @param position
     */
    public void moveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int position) {
        // Picks a strategy by where the target lies relative to the visible window. With first=2
        // and last=5, target 1 uses smoothScrollToPosition. Target 4 scrolls by the top of child 2
        // (4-2), because getChildAt counts from the first visible item. Target 7 smooth-scrolls
        // and records 7 in scrollToPosition with canScroll set.
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            mRcvDetailDesc.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int top = mRcvDetailDesc.getChildAt(position - firstItem).getTop();
            mRcvDetailDesc.smoothScrollBy(0, top);
        } else {
            mRcvDetailDesc.smoothScrollToPosition(position);
            scrollToPosition = position;
            canScroll = true;
        }
    }

    /**
     * 配置Rcv 滑动监听器
     */
    private void configRcv() {
        mRcvDetailDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a user touch marks the following scroll as user-driven. Returning false
                // leaves the touch to the RecyclerView.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isRecyclerScroll = true;
                }
                return false;
            }
        });
        mRcvDetailDesc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当RecyclerView滑动的时候，动态更新TabLayout的位置哟，
                if (isRecyclerScroll) {
                    // The first visible item equals the tab index because the adapter holds one
                    // item per tab in the same order. For example, when item 2 is first visible,
                    // tab 2 is highlighted.
                    int position = manager.findFirstVisibleItemPosition();
                    if (lastPos != position) {
                        // setScrollPosition moves the indicator without selecting the tab, so
                        // onTabSelected does not scroll the list back.
                        mTabLayout.setScrollPosition(position, 0f, true);
                    }
                    // lastPos skips redundant indicator updates while scrolling stays within the
                    // same item.
                    lastPos = position;
                }
            }
        });
    }

    /**
     * RecyclerView的初始化操作
     */
    private void initRcv() {
        // Every smoothScrollToPosition call, from tab selection or moveToPosition, goes through
        // this override, which starts a TopLinearSmoothScroller aimed at the position.
        manager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state,
                                              int position) {
                TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(view.getContext());
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        mRcvDetailDesc.setLayoutManager(manager);

    }

    /**
     * 网络请求数据
     */
    private void initData() {
        raceId = getIntent().getIntExtra("match_id", 0);
        Map<String, String> topMap = new HashMap<String, String>();
        topMap.put("raceId", raceId + "");
        topMap.put("custId", "");
        // Both requests share one parameter map and complete independently. onSuccess runs once
        // per response and tells them apart by action.
        new NetworkUtil(this, NetworkAction.MatchDetailTop, topMap, 1, this).post();
        new NetworkUtil(this, NetworkAction.MatchDetailBottom, topMap, 1, this).post();
        // One dialog is shown for both requests, and the first response to return calls
        // destroyDialog.
        loadingDialog();
    }

    /**
     * 初始化Tab   4条 均分
     */
    private void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String s : tabTxt) {
            mTabLayout.addTab(mTabLayout.newTab().setText(s));
        }
    }

    /**
     * 点击事件监听器
     *
     * @param view
     */
    @OnClick({2131296432, 2131296801})
    public void onViewClicked(View view) {
        // Only R.id.btn_reg has a case, so a click on any other bound view does nothing.
        switch (view.getId()) {
            case R.id.btn_reg:
                //立即报名
                if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)) {
                    if(isCooperationMatch == 1){
                        //合伙人赛事
                        if (null != mPopupWindow) {
                            showPop();
                        } else {
                            initPopWindow();
                        }
                    }else{
                        // Non-partner races open raceSignUrl with an empty title.
                        Intent intent = new Intent(MatchDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("title", "");
                        intent.putExtra("url", raceSignUrl);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(MatchDetailActivity.this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 初始化选择的BottomWindow
     */
    public void initPopWindow() {
        mView = LayoutInflater.from(this).inflate(R.layout.popup_select_item, null);
        ImageView ivClose = (ImageView) mView.findViewById(R.id.iv_close);
        Button btnRegConfirm = (Button) mView.findViewById(R.id.btn_reg_confirm);
        RecyclerView rcvRaceItem = (RecyclerView) mView.findViewById(R.id.rcv_race_item);
        rcvRaceItem.setLayoutManager(new LinearLayoutManager(this));
        // If the top response has not arrived yet, no adapter is set, and the confirm button can
        // then only show the toast.
        if (null != optionsList) {
            raceItemAdapter = new RaceItemAdapter(MatchDetailActivity.this, optionsList);
            raceItemAdapter.setRecyclerViewOnItemClickListener(new RaceItemAdapter.RecyclerViewOnItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // Only options whose isEnable value is 0 can be selected, and taps on the
                    // others are ignored.
                    if (optionsList.get(position).getIsEnable() == 0) {
                        raceItemAdapter.setSelect(position);
                    }
                }

                @Override
                public boolean onItemLongClickListener(View view, int position) {
                    return false;
                }
            });
            rcvRaceItem.setAdapter(raceItemAdapter);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        btnRegConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != raceItemAdapter) {
                    // At least one selection is required, and only the first selected index is
                    // used for the extras.
                    if (raceItemAdapter.getSelect().size() > 0) {
                        mPopupWindow.dismiss();
                        if(isCooperationMatch == 1){
                            //合伙人赛事报名
                            Intent intent = new Intent(MatchDetailActivity.this, MatchRegActivity.class);
                            intent.putExtra("matchName", matchName);
                            intent.putExtra("raceId", raceId);
                            intent.putExtra("optionId", optionsList.get(raceItemAdapter.getSelect().get(0)).getId());
                            // Thousands separators are removed before parsing, so "1,280.00"
                            // becomes 1280.0.
                            intent.putExtra("optionItemPrice", Double.valueOf(optionsList.get(raceItemAdapter.getSelect().get(0)).getPrice().replace(",","")));
                            intent.putExtra("itemName", optionsList.get(raceItemAdapter.getSelect().get(0)).getItemName());
                            intent.putExtra("isProvideMedicalCert", optionsList.get(raceItemAdapter.getSelect().get(0)).getIsProvideMedicalCert());
                            intent.putExtra("matchDate", matchDate);
                            intent.putExtra("matchType", matchType);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(MatchDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("url", raceSignUrl);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtil.showToast(MatchDetailActivity.this, "请选择赛事！");
                    }
                } else {
                    ToastUtil.showToast(MatchDetailActivity.this, "请选择赛事！");
                }

            }
        });
        // The final argument makes the window focusable, so it takes input while shown.
        mPopupWindow = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // Together with setOutsideTouchable, a background drawable lets taps outside the window
        // dismiss it. The drawable is fully transparent, so the popup layout alone is visible.
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                MyUtils.backgroundAlpha(MatchDetailActivity.this, 1f);
            }
        });
        // On first use, the popup is shown immediately after it is built.
        showPop();

    }


    private void showPop() {

        // Dims the activity to half alpha while the popup is up, and the dismiss listener restores
        // it to 1.
        MyUtils.backgroundAlpha(this, 0.5f);
        int[] location = new int[2];
        mBtnReg.getLocationOnScreen(location);
        // x is the button's on-screen left edge, and y is its on-screen top minus the popup's
        // getHeight().
        mPopupWindow.showAtLocation(mBtnReg,
                Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindow.getHeight());
    }

    @Override
    public void onSuccess(NetworkAction action, String s) {
        // destroyDialog runs for every response before the content is checked.
        destroyDialog();
        Gson gson = new Gson();
        // Every response is first parsed as BaseBean to read its code. Only "00" is dispatched,
        // where the body is parsed again into the action's own bean; any other code shows the
        // message as a toast.
        BaseBean baseBean = gson.fromJson(s, BaseBean.class);
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, s);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String s) {
        // A failure only calls destroyDialog, with no message shown here. The reload view can
        // repost the requests.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String s) {
        switch (action) {
            case MatchDetailTop:
                MatchDetailTopBean matchDetailTopBean = new Gson().fromJson(s, MatchDetailTopBean.class);
                setMatchDetailTopInfo(matchDetailTopBean.getResults());
                break;
            case MatchDetailBottom:
                MatchDetailBottomBean matchDetailBottomBean = new Gson().fromJson(s, MatchDetailBottomBean.class);
                setMatchDetailBottomInfo(matchDetailBottomBean.getResults());
                // Scrolls back to the top after the description content changes the page height.
                svRoot.scrollTo(0, 0);
                break;
            case GetShareInfo:
                ShareInfoBean shareInfoBean = new Gson().fromJson(s, ShareInfoBean.class);
                // share is called only when the response carries results, and its five arguments
                // come from those results.
                if(null != shareInfoBean.getResults()){
                    share(shareInfoBean.getResults().getShareTitle(), shareInfoBean.getResults().getShareContent(), shareInfoBean.getResults().getSharePath(),
                            shareInfoBean.getResults().getShareIconUrl(),shareInfoBean.getResults().getShareMiniPath());
                }
                break;

            default:

                break;
        }
    }

    private String buildTransaction(final String type) {
        // Appends the current millisecond time to the type, or returns the time alone when type is
        // null. For example, "img" at 12345 ms gives "img12345".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void setMatchDetailBottomInfo(MatchDetailBottomBean.ResultsBean results) {
        if (results != null) {
            mStatus  = results.getMatchStatus();
            // Statuses 2, 4, 5 and 6 disable the button with a grey background and a fixed label.
            // Status 3 depends on isEnter, and any other value leaves the button as it is.
            switch (mStatus){
                case 2:
                    mBtnReg.setText("报名即将开始");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    mBtnReg.setEnabled(false);
                    break;
                case 3:
                    //报名中  再根据已报满进行判断
                    if(isEnter == 0){
                        //已报满
                        mBtnReg.setText("已报满");
                        mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                        mBtnReg.setEnabled(false);
                    }else{
                        mBtnReg.setText("立即报名");
                        mBtnReg.setBackgroundResource(R.drawable.btn_bg_orange);
                        mBtnReg.setEnabled(true);
                    }
                    break;
                case 4:
                    mBtnReg.setText("即将开赛");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    mBtnReg.setEnabled(false);
                    break;
                case 5:
                    mBtnReg.setText("已开赛");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    mBtnReg.setEnabled(false);
                    break;
                case 6:
                    mBtnReg.setText("报名已结束");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    mBtnReg.setEnabled(false);
                    break;
                default:
                    break;
            }
            List<MatchDetailBottomInfo> infoList = new ArrayList<>();
            // matchForm is kept for the registration screen's matchType extra.
            matchType = results.getMatchForm();
            // These four entries must follow the tabTxt order for tab and list syncing to line up.
            infoList.add(new MatchDetailBottomInfo("赛事简介", results.getMatchDesc()));
            infoList.add(new MatchDetailBottomInfo("竞赛规程", results.getMatchRule()));
            infoList.add(new MatchDetailBottomInfo("报名指南", results.getGuide()));
            infoList.add(new MatchDetailBottomInfo("其他信息", results.getOtherInfo()));
            //设置Race Info
            mRcvDetailDesc.setAdapter(new CommonAdapter(MatchDetailActivity.this, R.layout.race_info_item, infoList) {
                @Override
                protected void convert(ViewHolder holder, Object o, final int position) {
                    // The bound item is looked up in infoList by position rather than through the
                    // passed object.
                    holder.setText(R.id.tv_title, infoList.get(position).getTitle());
                    holder.setText(R.id.tv_desc, infoList.get(position).getDesc());
                }
            });
        }

    }

    private void setMatchDetailTopInfo(MatchDetailTopBean.ResultsBean results) {
        if (results != null) {
            // isEnter is stored even when the status is not yet 3, so a later bottom response can
            // use it.
            isEnter = results.getIsEnter();
            // Re-applies the full or open state only if the bottom response already set status 3.
            if(mStatus == 3){
                //报名中  再根据已报满进行判断
                if(isEnter == 0){
                    //已报满
                    mBtnReg.setText("已报满");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    mBtnReg.setEnabled(false);
                }else{
                    mBtnReg.setText("立即报名");
                    mBtnReg.setBackgroundResource(R.drawable.btn_bg_orange);
                    mBtnReg.setEnabled(true);
                }
            }
            isCooperationMatch = results.getIsCooperationMatch();
            raceSignUrl = results.getRaceSignUrl();
            // The date is shown formatted, while matchDate keeps the raw value for the
            // registration extras.
            mTvRaceDate.setText(DateUtils.getDateByFormat("yyyy年MM月dd日 HH:mm", results.getMatchDate()));
            MyUtils.loadImg(this, mIvRaceImg, results.getDetailImg());
            matchDate = results.getMatchDate();
            matchName = results.getMatchName();
            setTvTitleTxt(results.getMatchName());
            // The country is shown only when both province and city are empty and the country is
            // present. Otherwise the address is "province-city", for example "A" and "B" give
            // "A-B".
            if(TextUtils.isEmpty(results.getMatchProvince()) && TextUtils.isEmpty(results.getMatchCity()) && !TextUtils.isEmpty(results.getMatchCountry())){
                mTvRaceAddress.setText(results.getMatchCountry());
            }else{
                mTvRaceAddress.setText(results.getMatchProvince() + "-" + results.getMatchCity());
            }
            optionsList = results.getMatchOption();
            String optionStr = "";
            // Joins the option names with " / ", so options "5K", "10K" and "21K" give "5K / 10K /
            // 21K".
            for (int i = 0; i < results.getMatchOption().size(); i++) {
                optionStr += results.getMatchOption().get(i).getItemName();
                if (i != results.getMatchOption().size() - 1) {
                    optionStr += " / ";
                }
            }
            mTvRaceOption.setText(optionStr);
        }

    }
}

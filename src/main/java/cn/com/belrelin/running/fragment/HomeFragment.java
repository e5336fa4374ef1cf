/*
 * Drives the home tab. On every resume it requests the match alert, today's training plan, the
 * weekly run calendar, recommended matches, three feature tiles and the banner, and draws each
 * response as it arrives. NetworkUtil results reach onSuccess, which passes successful ones to
 * setAllData. setAllData writes most payloads to SPUtil, so requestData can replay them through
 * the same method when the device is offline. The calendar response fills calendarList, which
 * backs seven Monday-to-Sunday cells; setSelectCalendarInfo turns one day of it into mRunPlanList
 * and a fresh rcvRun adapter. The root view is inflated once and cached, so init runs once while
 * requestData runs on each resume.
 */
package cn.com.belrelin.running.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.ElectronicPassportsActivity;
import cn.com.belrelin.running.activity.GetMarathonPassportActivity;
import cn.com.belrelin.running.activity.IdentityAuthActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MatchActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MatchListActivity;
import cn.com.belrelin.running.activity.MyGuaranteeActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.RankingListActivity;
import cn.com.belrelin.running.activity.SchoolChannelActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SignUpDetailActivity;
import cn.com.belrelin.running.activity.TaskDetailActivity;
import cn.com.belrelin.running.activity.TrainPlanDetailActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.EnsureBean;
import cn.com.belrelin.running.bean.HealthBean;
import cn.com.belrelin.running.bean.HomeBannerBean;
import cn.com.belrelin.running.bean.HomeCalendarBean;
import cn.com.belrelin.running.bean.HomeMatchPlanBean;
import cn.com.belrelin.running.bean.HomeMatchRecommandBean;
import cn.com.belrelin.running.bean.LatticeInfo;
import cn.com.belrelin.running.bean.MatchAlertBean;
import cn.com.belrelin.running.bean.RunPlanListBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.Des3;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.TimerUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements AsyncHttpCallBack, so every NetworkUtil request started here reports back through
 * onSuccess or onFail. The callback carries the NetworkAction the request was built with, and
 * setAllData switches on that action to decide which section to redraw.
 */
public class HomeFragment extends BaseFragment implements AsyncHttpCallBack {

    /**
     * The seven calendar cells share one pattern. tv_<n> holds the day of month, tv_week_<n> the
     * weekday label, ll_<n> the background, and fl_<n> is the tap target. Cell n is fed by
     * calendarList index n-1, so Monday is index 0 and Sunday is index 6.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_week_one)
    TextView tvWeekOne;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_week_two)
    TextView tvWeekTwo;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.tv_week_three)
    TextView tvWeekThree;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.tv_week_four)
    TextView tvWeekFour;
    @BindView(R.id.ll_four)
    LinearLayout llFour;
    @BindView(R.id.tv_five)
    TextView tvFive;
    @BindView(R.id.tv_week_five)
    TextView tvWeekFive;
    @BindView(R.id.ll_five)
    LinearLayout llFive;
    @BindView(R.id.tv_six)
    TextView tvSix;
    @BindView(R.id.tv_week_six)
    TextView tvWeekSix;
    @BindView(R.id.ll_six)
    LinearLayout llSix;
    @BindView(R.id.tv_seven)
    TextView tvSeven;
    @BindView(R.id.tv_week_seven)
    TextView tvWeekSeven;
    @BindView(R.id.ll_seven)
    LinearLayout llSeven;
    @BindView(R.id.fl_one)
    FrameLayout flOne;
    @BindView(R.id.fl_two)
    FrameLayout flTwo;
    @BindView(R.id.fl_three)
    FrameLayout flThree;
    @BindView(R.id.fl_four)
    FrameLayout flFour;
    @BindView(R.id.fl_five)
    FrameLayout flFive;
    @BindView(R.id.fl_six)
    FrameLayout flSix;
    @BindView(R.id.fl_seven)
    FrameLayout flSeven;
    @BindView(R.id.fl_ai_plan)
    FrameLayout flAiPlan;
    /**
     * Header of the selected day. tvMonth, tvDay and tvWeek are written only by
     * setSelectCalendarInfo, from the date string of whichever cell was selected last.
     */
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    /**
     * Shows the selected day's entries from mRunPlanList. setSelectCalendarInfo gives it a
     * brand-new adapter on every selection instead of notifying an existing one.
     */
    @BindView(R.id.rcv_run)
    RecyclerView rcvRun;
    @BindView(R.id.tv_my_plan)
    TextView tvMyPlan;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_plan_tip)
    TextView tvPlanTip;
    /**
     * Its text, visibility and background are set by the HomeMatchPlan response. A tap shares one
     * handler with fl_ai_plan, and that handler chooses its target from planId.
     */
    @BindView(R.id.tv_to_plan)
    TextView tvToPlan;
    @BindView(R.id.iv_ai_bg)
    ImageView ivAiBg;
    /**
     * rlBottomHas and tvBottomNull are toggled as a pair. Exactly one of them is visible,
     * depending on whether mRunPlanList ended up empty for the selected day.
     */
    @BindView(R.id.rl_bottom_has)
    RelativeLayout rlBottomHas;
    @BindView(R.id.tv_bottom_null)
    TextView tvBottomNull;

    @BindView(R.id.rl_calendar_title)
    RelativeLayout rlCalendarTitle;
    @BindView(R.id.tv_calendar_title)
    TextView tvCalendarTitle;
    @BindView(R.id.tv_calendar_more)
    TextView tvCalendarMore;
    @BindView(R.id.rl_ai_title)
    RelativeLayout rlAiTitle;
    @BindView(R.id.tv_ai_title)
    TextView tvAiTitle;
    @BindView(R.id.tv_ai_more)
    TextView tvAiMore;
    /**
     * Shows the entry count that setSelectCalendarInfo computes for the selected day.
     */
    @BindView(R.id.tv_today_record)
    TextView tvTodayRecord;
    /**
     * Cached root view. It survives onDestroyView, so a later onCreateView returns it instead of
     * inflating a new tree.
     */
    View view;
    /**
     * Set once, in the first onCreateView. onDestroy clears it, and onSuccess reads it as a sign
     * that the bound views can still be drawn.
     */
    Unbinder unbinder;

    /**
     * Hidden by both branches of the HomeMatchPlan response. Its own click handler is the
     * no-argument onViewClicked near the end of the class.
     */
    @BindView(R.id.fl_ready_go)
    FrameLayout flReadyGo;
    @BindView(R.id.tv_health_more)
    TextView mTvHealthMore;
    /**
     * Banner filled by the GetAdvBanner response. setAllData checks it for null before use,
     * because after onDestroy ButterKnife has cleared the bound field.
     */
    @BindView(R.id.sib)
    SimpleImageBanner mSib;
    @BindView(R.id.rcv_health)
    RecyclerView mRcvHealth;
    @BindView(R.id.rl_ensure_title)
    RelativeLayout mRlEnsureTitle;
    @BindView(R.id.rcv_ensure)
    RecyclerView mRcvEnsure;

    @BindView(R.id.ll_middle_match)
    LinearLayout llMiddleMatch;
    @BindView(R.id.tv_health_tips)
    TextView mTvHealthTips;
    @BindView(R.id.tv_health_list_tips)
    TextView mTvHealthListTips;
    @BindView(R.id.tv_race_title)
    TextView mTvRaceTitle;
    @BindView(R.id.rcv_match)
    RecyclerView mRcvMatch;
    @BindView(R.id.tv_race_list_tips)
    TextView mTvRaceListTips;
    @BindView(R.id.tv_ensure_more)
    TextView mTvEnsureMore;
    @BindView(R.id.tv_ensure_tips)
    TextView mTvEnsureTips;
    @BindView(R.id.tv_ensure_list_tips)
    TextView mTvEnsureListTips;
    @BindView(R.id.rl_health_title)
    RelativeLayout mRlHealthTitle;
    @BindView(R.id.rl_match_title)
    RelativeLayout mRlMatchTitle;
    @BindView(R.id.tv_match_more)
    TextView mTvMatchMore;
    @BindView(R.id.ll_school)
    LinearLayout llSchool;
    @BindView(R.id.layout_item2)
    LinearLayout mLayoutItem2;
    @BindView(R.id.ll_middle_rungroup)
    LinearLayout llMiddleRungroup;
    @BindView(R.id.ll_middle_ai)
    LinearLayout llMiddleAi;

    @BindView(R.id.ll_middle_activity)
    LinearLayout llMiddleActivity;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view3)
    View mView3;
    @BindView(R.id.view21)
    View view21;
    @BindView(R.id.view213)
    View view213;
    /**
     * The three feature tiles. Left, middle and right are filled from the second, first and third
     * LatticeInfo entries, in that order, by setItemData.
     */
    @BindView(R.id.tv_item_left_name)
    TextView mTvItemLeftName;
    @BindView(R.id.tv_item_left_desc)
    TextView mTvItemLeftDesc;
    @BindView(R.id.tv_item_left_count)
    TextView mTvItemLeftCount;
    @BindView(R.id.tv_item_left_action)
    TextView mTvItemLeftAction;
    @BindView(R.id.tv_item_middle_name)
    TextView mTvItemMiddleName;
    @BindView(R.id.tv_item_middle_desc)
    TextView mTvItemMiddleDesc;
    @BindView(R.id.tv_item_middle_count)
    TextView mTvItemMiddleCount;
    @BindView(R.id.tv_item_middle_action)
    TextView mTvItemMiddleAction;
    @BindView(R.id.tv_item_right_name)
    TextView mTvItemRightName;
    @BindView(R.id.tv_item_right_desc)
    TextView mTvItemRightDesc;
    @BindView(R.id.tv_item_right_count)
    TextView mTvItemRightCount;
    @BindView(R.id.tv_item_right_action)
    TextView mTvItemRightAction;
    /**
     * Shown only when the alert response has at least one entry. A tap opens the first entry's
     * match.
     */
    @BindView(R.id.layout_match_alert)
    RelativeLayout mLayoutMatchAlert;
    @BindView(R.id.line_left)
    View mLineLeft;
    @BindView(R.id.line_right)
    View mLineRight;

    @BindView(R.id.iv_alert_icon)
    ImageView mIvAlertIcon;
    @BindView(R.id.tv_alert_text)
    TextView mTvAlertText;

    @BindView(R.id.ll_rec_left)
    LinearLayout mLlRecLeft;
    @BindView(R.id.ll_rec_middle)
    LinearLayout mLlRecMiddle;
    @BindView(R.id.ll_rec_right)
    LinearLayout mLlRecRight;

    /**
     * Reused across banner responses. The list is cleared and refilled only when a response has at
     * least one banner; an empty response leaves the previous items in place.
     */
    private List<BannerItem> mBannerItems = new ArrayList<>();

    /**
     * Backs the health adapter directly. requestData clears and refills it, then calls
     * notifyDataSetChanged.
     */
    private List<HealthBean> mHealthList = new ArrayList<>();
    /**
     * Backs the two-column ensure grid. requestData refills it with four entries, matching the
     * four positions for which the adapter picks an image.
     */
    private List<EnsureBean> mEnsureList = new ArrayList<>();

    /**
     * Set only by the HomeMatchAlert response. The alert click reads its first element.
     */
    private List<MatchAlertBean.ResultsBean> matchAlertList;

    /**
     * Last parsed LatticeInfo response. setItemData draws it, and the middle tile's action builds
     * its intent from its first entry.
     */
    private LatticeInfo itemDataBean = null;

    /**
     * Shared with the rcvRun adapter, which reads it by position. setSelectCalendarInfo clears and
     * rebuilds it each time a day is selected.
     */
    private List<RunPlanListBean> mRunPlanList = new ArrayList<>();
    /**
     * Replaced wholesale by each calendar response. The tap handlers for the day cells index into
     * it directly, by cell number.
     */
    private ArrayList<HomeCalendarBean.ResultsBean> calendarList = new ArrayList<>();
    /**
     * Empty until a plan response has both a date and a kilometre value. While it is empty, the
     * plan click opens the AI coach page rather than the plan detail screen.
     */
    private String planId = "";

    /**
     * Makes the loading dialog appear only for the first requestData call that finds the network
     * available.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and reused; detach it from any previous parent before returning it
        if (view == null) {
            // Binding and init sit inside the null check, so they run only on the first call.
            // Later calls return the cached tree with its adapters and data intact.
            view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, view);
            init();
        }
        // A view can have only one parent. When the fragment's view is recreated, the cached root
        // may still be attached to the old container, and adding it to the new one would throw
        // IllegalStateException.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }

    /**
     * Sets up the layout managers and the fixed health and ensure adapters. It runs once per
     * cached view. The match list gets no adapter here; setRcvMatchAdapter attaches one when
     * recommendations arrive.
     */
    private void init() {
        mRcvMatch.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvHealth.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Two columns, so the four ensure entries lay out as two rows of two.
        mRcvEnsure.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rcvRun.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling keeps these lists from scrolling on their own inside the
        // page, so a scrolling parent moves them along with the rest of the page.
        mRcvMatch.setNestedScrollingEnabled(false);
        mRcvHealth.setNestedScrollingEnabled(false);
        mRcvEnsure.setNestedScrollingEnabled(false);
        rcvRun.setNestedScrollingEnabled(false);
        // Attaches the health and ensure adapters. Both wrap the field lists, so requestData later
        // only has to refill those lists and notify.
        setRcvMatchData();
        setSchoolDisplay();
    }

    /**
     * Exactly one of the school entry and the middle match entry is visible, chosen by
     * UrlConstants.isDisplaySchool. tv_match_more reads the same flag when choosing its target
     * screen.
     */
    private void setSchoolDisplay() {
        if (UrlConstants.isDisplaySchool) {
            llSchool.setVisibility(View.VISIBLE);
            llMiddleMatch.setVisibility(View.GONE);
        } else {
            llSchool.setVisibility(View.GONE);
            llMiddleMatch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // Every section is requested again each time the tab resumes, so coming back from a detail
        // screen redraws alert, plan, calendar and banner.
        requestData();
        super.onResume();
    }

    private void setRcvMatchData() {
        // Each row reads mHealthList by position. The adapter wraps that same list, so the result
        // is identical to using the bound item o.
        mRcvHealth.setAdapter(new CommonAdapter<HealthBean>(getActivity(), R.layout.health_item_layout, mHealthList) {
            @Override
            protected void convert(ViewHolder holder, HealthBean o, int position) {
                holder.setText(R.id.tv_hospital_name, mHealthList.get(position).getName());
                holder.setText(R.id.tv_hospital_address, mHealthList.get(position).getAddress());
                holder.setText(R.id.tv_price, mHealthList.get(position).getPrice());
                holder.setText(R.id.tv_count, mHealthList.get(position).getCount());
            }
        });
        mRcvEnsure.setAdapter(new CommonAdapter<EnsureBean>(getActivity(), R.layout.ensure_item_layout, mEnsureList) {
            @Override
            protected void convert(ViewHolder holder, EnsureBean o, int position) {
                holder.setText(R.id.tv_ensure_name, mEnsureList.get(position).getName());
                holder.setText(R.id.tv_ensure_desc, mEnsureList.get(position).getDesc());
                holder.setText(R.id.tv_ensure_price, mEnsureList.get(position).getPrice());
                holder.setText(R.id.tv_ensure_count, mEnsureList.get(position).getCount());

                // Only positions 0 to 3 set an image. A fifth entry would keep whatever image its
                // recycled row last showed.
                if (position == 0) {
                    ((ImageView) holder.getView(R.id.iv_ensure_img)).setImageResource(R.drawable.iv_home_1);
                } else if (position == 1) {
                    ((ImageView) holder.getView(R.id.iv_ensure_img)).setImageResource(R.drawable.iv_home_2);
                } else if (position == 2) {
                    ((ImageView) holder.getView(R.id.iv_ensure_img)).setImageResource(R.drawable.iv_home_3);
                } else if (position == 3) {
                    ((ImageView) holder.getView(R.id.iv_ensure_img)).setImageResource(R.drawable.iv_home_4);
                }

                // Every ensure card opens the same screen, whichever entry was tapped;
                // tv_ensure_more opens it as well.
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), MyGuaranteeActivity.class));
                    }
                });
            }
        });
    }

    /**
     * Online, it starts up to six requests whose callbacks all land in onSuccess or onFail.
     * Offline, it replays cached JSON through setAllData. Both paths then refill the health and
     * ensure lists locally.
     */
    private void requestData() {
        if (isNetworkOk()) {
            // The alert, today's plan and the calendar need a user, so they are only requested when
            // logged in. All carry the same userId, as form params or as a JSON body.
            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                HashMap<String, String> params = new HashMap<>();
                // Appending "" turns userId into a String, because the params map only accepts
                // strings.
                params.put("userId", userId + "");
                new NetworkUtil(this, NetworkAction.HomeMatchAlert, params, 1, getActivity()).post();
                new NetworkUtil(this, NetworkAction.HomeMatchPlan, params, 1, getActivity()).post();

                // The same one-entry map is wrapped as a JSON object, because the calendar request
                // is sent as a JSON body rather than as form fields.
                JSONObject json = new JSONObject(params);
                new NetworkUtil(this, NetworkAction.HomeRunCalendar, null, json, 1, getActivity()).postByJSONObject();
            }

            // These three sections need no user and are requested whatever the login state is.
            new NetworkUtil(this, NetworkAction.HomeMatchRecommand, null, 0, getActivity()).post();
            new NetworkUtil(this, NetworkAction.LatticeInfo, null, 0, getActivity()).post();
            new NetworkUtil(this, NetworkAction.GetAdvBanner, null, 0, getActivity()).post();

            // Every response, success or failure, calls destroyDialog. The dialog opened here
            // therefore closes as soon as the first of the parallel responses returns.
            if (isFirst) {
                isFirst = false;
                loadingDialog();
            }
        } else {

            // Offline: fall back to the last cached responses
            if (!SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchAlert, "").equals("")) {
                setAllData(NetworkAction.HomeMatchAlert, SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchAlert, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchPlan, "").equals("")) {
                setAllData(NetworkAction.HomeMatchPlan, SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchPlan, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchRecommand, "").equals("")) {
                setAllData(NetworkAction.HomeMatchRecommand, SPUtil.getSPData(getActivity(), UrlConstants.HomeMatchRecommand, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.LatticeInfo, "").equals("")) {
                setAllData(NetworkAction.LatticeInfo, SPUtil.getSPData(getActivity(), UrlConstants.LatticeInfo, ""));
            }
            if (!SPUtil.getSPData(getActivity(), UrlConstants.GetAdvBanner, "").equals("")) {
                setAllData(NetworkAction.GetAdvBanner, SPUtil.getSPData(getActivity(), UrlConstants.GetAdvBanner, ""));
            }
        }

        // Clearing first keeps repeated resumes from piling up duplicate rows. Both lists are
        // refilled on every call, online or offline.
        mHealthList.clear();
        mEnsureList.clear();
        mHealthList.add(new HealthBean("上海复旦大学附属医院", "上海市静安区西藏南路500号", "￥80", "已预约200人"));
        mHealthList.add(new HealthBean("上海复旦大学附属医院2", "上海市静安区西藏南路501号", "￥81", "已预约201人"));
        mHealthList.add(new HealthBean("上海复旦大学附属医院3", "上海市静安区西藏南路502号", "￥82", "已预约202人"));

        mEnsureList.add(new EnsureBean("健身房专项意外险", "保障健身房各种高发意外损失", "￥80", "已售320份"));
        mEnsureList.add(new EnsureBean("极限运动意外险", "上山下海无所畏惧", "￥20", "已售580份"));
        mEnsureList.add(new EnsureBean("马拉松专项运动保险", "跑马人士最爱意外保障", "￥50", "已售199份"));
        mEnsureList.add(new EnsureBean("短跑健将爱腿保", "针对田径爱好人士独家定制", "￥80", "已售618份"));
        // The adapters were built over these same list objects in setRcvMatchData, so notifying is
        // enough to show the new rows.
        mRcvHealth.getAdapter().notifyDataSetChanged();
        mRcvEnsure.getAdapter().notifyDataSetChanged();
    }

    /**
     * Builds a new match adapter for each recommendation response and replaces the old one. Each
     * tap opens MatchDetailActivity with the tapped match's id.
     */
    private void setRcvMatchAdapter(List<HomeMatchRecommandBean.ResultsBean> matchRecommandList) {
        // The results are copied into a local final list so the anonymous adapter and click
        // listener can capture it. Later responses then build their own copies and never change
        // this one.
        final ArrayList<HomeMatchRecommandBean.ResultsBean> mList
                = new ArrayList<HomeMatchRecommandBean.ResultsBean>();
        mList.addAll(matchRecommandList);

        CommonAdapter matchAdapter = new CommonAdapter<HomeMatchRecommandBean.ResultsBean>(getActivity(), R.layout.match_item_layout, mList) {
            @Override
            protected void convert(ViewHolder holder, HomeMatchRecommandBean.ResultsBean o, int position) {
                holder.setText(R.id.tv_match_name, mList.get(position).getMatch_name());
                // substring(0, 10) keeps the yyyy-MM-dd part of the timestamp, so the date needs
                // at least ten characters.
                holder.setText(R.id.tv_match_date, "比赛日期:" + mList.get(position).getMatch_date().substring(0, 10));
                holder.setText(R.id.tv_match_end_date, "报名截止:" + mList.get(position).getEnter_end_date().substring(0, 10));
                ImageView iv = holder.getView(R.id.iv_match);
                MyUtils.loadImg(mContext, iv, mList.get(position).getList_img());
                try {
                    // Shows the days left from the server's current time to the entry deadline,
                    // both cut to yyyy-MM-dd. If either date fails to parse, the stack trace is
                    // printed and the row keeps its previous deadline text.
                    holder.setText(R.id.tv_match_deadline, "剩" + DateUtils.countDayByDate(mList.get(position).getCurrentTime().substring(0, 10), mList.get(position).getEnter_end_date().substring(0, 10)) + "天");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Only match_status 3 shows ll_display. Every other status hides it explicitly,
                // which matters because rows are recycled.
                if (mList.get(position).getMatch_status() == 3) {
                    holder.setVisible(R.id.ll_display, true);
                } else {
                    holder.setVisible(R.id.ll_display, false);
                }
            }
        };

        // The position comes from the adapter, so it indexes the same copied mList that the rows
        // were drawn from.
        matchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), MatchDetailActivity.class);
                intent.putExtra("match_id", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Swaps in the new adapter. An empty recommendation response never reaches this method, so
        // the previous list stays on screen.
        mRcvMatch.setAdapter(matchAdapter);

    }

    @Override
    public void onDestroy() {
        // Unbinding clears the ButterKnife-bound view fields. Setting unbinder to null is what
        // makes onSuccess skip drawing for responses that arrive afterwards.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Target for every click in this class that needs a logged-in user and finds none.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Single ButterKnife handler for the bound click targets. Some targets check the login flag in
     * SPUtil and send a logged-out user to the login screen instead of their own destination.
     */
    @OnClick({R.id.tv_item_middle_action, R.id.tv_item_left_action, R.id.tv_item_right_action,
            R.id.tv_match_more, R.id.tv_ensure_more, R.id.tv_health_more, R.id.layout_match_alert,
            R.id.ll_middle_match, R.id.ll_middle_rungroup, R.id.ll_middle_activity, R.id.ll_middle_ai,
            R.id.tv_to_plan, R.id.fl_one, R.id.fl_two, R.id.fl_three, R.id.fl_four, R.id.fl_five,
            R.id.fl_six, R.id.fl_seven, R.id.tv_calendar_more, R.id.tv_ai_more, R.id.fl_ai_plan,
            R.id.ll_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_match_alert:
                // Reads matchAlertList, which only the alert response sets. With an empty list the
                // tap does nothing.
                if (matchAlertList.size() > 0) {
                    Intent intentAlert = new Intent(getActivity(), MatchDetailActivity.class);
                    intentAlert.putExtra("match_id", matchAlertList.get(0).getId());
                    startActivity(intentAlert);
                }
                break;
            case R.id.tv_match_more:
                // The same flag that setSchoolDisplay reads picks the target: MatchActivity when
                // the school entry is shown, otherwise MatchListActivity with laod_type 0.
                if (UrlConstants.isDisplaySchool) {
                    Intent intentM = new Intent(getActivity(), MatchActivity.class);
                    startActivity(intentM);
                } else {
                    Intent intentM = new Intent(getActivity(), MatchListActivity.class);
                    intentM.putExtra("laod_type", 0);
                    startActivity(intentM);
                }
                break;
            case R.id.tv_item_left_action:
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    // IS_PASSPORT defaults to 2 when unset. Value 2 opens
                    // GetMarathonPassportActivity with jumpFlag 1; any other value opens
                    // ElectronicPassportsActivity.
                    if (SPUtil.getSPData(getActivity(), SPUtil.IS_PASSPORT, 2) == 2) {
                        Intent it = new Intent(getActivity(), GetMarathonPassportActivity.class);
                        it.putExtra("jumpFlag", 1);
                        startActivity(it);
                    } else {
                        startActivity(new Intent(getActivity(), ElectronicPassportsActivity.class));
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_item_middle_action:
                // The middle tile needs the LatticeInfo data and a non-empty first id. When either
                // is missing the tap does nothing.
                if (itemDataBean != null && itemDataBean.getResults() != null) {
                    LatticeInfo.ResultsBean.FirstBean info = itemDataBean.getResults().getFirst();
                    if (info != null && !TextUtils.isEmpty(info.getId())) {
                        Intent it = new Intent(getActivity(), MatchDetailActivity.class);
                        it.putExtra("match_name", info.getName());
                        // The id arrives as a String and is sent as an Integer extra.
                        // Integer.valueOf throws NumberFormatException for a non-numeric id.
                        it.putExtra("match_id", Integer.valueOf(info.getId()));
                        startActivity(it);
                    }
                }
                break;
            case R.id.tv_item_right_action:
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    try {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "AI教练");
                        // The token is the text init-<current millis>-<userId> run through
                        // Des3.encode and appended as the token4ai query parameter. Any exception
                        // from encoding is caught and printed, and no screen opens.
                        String url = UrlConstants.AITrain + "?token4ai=" +
                                Des3.encode(String.valueOf("init-" + System.currentTimeMillis() + "-" + userId));
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_middle_match:
                startActivity(new Intent(getActivity(), MatchActivity.class));
                break;
            case R.id.ll_middle_rungroup:
                ((MainTabActivity) getActivity()).setTabIndex(2);
                break;
            case R.id.ll_middle_activity:
                // The activities page is a web page, opened only for a logged-in user.
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    try {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "活动");
                        String url = UrlConstants.pageUrl + "index.html#/pages/runGroup/runningActivities/index";
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toLogin();
                }
                break;
            // Braces give the case its own scope, so intent and url do not clash with same-named
            // locals in other cases.
            case R.id.tv_calendar_more: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", "活动");
                String url = UrlConstants.pageUrl + "index.html#/pages/user/myActivity/index";
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            }
            case R.id.ll_school:
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    // USER_TYPE 1 or 2 opens the school channel. Any other type, including the
                    // default 0, goes to IdentityAuthActivity with flag 0. Banner type 211 repeats
                    // this same check.
                    int type = SPUtil.getSPData(getActivity(), SPUtil.USER_TYPE, 0);
                    if (type == 1 || type == 2) {
                        Intent intent = new Intent(getActivity(), SchoolChannelActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), IdentityAuthActivity.class);
                        intent.putExtra("flag", 0);
                        startActivity(intent);
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_middle_ai:
                // Same token-based AI coach page as tv_item_right_action.
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    try {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", "AI教练");
                        String url = UrlConstants.AITrain + "?token4ai=" +
                                Des3.encode(String.valueOf("init-" + System.currentTimeMillis() + "-" + userId));
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_ai_more:
                startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                break;
            case R.id.tv_ensure_more:
                startActivity(new Intent(getActivity(), MyGuaranteeActivity.class));
                break;
            case R.id.tv_to_plan:
            // tv_to_plan and fl_ai_plan share this branch. An empty planId means no plan was
            // loaded, so the AI coach page opens; otherwise the plan detail opens with that id.
            case R.id.fl_ai_plan:
                if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                    if (TextUtils.isEmpty(planId)) {
                        try {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "AI教练");
                            String url = UrlConstants.AITrain + "?token4ai="
                                    + Des3.encode(String.valueOf("init-" + System.currentTimeMillis() + "-" + userId));
                            intent.putExtra("url", url);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), TrainPlanDetailActivity.class);
                        intent.putExtra("planId", planId);
                        startActivity(intent);
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.fl_four:
                // Each cell passes its own calendarList index and fixed weekday label, with
                // isSelect true so that all other cells are redrawn unselected first. The guard
                // checks that the list is non-empty before this case reads index 3.
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvFour, tvWeekFour, llFour,
                            calendarList.get(3).getDate(), "周四", true, 3);
                }
                break;
            case R.id.fl_one:
                // Monday is calendarList index 0, matching the order in which setAllData drew the
                // cells.
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvOne, tvWeekOne, llOne,
                            calendarList.get(0).getDate(), "周一", true, 0);
                }
                break;
            case R.id.fl_three:
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvThree, tvWeekThree, llThree,
                            calendarList.get(2).getDate(), "周三", true, 2);
                }
                break;
            case R.id.fl_two:
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvTwo, tvWeekTwo, llTwo,
                            calendarList.get(1).getDate(), "周二", true, 1);
                }
                break;
            case R.id.fl_five:
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvFive, tvWeekFive, llFive,
                            calendarList.get(4).getDate(), "周五", true, 4);
                }
                break;
            case R.id.fl_six:
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvSix, tvWeekSix, llSix,
                            calendarList.get(5).getDate(), "周六", true, 5);
                }
                break;
            case R.id.fl_seven:
                if (calendarList != null && calendarList.size() > 0) {
                    setSelectCalendarInfo(tvSeven, tvWeekSeven, llSeven,
                            calendarList.get(6).getDate(), "周日", true, 6);
                }
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Called before parsing, so the loading dialog closes for every response, whether or not
        // it succeeds.
        destroyDialog();
        Gson gson = new Gson();
        // Each payload is first read as BaseBean just to check its code and msg; the full type is
        // parsed later in setAllData.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success. Any other code shows the server's msg as a toast and
        // leaves the section unchanged.
        if (TextUtils.equals(bean.getCode(), "00")) {
            // Skips drawing once onDestroy has unbound the views, because responses can still
            // arrive after the fragment is destroyed.
            if (unbinder != null) {
                setAllData(action, jsonData);
            }
        } else {
            ToastUtil.showToast(getContext(), bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog. The section keeps what it showed before, and
        // the cache is not read on this path.
        destroyDialog();
    }

    /**
     * Draws a cell in its unselected state. isActivity picks one of two colour and background
     * pairs, and the day number is cut from the date string.
     */
    private void setCalendarInfo(TextView tvDate, TextView tvWeek, LinearLayout llBg, boolean isActivity, String strDate, String strWeek) {
        // For a date like yyyy-MM-dd..., characters 8 and 9 are the day of month, so a date ending
        // in -07 shows as 07.
        tvDate.setText(strDate.substring(8, 10));
        tvWeek.setText(strWeek);

        if (isActivity) {
            tvDate.setTextColor(0xFFFFFFFF);
            tvWeek.setTextColor(0xFFFFFFFF);
            llBg.setBackgroundResource(R.drawable.bg_up_down_color);
        } else {
            tvDate.setTextColor(0xFF9B9B9B);
            tvWeek.setTextColor(0xFF9B9B9B);
            llBg.setBackgroundResource(R.drawable.bg_home_left);
        }
    }

    /**
     * Selects one day. It highlights the given cell, fills the header, counts the day's entries
     * and rebuilds mRunPlanList and the rcvRun adapter. isSelect is true for taps, which must
     * first clear any earlier highlight, and false when setAllData selects today while it is
     * already drawing every cell.
     */
    private void setSelectCalendarInfo(TextView tvDate, TextView tvWeeks, LinearLayout llBg,
                                       String strDate, String strWeek, boolean isSelect, int position) {
        if (isSelect) {
            // Redraws every cell present in calendarList in its unselected state, so only the cell
            // highlighted below stays outlined. Indexes past 6 match no case and are skipped.
            for (int i = 0; i < calendarList.size(); i++) {
                switch (i) {
                    case 0:
                        setCalendarInfo(tvOne, tvWeekOne, llOne,
                                calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周一");
                        break;
                    case 1:
                        setCalendarInfo(tvTwo, tvWeekTwo, llTwo,
                                calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周二");
                        break;
                    case 2:
                        setCalendarInfo(tvThree, tvWeekThree, llThree,
                                calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周三");
                        break;
                    case 3:
                        setCalendarInfo(tvFour, tvWeekFour, llFour, calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周四");
                        break;
                    case 4:
                        setCalendarInfo(tvFive, tvWeekFive, llFive, calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周五");
                        break;
                    case 5:
                        setCalendarInfo(tvSix, tvWeekSix, llSix, calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周六");
                        break;
                    case 6:
                        setCalendarInfo(tvSeven, tvWeekSeven, llSeven, calendarList.get(i).isActive(), calendarList.get(i).getDate(), "周日");
                        break;
                }
            }
        }

        // The highlight is drawn after the reset loop, so the selected cell ends up outlined even
        // though the loop has just redrawn it as unselected.
        tvDate.setText(strDate.substring(8, 10));
        tvWeeks.setText(strWeek);

        tvDate.setTextColor(0xFFFE6F35);
        tvWeeks.setTextColor(0xFFFE6F35);
        llBg.setBackgroundResource(R.drawable.ad_home_bg_outline);

        // The training plan counts once however many tasks it holds, while every activity and
        // every run task counts separately. For example, a plan with three tasks, two activities
        // and one run task gives 1 + 2 + 1 = 4.
        int count = 0;
        if (calendarList.get(position).getPlanData() != null &&
                calendarList.get(position).getPlanData().getTaskList() != null &&
                calendarList.get(position).getPlanData().getTaskList().size() > 0) {
            count = count + 1;
        }
        if (calendarList.get(position).getActivityDatas() != null &&
                calendarList.get(position).getActivityDatas().size() > 0) {
            count = count + calendarList.get(position).getActivityDatas().size();
        }
        if (calendarList.get(position).getRunTaskList() != null &&
                calendarList.get(position).getRunTaskList().size() > 0) {
            count = count + calendarList.get(position).getRunTaskList().size();
        }
        tvTodayRecord.setText("今日计划" + count + "条");
        // tvWeek here is the header field, while tvWeeks is the cell's parameter; giving the
        // parameter the name tvWeek would shadow the header. tvMonth uses characters 5 and 6 of
        // the date, the MM part.
        tvDay.setText(strDate.substring(8, 10));
        tvWeek.setText(strWeek);
        tvMonth.setText(strDate.substring(5, 7) + "月");
        // Cleared before rebuilding. Entries go in a fixed order: run tasks first, then at most
        // one plan summary, then activities.
        mRunPlanList.clear();
        if (calendarList.get(position).getRunTaskList() != null &&
                calendarList.get(position).getRunTaskList().size() > 0) {
            // Each run task becomes a type 4 row. Its status comes from getTaskShowType, and the
            // adapter maps that value to a label and a click target.
            for (int i = 0; i < calendarList.get(position).getRunTaskList().size(); i++) {
                RunPlanListBean beans = new RunPlanListBean();
                beans.setHeadImg(calendarList.get(position).getRunTaskList().get(i).getTaskImg());
                beans.setName(calendarList.get(position).getRunTaskList().get(i).getTaskName());
                beans.setDesc(calendarList.get(position).getRunTaskList().get(i).getTaskStartTime());
                beans.setDate(calendarList.get(position).getDate());
                beans.setCurrentDate(calendarList.get(position).getCurrentDate());
                beans.setBeginDate(calendarList.get(position).getRunTaskList().get(i).getStartDate());
                beans.setEndDate(calendarList.get(position).getRunTaskList().get(i).getEndDate());
                beans.setId(calendarList.get(position).getRunTaskList().get(i).getId());
                beans.setStatus(calendarList.get(position).getRunTaskList().get(i).getTaskShowType());
                beans.setType(4);
                mRunPlanList.add(beans);
            }
        }

        // The plan's tasks are folded into a single type 1 row whose name lists them. Its status
        // is the plan's completeStatus.
        if (calendarList.get(position).getPlanData() != null &&
                calendarList.get(position).getPlanData().getTaskList() != null &&
                calendarList.get(position).getPlanData().getTaskList().size() > 0) {
            RunPlanListBean bean = new RunPlanListBean();
            bean.setHeadImg("");
            String tmpName = "";
            // Only the first two tasks are shown; a third one adds an ellipsis
            for (int i = 0; i < calendarList.get(position).getPlanData().getTaskList().size(); i++) {
                // A task whose showName is 跑足公里数 shows its time as a number followed by 公里. Any
                // other task's time is parsed as an int and formatted by TimerUtils.getTime. For
                // example, with time "5" the first case gives 跑足公里数 5公里.
                if (i == 0) {
                    if (calendarList.get(position).getPlanData().getTaskList().get(i).getShowName().equals("跑足公里数")) {
                        tmpName += calendarList.get(position).getPlanData().getTaskList().get(i).getShowName() + " " +
                                calendarList.get(position).getPlanData().getTaskList().get(i).getTime() + "公里";
                    } else {
                        tmpName += calendarList.get(position).getPlanData().getTaskList().get(i).getShowName() +
                                TimerUtils.getTime(Integer.valueOf(calendarList.get(position).getPlanData().getTaskList().get(i).getTime()));
                    }
                }
                // The second task goes on a new line after the first one.
                if (i == 1) {
                    if (calendarList.get(position).getPlanData().getTaskList().get(i).getShowName().equals("跑足公里数")) {
                        tmpName += "\n" + calendarList.get(position).getPlanData().getTaskList().get(i).getShowName() + " " +
                                calendarList.get(position).getPlanData().getTaskList().get(i).getTime() + "公里";
                    } else {
                        tmpName += "\n" + calendarList.get(position).getPlanData().getTaskList().get(i).getShowName() +
                                TimerUtils.getTime(Integer.valueOf(calendarList.get(position).getPlanData().getTaskList().get(i).getTime()));
                    }
                }
                // The ellipsis is added once, at index 2. Tasks past index 2 add nothing, so a
                // five-task plan still shows two lines plus a single "...".
                if (i == 2) {
                    tmpName += "...";
                }
            }
            bean.setName(tmpName);
            bean.setDesc("");
            bean.setDate(calendarList.get(position).getDate());
            bean.setCurrentDate(calendarList.get(position).getCurrentDate());
            bean.setStatus(calendarList.get(position).getPlanData().getCompleteStatus());
            bean.setType(1);
            mRunPlanList.add(bean);
        }

        // Each activity becomes a type 2 row. Its status is the sign-in value from getQianDao, and
        // its begin and end times decide whether it has started.
        if (calendarList.get(position).getActivityDatas() != null &&
                calendarList.get(position).getActivityDatas().size() > 0) {
            for (int i = 0; i < calendarList.get(position).getActivityDatas().size(); i++) {
                RunPlanListBean beans = new RunPlanListBean();
                beans.setHeadImg(calendarList.get(position).getActivityDatas().get(i).getHeadImg());
                beans.setName(calendarList.get(position).getActivityDatas().get(i).getActivityName());
                // The start time is shown only when the activity begins on the current date. For a
                // timestamp yyyy-MM-dd HH:mm..., characters 11 to 15 give HH:mm, followed by 开始.
                if (calendarList.get(position).getActivityDatas().get(i)
                        .getActivityBeginTime().substring(0, 10).equals(
                        calendarList.get(position).getCurrentDate().substring(0, 10))) {
                    beans.setDesc(calendarList.get(position).getActivityDatas().get(i)
                            .getActivityBeginTime().substring(11, 16) + "开始");
                } else {
                    beans.setDesc("");
                }
                beans.setDate(calendarList.get(position).getDate());
                beans.setCurrentDate(calendarList.get(position).getCurrentDate());
                beans.setStatus(calendarList.get(position).getActivityDatas().get(i).getQianDao());
                beans.setBeginDate(calendarList.get(position).getActivityDatas().get(i).getActivityBeginTime());
                beans.setEndDate(calendarList.get(position).getActivityDatas().get(i).getActivityEndTime());
                beans.setId(calendarList.get(position).getActivityDatas().get(i).getId());
                beans.setType(2);
                mRunPlanList.add(beans);
            }
        }

        // Exactly one of the list and the empty-state text is visible, decided by whether any of
        // the three sources added a row.
        if (mRunPlanList.size() > 0) {
            rlBottomHas.setVisibility(View.VISIBLE);
            tvBottomNull.setVisibility(View.GONE);
        } else {
            rlBottomHas.setVisibility(View.GONE);
            tvBottomNull.setVisibility(View.VISIBLE);
        }

        // Rows set their label, colour and click listener according to type: 1 for the plan
        // summary, 2 for an activity, 4 for a run task. Type 3 only sets an icon, and any other
        // type uses the run-task branch.
        rcvRun.setAdapter(new CommonAdapter<RunPlanListBean>(getActivity(), R.layout.run_item_layout, mRunPlanList) {
            @Override
            protected void convert(ViewHolder holder, RunPlanListBean o, int position) {

                holder.setText(R.id.tv_left_title, mRunPlanList.get(position).getName());
                holder.setText(R.id.tv_distance, mRunPlanList.get(position).getDesc());
                ImageView view = holder.getView(R.id.iv_left_pic);

                if (mRunPlanList.get(position).getType() == 1) {
                    ((ImageView) holder.getView(R.id.iv_left_pic)).setImageResource(R.drawable.iv_to_slowly_2);

                    // Comparing the first ten characters of two yyyy-MM-dd strings gives their
                    // chronological order. 0 means the row is for the current date, a positive
                    // value a later day, a negative value an earlier day.
                    int result = mRunPlanList.get(position).getDate().substring(0, 10)
                            .compareTo(mRunPlanList.get(position).getCurrentDate().substring(0, 10));
                    if (result == 0) {
                        // On the current date, status "1" or "2" means the plan can still be done,
                        // and tapping the row starts a run through dealJumpToRunningAction. Any
                        // other status is shown as finished.
                        if (mRunPlanList.get(position).getStatus().equals("1") || mRunPlanList.get(position).getStatus().equals("2")) {
                            holder.setText(R.id.to_press, "去完成");
                            ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                            ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_1);
                            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dealJumpToRunningAction();
                                }
                            });
                        } else {
                            holder.setText(R.id.to_press, "已完成");
                            ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFF00C1A6);
                            ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_2);
                            // An empty listener replaces whatever a recycled row had before.
                            // Without it, a row that earlier showed 去完成 would still start a run.
                            holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        }
                    } else if (result > 0) {
                        // A plan on a later day is shown as not started. Its empty listener is
                        // needed for the same recycling reason as above.
                        holder.setText(R.id.to_press, "未开始");
                        ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFB8B8B8);
                        ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_3);
                        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        // A plan on an earlier day is shown as ended and does nothing when tapped.
                        holder.setText(R.id.to_press, "已结束");
                        ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                        ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_4);

                        holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                } else if (mRunPlanList.get(position).getType() == 2) {

                    ((ImageView) holder.getView(R.id.iv_left_pic)).setImageResource(R.drawable.iv_to_activity_3);

                    // Full timestamps are compared as strings against the current date. A begin
                    // after now means not started; an end before now means ended; anything in
                    // between is in progress.
                    int begin = mRunPlanList.get(position).getBeginDate().compareTo(mRunPlanList.get(position).getCurrentDate());
                    int end = mRunPlanList.get(position).getEndDate().compareTo(mRunPlanList.get(position).getCurrentDate());

                    if (begin > 0) {
                        holder.setText(R.id.to_press, "未开始");
                        ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFB8B8B8);
                        ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_3);
                    } else if (end < 0) {
                        holder.setText(R.id.to_press, "已结束");
                        ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                        ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_4);
                    } else {
                        // While an activity is in progress, status "0" means not signed in yet.
                        // Any other value is shown as signed in.
                        if (mRunPlanList.get(position).getStatus().equals("0")) {
                            holder.setText(R.id.to_press, "去签到");
                            ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                            ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_1);
                        } else {
                            holder.setText(R.id.to_press, "已签到");
                            ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFF00C1A6);
                            ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_2);
                        }
                    }

                    // Every activity row opens the activity detail web page with its id, whatever
                    // its state.
                    holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("title", "活动");
                            String url = UrlConstants.pageUrl + "index.html#/pages/activity/detail/index?id="
                                    + mRunPlanList.get(position).getId();
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    });
                } else if (mRunPlanList.get(position).getType() == 3) {
                    ((ImageView) holder.getView(R.id.iv_left_pic)).setImageResource(R.drawable.iv_ma_4);
                } else {
                    ((ImageView) holder.getView(R.id.iv_left_pic)).setImageResource(R.drawable.iv_list_school);
                    // Run-task rows map status "1" to "6" onto labels. "5" switches the host
                    // activity to tab 1, and every other listed status opens TaskDetailActivity
                    // with the row's id. A null status sets neither a label nor a listener.
                    if (mRunPlanList.get(position).getStatus() != null) {
                        switch (mRunPlanList.get(position).getStatus()) {
                            case "1":
                                holder.setText(R.id.to_press, "已结束");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_4);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(getActivity(), TaskDetailActivity.class);
                                        it.putExtra("id", mRunPlanList.get(position).getId());
                                        startActivity(it);
                                    }
                                });
                                break;
                            case "2":
                                holder.setText(R.id.to_press, "未开始");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFB8B8B8);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_3);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(getActivity(), TaskDetailActivity.class);
                                        it.putExtra("id", mRunPlanList.get(position).getId());
                                        startActivity(it);
                                    }
                                });
                                break;
                            case "3":
                                holder.setText(R.id.to_press, "已完成");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_1);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(getActivity(), TaskDetailActivity.class);
                                        it.putExtra("id", mRunPlanList.get(position).getId());
                                        startActivity(it);
                                    }
                                });
                                break;
                            case "4":
                                holder.setText(R.id.to_press, "未完成");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_1);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(getActivity(), TaskDetailActivity.class);
                                        it.putExtra("id", mRunPlanList.get(position).getId());
                                        startActivity(it);
                                    }
                                });
                                break;

                            // Status "5" switches to tab 1 instead of opening a detail screen.
                            case "5":
                                holder.setText(R.id.to_press, "去完成");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_1);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ((MainTabActivity) getActivity()).setTabIndex(1);
                                    }
                                });
                                break;

                            case "6":
                                holder.setText(R.id.to_press, "即将开始");
                                ((TextView) holder.getView(R.id.to_press)).setTextColor(0xFFFFFFFF);
                                ((TextView) holder.getView(R.id.to_press)).setBackgroundResource(R.drawable.alert_green_bg_4);

                                holder.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent it = new Intent(getActivity(), TaskDetailActivity.class);
                                        it.putExtra("id", mRunPlanList.get(position).getId());
                                        startActivity(it);
                                    }
                                });
                                break;
                        }
                    }
                }

            }
        });
    }

    /**
     * Turns one response into views. It is reached from onSuccess and from the offline replay in
     * requestData. Every case except the calendar first writes the raw JSON to SPUtil under its
     * UrlConstants key, and that stored copy is what the offline path reads back.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case HomeRunCalendar:
                Gson gsonMain = new Gson();
                HomeCalendarBean calendarBean = gsonMain.fromJson(jsonData, HomeCalendarBean.class);
                // The cast works because Gson fills List fields with an ArrayList by default. The
                // new list replaces the old one, so a day tapped later indexes into the latest
                // response.
                calendarList = (ArrayList<HomeCalendarBean.ResultsBean>) calendarBean.getResults();
                // Result i is drawn into cell i+1 with a fixed weekday label. This assumes the
                // server sends Monday first; a result past index 6 is ignored.
                for (int i = 0; i < calendarBean.getResults().size(); i++) {
                    switch (i) {
                        case 0:
                            setCalendarInfo(tvOne, tvWeekOne, llOne,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周一");
                            // When an entry's date equals the server's current date, that cell is
                            // selected, which also fills the header and the day's list. If no
                            // entry matches, the header and list keep their earlier content.
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvOne, tvWeekOne, llOne,
                                        calendarBean.getResults().get(i).getDate(), "周一", false, 0);
                            }
                            break;
                        case 1:
                            setCalendarInfo(tvTwo, tvWeekTwo, llTwo,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周二");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvTwo, tvWeekTwo, llTwo,
                                        calendarBean.getResults().get(i).getDate(), "周二", false, 1);
                            }
                            break;
                        case 2:
                            setCalendarInfo(tvThree, tvWeekThree, llThree,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周三");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvThree, tvWeekThree, llThree,
                                        calendarBean.getResults().get(i).getDate(), "周三", false, 2);
                            }
                            break;
                        case 3:
                            setCalendarInfo(tvFour, tvWeekFour, llFour,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周四");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvFour, tvWeekFour, llFour,
                                        calendarBean.getResults().get(i).getDate(), "周四", false, 3);
                            }
                            break;
                        case 4:
                            setCalendarInfo(tvFive, tvWeekFive, llFive,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周五");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvFive, tvWeekFive, llFive,
                                        calendarBean.getResults().get(i).getDate(), "周五", false, 4);
                            }
                            break;
                        case 5:
                            setCalendarInfo(tvSix, tvWeekSix, llSix,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周六");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvSix, tvWeekSix, llSix,
                                        calendarBean.getResults().get(i).getDate(), "周六", false, 5);
                            }
                            break;
                        case 6:
                            setCalendarInfo(tvSeven, tvWeekSeven, llSeven,
                                    calendarBean.getResults().get(i).isActive(), calendarBean.getResults().get(i).getDate(), "周日");
                            if (calendarBean.getResults().get(i).getDate().substring(0, 10).equals(
                                    calendarBean.getResults().get(i).getCurrentDate().substring(0, 10)
                            )) {
                                setSelectCalendarInfo(tvSeven, tvWeekSeven, llSeven,
                                        calendarBean.getResults().get(i).getDate(), "周日", false, 6);
                            }
                            break;
                    }
                }
                break;
            case HomeMatchPlan:
                // Written before parsing, so even a response without a plan is what the offline
                // path replays later.
                SPUtil.setSPData(getActivity(), UrlConstants.HomeMatchPlan, jsonData);

                Gson gson3 = new Gson();
                HomeMatchPlanBean bean3 = gson3.fromJson(jsonData, HomeMatchPlanBean.class);
                HomeMatchPlanBean.ResultsBean planBean = bean3.getResults();
                // A missing plan, date or kilometre value shows the invitation to create a plan.
                // planId is not touched in this branch.
                if (planBean == null || TextUtils.isEmpty(planBean.getPlanDate()) ||
                        TextUtils.isEmpty(planBean.getPlanKilometre())) {
                    tvToPlan.setVisibility(View.VISIBLE);
                    flReadyGo.setVisibility(View.GONE);
                    tvMyPlan.setText("我的训练计划");
                    tvPlanTip.setText("您还未定制属于您的专属训练计划");
                    tvToPlan.setText("去定制");
                    tvToPlan.setBackgroundResource(R.drawable.bg_home_9);
                    tvAiMore.setVisibility(View.GONE);
                    ivAiBg.setImageResource(R.drawable.iv_ai_7);
                } else {
                    tvPlan.setText(planBean.getPlanKilometre() + "公里");
                    flReadyGo.setVisibility(View.GONE);
                    tvMyPlan.setText("我的训练计划");
                    // A kilometre value of exactly "0" marks a rest day: the tip reads 今日休息 and
                    // the action button is hidden.
                    if (TextUtils.equals(planBean.getPlanKilometre(), "0")) {
                        tvPlanTip.setText("今日休息");
                        tvToPlan.setText("去完成");
                        tvToPlan.setVisibility(View.GONE);
                    } else {
                        tvPlanTip.setText(planBean.getPlanKilometre() + "公里");
                        tvToPlan.setText("去完成");
                        tvToPlan.setVisibility(View.VISIBLE);
                    }
                    tvToPlan.setBackgroundResource(R.drawable.bg_home_8);
                    tvAiMore.setVisibility(View.VISIBLE);
                    // Stored for the shared tv_to_plan and fl_ai_plan handler, which opens the
                    // plan detail whenever planId is non-empty.
                    planId = planBean.getPlanId();
                    ivAiBg.setImageResource(R.drawable.iv_home_0);
                }
                break;
            case HomeMatchRecommand:
                SPUtil.setSPData(getActivity(), UrlConstants.HomeMatchRecommand, jsonData);

                Gson gson4 = new Gson();
                HomeMatchRecommandBean bean4 = gson4.fromJson(jsonData, HomeMatchRecommandBean.class);
                List<HomeMatchRecommandBean.ResultsBean> matchRecommandList = bean4.getResults();
                // An empty result keeps the previous adapter and rows; only a non-empty list
                // replaces them.
                if (matchRecommandList.size() > 0) {
                    setRcvMatchAdapter(matchRecommandList);
                }
                break;
            case HomeMatchAlert:
                SPUtil.setSPData(getActivity(), UrlConstants.HomeMatchAlert, jsonData);
                Gson gsonAlert = new Gson();
                MatchAlertBean alertBean = gsonAlert.fromJson(jsonData, MatchAlertBean.class);
                // Replaced by every alert response, including an empty one, which hides the alert
                // bar.
                matchAlertList = alertBean.getResults();
                if (matchAlertList.size() > 0) {
                    mLayoutMatchAlert.setVisibility(View.VISIBLE);
                    try {
                        // Days are counted from the current date to the match date, both cut to
                        // yyyy-MM-dd, and the count is wrapped in a font tag that Html.fromHtml
                        // renders in colour. If either date is missing, the bar is shown with its
                        // previous text.
                        if (matchAlertList.get(0).getCurrentDate() != null && matchAlertList.get(0).getMatch_date() != null) {
                            mTvAlertText.setText(Html.fromHtml(matchAlertList.get(0).getMatch_name() + " 距离开赛还有" +
                                    "<font color=\"#FE6026\">" +
                                    DateUtils.countDayByDate(
                                            matchAlertList.get(0).getCurrentDate().substring(0, 10),
                                            matchAlertList.get(0).getMatch_date().substring(0, 10))
                                    + "</font>天"));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                } else {
                    mLayoutMatchAlert.setVisibility(View.GONE);
                }
                break;
            case LatticeInfo:
                SPUtil.setSPData(getActivity(), UrlConstants.LatticeInfo, jsonData);
                Gson gsonLattice = new Gson();
                // Kept in a field because the middle tile's click reads its first entry after
                // drawing is done.
                itemDataBean = gsonLattice.fromJson(jsonData, LatticeInfo.class);
                setItemData(itemDataBean);
                break;
            case GetAdvBanner:
                SPUtil.setSPData(getActivity(), UrlConstants.GetAdvBanner, jsonData);
                Gson gsonBanner = new Gson();
                HomeBannerBean bannerBean = gsonBanner.fromJson(jsonData, HomeBannerBean.class);

                final List<HomeBannerBean.ResultsBean> bannerList = bannerBean.getResults();
                // An empty banner list keeps the previous items and click listener.
                if (bannerList.size() > 0) {
                    mBannerItems.clear();
                    BannerItem item;
                    for (int i = 0; i < bannerList.size(); i++) {
                        item = new BannerItem();
                        // Only the image URL is copied into each banner item. Clicks look up type,
                        // link and business id in bannerList by the same position.
                        item.imgUrl = bannerList.get(i).getImgUrl();
                        mBannerItems.add(item);
                    }

                    if (mSib != null) {
                        // The listener captures this response's bannerList, which is final for
                        // exactly that reason. A later response installs a new listener with its
                        // own list.
                        mSib.setSource(mBannerItems).setOnItemClickL(new BaseBanner.OnItemClickL() {
                            @Override
                            public void onItemClick(int position) {
                                Intent intent = new Intent();
                                // The position check guards against an index outside this
                                // response's list. Unknown type values fall through the switch and
                                // do nothing.
                                if (position < bannerList.size()) {
                                    // The banner type decides which screen is opened
                                    switch (bannerList.get(position).getType()) {
                                        // Type 1 opens the banner's own link in the web view, with
                                        // an empty title.
                                        case 1:
                                            intent.setClass(getActivity(), WebViewActivity.class);
                                            intent.putExtra("title", "");
                                            intent.putExtra("url", bannerList.get(position).getHttpUrl());
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            ((MainTabActivity) getActivity()).setTabIndex(2);
                                            break;
                                        // Types 4 and 9 both open a match detail and parse the
                                        // business id as an int. A non-numeric id throws
                                        // NumberFormatException.
                                        case 4: {
                                            Intent intent1 = new Intent(getActivity(), MatchDetailActivity.class);
                                            intent1.putExtra("match_id", Integer.parseInt(bannerList.get(position).getBusinessId()));
                                            startActivity(intent1);
                                            break;
                                        }
                                        // Types 5, 11 and 203 switch tabs (1, 3 and 2) for a
                                        // logged-in user. Type 3 switches to tab 2 without a login
                                        // check.
                                        case 5:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                ((MainTabActivity) getActivity()).setTabIndex(1);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 6:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 7:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                // Types 7 and 8 pass the business id as the orderNo
                                                // extra, to OrderDetailActivity and
                                                // SignUpDetailActivity respectively.
                                                Intent intent2 = new Intent(getActivity(), OrderDetailActivity.class);
                                                intent2.putExtra("orderNo", bannerList.get(position).getBusinessId());
                                                startActivity(intent2);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 8:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                intent = new Intent(getActivity(), SignUpDetailActivity.class);
                                                intent.putExtra("orderNo", bannerList.get(position).getBusinessId());
                                                startActivity(intent);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 9:
                                            intent.setClass(getActivity(), MatchDetailActivity.class);
                                            intent.putExtra("match_id", Integer.parseInt(bannerList.get(position).getBusinessId()));
                                            startActivity(intent);
                                            break;
                                        case 10:
                                            startActivity(new Intent(getActivity(), RankingListActivity.class));
                                            break;
                                        case 11:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                ((MainTabActivity) getActivity()).setTabIndex(3);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 12:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                startActivity(new Intent(getActivity(), ScoreStatisticsActivity.class));
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 13:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                Intent intent1 = new Intent(getActivity(), IntergrationActivity.class);
                                                startActivity(intent1);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 201:
                                            Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
                                            intent2.putExtra("title", "跑团");
                                            // The run-group manage page gets the business id as
                                            // rungroupCode and the stored USER_ID as userCode.
                                            // USER_ID falls back to 0 when unset.
                                            intent2.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/manageMember/index?rungroupCode=" + bannerList.get(position).getBusinessId() +
                                                    "&userCode=" + SPUtil.getSPData(getActivity(), SPUtil.USER_ID, 0));
                                            startActivity(intent2);
                                            break;
                                        case 202:
                                            Intent intent3 = new Intent(getActivity(), WebViewActivity.class);
                                            intent3.putExtra("title", "跑团");
                                            intent3.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/detail/index?rungroupCode=" + bannerList.get(position).getBusinessId());
                                            startActivity(intent3);
                                            break;
                                        case 203:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                ((MainTabActivity) getActivity()).setTabIndex(2);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 204:
                                            Intent intent4 = new Intent(getActivity(), WebViewActivity.class);
                                            intent4.putExtra("title", "活动");
                                            intent4.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/detail/index?id=" + bannerList.get(position).getBusinessId());
                                            startActivity(intent4);
                                            break;
                                        case 205:
                                            Intent intent5 = new Intent(getActivity(), WebViewActivity.class);
                                            intent5.putExtra("title", "活动");
                                            // The activity sign-up member page is opened with the
                                            // business id as activityCode and a fixed
                                            // isCreator=true parameter.
                                            intent5.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/signUpMember/index?activityCode=" + bannerList.get(position).getBusinessId() +
                                                    "&isCreator=true");
                                            startActivity(intent5);
                                            break;
                                        case 206:
                                            Intent intent6 = new Intent(getActivity(), WebViewActivity.class);
                                            intent6.putExtra("title", "活动");
                                            intent6.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/runningActivities/index");
                                            startActivity(intent6);
                                            break;
                                        case 207:
                                            Intent intent7 = new Intent(getActivity(), WebViewActivity.class);
                                            intent7.putExtra("title", "跑团");
                                            intent7.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
                                            startActivity(intent7);
                                            break;
                                        case 208:
                                            Intent intent8 = new Intent(getActivity(), WebViewActivity.class);
                                            intent8.putExtra("title", "跑团积分榜");
                                            intent8.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                                            startActivity(intent8);
                                            break;
                                        case 209:
                                            // Types 208 and 209 load the same page and differ only
                                            // in the title passed to the web view.
                                            Intent intent9 = new Intent(getActivity(), WebViewActivity.class);
                                            intent9.putExtra("title", "跑团活动榜");
                                            intent9.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                                            startActivity(intent9);
                                            break;
                                        case 210:
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                Intent itMis = new Intent(getActivity(), TaskDetailActivity.class);
                                                itMis.putExtra("id", bannerList.get(position).getBusinessId());
                                                startActivity(itMis);
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                        case 211:
                                            // Same user-type check as the ll_school click: types 1
                                            // and 2 open the school channel, and everyone else
                                            // goes to identity authentication with flag 0.
                                            if (SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false)) {
                                                int type = SPUtil.getSPData(getActivity(), SPUtil.USER_TYPE, 0);
                                                if (type == 1 || type == 2) {
                                                    Intent intent10 = new Intent(getActivity(), SchoolChannelActivity.class);
                                                    startActivity(intent10);
                                                } else {
                                                    Intent intent1 = new Intent(getActivity(), IdentityAuthActivity.class);
                                                    intent1.putExtra("flag", 0);
                                                    startActivity(intent1);
                                                }
                                            } else {
                                                toLogin();
                                            }
                                            break;
                                    }
                                }
                            }
                        }).setIsOnePageLoop(false).startScroll();
                    }
                }
                break;
        }

    }


    /**
     * Entry first fills the middle tile, second the left and third the right. Each tile shows
     * name, description and hotspot count.
     */
    private void setItemData(LatticeInfo bean) {
        LatticeInfo.ResultsBean data = bean.getResults();
        mTvItemMiddleName.setText(data.getFirst().getName());
        mTvItemMiddleDesc.setText(data.getFirst().getDese());
        mTvItemMiddleCount.setText(data.getFirst().getHotspot());

        mTvItemLeftName.setText(data.getSecond().getName());
        mTvItemLeftDesc.setText(data.getSecond().getDese());
        mTvItemLeftCount.setText(data.getSecond().getHotspot());

        mTvItemRightName.setText(data.getThird().getName());
        mTvItemRightDesc.setText(data.getThird().getDese());
        mTvItemRightCount.setText(data.getThird().getHotspot());
    }

    @OnClick(R.id.fl_ready_go)
    public void onViewClicked() {
        // Logs an analytics event through MobclickAgent, then starts the same running flow that a
        // 去完成 plan row uses.
        MobclickAgent.onEvent(getActivity(), "Event_ReadyGo_FloatButton");
        dealJumpToRunningAction();
    }

    @Override
    public void onDestroyView() {

        // Nothing is unbound here. The cached root and its bindings stay alive until onDestroy,
        // matching the reuse in onCreateView.
        super.onDestroyView();
    }
}

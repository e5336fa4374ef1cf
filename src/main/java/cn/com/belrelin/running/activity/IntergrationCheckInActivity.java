/*
 * Shows the daily check-in screen: a seven-slot week strip, a consecutive-days title, a next-day
 * points message and a check-in button. onCreate sets up the title bar and listeners, then
 * requests sign-up info; every request opens a loading dialog that onSuccess or onFail closes.
 * onSuccess checks the shared response code and passes the raw JSON to setAllData, which parses it
 * again according to the action and updates the views. A tap on the button posts an AddPoint
 * request; on success the button is greyed out and sign-up info is fetched again, so the strip and
 * counters refresh.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.SignTodayBean;
import cn.com.belrelin.running.bean.SignUpInfoBean;
import cn.com.belrelin.running.bean.SignUpWeekDataBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分签到页面
 */

public class IntergrationCheckInActivity extends BaseActivity implements AsyncHttpCallBack {
    /**
     * Week strip slots one to seven; slot N is filled from list index N-1 of the server's week
     * list.
     */
    @BindView(R.id.layout_top_menu)
    LinearLayout layoutTopMenu;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    @BindView(R.id.layout_three)
    LinearLayout layoutThree;
    @BindView(R.id.layout_four)
    LinearLayout layoutFour;
    @BindView(R.id.layout_five)
    LinearLayout layoutFive;
    @BindView(R.id.layout_six)
    LinearLayout layoutSix;
    @BindView(R.id.layout_seven)
    LinearLayout layoutSeven;
    @BindView(R.id.tv_check_in_title)
    TextView tvCheckInTitle;
    @BindView(R.id.tv_check_in_msg)
    TextView tvCheckInMsg;
    @BindView(R.id.layout_intergration)
    LinearLayout layoutIntergration;
    @BindView(R.id.btn_check_in)
    Button btnCheckIn;
    /**
     * Each slot has an Enalbe/Disable child pair, and exactly one of the two is made visible when
     * the slot is updated.
     */
    @BindView(R.id.layout_one_enalbe)
    LinearLayout layoutOneEnalbe;
    @BindView(R.id.layout_one_disable)
    LinearLayout layoutOneDisable;
    @BindView(R.id.layout_two_enalbe)
    LinearLayout layoutTwoEnalbe;
    @BindView(R.id.layout_two_disable)
    LinearLayout layoutTwoDisable;
    @BindView(R.id.layout_three_enalbe)
    LinearLayout layoutThreeEnalbe;
    @BindView(R.id.layout_three_disable)
    LinearLayout layoutThreeDisable;
    @BindView(R.id.layout_four_enalbe)
    LinearLayout layoutFourEnalbe;
    @BindView(R.id.layout_four_disable)
    LinearLayout layoutFourDisable;
    @BindView(R.id.layout_five_enalbe)
    LinearLayout layoutFiveEnalbe;
    @BindView(R.id.layout_five_disable)
    LinearLayout layoutFiveDisable;
    @BindView(R.id.layout_six_enalbe)
    LinearLayout layoutSixEnalbe;
    @BindView(R.id.layout_six_disable)
    LinearLayout layoutSixDisable;
    @BindView(R.id.layout_seven_enalbe)
    LinearLayout layoutSevenEnalbe;
    @BindView(R.id.layout_seven_disable)
    LinearLayout layoutSevenDisable;
    /**
     * Point value shown inside a slot; it is written only when that day counts as signed in.
     */
    @BindView(R.id.tv_point_value1)
    TextView tvPointValue1;
    @BindView(R.id.tv_point_value2)
    TextView tvPointValue2;
    @BindView(R.id.tv_point_value3)
    TextView tvPointValue3;
    @BindView(R.id.tv_point_value4)
    TextView tvPointValue4;
    @BindView(R.id.tv_point_value5)
    TextView tvPointValue5;
    @BindView(R.id.tv_point_value6)
    TextView tvPointValue6;
    @BindView(R.id.tv_point_value7)
    TextView tvPointValue7;
    /**
     * Score label under each slot; dealSignUpInfo writes it for every day it receives, signed or
     * not.
     */
    @BindView(R.id.tv_score_one)
    TextView tvScoreOne;
    @BindView(R.id.tv_score_two)
    TextView tvScoreTwo;
    @BindView(R.id.tv_score_three)
    TextView tvScoreThree;
    @BindView(R.id.tv_score_four)
    TextView tvScoreFour;
    @BindView(R.id.tv_score_five)
    TextView tvScoreFive;
    @BindView(R.id.tv_score_six)
    TextView tvScoreSix;
    @BindView(R.id.tv_score_seven)
    TextView tvScoreSeven;
    /**
     * Holds the behaviour value from the last GetTodaySignUpStatus response; starts as an empty
     * string.
     */
    private String pointType = "";


    /**
     * ButterKnife.bind has to follow setContentView, because it looks up the annotated ids in the
     * inflated layout. The first network request is started last, by initData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intergration_check_in);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getResources().getString(R.string.intergration_checkin));
        // 是否显示左边按钮
        setShowLeft(true);
        // 是否显示右边按钮
        setShowRight(false);
        // 是否显示图片
        setShowRightImg(false);
        setTitleRightImg(R.mipmap.icon_help);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    /**
     * Single entry point for loading the screen; the reload view in initView calls it as well.
     */
    private void initData() {
        getCheckinInfo();
    }

    /**
     * 获取签到信息
     */
    private void getCheckinInfo() {
        // Concatenating with an empty string sends userId as a String, whatever type BaseActivity
        // gives it.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // The reply comes back through onSuccess or onFail tagged GetSignUpInfo, which setAllData
        // sends to dealSignUpInfo. The dialog opened after post is closed in either callback.
        new NetworkUtil(this, NetworkAction.GetSignUpInfo, params, 1, this).post();
        loadingDialog();
    }

    /**
     * 签到领取积分
     */
    private void addPoint() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        // The type value is fixed at 13 for every check-in request.
        params.put("type", "13");
        new NetworkUtil(this, NetworkAction.AddPoint, params, 1, this).post();
        loadingDialog();
    }

    private void initView() {
        // Reload repeats the whole initial load, including the loading dialog.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens WebViewActivity with a title extra and the service URL extra.
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAI = new Intent(IntergrationCheckInActivity.this, WebViewActivity.class);
                intentAI.putExtra("title", "智能客服");
                intentAI.putExtra("url", UrlConstants.serviceUrl);
                startActivity(intentAI);
            }
        });
    }

    /**
     * 设置状态
     */
    private void setCheckInStatus(LinearLayout layoutItem, LinearLayout layoutEnabel, LinearLayout layoutDisable, TextView tvIntergration, int status, String count) {
        // Rule: status 1 gives the orange background and shows the enabled child; any other value,
        // such as 0 or 2, gives the grey background and shows the disabled child. The count text
        // is written in both cases.
        layoutItem.setBackground(status == 1 ? getResources().getDrawable(R.drawable.btn_bg_orange) : getResources().getDrawable(R.drawable.bg_gray_ball23));
        layoutEnabel.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        layoutDisable.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        tvIntergration.setText(count);
    }

    /**
     * ButterKnife routes taps on btn_check_in here. Each tap posts a new AddPoint request; the
     * button is disabled only when a success response arrives.
     */
    @OnClick(R.id.btn_check_in)
    public void onViewClicked() {

        addPoint();
    }

    /**
     * The dialog is closed before parsing, so it closes even if parsing throws. Every response is
     * first read as BaseBean, only for code and msg, and "00" counts as success. Example:
     * {"code":"01","msg":"x"} shows the toast "x" and leaves the views unchanged.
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

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }

    /**
     * jsonData is parsed a second time into the bean that matches the action. Actions without a
     * case fall through the switch and have no effect.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetCheckinInfo:
                dealWeekSignUpData(jsonData);
                break;
            // The button is greyed out at once, then getCheckinInfo fetches sign-up info again.
            // dealSignUpInfo then sets the button a second time from the server's signInStatus, so
            // the server's value is what remains.
            case AddPoint:
                ToastUtil.showToast(this,"签到成功");
                btnCheckIn.setEnabled(false);
                btnCheckIn.setText("今日已成功签到");
                btnCheckIn.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball234));
                getCheckinInfo();
                break;
            // signResult true enables the button as "立即签到", and false greys it out. A null results
            // object leaves both the button and pointType unchanged.
            case GetTodaySignUpStatus:
                SignTodayBean todayBean = new Gson().fromJson(jsonData, SignTodayBean.class);
                SignTodayBean.ResultsBean signBean = todayBean.getResults();
                if (signBean != null) {
                    if (signBean.isSignResult()) {
                        btnCheckIn.setEnabled(true);
                        btnCheckIn.setText("立即签到");
                        btnCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_bg_orange));
                    } else {
                        btnCheckIn.setEnabled(false);
                        btnCheckIn.setText("今日已成功签到");
                        btnCheckIn.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball234));
                    }
                    pointType = signBean.getBehaviour();
                }
                break;
            case GetSignUpInfo://每日签到信息
                dealSignUpInfo(jsonData);
                break;
        }
    }

    /**
     * 处理每周签到信息
     */
    private void dealWeekSignUpData(String jsonWeekData) {
        SignUpWeekDataBean weekData = new Gson().fromJson(jsonWeekData, SignUpWeekDataBean.class);
        SignUpWeekDataBean.ResultsBean weekDataBean = weekData.getResults();
        if (weekDataBean != null) {
            // results.info is dereferenced directly, so a payload that has results must also have
            // info.
            tvCheckInMsg.setText(weekDataBean.getInfo().getTomorrowPointDesc());
            tvCheckInTitle.setText("连续签到" + weekDataBean.getInfo().getSingInNum() + "天");
            // List index i updates slot i+1. Indexes from 7 upward match no case and are ignored.
            // With fewer than seven entries the remaining slots keep their earlier state; for
            // example, three entries update slots one to three only.
            if (weekDataBean.getWeek().size() > 0) {
                for (int i = 0; i < weekDataBean.getWeek().size(); i++) {
                    SignUpWeekDataBean.ResultsBean.WeekBean bean = weekDataBean.getWeek().get(i);
                    switch (i) {
                        case 0:
                            // type "0" means not signed: the slot turns grey and its point value
                            // is left as it was. Any other type, including null
                            // (TextUtils.equals(null, "0") is false), turns it orange and shows
                            // signin_point; for example, 10 becomes "10".
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutOneEnalbe.setVisibility(View.GONE);
                                layoutOneDisable.setVisibility(View.VISIBLE);
                                layoutOne.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutOneEnalbe.setVisibility(View.VISIBLE);
                                layoutOneDisable.setVisibility(View.GONE);
                                layoutOne.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue1.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 1:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutTwoEnalbe.setVisibility(View.GONE);
                                layoutTwoDisable.setVisibility(View.VISIBLE);
                                layoutTwo.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutTwoEnalbe.setVisibility(View.VISIBLE);
                                layoutTwoDisable.setVisibility(View.GONE);
                                layoutTwo.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue2.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 2:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutThreeEnalbe.setVisibility(View.GONE);
                                layoutThreeDisable.setVisibility(View.VISIBLE);
                                layoutThree.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutThreeEnalbe.setVisibility(View.VISIBLE);
                                layoutThreeDisable.setVisibility(View.GONE);
                                layoutThree.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue3.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 3:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutFourEnalbe.setVisibility(View.GONE);
                                layoutFourDisable.setVisibility(View.VISIBLE);
                                layoutFour.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutFourEnalbe.setVisibility(View.VISIBLE);
                                layoutFourDisable.setVisibility(View.GONE);
                                layoutFour.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue4.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 4:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutFiveEnalbe.setVisibility(View.GONE);
                                layoutFiveDisable.setVisibility(View.VISIBLE);
                                layoutFive.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutFiveEnalbe.setVisibility(View.VISIBLE);
                                layoutFiveDisable.setVisibility(View.GONE);
                                layoutFive.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue5.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 5:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutSixEnalbe.setVisibility(View.GONE);
                                layoutSixDisable.setVisibility(View.VISIBLE);
                                layoutSix.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutSixEnalbe.setVisibility(View.VISIBLE);
                                layoutSixDisable.setVisibility(View.GONE);
                                layoutSix.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue6.setText(bean.getSignin_point() + "");
                            }
                            break;
                        case 6:
                            if (TextUtils.equals(bean.getType(), "0")) {
                                layoutSevenEnalbe.setVisibility(View.GONE);
                                layoutSevenDisable.setVisibility(View.VISIBLE);
                                layoutSeven.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutSevenEnalbe.setVisibility(View.VISIBLE);
                                layoutSevenDisable.setVisibility(View.GONE);
                                layoutSeven.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue7.setText(bean.getSignin_point() + "");
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * 处理连续签到数据
     */
    private void dealSignUpInfo(String jsonWeekData) {
        SignUpInfoBean weekData = new Gson().fromJson(jsonWeekData, SignUpInfoBean.class);
        SignUpInfoBean.ResultsBean weekDataBean = weekData.getResults();
        if (weekDataBean != null) {
            // signInStatus must be non-null, because equals is called on it. When it is "0" the
            // button is enabled and the message is hidden; any other value greys out the button
            // and shows the message.
            if (weekDataBean.getSignInStatus().equals("0")) {//签到状态  0-未签到 1已签到
                btnCheckIn.setEnabled(true);
                btnCheckIn.setText("立即签到");
                btnCheckIn.setBackground(getResources().getDrawable(R.drawable.btn_bg_orange));
                tvCheckInMsg.setVisibility(View.GONE);
            } else {
                btnCheckIn.setEnabled(false);
                btnCheckIn.setText("今日已成功签到");
                btnCheckIn.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball234));
                tvCheckInMsg.setVisibility(View.VISIBLE);
            }
            // The text is set whether or not the message is visible. An empty or null value clears
            // it; for example, "5" gives "明日签到可领取5积分".
            if (!TextUtils.isEmpty(weekDataBean.getSignInPoints())) {
                tvCheckInMsg.setText("明日签到可领取" + weekDataBean.getSignInPoints() + "积分");
            }else{
                tvCheckInMsg.setText("");
            }
            // For example, a count of 3 gives "连续签到3天".
            tvCheckInTitle.setText("连续签到" + weekDataBean.getContinuousSignInDays() + "天");
            // The list must be non-null. Its mapping is the same as in dealWeekSignUpData (index i
            // updates slot i+1, and extra entries are ignored), but here tvScoreN is written as
            // well.
            if (weekDataBean.getSevenDaysDetailContent().size() > 0) {
                for (int i = 0; i < weekDataBean.getSevenDaysDetailContent().size(); i++) {
                    SignUpInfoBean.ResultsBean.WeekBean bean = weekDataBean.getSevenDaysDetailContent().get(i);
                    switch (i) {
                        case 0:
                            // Status "0" greys out the slot and leaves tvPointValue as it was; any
                            // other status, null included, turns it orange and writes the points.
                            // The score label is written in both cases: signInPoints 5 makes
                            // tvScoreOne read "5分".
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutOneEnalbe.setVisibility(View.GONE);
                                layoutOneDisable.setVisibility(View.VISIBLE);
                                layoutOne.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutOneEnalbe.setVisibility(View.VISIBLE);
                                layoutOneDisable.setVisibility(View.GONE);
                                layoutOne.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue1.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreOne.setText(bean.getSignInPoints() + "分");
                            break;
                        case 1:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutTwoEnalbe.setVisibility(View.GONE);
                                layoutTwoDisable.setVisibility(View.VISIBLE);
                                layoutTwo.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutTwoEnalbe.setVisibility(View.VISIBLE);
                                layoutTwoDisable.setVisibility(View.GONE);
                                layoutTwo.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue2.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreTwo.setText(bean.getSignInPoints() + "分");
                            break;
                        case 2:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutThreeEnalbe.setVisibility(View.GONE);
                                layoutThreeDisable.setVisibility(View.VISIBLE);
                                layoutThree.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutThreeEnalbe.setVisibility(View.VISIBLE);
                                layoutThreeDisable.setVisibility(View.GONE);
                                layoutThree.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue3.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreThree.setText(bean.getSignInPoints() + "分");
                            break;
                        case 3:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutFourEnalbe.setVisibility(View.GONE);
                                layoutFourDisable.setVisibility(View.VISIBLE);
                                layoutFour.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutFourEnalbe.setVisibility(View.VISIBLE);
                                layoutFourDisable.setVisibility(View.GONE);
                                layoutFour.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue4.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreFour.setText(bean.getSignInPoints() + "分");
                            break;
                        case 4:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutFiveEnalbe.setVisibility(View.GONE);
                                layoutFiveDisable.setVisibility(View.VISIBLE);
                                layoutFive.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutFiveEnalbe.setVisibility(View.VISIBLE);
                                layoutFiveDisable.setVisibility(View.GONE);
                                layoutFive.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue5.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreFive.setText(bean.getSignInPoints() + "分");
                            break;
                        case 5:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutSixEnalbe.setVisibility(View.GONE);
                                layoutSixDisable.setVisibility(View.VISIBLE);
                                layoutSix.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutSixEnalbe.setVisibility(View.VISIBLE);
                                layoutSixDisable.setVisibility(View.GONE);
                                layoutSix.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue6.setText(bean.getSignInPoints() + "");
                            }
                            tvScoreSix.setText(bean.getSignInPoints() + "分");
                            break;
                        // The last slot; a list index above 6 reaches no case.
                        case 6:
                            if (TextUtils.equals(bean.getSignInStatus(), "0")) {
                                layoutSevenEnalbe.setVisibility(View.GONE);
                                layoutSevenDisable.setVisibility(View.VISIBLE);
                                layoutSeven.setBackground(getResources().getDrawable(R.drawable.bg_gray_ball2));
                            } else {
                                layoutSevenEnalbe.setVisibility(View.VISIBLE);
                                layoutSevenDisable.setVisibility(View.GONE);
                                layoutSeven.setBackground(getResources().getDrawable(R.drawable.bg_orange_ball2));
                                tvPointValue7.setText(bean.getSignInPoints() + "");
                            }
                            // The score label is written after the branch, so it also shows points
                            // for a day that has not been signed.
                            tvScoreSeven.setText(bean.getSignInPoints() + "分");
                            break;
                    }
                }
            }
        }
    }
}

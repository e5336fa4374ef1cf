/*
 * Shows one sign-up order. On each resume it posts a detail request keyed by the user and the
 * order number from the launching Intent, and the callback turns the reply into match facts, a
 * status tip, a countdown and a player list. onSuccess checks the reply code, setAllData parses
 * the body, and dealSignUpListData reads the first match entry into fields that the click handler
 * later passes on. The three countdown helpers share one timer view and differ only in which
 * target date they count toward.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.SignUpDetailAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.SignUpDetailDetailBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.TimerTextView;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Receives network replies through AsyncHttpCallBack. The view fields are filled by
 * ButterKnife.bind in onCreate, so none of them may be touched before that call.
 */
public class SignUpDetailActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.tv_order_tip)
    TextView tvOrderTip;
    @BindView(R.id.tv_back_time)
    TimerTextView tvBackTime;
    @BindView(R.id.tv_match_name)
    TextView tvMatchName;
    @BindView(R.id.tv_match_city)
    TextView tvMatchCity;
    @BindView(R.id.tv_match_time)
    TextView tvMatchTime;
    @BindView(R.id.rcv_signup_list)
    RecyclerView rcvSignupList;
    @BindView(R.id.tv_look)
    TextView tvLook;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    SignUpDetailAdapter mAdapter;
    /**
     * Cleared and refilled in place on every response, and the adapter is notified after each
     * change.
     */
    private ArrayList<SignUpDetailDetailBean.ResultsBean.DetailBean.PlayerBean> mDataList = new ArrayList<>();
    private String matchName = "";
    /**
     * matchId and matchItemId stay 0 and matchName stays empty until a response with at least one
     * match entry arrives. The buttons forward whatever values are held at click time.
     */
    private int matchId;
    private int matchItemId;
    private int enterStatus = 0;
    private int isOneSelf;
    private int enterSubStatusCode = 0;
    private int matchMedal = 0;
    /**
     * Payment deadline string from the latest response, read by payTime. It may be null when the
     * entry has none, and TextUtils.isEmpty then makes payTime skip the countdown.
     */
    private String timeoutDate;

    /**
     * Limits the loading dialog to the first request, so later refreshes from onResume or the
     * reload control run without it.
     */
    private boolean isFirst = true;
    /**
     * onCreate replaces this with the "orderNo" extra, which is null if the launching Intent lacks
     * it. The value is sent as userEnterId.
     */
    private String orderNo = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_detail);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        orderNo = getIntent().getStringExtra("orderNo");
        initView();
    }

    private void initView() {
        // The reload control from BaseActivity sends the same request that onResume sends.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter is attached once here; later data changes go through mDataList and
        // notifyDataSetChanged.
        rcvSignupList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SignUpDetailAdapter(this, mDataList);
        rcvSignupList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // Fetching in onResume rather than onCreate refreshes the status and countdown each time
        // the screen returns to the foreground.
        initData();
        super.onResume();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // userId comes from BaseActivity; concatenating it with an empty string turns it into text
        // for the form parameters.
        params.put("userId", userId + "");
        params.put("userEnterId", orderNo);
        // This activity receives the reply in onSuccess or onFail.
        new NetworkUtil(this, NetworkAction.GetSignUpDetail, params, 1, this).post();
        // The dialog is opened after post returns, and destroyDialog in both callbacks closes it.
        if(isFirst){
            loadingDialog();
            isFirst = false;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The dialog is dismissed before parsing, so an error code or a parse failure still ends
        // the loading state.
        destroyDialog();
        Gson gson = new Gson();
        // The body is parsed twice: first as BaseBean for the code and message, then in setAllData
        // as the full detail type.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" counts as success. Any other code shows the server message as a toast and
        // leaves the screen as it was.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog. The previous content and countdown stay, and
        // the reload control can retry.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only GetSignUpDetail is handled; any other action reaching here is ignored.
        switch (action) {
            case GetSignUpDetail:
                SignUpDetailDetailBean result = new Gson().fromJson(jsonData, SignUpDetailDetailBean.class);
                dealSignUpListData(result.getResults());
                break;
        }
    }

    /**
     * 根据状态值获取状态
     */
    private String getStringByStatus(int status) {
        //报名状态 11：待审核 12：待抽签 13：退款中 14：待付款 15：候补确认 21：待参赛 31：已完成 41：报名取消 42：退款成功
        String str;
        // Unknown codes fall back to the status-11 text, so for example 99 gets the same label as
        // 11.
        switch (status) {
            case 11:
                str = "待审核";
                break;
            case 12:
                str = "待抽签";
                break;
            case 13:
                str = "退款中";
                break;
            case 14:
                str = "待付款";
                break;
            case 15:
                str = "候补确认";
                break;
            case 21:
                str = "待参赛";
                break;
            case 31:
                str = "已完成";
                break;
            case 41:
                str = "报名取消";
                break;
            case 42:
                str = "退款成功";
                break;
            default:
                str = "待审核";
                break;
        }
        return str;
    }

    /**
     * 报名时间的显示
     */
    private void enterTime(SignUpDetailDetailBean.ResultsBean results) {
        // Both dates must match the pattern yyyy-MM-dd HH:mm:ss. If either does not, a
        // ParseException skips the whole block.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            // get(0) needs at least one match entry; dealSignUpListData only calls here after
            // checking for one.
            if (results.getMatchDeatil().get(0).getEnterEndDate() != null && results.getCurrentDate() != null) {
                Date dateBegin = sdf.parse(results.getCurrentDate());
                Date dateEnd = sdf.parse(results.getMatchDeatil().get(0).getEnterEndDate());

                // DateUtils.daysBetween splits the gap into day, hour, min and second entries. All
                // four keys must be present, because each one is unboxed below.
                Map<String, Long> time = DateUtils.daysBetween(dateBegin, dateEnd);
                // The array is ordered day, hour, minute, second, which is the order setTimes
                // receives.
                long[] times = new long[]{time.get("day"), time.get("hour"), time.get("min"), time.get("second")};
                Log.e("times", "time" + time.toString());
                // A refetch, on resume too, stops the running timer, so the new gap replaces the old.
                tvBackTime.stopRun();
                // A zero gap shows fixed zero text instead of starting the timer. For example,
                // when the current time equals the end time, all four parts are 0.
                if (time.get("day") == 0 && time.get("hour") == 0 && time.get("min") == 0 && time.get("second") == 0) {
                    tvBackTime.setText("0天0时");
                } else {
                    tvBackTime.setShowMi(false);
                    tvBackTime.setTitleTips("");
                    tvBackTime.setEndStr("");
                    if (tvBackTime != null) {
                        tvBackTime.setTimes(times);
                        tvBackTime.beginRun();
                    }
                }
                // Shown in both branches, since a status on an earlier response may have hidden
                // it.
                tvBackTime.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 比赛开始倒计时
     */
    private void matchTime(SignUpDetailDetailBean.ResultsBean results) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            // Same steps as enterTime, but counts to the match date; used for sub-statuses 12, 15
            // and 21 and for enterStatus 2.
            if (results.getMatchDeatil().get(0).getMatchDate() != null && results.getCurrentDate() != null) {
                Date dateBegin = sdf.parse(results.getCurrentDate());
                Date dateEnd = sdf.parse(results.getMatchDeatil().get(0).getMatchDate());

                Map<String, Long> time = DateUtils.daysBetween(dateBegin, dateEnd);
                long[] times = new long[]{time.get("day"), time.get("hour"), time.get("min"), time.get("second")};
                Log.e("times", "time" + time.toString());
                tvBackTime.stopRun();
                if (time.get("day") == 0 && time.get("hour") == 0 && time.get("min") == 0 && time.get("second") == 0) {
                    tvBackTime.setText("0天0时");
                } else {
                    tvBackTime.setShowMi(false);
                    tvBackTime.setTitleTips("");
                    tvBackTime.setEndStr("");
                    if (tvBackTime != null) {
                        tvBackTime.setTimes(times);
                        tvBackTime.beginRun();
                    }
                }
                tvBackTime.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 待支付时间的显示
     */
    private void payTime(SignUpDetailDetailBean.ResultsBean results) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
        try {
            // Counts to timeoutDate, which dealSignUpListData stores from the same response before
            // calling here.
            if (!TextUtils.isEmpty(timeoutDate) && results.getCurrentDate() != null) {
                Date dateBegin = sdf.parse(results.getCurrentDate());
                Date dateEnd = sdf.parse(timeoutDate);

                Map<String, Long> time = DateUtils.daysBetween(dateBegin, dateEnd);
                long[] times = new long[]{time.get("day"), time.get("hour"), time.get("min"), time.get("second")};
                Log.e("times", "time" + time.toString());
                tvBackTime.stopRun();
                if (time.get("day") == 0 && time.get("hour") == 0 && time.get("min") == 0 && time.get("second") == 0) {
                    tvBackTime.setText("0天0时");
                } else {
                    tvBackTime.setShowMi(false);
                    tvBackTime.setTitleTips("");
                    tvBackTime.setEndStr("");
                    if (tvBackTime != null) {
                        tvBackTime.setTimes(times);
                        tvBackTime.beginRun();
                    }
                }
                tvBackTime.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理数据
     */
    private void dealSignUpListData(SignUpDetailDetailBean.ResultsBean results) {
        // Clearing and notifying first means a response without players leaves the list blank
        // instead of showing the previous players.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        // Only the first match entry is read. If there is none, the tip, countdown and match
        // fields keep their earlier content.
        if (results.getMatchDeatil().size() > 0) {
            matchName = results.getMatchDeatil().get(0).getMatchName();
            matchId = results.getMatchDeatil().get(0).getMatchId();
            matchItemId = results.getMatchDeatil().get(0).getMatchItemId();
            isOneSelf = results.getMatchDeatil().get(0).getIsOneSelf();
            enterStatus = results.getMatchDeatil().get(0).getEnterStatus();
            enterSubStatusCode = results.getMatchDeatil().get(0).getEnterSubStatusCode();
            timeoutDate = results.getMatchDeatil().get(0).getTimeoutDate();
            matchMedal = results.getMatchDeatil().get(0).getMatchMedal();

            // enterStatus 1 depends on isOneSelf and the sub-status. Statuses 2 and 3 reuse the
            // texts of sub-statuses 21 and 31, and every other value is shown as cancelled.
            if(enterStatus == 1){
                // isOneSelf 0 shows a fixed tip without a countdown, whatever the sub-status.
                if (isOneSelf == 0) {
                    tvOrderTip.setText(getString(R.string.msg_sign_up_tip));
                    tvBackTime.setVisibility(View.GONE);
                } else {
                    // The sub-status chooses the tip and the timer's target: 11 counts to the
                    // entry end date, 14 to the payment timeout, and 12, 15 and 21 to the match
                    // date. For 13, 31 and unknown codes the timer is hidden.
                    switch (enterSubStatusCode) {
                        case 11:
                            tvOrderTip.setText("报名信息" + getStringByStatus(enterSubStatusCode) + "，距离报名截止还有");
                            enterTime(results);
                            break;
                        case 12:
                            tvOrderTip.setText("报名信息" + getStringByStatus(enterSubStatusCode) + "，距离比赛开始还有");
                            matchTime(results);
                            break;
                        case 13:
                            tvOrderTip.setText("报名信息" + getStringByStatus(enterSubStatusCode));
                            tvBackTime.setVisibility(View.GONE);
                            break;
                        case 14:
                            tvOrderTip.setText("报名信息" + getStringByStatus(enterSubStatusCode) + "，距离付款截止还有");
                            payTime(results);
                            break;
                        case 15:
                            tvOrderTip.setText("候补信息待确认，距离比赛开始还有");
                            matchTime(results);
                            break;
                        case 21:
                            tvOrderTip.setText("报名成功待参赛，距离比赛开始还有");
                            matchTime(results);
                            break;
                        case 31:
                            tvOrderTip.setText("赛事已结束");
                            tvBackTime.setVisibility(View.GONE);
                            // Reaching the finished state reveals the apply button, which leads to
                            // the passport screen.
                            tvApply.setVisibility(View.VISIBLE);
                            break;
                        default:
                            tvOrderTip.setText("报名信息");
                            tvBackTime.setVisibility(View.GONE);
                            break;
                    }
                }
            }else if(enterStatus == 2){
                tvOrderTip.setText("报名成功待参赛，距离比赛开始还有");
                matchTime(results);
            }else if(enterStatus == 3){
                tvOrderTip.setText("赛事已结束");
                tvBackTime.setVisibility(View.GONE);
                tvApply.setVisibility(View.VISIBLE);
            }else {
                tvOrderTip.setText("报名已取消");
                tvBackTime.setVisibility(View.GONE);
            }

            setTvTitleTxt(results.getMatchDeatil().get(0).getMatchName());
            tvMatchName.setText(results.getMatchDeatil().get(0).getMatchName() + " " + results.getMatchDeatil().get(0).getItemName());
            // The country is shown only when province and city are both empty and a country is
            // given. For example, with empty province and city and a non-empty country, the
            // country is shown; otherwise the city text is shown, even if it is empty.
            if (TextUtils.isEmpty(results.getMatchDeatil().get(0).getMatchProvince()) && TextUtils.isEmpty(results.getMatchDeatil().get(0).getMatchCity()) && !TextUtils.isEmpty(results.getMatchDeatil().get(0).getMatchCountry())) {
                tvMatchCity.setText(results.getMatchDeatil().get(0).getMatchCountry());
            } else {
                tvMatchCity.setText(results.getMatchDeatil().get(0).getMatchCity());
            }
            // The match date is passed through DateUtils.getDateByFormat with a day-only pattern.
            tvMatchTime.setText(DateUtils.getDateByFormat("yyyy-MM-dd", results.getMatchDeatil().get(0).getMatchDate()));
            // Players are appended only when the list is non-empty; the earlier clear already
            // handles the empty case.
            if (results.getMatchDeatil().get(0).getPlayerList().size() > 0) {
                mDataList.addAll(results.getMatchDeatil().get(0).getPlayerList());
                mAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Both buttons reach here through the view bindings, and each reads fields set by the latest
     * successful response.
     */
    @OnClick({R.id.tv_look, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                //查看赛事
                Intent intent = new Intent(this, MatchDetailActivity.class);
                // The two targets use different extra keys: match_name and match_id here, and
                // matchId and matchItemId for the passport screen.
                intent.putExtra("match_name", matchName);
                intent.putExtra("match_id", matchId);
                startActivity(intent);
                break;
            case R.id.tv_apply:
                //申请电子护照
                Intent it = new Intent(this, ElectronicPassportsDetailActivity.class);
                it.putExtra("matchId", matchId);
                it.putExtra("matchItemId", matchItemId);
                startActivity(it);
                break;
        }
    }
}

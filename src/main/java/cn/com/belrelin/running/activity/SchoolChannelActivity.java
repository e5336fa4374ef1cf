/*
 * Shows a school-channel screen for the current user: a profile header, run totals with a progress
 * ring, and a list of run tasks. onCreate sets up the title bar and binds the views. It then wires
 * the click handlers and fires three JSON POSTs (top, middle and bottom info) at once under one
 * loading dialog. Each reply returns through onSuccess or onFail, which close the dialog, check
 * the shared "00" code and route by NetworkAction to the matching setter. The bottom reply fills
 * mTaskList, which the list adapter reads by position. The saved login flag in SPUtil decides
 * whether the share and register taps do their work or open the login screen.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import cn.com.belrelin.running.bean.UserBottomInfoBean;
import cn.com.belrelin.running.bean.UserMiddleInfoBean;
import cn.com.belrelin.running.bean.UserTopInfoBean;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.TimerUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.CircleProgressView;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implementing AsyncHttpCallBack lets every request started here report back to the same
 * onSuccess/onFail pair, whatever its action.
 */
public class SchoolChannelActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.iv_user_headimg)
    CircleImageView ivUserHeadimg;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.tv_class_num)
    TextView tvClassNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_college)
    TextView tvCollege;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.tv_school_class)
    TextView tvSchoolClass;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_all_distance)
    TextView tvAllDistance;
    @BindView(R.id.tv_all_time)
    TextView tvAllTime;
    @BindView(R.id.cpv_progress)
    CircleProgressView cpvProgress;
    @BindView(R.id.tv_run_score)
    TextView tvRunScore;
    @BindView(R.id.rcv_run_task)
    RecyclerView rcvRunTask;
    @BindView(R.id.ll_run_title)
    LinearLayout llRunTitle;
    @BindView(R.id.btn_reg)
    Button btnReg;
    @BindView(R.id.tv_tip_bottom)
    TextView tvTipBottom;
    @BindView(R.id.tv_run_more)
    TextView tvRunMore;
    /**
     * Backs the task list. convert reads each row from this list by position instead of using its
     * item argument, so the list must keep holding the items the adapter was built with.
     */
    private List<UserBottomInfoBean.ResultsBean.ListBean> mTaskList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        setStatusBarColor(R.color.ff00c1a6);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_channel);
        // Binding has to follow setContentView so the @BindView fields resolve; initView and
        // initData both use those fields straight after.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("高校频道");
        setShowLeft(true);
        setShowRight(false);
        setShowRightImg(false);
        setEnableNetDetect(true);
        setTitleRightImg(R.drawable.icon_share);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    private void initView() {
        // The reload tap reruns initData, which sets the layout manager again and re-requests all
        // three sections.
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
                // Sharing needs a login. The request carries the userId, an empty businessId and
                // type "1", and the same loading dialog covers it.
                if (SPUtil.getSPData(SchoolChannelActivity.this, SPUtil.IS_LOGIN, false)) {
                    Map<String, String> topMap = new HashMap<>();
                    topMap.put("userId", userId + "");
                    topMap.put("businessId", "");
                    topMap.put("type", "1");
                    new NetworkUtil(SchoolChannelActivity.this, NetworkAction.GetShareInfo, topMap, 1, SchoolChannelActivity.this).post();
                    loadingDialog();
                } else {
                    Intent intent = new Intent(SchoolChannelActivity.this, LoginPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // Turning off nested scrolling stops the RecyclerView from taking part in nested scrolling
        // with its parent.
        rcvRunTask.setLayoutManager(new LinearLayoutManager(this));
        rcvRunTask.setNestedScrollingEnabled(false);
        requestData();
    }

    /**
     * Swaps the contents of mTaskList and builds a new adapter on every call, so each bottom reply
     * replaces the whole list.
     */
    private void setRcvMatchData(ArrayList<UserBottomInfoBean.ResultsBean.ListBean> results) {
        mTaskList.clear();
        mTaskList.addAll(results);
        CommonAdapter matchAdapter = new CommonAdapter(this, R.layout.school_channel_item_layout, mTaskList) {

            @Override
            protected void convert(ViewHolder holder, Object o, final int position) {
                holder.setText(R.id.tv_task_name, mTaskList.get(position).getTaskName());
                // Both second-window times must be non-empty to show two windows. Each time is cut
                // to its first five characters, so every time string must have at least five. For
                // example, 06:30:00–08:00:00 plus 16:30:00–18:00:00 gives "任务时间：06:30-08:00 ;
                // 16:30-18:00".
                if (!TextUtils.isEmpty(mTaskList.get(position).getTaskStartTimeSecond())
                        && !TextUtils.isEmpty(mTaskList.get(position).getTaskEndTimeSecond())) {
                    holder.setText(R.id.tv_task_desc, "任务时间：" + mTaskList.get(position).getTaskStartTime().substring(0, 5) + "-" + mTaskList.get(position).getTaskEndTime().substring(0, 5)
                            + " ; " + mTaskList.get(position).getTaskStartTimeSecond().substring(0, 5) + "-" + mTaskList.get(position).getTaskEndTimeSecond().substring(0, 5));
                } else {
                    holder.setText(R.id.tv_task_desc, "任务时间：" + mTaskList.get(position).getTaskStartTime().substring(0, 5) + "-" + mTaskList.get(position).getTaskEndTime().substring(0, 5));
                }
                // Only "bg_1", "bg_2" and "bg_3" change the row header background; a null or any
                // other value leaves it as it was.
                if (mTaskList.get(position).getTaskImg() != null) {
                    switch (mTaskList.get(position).getTaskImg()) {
                        case "bg_1":
                            holder.getView(R.id.ll_top_bg).setBackgroundResource(R.drawable.bg_1);
                            break;
                        case "bg_2":
                            holder.getView(R.id.ll_top_bg).setBackgroundResource(R.drawable.bg_2);
                            break;
                        case "bg_3":
                            holder.getView(R.id.ll_top_bg).setBackgroundResource(R.drawable.bg_3);
                            break;
                    }
                }
                // Codes 1–4 map to ended, not started, completed and in progress. A null type also
                // reads as in progress, while an unknown code leaves the status text unchanged.
                if (mTaskList.get(position).getTaskShowType() != null) {
                    switch (mTaskList.get(position).getTaskShowType()) {
                        case "1":
                            holder.setText(R.id.tv_task_status, "已结束");
                            break;
                        case "2":
                            holder.setText(R.id.tv_task_status, "未开始");
                            break;
                        case "3":
                            holder.setText(R.id.tv_task_status, "已完成");
                            break;
                        case "4":
                            holder.setText(R.id.tv_task_status, "进行中");
                            break;
                    }
                } else {
                    holder.setText(R.id.tv_task_status, "进行中");
                }
                // A null count counts as 0. A non-numeric string makes Integer.valueOf throw
                // NumberFormatException, which nothing here catches.
                int finishCount = Integer.valueOf(mTaskList.get(position).getFinishRunCount() == null ? "0" : mTaskList.get(position).getFinishRunCount());
                int allCount = Integer.valueOf(mTaskList.get(position).getRunCount() == null ? "0" : mTaskList.get(position).getRunCount());

                // The badge needs the required count reached and at least one finished run: 5/5
                // and 6/5 show it, while 0/0 hides it. The text below goes through
                // Html.fromHtml(...).toString(), which drops the font colour and leaves plain text
                // such as "达标：5/5次" when 6 of 5 are done.
                if (finishCount >= allCount && finishCount != 0) {
                    holder.getView(R.id.fl_angel).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.fl_angel).setVisibility(View.GONE);
                }
                // The finished count shown never exceeds the required count
                holder.setText(R.id.tv_finish_count, Html.fromHtml("达标：<font color=\"#120000\">" + (allCount < finishCount ? allCount : finishCount) +
                        "</font>" + "/" + allCount + "次").toString());
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(SchoolChannelActivity.this, TaskDetailActivity.class);
                        // Opens the task detail, passing the row's task id under the "id" key.
                        // position is the final parameter captured by this listener.
                        it.putExtra("id", mTaskList.get(position).getId());
                        startActivity(it);
                    }
                });

            }
        };
        rcvRunTask.setAdapter(matchAdapter);
    }

    /**
     * Builds one JSON body {"userId": ...} and shares it across all three requests. Their replies
     * can arrive in any order, and each one is routed by its action, not by arrival order.
     */
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        JSONObject json = new JSONObject(params);
        new NetworkUtil(this, NetworkAction.GetUserTopInfo, null, json, 1, this).postByJSONObject();
        new NetworkUtil(this, NetworkAction.GetUserMiddleInfo, null, json, 1, this).postByJSONObject();
        new NetworkUtil(this, NetworkAction.GetUserBottomInfo, null, json, 1, this).postByJSONObject();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // One dialog covers three requests, so the first reply to arrive closes it. Every reply is
        // parsed once as BaseBean to read the code, and again in setAllData as its own bean.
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
        // A failure only closes the dialog, and each section keeps whatever it showed before.
        destroyDialog();
    }

    /**
     * Picks the bean type from the action, so each reply only fills its own part of the screen.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetUserTopInfo:
                setTopInfo(new Gson().fromJson(jsonData, UserTopInfoBean.class).getResults());
                break;
            case GetUserMiddleInfo:
                setMiddleInfo(new Gson().fromJson(jsonData, UserMiddleInfoBean.class).getResults());
                break;
            case GetUserBottomInfo:
                setBottomInfo(new Gson().fromJson(jsonData, UserBottomInfoBean.class).getResults());
                break;

        }

    }

    /**
     * levelName is read as a three-character code such as "R_3": char 0 goes to tvClass ("R") and
     * char 2 to tvClassNum ("3"). "R_0", null, or anything shorter than three characters hides the
     * level box.
     */
    private void setTopInfo(UserTopInfoBean.ResultsBean results) {
        MyUtils.loadImg(this, ivUserHeadimg, results.getNickImg());
        if (results.getLevelName() != null && results.getLevelName().length() >= 3) {
            tvClass.setText(results.getLevelName().substring(0, 1));
            tvClassNum.setText(results.getLevelName().substring(2, 3));
            if(results.getLevelName().equals("R_0")){
                llClass.setVisibility(View.GONE);
            }else {
                llClass.setVisibility(View.VISIBLE);
            }
        } else {
            llClass.setVisibility(View.GONE);
        }
        tvName.setText(results.getUserName());
        tvCollege.setText(results.getCollegesName() + " | " + results.getDeptName());
        tvId.setText("ID:" + results.getId());
        tvSchoolClass.setText(results.getCollegeLevel() + "级");

    }

    private void setMiddleInfo(UserMiddleInfoBean.ResultsBean results) {
        // Any exception, such as a null or non-numeric field, skips the rest of this block, so
        // fields set before the failure keep their new text.
        try {
            tvAllNum.setText(results.getRunCount() + "次");
            // Distance arrives in metres and is divided by 1000 before formatting, so "12345"
            // becomes 12.345 km before two-decimal rounding.
            tvAllDistance.setText(DataCheckUtils.double2currencyTwo(Double.valueOf(results.getRunDistance()) / 1000.00d) + "km");
            tvAllTime.setText(TimerUtils.getTime(Integer.valueOf(results.getRunTime())));
            // The progress percentage is truncated to an int. For example, 7 runs out of 20 gives
            // (7.0 / 20) × 100 = 35. The total is passed alongside it to the progress view.
            int progress = (int) ((Double.valueOf(results.getRunCount()) / Integer.valueOf(results.getAllRunCount())) * 100.00d);
            cpvProgress.setProgress(progress, Integer.valueOf(results.getAllRunCount()));
        } catch (Exception e) {

        }

    }

    /**
     * A null result changes nothing. An empty or missing list hides the task title and greys out
     * the register button, but leaves the old list adapter in place.
     */
    private void setBottomInfo(final UserBottomInfoBean.ResultsBean res) {
        if (res != null) {
            String showTask = res.getShowTask();
            final ArrayList<UserBottomInfoBean.ResultsBean.ListBean> results = res.getList();
            if (results == null || results.size() == 0) {
                llRunTitle.setVisibility(View.GONE);
                btnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                btnReg.setClickable(false);
            } else {
                if (!TextUtils.isEmpty(showTask)) {
                    tvTipBottom.setText(showTask);
                    tvTipBottom.setVisibility(View.VISIBLE);
                    // The tip stays visible for five seconds. The null check covers the field
                    // being null when the delayed task runs.
                    tvTipBottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(tvTipBottom!=null){
                                tvTipBottom.setVisibility(View.GONE);
                            }

                        }
                    }, 5000);
                }
                // The isActivity flag alone decides whether registering is possible: an orange,
                // clickable button or a grey, non-clickable one.
                if (res.isActivity()) {
                    btnReg.setBackgroundResource(R.drawable.btn_bg_orange);
                    btnReg.setClickable(true);
                } else {
                    btnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                    btnReg.setClickable(false);
                }
                llRunTitle.setVisibility(View.VISIBLE);
                setRcvMatchData(results);
            }
        }
    }

    /**
     * The score text and the progress ring both open the task record screen. The user info opens
     * identity auth with flag 1. Register starts a run when logged in, and otherwise opens the
     * login screen.
     */
    @OnClick({R.id.tv_run_score, R.id.tv_run_more, R.id.ll_user_info, R.id.btn_reg, R.id.cpv_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_run_score:
            case R.id.cpv_progress:
                Intent it = new Intent(SchoolChannelActivity.this, TaskRecordActivity.class);
                startActivity(it);
                break;
            case R.id.ll_user_info:
                Intent intent = new Intent(SchoolChannelActivity.this, IdentityAuthActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.btn_reg:
                if (SPUtil.getSPData(SchoolChannelActivity.this, SPUtil.IS_LOGIN, false)) {
                    MyUtils.startRunAction(SchoolChannelActivity.this);
                } else {
                    Intent its = new Intent(SchoolChannelActivity.this, LoginPasswordActivity.class);
                    startActivity(its);
                }
                break;
        }
    }
}

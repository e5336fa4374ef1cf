/*
 * Shows a paged list of task score records for a date range, together with totals for record
 * count, passed count and distance. onCreate sets up the title bar and the list, then requests
 * page 1 for the current month. Pull-to-refresh, load-more, the reload button and the two date
 * pickers all funnel into getReadyGoDate, which posts a QueryTaskRecord request; its reply arrives
 * in onSuccess or onFail. currentPage, beginDate, endDate and mDataList form shared state. A
 * refresh or a new range resets the page to 1 and empties the list before requesting, load-more
 * advances the page and reuses the stored range, and a failed request steps the page back.
 */
package cn.com.belrelin.running.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.TaskRecordAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.TaskScoreRecordBean;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 任务打卡
 * 成绩记录
 */
public class TaskRecordActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener, TaskRecordAdapter.OnDeleteListener {

    @BindView(R.id.rcv_readygo_record)
    XRecyclerView mRcvReadyGoRecord;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_date)
    RelativeLayout layoutDate;
    @BindView(R.id.iv_center)
    ImageView ivCenter;

    private TaskRecordAdapter adapter;
    /**
     * 1-based page number, sent as pageNum. Load-more raises it, and refresh, a new range or a
     * successful delete reset it to 1. A failed query steps it back, but never below 1.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the screen's rows change. Pages are appended in the
     * order they arrive.
     */
    private List<TaskScoreRecordBean.ResultsBean.RecordBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Makes the blocking loading dialog appear only for the first request. Later loads rely on the
     * list's own refresh and load-more indicators.
     */
    private boolean isFirst = true;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_good_count)
    TextView tvGoodCount;
    @BindView(R.id.tv_run_more)
    TextView tvRunMore;

    /**
     * The range last chosen in the pickers, kept so load-more asks for the same range. Empty
     * strings make getReadyGoDate fall back to the current month.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_record);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);

        setTvTitleTxt("任务成绩");
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        // Empty bounds select the first of the current month through today.
        getReadyGoDate("", "");

    }

    private void initView() {
        // The reload control runs the same reset-and-query path as pull-to-refresh.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        mRcvReadyGoRecord.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });
        adapter=new TaskRecordAdapter(this,mDataList);
        adapter.setOnDeleteListener(this);
        mRcvReadyGoRecord.setLoadingListener(this);
        mRcvReadyGoRecord.setRefreshProgressStyle(0);
        mRcvReadyGoRecord.setLoadingMoreProgressStyle(4);
        // Inflating against the list's parent gives the footer proper layout params. Because
        // attachToRoot is false, the footer is held only by the list.
        View view= LayoutInflater.from(this).inflate(R.layout.footer_loading,(ViewGroup)mRcvReadyGoRecord.getParent(),false);
        mRcvReadyGoRecord.setFootView(view);
        mRcvReadyGoRecord.setAdapter(adapter);
        mRcvReadyGoRecord.loadMoreComplete();

        //设置日期
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Default range label: year, padded month, an unpadded "1", then padded month and day. On
        // day 9 of month 3 the part after the year reads ".03.1-03.09".
        String txt = calendar.get(Calendar.YEAR) + "." + monthToString(calendar.get(Calendar.MONTH) + 1) + "." + "1" + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
        tvDate.setText(txt);
        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar startDate = Calendar.getInstance();
                startDate.set(1990, 1, 1);
                Calendar endDateClaendr = Calendar.getInstance();
                Calendar currentDate = Calendar.getInstance();
                // The wheel opens on yesterday, while the selectable range ends at the current
                // moment.
                currentDate.add(Calendar.DATE, -1);
                TimePickerView pvTime = new TimePickerBuilder(TaskRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // Picking a start only opens the end picker, and the query runs after the
                        // end is chosen. Cancelling either picker leaves the current range and
                        // list untouched.
                        showEndTimePicker(calendar);

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")//取消按钮文字
                        .setSubmitText("确定")//确认按钮文字
                        .setContentTextSize(18)//滚轮文字大小
                        .setTitleSize(16)//标题文字大小
                        .setTitleText("请选择开始时间")//标题文字
                        .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                        .isCyclic(true)//是否循环滚动
                        .setTitleColor(Color.BLACK)//标题文字颜色
                        .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                        .setCancelColor(Color.BLUE)//取消按钮文字颜色
                        .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                        .setBgColor(0xffffff)//滚轮背景颜色
                        .setTextColorOut(Color.GRAY)
                        .setTextColorCenter(Color.GRAY)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .isDialog(true)//是否显示为对话框样式
                        .setRangDate(startDate, endDateClaendr)//起始终止年月日设定
                        .isCyclic(false)//是否循环滚动
                        .setBgColor(Color.WHITE)
                        .setDate(currentDate)
                        .build();

                // The container is stretched to full width and both it and the dialog window are
                // anchored to the bottom, so the picker rises from the bottom edge.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                Window dialogWindow = pvTime.getDialog().getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);

                pvTime.show();
            }
        });
    }

    /**
     * The end date may run from the chosen start up to the earlier of today and one year after the
     * start less one day. For a start of the 15th of month 3, the limit is the 14th of month 3 in
     * the next year, unless today comes first.
     */
    private void showEndTimePicker(final Calendar calendarStart) {
        //得到开始时间+1年时间
        Date yearDate = calendarStart.getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(yearDate);//设置日期起始时间
        calendar.add(Calendar.MONTH, 12);//加一年
        calendar.add(Calendar.DATE, -1);//减一天

        Calendar nowCalendar = Calendar.getInstance();
        Calendar endDateClaendr;
        // When the one-year limit still lies in the future, today becomes the cap.
        if (nowCalendar.before(calendar)) {
            endDateClaendr = nowCalendar;
        } else {
            endDateClaendr = calendar;
        }
        SimpleDateFormat timeSdf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        final Date currentDate = new Date();
        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The end is padded to the last second of the day and the start to midnight.
                // getReadyGoDate sends only the leading yyyy-MM-dd part of each.
                final String endDate = calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "-" + monthToString(calendar.get(Calendar.DAY_OF_MONTH)) + " 23:59:59";
                String beginDate = calendarStart.get(Calendar.YEAR) + "-" + monthToString(calendarStart.get(Calendar.MONTH) + 1) + "-" + monthToString(calendarStart.get(Calendar.DAY_OF_MONTH)) + " 00:00:00";
                // The label pads the day but not the month. The end drops its year when it shares
                // the start's year. A start of day 5 of month 3 and an end of day 20 of month 4 in
                // the same year Y read "Y.3.05-4.20".
                String showTextStart = calendarStart.get(Calendar.YEAR) + "." + (calendarStart.get(Calendar.MONTH) + 1) + "." + monthToString(calendarStart.get(Calendar.DAY_OF_MONTH));
                String showTextEnd = "";
                if (calendarStart.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    showTextEnd = (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    showTextEnd = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
                }
                tvDate.setText(showTextStart + "-" + showTextEnd);
                // The page is reset and the list emptied before the request, so page 1 of the new
                // range replaces the old rows instead of being appended to them.
                currentPage = 1;
                // 记住所选区间，加载更多时沿用
                TaskRecordActivity.this.beginDate = beginDate;
                TaskRecordActivity.this.endDate = endDate;
                mDataList.clear();
                adapter.notifyDataSetChanged();
                getReadyGoDate(beginDate, endDate);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText("请选择结束时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setBgColor(0xffffff)//滚轮背景颜色
                .setTextColorOut(Color.GRAY)
                .setTextColorCenter(Color.GRAY)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .setRangDate(calendarStart, endDateClaendr)//起始终止年月日设定
                .isCyclic(false)//是否循环滚动
                .setBgColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .build();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = pvTime.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        pvTime.show();
    }

    /**
     * Pads a month or day number to two digits: 3 becomes "03", and 12 stays "12".
     */
    private String monthToString(int month) {
        if (month < 10) {
            return "0" + month;
        } else {
            return "" + month;
        }
    }

    /**
     * Posts one page query. An empty start becomes the first of the current month, and an empty
     * end becomes today. Only the first ten characters of each bound are sent, which turns
     * "yyyy-MM-dd 00:00:00" into "yyyy-MM-dd". A bound shorter than ten characters is sent as an
     * empty string.
     */
    private void getReadyGoDate(String startTime, String endTime) {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (TextUtils.isEmpty(startTime)) {
            startTime = calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "-" + "01";
        }

        if (TextUtils.isEmpty(endTime)) {
            endTime = calendar.get(Calendar.YEAR) + "-" + monthToString(calendar.get(Calendar.MONTH) + 1) + "-" + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("pageNum", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("startDate", startTime.length() > 9 ? startTime.substring(0, 10) : "");
        params.put("endDate", endTime.length() > 9 ? endTime.substring(0, 10) : "");
        JSONObject json = new JSONObject(params);
        // The activity, acting as the AsyncHttpCallBack, gets the reply in onSuccess or onFail.
        new NetworkUtil(this, NetworkAction.QueryTaskRecord, null, json, 1, this).postByJSONObject();
        if (isFirst) {
            isFirst = false;
            loadingDialog();
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Dismissed on every reply, including replies to requests that never showed the dialog.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
        // "00" marks success and sends the reply to the per-action handler. Any other code only
        // shows the server's message as a toast.
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        // For queries, both list indicators are stopped. A failed load-more rolls the page back,
        // so the next load-more asks for the same page again.
        if (action == NetworkAction.QueryTaskRecord) {
            mRcvReadyGoRecord.loadMoreComplete();
            mRcvReadyGoRecord.refreshComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    /**
     * A successful delete reloads page 1 of the current month and drops any range chosen in the
     * pickers.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryTaskRecord:
                dealRecordData(jsonData);
                break;
            case DeleteRecord:
                currentPage = 1;
                beginDate = "";
                endDate = "";
                mDataList.clear();
                adapter.notifyDataSetChanged();
                getReadyGoDate("", "");
                break;
            default:
                break;
        }
    }

    /**
     * Totals are overwritten with every page received. The mileage value is divided by 1000 before
     * formatting, so "12345" is passed on as 12.345.
     */
    private void dealRecordData(String jsonData) {
        Gson gson = new Gson();
        TaskScoreRecordBean dataTb = gson.fromJson(jsonData, TaskScoreRecordBean.class);
        TaskScoreRecordBean.ResultsBean resultsBean = dataTb.getResults();
        tvCount.setText(resultsBean.getAllRunTaskDataNum());
        tvGoodCount.setText(resultsBean.getRunRecordListPassNum());
        tvDistance.setText(DataCheckUtils.double2currencyTwo(Double.valueOf(resultsBean.getAllMileage()) / 1000));
        List<TaskScoreRecordBean.ResultsBean.RecordBean.ListBean> dataList = resultsBean.getAllRunRecordList().getList();
        // Both indicators are stopped, whichever gesture started the load.
        mRcvReadyGoRecord.loadMoreComplete();
        mRcvReadyGoRecord.refreshComplete();
        // A non-empty page is appended. An empty first page shows the no-message view in place of
        // the list. An empty later page only shows a "no more data" toast and keeps the list
        // visible.
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
            adapter.notifyDataSetChanged();
            rlNoMessage.setVisibility(View.GONE);
            mRcvReadyGoRecord.setVisibility(View.VISIBLE);
        } else {
            if (currentPage == 1) {
                adapter.notifyDataSetChanged();
                rlNoMessage.setVisibility(View.VISIBLE);
                mRcvReadyGoRecord.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast(this, "没有更多数据！");
                rlNoMessage.setVisibility(View.GONE);
                mRcvReadyGoRecord.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Refreshing discards the chosen range and goes back to the current month from page 1.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        beginDate = "";
        endDate = "";
        mDataList.clear();
        adapter.notifyDataSetChanged();
        getReadyGoDate("", "");
    }

    /**
     * Moves to the next page with the stored range. If no range was chosen, the empty strings fall
     * back to the current month.
     */
    @Override
    public void onLoadMore() {
        currentPage++;
        getReadyGoDate(beginDate, endDate);
    }

    @Override
    public void onDelete(String runId) {
    }
}

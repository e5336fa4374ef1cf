/*
 * Shows a user's punch-in records in a paged pull-to-refresh list, with total mileage and punch
 * count above it and an optional date-range filter. Each load through getReadyGoDate posts two
 * requests with the same JSON body, one for the record page and one for the totals, and both
 * answers come back through onSuccess, which routes them by action to dealRecordData or
 * dealInfoData. currentPage, beginDate and endDate are shared by refresh, load-more, the date
 * pickers and delete; every path that starts over sets the page to 1 and clears mDataList before
 * fetching. Picking a range runs two dialogs in order, the start picker opening the end picker.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.adapter.PunchRecordAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.PunchInfoBean;
import cn.com.belrelin.running.bean.PunchRecordBean;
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

public class PunchRecordActivity extends BaseActivity implements AsyncHttpCallBack, XRecyclerView.LoadingListener, PunchRecordAdapter.OnDeleteListener {
    @BindView(R.id.rcv_readygo_record)
    XRecyclerView mRcvReadyGoRecord;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_date)
    RelativeLayout layoutDate;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    /**
     * 1-based page number sent as pageNum; raised by onLoadMore and lowered again only when a
     * record request fails past the first page.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private PunchRecordAdapter adapter;
    /**
     * Rows shown by the adapter; they are only changed in place by clear or addAll, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<PunchRecordBean.ResultsBean.ListBean> mDataList = new ArrayList<>();
    /**
     * Makes the loading dialog appear only on the very first fetch; later fetches rely on the
     * list's own refresh and load-more indicators.
     */
    private boolean isFirst = true;
    /**
     * Empty strings mean no filter; otherwise these hold whole-day bounds in the form "yyyy-MM-dd
     * 00:00:00" and "yyyy-MM-dd 23:59:59" as built in showEndTimePicker.
     */
    private String beginDate = "";
    private String endDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_record);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("打卡记录");
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        getReadyGoDate("", "");
    }

    private void initView() {
        // Reload starts over unfiltered: page 1, filter cleared, and old rows dropped before the
        // fetch so the new first page is not appended to them.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                beginDate = "";
                endDate = "";
                mDataList.clear();
                adapter.notifyDataSetChanged();
                getReadyGoDate("", "");
            }
        });
        mRcvReadyGoRecord.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new PunchRecordAdapter(PunchRecordActivity.this, mDataList);
        adapter.setOnDeleteListener(PunchRecordActivity.this);
        mRcvReadyGoRecord.setLoadingListener(this);
        mRcvReadyGoRecord.setRefreshProgressStyle(0);
        mRcvReadyGoRecord.setLoadingMoreProgressStyle(4);
        // Inflated against the list's parent only to get fitting layout parameters; attachToRoot
        // is false so the list can take it as its footer.
        View view = LayoutInflater.from(this).inflate(R.layout.footer_loading, (ViewGroup) mRcvReadyGoRecord.getParent(), false);
        mRcvReadyGoRecord.setFootView(view);
        mRcvReadyGoRecord.setAdapter(adapter);
        mRcvReadyGoRecord.loadMoreComplete();
        layoutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar startDate = Calendar.getInstance();
                // Calendar months are zero-based, so month 1 here is February; the latest
                // selectable day is today.
                startDate.set(1990, 1, 1);
                Calendar endDateClaendr = Calendar.getInstance();
                Calendar defaultCalendar = Calendar.getInstance();
                // The start picker opens on yesterday.
                defaultCalendar.add(Calendar.DATE, -1);
                TimePickerView pvTime = new TimePickerBuilder(PunchRecordActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // The chosen start day is only handed on, so the filter is applied once
                        // the end day is confirmed; cancelling the end picker leaves the current
                        // list as it is.
                        showEndTimePicker(calendar);
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentTextSize(18)
                        .setTitleSize(16)
                        .setTitleText("请选择开始时间")
                        .setOutSideCancelable(true)
                        .isCyclic(true)
                        .setTitleColor(Color.BLACK)
                        .setSubmitColor(Color.BLUE)
                        .setCancelColor(Color.BLUE)
                        .setTitleBgColor(0xFFF5F5F5)
                        .setBgColor(0x00FFFFFF)
                        .setTextColorOut(0xFF888888)
                        .setTextColorCenter(0xFF888888)
                        .setLabel("年", "月", "日", "", "", "")
                        .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                        .isDialog(true)
                        .setRangDate(startDate, endDateClaendr)
                        .isCyclic(false)
                        .setBgColor(0xFFFFFFFF)
                        .setDate(defaultCalendar)
                        .build();
                // Stretches the dialog content to full width and pins it to the bottom of the
                // screen.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pvTime.getDialogContainerLayout().setLayoutParams(params);
                pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);//此处可以修改dialog的位置
                pvTime.show(); //弹出时间选择器
            }
        });
    }

    /**
     * Opens the end-day picker limited to the span from the chosen start day to whichever comes
     * first: today, or one day short of twelve months after the start. For example, a start of
     * March 15 caps the end at March 14 of the next year unless today is earlier. Confirming
     * builds the server bounds and the label, stores the range, clears the rows and fetches page 1
     * of the filtered list.
     */
    private void showEndTimePicker(final Calendar calendarStart) {
        Date tmpDate = calendarStart.getTime();
        Calendar tmpCalendar = Calendar.getInstance();
        tmpCalendar.setTime(tmpDate);
        tmpCalendar.add(Calendar.MONTH, 12);
        tmpCalendar.add(Calendar.DATE, -1);
        Calendar nowCalendar = Calendar.getInstance();
        Calendar endDateClaendr;
        if (nowCalendar.before(tmpCalendar)) {
            endDateClaendr = nowCalendar;
        } else {
            endDateClaendr = tmpCalendar;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        TimePickerView pvTime = new TimePickerBuilder(PunchRecordActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // The end bound covers the whole last day up to 23:59:59, while the begin bound
                // starts at 00:00:00; monthToString pads both month and day to two digits.
                String endDate = calendar.get(Calendar.YEAR) + "-" + monthToString((calendar.get(Calendar.MONTH) + 1)) + "-" + monthToString(calendar.get(Calendar.DAY_OF_MONTH)) + " " + "23:59:59";
                String beginDate = calendarStart.get(Calendar.YEAR) + "-" + monthToString((calendarStart.get(Calendar.MONTH) + 1)) + "-" + monthToString(calendarStart.get(Calendar.DAY_OF_MONTH)) + " " + "00:00:00";
                String showTextStart = calendarStart.get(Calendar.YEAR) + "." + (calendarStart.get(Calendar.MONTH) + 1) + "." + monthToString(calendarStart.get(Calendar.DAY_OF_MONTH));
                String showTextEnd;
                // The label drops the end year when both days fall in the same year: start month 3
                // day 5 and end month 4 day 20 give "Y.3.05-4.20"; across years the end keeps its
                // year. Months in the label are not padded.
                if (calendarStart.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                    showTextEnd = (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
                } else {
                    showTextEnd = calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + monthToString(calendar.get(Calendar.DAY_OF_MONTH));
                }
                tvDate.setText(showTextStart + "-" + showTextEnd);
                currentPage = 1;
                // keep the selected range so that loading more pages stays filtered
                PunchRecordActivity.this.beginDate = beginDate;
                PunchRecordActivity.this.endDate = endDate;
                // Old rows are dropped before the fetch so the filtered first page replaces them
                // rather than extending them.
                mDataList.clear();
                adapter.notifyDataSetChanged();
                getReadyGoDate(beginDate, endDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(16)
                .setTitleText("请选择结束时间")
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.BLUE)
                .setTitleBgColor(0xFFF5F5F5)
                .setBgColor(0x00FFFFFF)
                .setTextColorOut(0xFF888888)
                .setTextColorCenter(0xFF888888)
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(true)
                .setRangDate(calendarStart, endDateClaendr)
                .isCyclic(false)
                .setBgColor(0xFFFFFFFF)
                .setDate(Calendar.getInstance())
                .build();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.leftMargin = 0;
        params.rightMargin = 0;
        pvTime.getDialogContainerLayout().setLayoutParams(params);
        pvTime.getDialog().getWindow().setGravity(Gravity.BOTTOM);//此处可以修改dialog的位置
        pvTime.show(); //弹出时间选择器
    }

    /**
     * Left-pads a number below 10 with a zero, so 7 becomes "07" and 12 stays "12"; used for days
     * as well as months.
     */
    private String monthToString(int month) {
        return month < 10 ? "0" + month : "" + month;
    }

    /**
     * Sends the record-page request and the totals request with one shared body, so the totals
     * call also carries pageNum and pageSize. Empty startTime and endTime ask for the unfiltered
     * list. The page number is read from currentPage, so callers set it before calling.
     */
    private void getReadyGoDate(String startTime, String endTime) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", String.valueOf(userId));
        params.put("pageNum", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        JSONObject json = new JSONObject(params);
        new NetworkUtil(this, NetworkAction.QueryPunchRecord, null, json, 1, this).postByJSONObject();
        new NetworkUtil(this, NetworkAction.QueryPunchRecordInfo, null, json, 1, this).postByJSONObject();
        if (isFirst) {
            isFirst = false;
            loadingDialog();
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Runs for each of the two responses of a load, so the dialog is closed by whichever
        // arrives first.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only "00" is treated as success; for any other code the message sent by the server is
        // shown instead.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        // Only a failed record request touches the list: it stops both indicators and undoes the
        // increment from onLoadMore, so the next load-more asks for the same page again. A failed
        // totals request only closes the dialog.
        if (action == NetworkAction.QueryPunchRecord) {
            mRcvReadyGoRecord.loadMoreComplete();
            mRcvReadyGoRecord.refreshComplete();
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryPunchRecord:
                dealRecordData(jsonData);
                break;
            case QueryPunchRecordInfo:
                dealInfoData(jsonData);
                break;
            // A successful delete drops any date filter and reloads from page 1, so both the list
            // and the totals are fetched again.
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

    private void dealInfoData(String jsonData) {
        Gson gson = new Gson();
        PunchInfoBean.ResultsBean recordData = gson.fromJson(jsonData, PunchInfoBean.class).getResults();
        // Totals are written only when the response carries results; otherwise the previous texts
        // stay.
        if (recordData != null) {
            tvDistance.setText("总打卡里程：" + recordData.getTotalMileage() + "km");
            tvNum.setText("总打卡次数：" + recordData.getClockNum() + "次");
        }
    }

    private void dealRecordData(String jsonData) {
        Gson gson = new Gson();
        PunchRecordBean.ResultsBean recordData = gson.fromJson(jsonData, PunchRecordBean.class).getResults();
        List<PunchRecordBean.ResultsBean.ListBean> recordList = recordData.getList();
        // Both indicators are stopped whatever the page holds, since this answer may follow either
        // a refresh or a load-more.
        mRcvReadyGoRecord.loadMoreComplete();
        mRcvReadyGoRecord.refreshComplete();
        if (recordData.getList() != null && recordList.size() > 0) {
            mDataList.addAll(recordList);
            adapter.notifyDataSetChanged();
            rlNoMessage.setVisibility(View.GONE);
            mRcvReadyGoRecord.setVisibility(View.VISIBLE);
        } else {
            // An empty first page means no records at all and swaps the list for the no-message
            // view; an empty later page only means the end was reached, and currentPage keeps the
            // number of that empty page.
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

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears any date filter, unlike load-more, and starts again from page 1
        // with no rows.
        currentPage = 1;
        beginDate = "";
        endDate = "";
        mDataList.clear();
        adapter.notifyDataSetChanged();
        getReadyGoDate("", "");
    }

    @Override
    public void onLoadMore() {
        // Advances the page before fetching; onFail steps it back if the record request fails.
        currentPage++;
        getReadyGoDate(beginDate, endDate);
    }

    /**
     * Called by the adapter with the record's id; the list is not changed here but reloaded in
     * setAllData once the server confirms the delete.
     */
    @Override
    public void onDelete(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("userCode", String.valueOf(userId));
        params.put("id", String.valueOf(id));
        JSONObject json = new JSONObject(params);
        new NetworkUtil(this, NetworkAction.DeleteRecord, null, json, 1, this).postByJSONObject();
        loadingDialog();
    }
}

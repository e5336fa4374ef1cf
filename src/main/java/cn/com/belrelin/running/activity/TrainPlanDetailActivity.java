/*
 * Loads one training plan by its planId and shows the plan's name, date range, actual and
 * predicted run counts and mileage. It also fills an expandable list whose groups are progress
 * cycles and whose children are each cycle's week-plan entries. onCreate hooks up the reload view
 * and calls initData, which shows a loading dialog and posts a QueryPlanDetail request with this
 * activity as the callback. onSuccess closes the dialog, treats response code "00" as success and
 * routes by action to dealTrainPlanDetailData, which fills the text views and builds the parent
 * and child lists for MyExpandableListAdapter. Tapping the adapter's popup starts a run through
 * MyUtils.startRunAction.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.adapter.MyExpandableListAdapter;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.QueryPlanDetailBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：训练计划详情
 */
public class TrainPlanDetailActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_plan_detail_name)
    TextView tvPlanDetailName;
    @BindView(R.id.tv_plan_detail_date)
    TextView tvPlanDetailDate;
    @BindView(R.id.tv_actu_times)
    TextView tvActuTimes;
    @BindView(R.id.tv_predic_times)
    TextView tvPredicTimes;
    @BindView(R.id.tv_actu_mile)
    TextView tvActuMile;
    @BindView(R.id.tv_predic_mile)
    TextView tvPredicMile;

    @BindView(R.id.expandableLv)
    ExpandableListView expandableLv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both display flags are set before super.onCreate so the base activity sees them during
        // its own setup.
        setShowStatus(false);
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_plan_detail);
        ButterKnife.bind(this);

        initView();

        initData();
    }

    private void initView() {
        // The inherited reload view repeats the whole request, including a fresh loading dialog,
        // so a failed load can be retried in place.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        loadingDialog();
        // planId comes from the launching Intent and userId from an inherited field. Both are sent
        // as string parameters.
        String planId = getIntent().getStringExtra("planId");

        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("planId", planId);
        // This activity is passed as the AsyncHttpCallBack, so the response arrives in onSuccess
        // or onFail together with the same NetworkAction.
        NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.QueryPlanDetail, params, 1, this);
        netWorkUtil.post();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();

        // Only the shared code and msg fields are read at this point. The full QueryPlanDetailBean
        // is parsed later, and only when the code is "00"; otherwise the server message is shown
        // as a toast.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Builds three cycles with fixed dates, each holding seven week-plan entries of three run
        // steps. The entries are grouped per cycle the same way as on the success path, and then
        // the loading dialog is closed.
        List<QueryPlanDetailBean.ResultsBean.TranProgressInfo> progressInfos=new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            QueryPlanDetailBean.ResultsBean.TranProgressInfo progressInfo=new QueryPlanDetailBean.ResultsBean.TranProgressInfo();
            progressInfo.setCycleNum(""+(i+1));
            progressInfo.setCycleStartDate("2019-05-13 14:23:33");
            progressInfo.setCycleEndDate("2019-05-19 14:23:33");

            List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo> weekPlanInfos=new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo weekPlanInfo=new QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo();
                weekPlanInfo.setActualDistance("11");
                weekPlanInfo.setPlanDistance("10");

                List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo.RunInfo> runInfos=new ArrayList<>();
                for (int k = 0; k < 3; k++) {
                    QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo.RunInfo runInfo= new QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo.RunInfo();
                    runInfo.setActions(""+k);
                    runInfo.setTimes(""+(k+1));
                    runInfo.setRepeatTime(""+(k+1));
                    runInfos.add(runInfo);
                }
                weekPlanInfo.setRunInfoLst(runInfos);

                weekPlanInfo.setCompletionStatus("3");
                weekPlanInfos.add(weekPlanInfo);
            }
            progressInfo.setTranWeekPlanLst(weekPlanInfos);
            progressInfos.add(progressInfo);
        }

        List<List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo>> childList = new ArrayList<>();
        for (QueryPlanDetailBean.ResultsBean.TranProgressInfo weekLs : progressInfos) {
            List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo> dayLs = weekLs.getTranWeekPlanLst();
            childList.add(dayLs);
        }
        destroyDialog();

    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case QueryPlanDetail:
                dealTrainPlanDetailData(jsonData);
                break;
            default:
        }
    }

    private void dealTrainPlanDetailData(String jsonData) {
        Gson gson = new Gson();
        QueryPlanDetailBean queryPlanDetailBean = gson.fromJson(jsonData, QueryPlanDetailBean.class);
        QueryPlanDetailBean.ResultsBean results = queryPlanDetailBean.getResults();
        // A missing results object and a missing progress list each show their own toast. The
        // header views are filled whenever results exists, even when the progress list is null.
        if (results != null) {
            tvPlanDetailName.setText(results.getPlanName());
            String planStartTime = results.getPlanSycleStartTime();
            String planEndTime = results.getPlanSycleEndTime();
            // Both ends are shown with the year; for example, "2019-05-13" and "2019-05-19" become
            // "2019/5/13-2019/5/19".
            tvPlanDetailDate.setText(getFormatDate(planStartTime, true) + "-" + getFormatDate(planEndTime, true));
            tvActuTimes.setText(results.getFactPlanNum());
            tvPredicTimes.setText(results.getPredictPlanNum());
            tvActuMile.setText(results.getFactPlanKm());
            tvPredicMile.setText(results.getPredictPlanKm());

            if (results.getTranProgressLst() != null) {
                List<QueryPlanDetailBean.ResultsBean.TranProgressInfo> parentList = results.getTranProgressLst();
                // childList is built in parent order, so childList.get(g) holds the week-plan
                // entries of group g. The adapter relies on this index pairing.
                List<List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo>> childList = new ArrayList<>();
                for (QueryPlanDetailBean.ResultsBean.TranProgressInfo weekLs : parentList) {
                    List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo> dayLs = weekLs.getTranWeekPlanLst();
                    childList.add(dayLs);
                }
                setExpandableListAdapter(parentList, childList);
            } else {
                ToastUtil.showToast(this, "暂无训练计划进度数据");
            }
        } else {
            ToastUtil.showToast(this, "暂无训练计划方案数据");

        }
    }

    private void setExpandableListAdapter(List<QueryPlanDetailBean.ResultsBean.TranProgressInfo> parentList, List<List<QueryPlanDetailBean.ResultsBean.TranProgressInfo.TranWeekPlanInfo>> childList) {
        MyExpandableListAdapter myExpandableListAdapter = new MyExpandableListAdapter(this, childList, parentList, new MyExpandableListAdapter.OnPopListener() {
            @Override
            public void onClick() {
//                开始跑步
                MyUtils.startRunAction(TrainPlanDetailActivity.this);
            }
        });
        expandableLv.setAdapter(myExpandableListAdapter);

        // Each group whose cycleNum string equals its weekDay is selected, has its first child
        // selected, and is expanded. If several groups match, all of them are expanded.
        for (int pos = 0; pos < parentList.size(); pos++) {
            String cycleNum = parentList.get(pos).getCycleNum();
            String weekDay = parentList.get(pos).getWeekDay();
            if (cycleNum.equals(weekDay)) {
                expandableLv.setSelectedGroup(pos); //选择需要展开的组（第group组）
                expandableLv.setSelectedChild(pos, 0, true);  //第group组，child:需要展开的子的位置，true就标示好了
                expandableLv.expandGroup(pos);  //将选择的组展开
            }
        }
    }

    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back layout closes the screen with finish.
            case R.id.layout_back:
                finish();
                break;
            default:
        }
    }

    /*判断时间点是否在周期内*/
    private boolean betweenDatesIsCurWeek(String cycleStartDate, String cycleEndDate) {
        // Both dates start as the current moment and keep that value if parsing fails, because the
        // ParseException is swallowed.
        Date fDate = new Date(), oDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            fDate = sdf.parse(cycleStartDate);
            oDate = sdf.parse(cycleEndDate);
        } catch (ParseException e) {
        }

        List<Date> dates = getBetweenDates(fDate, oDate);

        // Today's date is formatted and parsed back so its time part becomes midnight, matching
        // the midnight values that parsing "yyyy-MM-dd" produces. The loop then checks for exact
        // millisecond equality against each day of the cycle.
        Date curDate = new Date();
        Date dt = new Date();
        String tempStr = sdf.format(dt);
        try {
            curDate = sdf.parse(tempStr);
        } catch (ParseException e) {
        }

        for (Date date : dates) {
            if (curDate.getTime() == date.getTime()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 根据起始时间来获得两个日期之间的所有日期
     */
    public List<Date> getBetweenDates(Date start, Date end) {
        // The list always begins with start and ends with end, with each whole day strictly
        // between them in order. For 2019-05-13 to 2019-05-15, the cursor starts at the 14th and
        // adds it, then reaches the 15th, which is not before end, so the end is appended to give
        // 13, 14, 15. When start equals end, or end comes before start, the result is just [start,
        // end].
        List<Date> result = new ArrayList<Date>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        tempStart.add(Calendar.DAY_OF_YEAR, 1);

        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);
        result.add(start);
        while (tempStart.before(tempEnd)) {
            result.add(tempStart.getTime());
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        result.add(end);
        return result;
    }

    /*2018-07-13 转换为7/13 boolean为true是带上年份*/
    private String getFormatDate(String dateString, boolean hasYear) {
        // Only the leading yyyy-MM-dd part is read, so a trailing time such as the one in
        // "2019-05-13 14:23:33" is ignored. Calendar.MONTH is zero-based, hence the +1, giving
        // "2019/5/13" with the year or "5/13" without it. An unparsable string returns an empty
        // string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        String returnDate = "";
        try {
            date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DATE);
            if (hasYear) {
                returnDate = year + "/" + (month + 1) + "/" + day;
            } else {
                returnDate = (month + 1) + "/" + day;
            }

        } catch (ParseException e) {
        }

        return returnDate;
    }
}

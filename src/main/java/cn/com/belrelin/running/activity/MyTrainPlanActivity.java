/*
 * Lists the training plans of the current userId and links each plan to its detail screen, plus a
 * button that opens a web page for creating a plan. Each onResume and each tap on the reload view
 * calls initData, which shows a loading dialog and posts the user id. The network layer then calls
 * back onSuccess or onFail on this activity. A response with code "00" goes through setAllData to
 * dealMyTrainPlanData, which parses the list and either fills the RecyclerView through
 * setRcvAdapter or shows the empty-state layout. Each branch that changes visibility sets the list
 * and the empty layout together, so one is shown and the other hidden.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.QueryPlanListBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.Des3;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 备注：我的训练计划
 */
public class MyTrainPlanActivity extends BaseActivity implements AsyncHttpCallBack {


    @BindView(R.id.rcv_my_train_plan)
    RecyclerView mRcvTrainPlan;
    @BindView(R.id.rl_no_message)
    RelativeLayout rlNoMessage;
    @BindView(R.id.tv_to_plan)
    TextView tvToPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the title bar setting is already in place while the base
        // class's onCreate runs.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train_plan);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("我的训练计划");
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        initView();
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
    }

    @Override
    protected void onResume() {
        // The request runs each time the activity comes to the foreground, including right after
        // onCreate, so the list is reloaded on every return to this screen.
        initData();
        super.onResume();
    }

    private void initView() {
        // The reload view comes from the base class and reruns the same request as onResume.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mRcvTrainPlan.setLayoutManager(new LinearLayoutManager(this));
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {
        loadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // Both outcomes come back to this activity, and each callback closes the dialog opened
        // above.
        new NetworkUtil(MyTrainPlanActivity.this, NetworkAction.QueryPlanList, params, 1, MyTrainPlanActivity.this).post();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // A non-"00" code only shows the server message and leaves the current list or empty view
        // as it was.
        if (!TextUtils.isEmpty(jsonData)) {
            if (TextUtils.equals(bean.getCode(), "00")) {
                setAllData(action, jsonData);
            } else {
                ToastUtil.showToast(this, bean.getMsg());
            }
        }

    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        List<QueryPlanListBean.ResultsBean> dataList = new ArrayList<>();
        QueryPlanListBean.ResultsBean bean1 = new QueryPlanListBean.ResultsBean("1", "北京马拉松训练方案", "2019-03-01", "2019-05-01", "3");
        dataList.add(bean1);
        QueryPlanListBean.ResultsBean bean2 = new QueryPlanListBean.ResultsBean("1", "北京马拉松训练方案", "2019-03-01", "2019-05-01", "2");
        dataList.add(bean2);
        QueryPlanListBean.ResultsBean bean3 = new QueryPlanListBean.ResultsBean("1", "北京马拉松训练方案", "2019-03-01", "2019-05-01", "3");
        dataList.add(bean3);
        QueryPlanListBean.ResultsBean bean4 = new QueryPlanListBean.ResultsBean("1", "北京马拉松训练方案", "2019-03-01", "2019-05-01", "2");
        dataList.add(bean4);
        QueryPlanListBean.ResultsBean bean5 = new QueryPlanListBean.ResultsBean("1", "北京马拉松训练方案", "2019-03-01", "2019-05-01", "3");
        dataList.add(bean5);
        // On a network failure the empty-state layout is shown and the list is hidden.
        destroyDialog();
        rlNoMessage.setVisibility(View.VISIBLE);
        mRcvTrainPlan.setVisibility(View.GONE);

    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Only the plan-list action is handled; a result for any other action changes nothing.
        switch (action) {
            case QueryPlanList:
                dealMyTrainPlanData(jsonData);
                break;
        }
    }


    private void dealMyTrainPlanData(String jsonData) {
        try {
            QueryPlanListBean results = new Gson().fromJson(jsonData,
                    QueryPlanListBean.class);
            // A null bean, a null result list and an empty list all lead to the empty-state
            // layout.
            if (results != null && results.getResults() != null && results.getResults().size() > 0) {
                setRcvAdapter(results.getResults());
                rlNoMessage.setVisibility(View.GONE);
                mRcvTrainPlan.setVisibility(View.VISIBLE);
            } else {
                rlNoMessage.setVisibility(View.VISIBLE);
                mRcvTrainPlan.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Malformed JSON that makes Gson throw is treated the same as an empty list.
            rlNoMessage.setVisibility(View.VISIBLE);
            mRcvTrainPlan.setVisibility(View.GONE);
        }

    }


    private void setRcvAdapter(final List<QueryPlanListBean.ResultsBean> dataList) {
        // A new adapter is built on each successful load and replaces the previous one; dataList
        // is captured by both convert and the click listener, so rows and clicks read from the
        // same list by position.
        CommonAdapter<QueryPlanListBean.ResultsBean> adapter = new CommonAdapter<QueryPlanListBean.ResultsBean>(this, R.layout.my_train_plan_list_item, dataList) {
            @Override
            protected void convert(ViewHolder holder, QueryPlanListBean.ResultsBean o, int position) {
                holder.setText(R.id.tv_plan_name, dataList.get(position).getPlanName());
                String planStatus = dataList.get(position).getPlanStatus();
                // "active" gives a dark name, a green "已生效" label and a white row; "inactive"
                // gives grey text, a "已失效" label and a light grey row; any other value leaves
                // these views as this call found them.
                switch (planStatus) {
                    case "active":
                        holder.setTextColor(R.id.tv_plan_name, getResources().getColor(R.color.ff4a4a4a));
                        holder.setText(R.id.tv_plan_status, "已生效");
                        holder.setTextColor(R.id.tv_plan_status, getResources().getColor(R.color.ff01C0A7));
                        holder.setBackgroundRes(R.id.tv_plan_status, R.drawable.bg_train_status_doing);
                        holder.setBackgroundRes(R.id.rlayout_item_train, R.color.white);
                        break;
                    case "inactive":
                        holder.setTextColor(R.id.tv_plan_name, getResources().getColor(R.color.ff9b9b9b));
                        holder.setText(R.id.tv_plan_status, "已失效");
                        holder.setTextColor(R.id.tv_plan_status, getResources().getColor(R.color.ff9b9b9b));
                        holder.setBackgroundRes(R.id.tv_plan_status, R.drawable.bg_train_status_over);
                        holder.setBackgroundRes(R.id.rlayout_item_train, R.color.fff1f1f1);
                        break;

                }
                String planStartTime = dataList.get(position).getPlanSycleStartTime();
                String planEndTime = dataList.get(position).getPlanSycleEndTime();
                // Both ends are printed with the year; a date that fails to parse becomes an empty
                // string, so the label can read just "-".
                holder.setText(R.id.tv_plan_date, getFormatDate(planStartTime, true) + "-" + getFormatDate(planEndTime, true));
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                //跳转到详情页
                Intent intent = new Intent(MyTrainPlanActivity.this, TrainPlanDetailActivity.class);
                // The position indexes the same list the adapter displays, so the detail screen
                // gets that row's plan id.
                intent.putExtra("planId", dataList.get(position).getPlanId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        mRcvTrainPlan.setAdapter(adapter);
    }

    // 将yyyy-MM-dd格式的日期转为 年/月/日 或 月/日
    private String getFormatDate(String dateString, boolean b) {
        // Output is not zero-padded: a month of 03 and a day of 05 print as 3 and 5, and a string
        // that does not parse returns "".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String returnDate = "";
        Date date;
        try {
            date = sdf.parse(dateString);
            Calendar cal = Calendar.getInstance();    //使用日历类
            cal.setTime(date);
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            if (b) {
                returnDate = year + "/" + month + "/" + day;
            } else {
                returnDate = month + "/" + day;
            }

        } catch (ParseException e) {
        }
        return returnDate;
    }


    @OnClick(R.id.tv_to_plan)
    public void onViewClicked() {
        //AItrain
        try {
            Intent intent = new Intent(MyTrainPlanActivity.this, WebViewActivity.class);
            intent.putExtra("title", "AI教练");
            // The token is "init-<current millis>-<userId>" passed through Des3.encode and sent as
            // the token4ai query parameter; the timestamp makes each generated token differ.
            String url = UrlConstants.AITrain + "?token4ai=" + Des3.encode(String.valueOf("init" + "-" + System.currentTimeMillis() + "-" + String.valueOf(userId)));
            intent.putExtra("url", url);
            startActivity(intent);
        } catch (Exception e) {
            // Any exception here, including one from encoding, is only printed and no page is
            // opened.
            e.printStackTrace();
        }

    }
}

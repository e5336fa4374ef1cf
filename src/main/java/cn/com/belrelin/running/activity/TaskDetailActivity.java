/*
 * Shows one running task, fetched by the id passed in the launching intent, and lets a logged-in
 * user share it or start a run. initData posts a TaskDetail request as a JSON body. onSuccess
 * checks the response code, and setAllData then dispatches by action. A TaskDetail reply fills the
 * header, counters, time window and description through setMatchDetailTopInfo, and a GetShareInfo
 * reply, requested from the title-bar share button, is passed to share. The share request reuses
 * the id field that initData sets, and both share and the run button send users who are not logged
 * in to LoginPasswordActivity.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.MatchDetailBottomInfo;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.bean.TaskDetailBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.RunCountView;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity implements AsyncHttpCallBack{

    //底部中部时间
    @BindView(R.id.tv_task_every_time)
    TextView tvTaskEveryTime;
    //任务描述
    @BindView(R.id.tv_task_desc)
    TextView tvTaskDesc;
    //顶部背景
    @BindView(R.id.ll_top_bg)
    LinearLayout llTopBg;


    //顶部任务名字
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    //任务开始到结束时间
    @BindView(R.id.tv_task_time)
    TextView tvTaskTime;
    //定点
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * Progress view that setMatchDetailTopInfo feeds with the total and finished run counts.
     */
    @BindView(R.id.rcv_count)
    RunCountView rcvCount;
    //任务详情
    @BindView(R.id.tv_run_more)
    TextView tvRunMore;
    //跑步距离1.2km
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    //时间分钟小时
    @BindView(R.id.tv_minite)
    TextView tvMinite;


    //底部中部详情列表
    @BindView(R.id.rcv_detail_desc)
    RecyclerView rcvDetailDesc;
    //最外层布局
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    //底部layout
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    //报名按钮
    @BindView(R.id.btn_reg)
    Button btnReg;
    //底部提示
    @BindView(R.id.tv_tip_bottom)
    TextView tvTipBottom;

    /**
     * Task id sent with both the detail request and the share request. It starts as "0" and is
     * replaced by the intent's "id" extra each time initData runs.
     */
    private String id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("任务详情");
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

        // Nested scrolling is turned off so this list scrolls along with the enclosing ScrollView
        // instead of on its own.
        rcvDetailDesc.setLayoutManager(new LinearLayoutManager(this));
        rcvDetailDesc.setNestedScrollingEnabled(false);

        //网络错误点击刷新
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        //顶部左侧点击
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //顶部右侧点击按钮
        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若用户已经登录，则可以分享。若未登录，则跳转到登录页面


                if (SPUtil.getSPData(TaskDetailActivity.this, SPUtil.IS_LOGIN, false)) {
                    // The share request is sent as form parameters, with type "1" alongside the
                    // user id and task id. Its reply is handled in the GetShareInfo case of
                    // setAllData.
                    Map<String,String> topMap = new HashMap<>();
        topMap.put("userId",userId+"");
        topMap.put("businessId",id);
        topMap.put("type","1");
        new NetworkUtil(TaskDetailActivity.this, NetworkAction.GetShareInfo,topMap, 1, TaskDetailActivity.this).post();
        loadingDialog();
                }else{
                    //跳转到登录页面
                    Intent intent = new Intent(TaskDetailActivity.this,LoginPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        // The extra is read again on every call, so the reload text repeats the same request.
        id = getIntent().getStringExtra("id");
        Map<String,String> topMap = new HashMap<>();
        topMap.put("id",id);
        topMap.put("userId",userId+"");
        JSONObject jsons = new JSONObject(topMap);
        // Unlike the share request, the detail request passes null form parameters and sends id
        // and userId as a JSONObject body through postByJSONObject.
        new NetworkUtil(this, NetworkAction.TaskDetail,null, jsons, 1, this).postByJSONObject();
        loadingDialog();

    }

    @OnClick(R.id.btn_reg)
    public void onViewClicked(View view) {
        // Only the register button is bound, so the switch has one case. MyUtils.startRunAction
        // runs only when the stored login flag is true.
        switch (view.getId()) {
            case R.id.btn_reg:
                //开始跑
                if(SPUtil.getSPData(TaskDetailActivity.this, SPUtil.IS_LOGIN, false)){
                    //开始跑步
                    MyUtils.startRunAction(this);
                }else{
                    //跳转登录页面
                    Intent intent = new Intent(TaskDetailActivity.this,LoginPasswordActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // Only code "00" reaches setAllData. For any other code the server message is shown and no
        // view is updated.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this,bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the loading dialog.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {

        Gson gson = new Gson();
        BaseBean resultSuccess = null;
        // The reply is parsed a second time into the bean for its action. Actions other than
        // TaskDetail and GetShareInfo are ignored.
        switch (action){
            case TaskDetail:
                resultSuccess = gson.fromJson(jsonData, TaskDetailBean.class);
                setMatchDetailTopInfo(((TaskDetailBean)resultSuccess).getResults());
                break;
            case GetShareInfo:
                resultSuccess = gson.fromJson(jsonData, ShareInfoBean.class);
                ShareInfoBean.ResultsBean results = ((ShareInfoBean)resultSuccess).getResults();
                // share is called only when the reply holds a results object. It receives the
                // title, content, path, icon URL and mini path, in that order.
                if(results!=null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(), results.getShareIconUrl(), results.getShareMiniPath());
                }
                break;
            default:
                break;
        }
    }

    private void setMatchDetailTopInfo(TaskDetailBean.ResultsBean res) {
        if(res!=null) {

            // isActivity sets both the look and the clickability of the register button: orange
            // and clickable when true, grey and not clickable when false.
            if(res.isActivity()){
                //任务不过期
                btnReg.setBackgroundResource(R.drawable.btn_bg_orange);
                btnReg.setClickable(true);
            }else{
                //任务已过期
                btnReg.setBackgroundResource(R.drawable.btn_bg_grey);
                btnReg.setClickable(false);
            }

            //底部提示
            final String showTask = res.getShowTask();
            // A non-empty tip is shown for 5000 ms and then hidden by the posted runnable, which
            // checks the field for null first. An empty tip leaves the view as the layout set it.
            if(!TextUtils.isEmpty(showTask)){
                tvTipBottom.setText(showTask);
                tvTipBottom.setVisibility(View.VISIBLE);
                tvTipBottom.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(tvTipBottom!=null){
                            tvTipBottom.setVisibility(View.GONE);
                        }
                    }
                }, 5000);
            }


            final TaskDetailBean.ResultsBean.ListBean results = res.getList();
            if (results != null) {

                // Only the names bg_1, bg_2 and bg_3 change the header background; any other name
                // keeps the current one.
                if(results.getTaskImg()!=null){
                    switch(results.getTaskImg()){
                        case "bg_1":
                            llTopBg.setBackgroundResource(R.drawable.bg_1);
                            break;
                        case "bg_2":
                            llTopBg.setBackgroundResource(R.drawable.bg_2);
                            break;
                        case "bg_3":
                            llTopBg.setBackgroundResource(R.drawable.bg_3);
                            break;
                    }

                }




                tvTaskName.setText(results.getTaskName());
                tvTaskTime.setText("任务周期："+results.getStartDate()+"  至 "+results.getEndDate());

                int allCount;
                int currCount;
                // A missing count becomes 0; otherwise the string is parsed as a decimal integer.
                // For example, runCount "10" and finishRunCount "3" give setCount(10, 3, ...).
                if(results.getRunCount()==null){
                    allCount = 0;
                }else{
                    allCount = Integer.valueOf(results.getRunCount());
                }
                if(results.getFinishRunCount()==null){
                    currCount = 0;
                }else{
                    currCount = Integer.valueOf(results.getFinishRunCount());
                }
                //任务已赛次数
                rcvCount.setCount(allCount,currCount,"进行中");

                //任务公里数量
                tvDistance.setText(results.getTaskMileage());
                //整体时间
                tvMinite.setText(results.getTaskRunTime());
                String cycle;
                // Cycle "1" to "7" maps to Monday through Sunday. "0" and any other value show the
                // daily label.
                switch (results.getTaskCycle()){
                    case "0":
                        cycle = "每天";
                        break;
                    case "1":
                        cycle = "每周一";
                        break;
                    case "2":
                        cycle = "每周二";
                        break;
                    case "3":
                        cycle = "每周三";
                        break;
                    case "4":
                        cycle = "每周四";
                        break;
                    case "5":
                        cycle = "每周五";
                        break;
                    case "6":
                        cycle = "每周六";
                        break;
                    case "7":
                        cycle = "每周日";
                        break;
                    default:
                        cycle = "每天";
                        break;
                }

                // Each time string is cut to its first five characters, so "07:30:00" becomes
                // "07:30". The second window is appended after " ; " only when both its start and
                // end are non-empty, giving the cycle label followed by, say, "07:30 - 09:00 ;
                // 17:00 - 19:00". Otherwise only the first window is shown.
                if(!TextUtils.isEmpty(results.getTaskStartTimeSecond())&&!TextUtils.isEmpty(results.getTaskEndTimeSecond())){
                    tvTaskEveryTime.setText(cycle+"  "+results.getTaskStartTime().substring(0,5)+" - "+results.getTaskEndTime().substring(0,5)+" ; "+results.getTaskStartTimeSecond().substring(0,5)+" - "+results.getTaskEndTimeSecond().substring(0,5) );
                }else{
                    tvTaskEveryTime.setText(cycle+"  "+results.getTaskStartTime().substring(0,5)+" - "+results.getTaskEndTime().substring(0,5) );
                }



                //构造数据
                tvTaskDesc.setText(results.getTaskDesc());
                List<MatchDetailBottomInfo> infoList = new ArrayList<>();
                //图文型底部
                rcvDetailDesc.setAdapter(new CommonAdapter(TaskDetailActivity.this,R.layout.task_info_item,infoList) {


                    @Override
                    protected void convert(ViewHolder holder, Object o, int position) {
                        ImageView iv = (ImageView)holder.getView(R.id.iv_task_pic);
                        MyUtils.loadImg(mContext,iv,"");
                    }
                });
            }

        }

    }
}

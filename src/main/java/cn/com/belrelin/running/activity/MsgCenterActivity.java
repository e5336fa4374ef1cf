package cn.com.belrelin.running.activity;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.TotalMsgBean;
import cn.com.belrelin.running.utils.DateUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MsgCenterActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_msg_system)
    TextView tvMsgSystem;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_msg_content)
    TextView tvMsgContent;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.tv_msg_match)
    TextView tvMsgMatch;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.tv_msg_content2)
    TextView tvMsgContent2;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.tv_msg_deal)
    TextView tvMsgDeal;
    @BindView(R.id.iv_left3)
    ImageView ivLeft3;
    @BindView(R.id.tv_msg_content3)
    TextView tvMsgContent3;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    Intent intent = new Intent();
    @BindView(R.id.iv_rungroup)
    ImageView ivRungroup;
    @BindView(R.id.tv_msg_run)
    TextView tvMsgRun;
    @BindView(R.id.tv_msg_content_run)
    TextView tvMsgContentRun;
    @BindView(R.id.tv_rungroup)
    TextView tvRungroup;
    @BindView(R.id.rl_rungroup)
    RelativeLayout rlRungroup;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.layout_tips)
    RelativeLayout layoutTips;

    private ArrayList<TotalMsgBean.ResultsBean.ExtendBean> systemMessageInfoLst;
    private ArrayList<TotalMsgBean.ResultsBean.ExtendBean> matchMessageInfoLst;
    private ArrayList<TotalMsgBean.ResultsBean.ExtendBean> transactionMessageInfoLst;
    private ArrayList<TotalMsgBean.ResultsBean.ExtendBean> rungroupMessageInfoLst;//跑团消息
    private boolean isFirst =true;//是否第一次进界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.msg_center));
        setShowLeft(true);
        initView();
    }

    @Override
    protected void onResume() {
        initData();
        super.onResume();

    }

    private void initData() {
        intent.setClass(this, MsgDetailActivity.class);
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.GetTotalMsg, params, 1, this).post();
        if (isFirst) {
            isFirst=false;
            loadingDialog();
        }
        //判断通知权限
      NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        final boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened){
            layoutTips.setVisibility(View.VISIBLE);
        }else {
            layoutTips.setVisibility(View.GONE);
        }

    }

    private void initView() {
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

    }


    @OnClick({R.id.layout1, R.id.layout2, R.id.layout3,R.id.rl_rungroup,R.id.iv_close,R.id.tv_open})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.layout1:
                intent.putExtra("type", 1);
                intent.putExtra("list",systemMessageInfoLst);
                startActivity(intent);
                break;
            case R.id.layout2:
                intent.putExtra("type", 2);
                intent.putExtra("list",matchMessageInfoLst);
                startActivity(intent);
                break;
            case R.id.layout3:
                intent.putExtra("type", 3);
                intent.putExtra("list",transactionMessageInfoLst);
                startActivity(intent);
                break;
            case R.id.rl_rungroup:
                intent.putExtra("type", 4);
                intent.putExtra("list",rungroupMessageInfoLst);
                startActivity(intent);
                break;
            case R.id.iv_close:
                layoutTips.setVisibility(View.GONE);
                break;
            case R.id.tv_open:
                layoutTips.setVisibility(View.GONE);
                gotoSet();
                break;

        }

    }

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

    private void setAllData(NetworkAction action, String jsonData) {

        switch (action) {
            case GetTotalMsg:
                dealMsg(jsonData);
                break;

        }

    }

    private void dealMsg(String jsonData) {

        Gson gson =new Gson();
        TotalMsgBean.ResultsBean dataBean = gson.fromJson(jsonData, TotalMsgBean.class).getResults();

        int msgCount = dataBean.getUnreadSystemMessage() + dataBean.getUnreadMatchMessage() + dataBean.getUnreadTransactionMessage()+dataBean.getUnreadRungroupMessage();
        systemMessageInfoLst = dataBean.getSystemMessageInfoLst();
        matchMessageInfoLst = dataBean.getMatchMessageInfoLst();
        transactionMessageInfoLst = dataBean.getTransactionMessageInfoLst();
        rungroupMessageInfoLst = dataBean.getRungroupMessageInfoLst();

        if (msgCount < 100) {
            setTvTitleTxt("消息中心" + "(" + msgCount + ")");
        } else {
            setTvTitleTxt("消息中心(99+)");
        }

        if (dataBean.getUnreadSystemMessage() > 99) {
            tvMsgSystem.setText("99+");
            tvMsgSystem.setVisibility(View.VISIBLE);
        } else if (dataBean.getUnreadSystemMessage() > 0) {
            tvMsgSystem.setText("" + dataBean.getUnreadSystemMessage());
            tvMsgSystem.setVisibility(View.VISIBLE);
        } else {
            tvMsgSystem.setVisibility(View.GONE);
        }


        if (dataBean.getUnreadMatchMessage() > 99) {
            tvMsgMatch.setText("99+");
            tvMsgMatch.setVisibility(View.VISIBLE);
        } else if (dataBean.getUnreadMatchMessage() > 0) {
            tvMsgMatch.setText("" + dataBean.getUnreadMatchMessage());
            tvMsgMatch.setVisibility(View.VISIBLE);
        } else {
            tvMsgMatch.setVisibility(View.GONE);
        }

        if (dataBean.getUnreadTransactionMessage() > 99) {
            tvMsgDeal.setText("99+");
            tvMsgDeal.setVisibility(View.VISIBLE);
        } else if (dataBean.getUnreadTransactionMessage() > 0) {
            tvMsgDeal.setText("" + dataBean.getUnreadTransactionMessage());
            tvMsgDeal.setVisibility(View.VISIBLE);
        } else {
            tvMsgDeal.setVisibility(View.GONE);
        }

        if (dataBean.getUnreadRungroupMessage() > 99) {
            tvMsgRun.setText("99+");
            tvMsgRun.setVisibility(View.VISIBLE);
        } else if (dataBean.getUnreadRungroupMessage() > 0) {
            tvMsgRun.setText("" + dataBean.getUnreadRungroupMessage());
            tvMsgRun.setVisibility(View.VISIBLE);
        } else {
            tvMsgRun.setVisibility(View.GONE);
        }

        if (dataBean.getSystemMessageInfoLst().size()>0) {
            tvMsgContent.setText(dataBean.getSystemMessageInfoLst().get(0).getMessageContent());
            tvDate.setText(DateUtils.getTimeFlag(dataBean.getSystemMessageInfoLst().get(0).getMessageTime()));
        }else {
            tvMsgContent.setText("暂无消息");
        }

        if (dataBean.getMatchMessageInfoLst().size()>0) {
            tvMsgContent2.setText(dataBean.getMatchMessageInfoLst().get(0).getMessageContent());
            tvDate2.setText(DateUtils.getTimeFlag(dataBean.getMatchMessageInfoLst().get(0).getMessageTime()));
        }else {
            tvMsgContent2.setText("暂无消息");
        }

        if (dataBean.getTransactionMessageInfoLst().size()>0) {
            tvMsgContent3.setText(dataBean.getTransactionMessageInfoLst().get(0).getMessageContent());
            tvDate3.setText(DateUtils.getTimeFlag(dataBean.getTransactionMessageInfoLst().get(0).getMessageTime()));
        }else {
            tvMsgContent3.setText("暂无消息");
        }

        if (dataBean.getRungroupMessageInfoLst().size()>0) {
            tvMsgContentRun.setText(dataBean.getRungroupMessageInfoLst().get(0).getMessageContent());
            tvRungroup.setText(DateUtils.getTimeFlag(dataBean.getRungroupMessageInfoLst().get(0).getMessageTime()));
        }else {
            tvMsgContentRun.setText("暂无消息");
        }

    }



    private boolean isNotificationEnabled() {

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = this.getApplicationInfo();
        String pkg = this.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 去设置通知开关
     */
    private void gotoSet(){
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= 26) {
// android 8.0引导
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21) {
// android 5.0-7.1
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
// 其他
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

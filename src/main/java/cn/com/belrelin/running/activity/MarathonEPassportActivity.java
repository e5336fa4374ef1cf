/*
 * Shows the marathon e-passport screen. onCreate styles the shared status bar and title bar, binds
 * the layout's views with ButterKnife, wires the reload and back listeners in initView, then calls
 * initData. Button taps reach onViewClicked, which logs a Umeng event and then opens either the
 * paper-passport purchase screen or the real-name screen with flag 1.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.readygo.R;

import com.umeng.analytics.MobclickAgent;

/**
 * 马拉松电子护照
 */
public class MarathonEPassportActivity extends BaseActivity {
@BindView(R.id.btn_buy_paper_passport)
Button btnBuyPaperPassport;
@BindView(R.id.layout_no_passport)
RelativeLayout layoutNoPassport;
@BindView(R.id.tv_whatispassport)
TextView tvWhatispassport;
@BindView(R.id.btn_get_epassport)
Button btnGetEpassport;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // onCreate runs.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marathon_epassport);
        // Binding must come after setContentView, because ButterKnife finds the annotated ids in
        // the inflated layout; the bound fields stay null before this call.
        ButterKnife.bind(this);

        /**
         * 设置通知栏状态
         */
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));//title- 背景
        setTvTitleTxtColor(getResources().getColor(R.color.white));// title- 字体颜色
        setTvTitleTxt(getResources().getString(R.string.epassport));// title- 标题
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);//title- 左侧按钮 图标


        // initView comes first, so the reload and back listeners are attached before any data work
        // starts.
        initView();
        initData();
    }

    private void initView() {

        //错误界面 重新加载
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload reruns initData in place instead of recreating the activity.
                initData();
            }
        });

        //通用title 左侧按钮 监听事件
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {

    }




    /**
     * Only the first two ids have a case in the switch below, so a click on the third id does
     * nothing here.
     */
    @OnClick({R.id.btn_buy_paper_passport, R.id.btn_get_epassport, 2131296916})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_paper_passport://领取纸质护照

                MobclickAgent.onEvent(this, "Event_Buy_Passport");

                startActivity(new Intent(MarathonEPassportActivity.this,BuyPaperPassportActivity.class));


                break;
            case R.id.btn_get_epassport://点击领取 电子护照，弹出实名制认证
                MobclickAgent.onEvent(this, "Event_Get_EPassport");
                Intent it=new Intent(this, RealNameActivity.class);
                // Passes flag 1 as an extra for RealNameActivity to read.
                it.putExtra("flag",1);
                startActivity(it);

                break;
        }
    }
}

/*
 * Shows a cached ad as a splash screen before opening the main tab screen. initData reads the ad
 * JSON stored in shared preferences and shows the first result's image. If nothing is stored, or
 * the list is empty, it goes straight on. SecondsHandler delivers one tick per second to
 * handleSec, which counts down on the skip button and leaves after the last tick. A tap on the
 * button or the image sets isClick, so ticks still queued stop navigating.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.bean.AdBean;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class AdsActivity extends BaseActivity {

    @BindView(R.id.btn_jump)
    Button btnJump;
    @BindView(R.id.iv_ad_img)
    ImageView ivAdImg;

    private String addata = "";
    private AdBean adDataBean;
    private AdBean.ResultsBean infoBean;
    Runnable runnable;
    Handler secHandler;
    private int countDownSecs = 3;
    private boolean isClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        setEnableNetDetect(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        ButterKnife.bind(this);
        // Offsets the skip button by 1.2 times the status bar height and by 30dp, since the next
        // call makes the status and navigation bars transparent.
        MyUtils.setViewMargin(btnJump, 0, 0, (int) (MyUtils.getStatusBarHeight(this) * 1.2), (int) MyUtils.dp2px(this, 30));

        MyUtils.setTransStatusBarAndNavi(this);

        initData();
        initView();

        secHandler = new SecondsHandler(this);

        // Starts the countdown at 3 with the first tick one second out, so the screen lasts about
        // four seconds (3→2→1→0→-1).
        countDownSecs = 3;
        secHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onDestroy() {
        // A screen that left early, without an ad or by Back, drops its queued ticks, which
        // would open the next page again.
        secHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        // The base screen's reload view reruns initData, re-reading the stored ad rather than
        // fetching it.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void initData() {
        addata = SPUtil.getSPData(this, SPUtil.AD_DATA, "");
        if (!TextUtils.isEmpty(addata)) {
            adDataBean = new Gson().fromJson(addata, AdBean.class);
            // A stored ad with a null or empty results list is treated like no ad at all.
            if (adDataBean.getResults() != null && adDataBean.getResults().size() > 0) {
                infoBean = adDataBean.getResults().get(0);
                long l = infoBean.getTimes();
                MyUtils.loadImg(this, ivAdImg, infoBean.getUrl());
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        jumpToNextPage();
                        btnJump.setText("2" + "  跳过");
                    }
                };
            }else {
               jumpToNextPage();
            }
        }else {
            jumpToNextPage();
        }
    }

    private void jumpToNextPage() {
        Intent mIntent = new Intent();
        if (SPUtil.getSPData(this, SPUtil.IS_LOGIN, false)){
            mIntent.setClass(this, MainTabActivity.class);
        }else {
            mIntent.setClass(this, MainTabActivity.class);
        }
        startActivity(mIntent);
        finish();
    }


    /**
     * An image tap passes the ad's type to MainTabActivity as "ad_type". Without ad info it takes
     * the normal jump instead; either way the screen finishes.
     */
    @OnClick({R.id.btn_jump, R.id.iv_ad_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_jump:
                // Setting isClick before leaving makes any tick still in the queue end its chain
                // without starting MainTabActivity a second time.
                isClick = true;
                jumpToNextPage();
                break;
            case R.id.iv_ad_img:
                if (infoBean != null) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    intent.putExtra("ad_type", infoBean.getType());
                    startActivity(intent);
                } else {
                    jumpToNextPage();
                }
                isClick = true;
                finish();
                break;
        }
    }


    // Holds the activity weakly so the pending countdown messages do not leak it
    public static class SecondsHandler extends Handler {
        private final WeakReference<AdsActivity> mActivity;

        public SecondsHandler(AdsActivity activity) {
            mActivity = new WeakReference<AdsActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The activity may already have been collected, in which case the tick is dropped.
            AdsActivity activity = mActivity.get();
            if (activity != null) {
                activity.handleSec(msg);
            }
        }
    }

    public void handleSec(Message msg) {
        switch (msg.what) {
            case 1:
                // Decrements before checking, so with 3 the button shows 2, 1 and 0, and the
                // fourth tick (-1) jumps.
                countDownSecs--;
                // Once a tap has set isClick, no new tick is posted, which ends the countdown.
                if (!isClick) {
                    if (countDownSecs == -1) {
                        jumpToNextPage();
                    } else {
                        btnJump.setText(countDownSecs + "  跳过");
                        secHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                break;
        }
    }
}

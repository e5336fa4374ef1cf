/*
 * Shows the launch screen and routes to the next activity. If the activity is not the task root,
 * or was brought to the front of an existing task, it finishes at once. Otherwise a launch URI
 * carrying messageType or messageBusinessId goes straight to MainTabActivity. Every other launch
 * waits SPLASH_DISPLAY_LENGHT milliseconds, then isNotFirst picks the target stored in mIntent,
 * that activity starts and the splash finishes. onDestroy drops any pending delayed start.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

public class SplashActivity extends BaseActivity {
    /**
     * Delay in milliseconds, so a plain launch keeps the splash on screen for about 1.3 seconds.
     */
    final int SPLASH_DISPLAY_LENGHT = 1300;
    boolean isLogin = false;
    Intent mIntent = new Intent();
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setShowTitle(false);
        setShowLeft(false);
        setEnableNetDetect(false);
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.splash_activity);
        MyUtils.setTransStatusBarAndNavi(SplashActivity.this);

        if (!isTaskRoot()) {
            // 防止启动App重新启动Activity
            finish();
        } else if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The Activity was brought to the front of an existing task
            finish();
        } else {
            setShowRight(false);
            MLog.e("netWorkState", "netWorkState");
            Intent it = getIntent();
            Uri uri = it.getData();
            if (uri == null) {
                jumpNextPage();
            } else {
                String messageType = uri.getQueryParameter("messageType");
                String messageBusinessId = uri.getQueryParameter("messageBusinessId");
                // The splash is skipped only when at least one of the two query parameters is
                // non-empty. A URI with neither parameter behaves like a plain launch.
                if (TextUtils.isEmpty(messageType) && TextUtils.isEmpty(messageBusinessId)) {
                    jumpNextPage();
                } else {
                    // If either parameter is present, MainTabActivity opens at once with both
                    // values, and one of them may be null. This branch then finishes the splash.
                    Intent intent = new Intent(this, MainTabActivity.class);
                    intent.putExtra("messageType", messageType);
                    intent.putExtra("messageBusinessId", messageBusinessId);
                    startActivity(intent);
                    finish();
                }

            }

        }
    }

    private void jumpNextPage() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The destination is chosen when the runnable fires, not when it is posted, so
                // preference changes made during the delay are picked up.
                isNotFirst();
                startActivity(mIntent);
                finish();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }


    private void isFirst() {
        SPUtil.setSPData(SplashActivity.this, SPUtil.FIRSTOPEN, false);
        mIntent.setClass(SplashActivity.this, GuideActivity.class);
    }

    private void isNotFirst() {

        // The ad flag takes priority. When it is unset, MainTabActivity is the target whether
        // IS_LOGIN is true or false.
        if (SPUtil.getSPData(SplashActivity.this, SPUtil.HAS_AD, false)) {
            mIntent.setClass(this, AdsActivity.class);
        } else {
            if (SPUtil.getSPData(SplashActivity.this, SPUtil.IS_LOGIN, false)) {
                mIntent.setClass(SplashActivity.this, MainTabActivity.class);
            } else {
                mIntent.setClass(SplashActivity.this, MainTabActivity.class);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing every queued callback stops the delayed runnable from starting the next screen
        // after the splash is gone, for example when the user backs out during the delay.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        Log.e("netWorkState", "" + netWorkState);
    }
}

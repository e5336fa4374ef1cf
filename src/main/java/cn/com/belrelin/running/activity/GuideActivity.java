/*
 * Forwards straight to MainTabActivity and finishes itself, so nothing of this screen stays on the
 * back stack and back from the tabs does not return here.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * 首次启动引导页：进入首页
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        setEnableNetDetect(false);
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainTabActivity.class));
        finish();
    }
}

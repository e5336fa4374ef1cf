/*
 * Track menu screen: a titled page whose back arrow closes it and whose start button opens
 * NewTrackServiceActivity.
 */
package com.amap.trackdemo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.belrelin.running.activity.BaseActivity;

import com.amap.trackdemo.R;

/**
 * Entry of the track pages: one button that starts recording a run.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        setShowLeft(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v_track_main);
        setTvTitleTxt("轨迹记录");
        // rlTitleLeft is inherited from BaseActivity; its click finishes this screen and returns
        // to whatever opened it.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_start_track).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new recording screen and passes no extras.
                startActivity(new Intent(MainActivity.this, NewTrackServiceActivity.class));
            }
        });
    }
}

/*
 * Placeholder screen titled "开发中" that shows only a white-on-green title bar whose left button
 * closes it.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.view.View;

import cn.com.readygo.R;

public class CodingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coding);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt("开发中");
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }
}

/*
 * Shows a placeholder screen titled 敬请期待 using the activity_guarantee layout; its only action is
 * the title's left button, which closes it.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.readygo.R;

public class MyGuaranteeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guarantee);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("敬请期待");
        setShowLeft(true);
        initView();
    }

    private void initView() {
        // rlTitleLeft comes from BaseActivity; tapping it finishes this screen.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

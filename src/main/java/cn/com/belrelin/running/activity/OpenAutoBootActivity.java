/*
 * Shows a tips screen whose settings button sends an intent with the Huawei boot-app manager
 * action, and whose back arrow closes the screen.
 */
package cn.com.belrelin.running.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.readygo.R;

/*
 * 自动启动华为app管理页面提醒
 * */
public class OpenAutoBootActivity extends BaseActivity {

    @BindView(R.id.btn_settings)
    Button btnSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_auto_boot);
        ButterKnife.bind(this);

        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.hw_tips));
        setShowLeft(true);

        initView();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.btn_settings)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.setAction("huawei.intent.action.HSM_BOOTAPP_MANAGER");
        try {
            // If no activity handles this action, the exception is caught and this screen stays
            // open.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return;
        }
        // The screen closes only after the settings page has started.
        finish();
    }
}

/*
 * Shown after an order is paid and offers two ways on: the order list or the electronic passports.
 * Both the hardware back key and the title bar's back button go to MainTabActivity with "mIndex"
 * 3, and every way out also finishes this screen, so it never stays in the back stack.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.readygo.R;

public class OrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.btn_to_passport)
    Button btnToPassport;
    @BindView(R.id.btn_to_order)
    Button btnToOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_success);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.pay_success));
        setShowLeft(true);
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    /**
     * Has an empty body, so the base screen's reload view does nothing here.
     */
    private void initData() {

    }

    /**
     * 捕捉返回键，跳转到主界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on ACTION_DOWN of the back key; returning true consumes it, so the default
        // back behaviour does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            jumpToMain();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToMain() {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("mIndex", 3);
        startActivity(intent);
        finish();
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
                jumpToMain();
            }
        });
    }

    @OnClick({R.id.btn_to_order, R.id.btn_to_passport})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_order:
                // Opens MyOrderActivity with "index" 1.
                Intent intent = new Intent(OrderPaySuccessActivity.this, MyOrderActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_to_passport:

                startActivity(new Intent(OrderPaySuccessActivity.this, ElectronicPassportsActivity.class));
                finish();
                break;
        }
    }
}

/*
 * Changes the login password once the user proves control of the number passed in the "phone"
 * extra. The code button starts a 60-second countdown held by the inner timer class and posts a
 * GetCode request. The submit button checks the password and code fields locally, then posts
 * ChangePsw with the code, new password, phone and the inherited userId. Replies return through
 * onSuccess, which forwards only "00" replies to setAllData, where a successful change closes the
 * screen.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.VertifyCodeBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 更改登录密码
 */
public class ChangePswActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.et_vertify_code)
    EditText etVertifyCode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.rl_psw)
    RelativeLayout rlPsw;
    @BindView(R.id.rl_change_psw)
    RelativeLayout rlChangePsw;
    private String phoneNum = "";
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.change_psw));
        setShowLeft(true);
        initView();
        initData();
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        phoneNum = getIntent().getStringExtra("phone");
        // Shows the number with its fourth to seventh characters masked, e.g. "12345678901" as
        // "123****8901"; short or missing numbers are not displayed.
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 7) {
            StringBuffer stringBuffer = new StringBuffer(phoneNum);
            tvPhoneNum.setText(stringBuffer.replace(3, 7, "****"));
        }
    }

    @OnClick({R.id.btn_getcode, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                Log.e("btn_getcode","btn_getcode");
                // A new countdown replaces the field on every click; the countdown itself keeps
                // the button disabled while it runs.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                Map<String, String> params = new HashMap<>();
                params.put("phone", phoneNum);
                NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.GetCode, params, 1, this);
                netWorkUtil.post();
                loadingDialog();
                break;
            case R.id.btn_submit:
                doSubmitAction();
                break;
        }
    }

    /**
     * 倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * Inner class so its callbacks can reach btnGetcode directly; with the 60000/1000
         * arguments used here it ticks about once a second for one minute.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetcode.setClickable(false);
            btnGetcode.setText((millisUntilFinished / 1000) + "秒");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // When time runs out the button offers a resend and becomes clickable again.
            btnGetcode.setText("重新获取");
            btnGetcode.setClickable(true);//设置可点击
        }
    }


    /**
     * The non-short-circuit & runs both emptiness checks even when the first fails. Only if both
     * pass are lengths checked: the code must be exactly 6 characters and the password at least 4,
     * so a password of "123" is rejected before any request.
     */
    private void doSubmitAction() {
        if (VertifyUtils.judegeDataIsNotEmpty(this, etPsw.getText().toString(), "请设置密码！")
                & VertifyUtils.judegeDataIsNotEmpty(this, etVertifyCode.getText().toString(), "请输入验证码")) {
            if (etVertifyCode.getText().toString().length() != 6) {
                ToastUtil.showToast(this, "验证码位数不正确");
            } else if (etPsw.getText().toString().length() < 4) {
                ToastUtil.showToast(this, "密码不能小于4位");
            } else {
                showLoading();
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                params.put("code", etVertifyCode.getText().toString());
                params.put("pass", etPsw.getText().toString());
                params.put("phone", phoneNum);
                NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.ChangePsw, params, 1, this);
                netWorkUtil.post();
                loadingDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is null if no code was ever requested; cancelling stops its callbacks from
        // touching the button after destruction.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Only replies with code "00" reach setAllData; any other reply shows the server message.
        dismissLoading();
        Gson gson = new Gson();
        BaseBean baseBean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(baseBean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, baseBean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        dismissLoading();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetCode:
                Gson gson = new Gson();
                VertifyCodeBean bean = gson.fromJson(jsonData, VertifyCodeBean.class);
                // A GetCode result code other than 1 means sending failed; the countdown is left
                // running.
                if (bean.getResults().getCode() != 1) {
                    ToastUtil.showToast(this, "发送失败！");
                }
                break;
            case ChangePsw:
                // Success closes the screen without setting a result.
                ToastUtil.showToast(this, "修改密码成功！");
                finish();
                break;
            default:
                break;
        }
    }
}

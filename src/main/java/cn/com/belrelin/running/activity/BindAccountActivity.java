/*
 * Links a third-party login identity to a phone number. The identity and its display name and
 * avatar come in as intent extras. The code button checks the phone, starts a 60-second countdown
 * on itself and posts a GetCode request. The bind button checks the phone and that the code isn't
 * empty, then posts BindAccount with the phone, the code and the third-party fields. Both replies
 * return through onSuccess and onFail. onSuccess only passes on to setAllData when the reply's
 * code is "00"; setAllData then picks the step by the action. A successful bind saves the session
 * in preferences, sets the push alias and opens either the main tabs or the passport screen.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.UserDataBean;
import cn.com.belrelin.running.bean.VertifyCodeBean;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyCountDownTimer;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class BindAccountActivity extends BaseActivity implements AsyncHttpCallBack {
    /**
     * Read from the intent and sent unchanged as request parameters; these two are not checked for
     * null before being put in the map.
     */
    private String thirdPartyAccount;
    private String bindType;

    @BindView(R.id.tv_name)
    TextView tvName;
    private String thirdName = "";
    private String thirdImg = "";
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    Button tvGetCode;
    @BindView(R.id.tv_to_bind)
    TextView tvToBind;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.tv_line)
    TextView tvLine;
    /**
     * Created anew on each code request and cancelled in onDestroy; stays null if the code button
     * is never tapped.
     */
    private MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.str_bind_account));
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

        thirdPartyAccount = getIntent().getStringExtra("thirdPartyAccount");
        bindType = getIntent().getStringExtra("bindType");
        thirdName = getIntent().getStringExtra("thirdName");
        thirdImg = getIntent().getStringExtra("thirdImg");
        // A missing name shows as empty text, and a missing avatar leaves the logo as it was.
        tvName.setText(TextUtils.isEmpty(thirdName) ? "" : thirdName);
        if (!TextUtils.isEmpty(thirdImg)) {
            MyUtils.loadImg(this, ivLogo, thirdImg);
        }
    }

    @OnClick({R.id.tv_get_code, R.id.tv_to_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The phone is checked before the timer starts, so an invalid number does not lock
                // the button for a minute.
                if (!DataCheckUtils.isPhoneLegal(etMobile.getText().toString())) {
                    Toast.makeText(this, getString(R.string.msg_mobile_not_legal), Toast.LENGTH_SHORT).show();
                    return;
                }

                // 60000 ms in total with a 1000 ms tick, drawn on tvGetCode. onFail does not
                // cancel it, so it runs out even if the request fails.
                myCountDownTimer = new MyCountDownTimer(60000, 1000, tvGetCode);
                myCountDownTimer.start();

                Map<String, String> params = new HashMap<>();
                params.put("phone", etMobile.getText().toString());
                // Request code 1 with this activity as callback. The loading dialog opened next is
                // closed by destroyDialog in both onSuccess and onFail.
                new NetworkUtil(this, NetworkAction.GetCode, params, 1, this).post();
                loadingDialog();
                break;
            case R.id.tv_to_bind:
                if (!DataCheckUtils.isPhoneLegal(etMobile.getText().toString())) {
                    Toast.makeText(this, getString(R.string.msg_mobile_not_legal), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only emptiness is checked here; any check of the code's value is left to the
                // request.
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    Toast.makeText(this, getString(R.string.msg_code_not_null), Toast.LENGTH_SHORT).show();
                    return;
                }

                Map<String, String> paramsLogin = new HashMap<>();
                paramsLogin.put("phone", etMobile.getText().toString());
                paramsLogin.put("code", etCode.getText().toString());
                paramsLogin.put("thirdPartyAccount", thirdPartyAccount);
                paramsLogin.put("bindType", bindType);
                new NetworkUtil(this, NetworkAction.BindAccount, paramsLogin, 1, this).post();
                loadingDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // The reply is parsed first as BaseBean to read its code; anything other than "00" shows
        // the reply's msg, and nothing further happens.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog, with no message to the user.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetCode:
                VertifyCodeBean codeBean = new Gson().fromJson(jsonData, VertifyCodeBean.class);
                // A results code of 1 means the code was sent and is silent; any other value shows
                // a send-error toast.
                if (codeBean.getResults().getCode() != 1) {
                    ToastUtil.showToast(this, getString(R.string.msg_send_error));
                }

                break;

            case BindAccount:
                UserDataBean userDataBean = new Gson().fromJson(jsonData, UserDataBean.class);
                UserDataBean.ResultsBean userInfo = userDataBean.getResults();

                // USER_ID is written as 0 first, then overwritten with the returned id two lines
                // below.
                SPUtil.setSPData(this, SPUtil.USER_ID, 0);
                SPUtil.setSPData(this, SPUtil.IS_LOGIN, true);
                SPUtil.setSPData(this, SPUtil.USER_ID, userInfo.getUserInfo().getId());
                SPUtil.setSPData(this, SPUtil.IS_PASSPORT, userInfo.getUserInfo().getIsPassport());
                SPUtil.setSPData(this, SPUtil.TOKEN, userInfo.getToken());
                SPUtil.setSPData(this, SPUtil.NICK_NAME, userInfo.getUserInfo().getNickName());
                SPUtil.setSPData(this, SPUtil.NICK_IMG, userInfo.getUserInfo().getNickImg());
                // The mobile stored is the one typed into the field, not a value from the reply.
                SPUtil.setSPData(this, SPUtil.USER_MOBILE, etMobile.getText().toString());
                // Weight and height arrive as strings. Null or empty is stored as 0f; any other
                // text goes through Float.parseFloat, which throws NumberFormatException on
                // non-numeric input.
                if (userInfo.getUserInfo().getWeight() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getWeight())) {
                    SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(userInfo.getUserInfo().getWeight()));
                } else {
                    SPUtil.setSPData(this, SPUtil.WEIGHT, 0f);
                }

                if (userInfo.getUserInfo().getHeight() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getHeight())) {
                    SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(userInfo.getUserInfo().getHeight()));
                } else {
                    SPUtil.setSPData(this, SPUtil.HEIGHT, 0f);
                }

                // Sex is stored as the raw string, or as an empty string when it is missing.
                if (userInfo.getUserInfo().getSex() != null && !TextUtils.isEmpty(userInfo.getUserInfo().getSex())) {
                    SPUtil.setSPData(this, SPUtil.SEX, userInfo.getUserInfo().getSex());
                } else {
                    SPUtil.setSPData(this, SPUtil.SEX, "");
                }

                // The push alias is the user id as a string, under sequence number 10001.
                JPushInterface.setAlias(this, 10001, userInfo.getUserInfo().getId() + "");
                MLog.print("userId" + userInfo.getUserInfo().getId());

                // isPassport equal to 1 goes to the main tabs; any other value goes to
                // GetMarathonPassportActivity. Both paths finish this screen, so Back does not
                // return to it.
                if (userInfo.getUserInfo().getIsPassport() == 1) {
                    Intent intent = new Intent(this, MainTabActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(this, GetMarathonPassportActivity.class));
                    finish();
                }

                break;
        }

    }
}

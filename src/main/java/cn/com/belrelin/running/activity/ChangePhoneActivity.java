/*
 * Walks a user through replacing the account phone number in two stages. First, a code sent to the
 * current number (from the "phone" intent extra) is verified. Then a code sent to a new number is
 * verified together with the serial number returned by the first stage. Clicks go through
 * onViewClicked to getCodeAction or doSubmitAction, which post requests with this activity as
 * callback; onSuccess checks the reply's code and setAllData reacts per action. The type field
 * picks the stage and moves from 0 to 1 only after the old-phone check succeeds, while flag and
 * nextFlag record that a code was requested in each stage.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import cn.com.belrelin.running.utils.MyCountDownTimer;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换手机
 */
public class ChangePhoneActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_password_code)
    EditText etPasswordCode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_vertify_code)
    EditText etVertifyCode;
    @BindView(R.id.btn_getcode_next)
    Button btnGetcodeNext;
    @BindView(R.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.rl_change_psw)
    RelativeLayout rlChangePsw;
    private String phoneNum = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.change_phone));
        setShowLeft(true);
        initView();
        initData();
    }

    /**
     * Sets up stage one: the new-number field and its code button stay hidden until the old number
     * has been verified.
     */
    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPhoneNum.setVisibility(View.GONE);
        btnAction.setText(R.string.next);
        btnGetcodeNext.setVisibility(View.GONE);

    }

    /**
     * Masks the middle of the number for display, e.g. "12345678901" becomes "123****8901"; a
     * missing extra or a number of 7 characters or fewer leaves the text view unchanged, while
     * phoneNum keeps the full value for requests.
     */
    private void initData() {
        phoneNum = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() > 7) {
            StringBuffer stringBuffer = new StringBuffer(phoneNum);
            tvPhoneNum.setText(stringBuffer.replace(3, 7, "****"));
        }
    }

    private int type = 0;   //这个值判断是不是修改第二个手机号码
    private int flag = 0;   //防止未获取验证码直接提交
    /**
     * Set to 1 once a code is requested for the new number; stage-two submission refuses to post
     * while it is still 0.
     */
    private int nextFlag = 0;
    /**
     * Countdowns for the two code buttons; each is created only on its button's click, so either
     * may still be null, which onDestroy checks.
     */
    private MyCountDownTimer myCountDownTimer;
    private MyCountDownTimer myCountDownTimerNext;

    /**
     * Each code button starts a 60-second countdown (1000 ms ticks) on itself before posting the
     * request; the stage-two button only shows a toast when the new-number field is empty.
     */
    @OnClick({R.id.btn_getcode, R.id.btn_getcode_next, R.id.btn_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode:
                // Records that a code was requested, the precondition doSubmitAction checks before
                // verifying the old number.
                flag = 1;
                etPasswordCode.setVisibility(View.GONE);
                etVertifyCode.setVisibility(View.VISIBLE);
                myCountDownTimer = new MyCountDownTimer(60000, 1000, btnGetcode);
                myCountDownTimer.start();
                getCodeAction();
                break;
            case R.id.btn_getcode_next:
                if (!TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    nextFlag = 1;
                    myCountDownTimerNext = new MyCountDownTimer(60000, 1000, btnGetcodeNext);
                    myCountDownTimerNext.start();
                    getCodeAction();
                } else {
                    ToastUtil.showToast(this, "手机号不能为空");
                }
                break;
            case R.id.btn_action:
                doSubmitAction();
                break;
        }
    }

    /**
     * Returned by a successful old-phone verification and sent with the new-phone request; an
     * empty string is sent while it is still null.
     */
    private String serialNumber;

    /**
     * Posts VertifyOldPhoneAndCode while type is 0 and VertifyNewPhoneAndCode once it is 1; each
     * branch first requires that a code was requested in that stage and that the code field, and
     * in stage two the new-number field, is non-empty.
     */
    private void doSubmitAction() {
        if (type == 0) {
            if (flag == 0) {
                ToastUtil.showToast(this, "请先发送验证码");
            } else if (VertifyUtils.judegeDataIsNotEmpty(this, etVertifyCode.getText().toString(), "请输入验证码")) {
                loadingDialog();
                Map<String, String> params = new HashMap<>();
                params.put("userId", String.valueOf(userId));
                if (flag == 0) {
                    params.put("code", etPasswordCode.getText().toString());
                } else {
                    params.put("code", etVertifyCode.getText().toString());
                }
                params.put("phone", phoneNum);
                NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.VertifyOldPhoneAndCode, params, 1, this);
                netWorkUtil.post();
                loadingDialog();
            }
        } else {
            if (nextFlag == 0) {
                ToastUtil.showToast(this, "请先发送验证码");
            } else {
                if (VertifyUtils.judegeDataIsNotEmpty(this, etVertifyCode.getText().toString(), "请输入验证码")) {
                    if (VertifyUtils.judegeDataIsNotEmpty(this, etPhoneNum.getText().toString(), "请输入新手机号码")) {
                        loadingDialog();
                        Map<String, String> params = new HashMap<>();
                        params.put("code", etVertifyCode.getText().toString());
                        params.put("phone", etPhoneNum.getText().toString());
                        params.put("userId", String.valueOf(userId));
                        params.put("serialNumber", serialNumber == null ? "" : serialNumber);
                        NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.VertifyNewPhoneAndCode, params, 1, this);
                        netWorkUtil.post();
                        loadingDialog();
                    }
                }
            }
        }
    }

    /**
     * The code goes to the stored current number in stage one and to whatever is typed in the
     * new-number field in stage two, so both buttons share the same GetCode action.
     */
    private void getCodeAction() {
        Map<String, String> params = new HashMap<>();
        if (type == 0) {
            params.put("phone", phoneNum);
        } else {
            params.put("phone", etPhoneNum.getText().toString());
        }
        NetworkUtil netWorkUtil = new NetworkUtil(this, NetworkAction.GetCode, params, 1, this);
        netWorkUtil.post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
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
        destroyDialog();
    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        if (myCountDownTimerNext != null) {
            myCountDownTimerNext.cancel();
        }
        super.onDestroy();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            // A result code other than 1 means the code was not sent; the countdown is left
            // running either way.
            case GetCode:
                Gson gson = new Gson();
                VertifyCodeBean bean = gson.fromJson(jsonData, VertifyCodeBean.class);
                if (bean.getResults().getCode() != 1) {
                    ToastUtil.showToast(this, "发送失败！");
                }
                break;
            case VertifyOldPhoneAndCode:
                Gson gson1 = new Gson();
                // The results object may be missing from the reply, hence the null check before
                // its code is read.
                VertifyCodeBean.ResultsBean vertifyPhoneBean = gson1.fromJson(jsonData, VertifyCodeBean.class).getResults();
                if (vertifyPhoneBean != null) {
                    if (vertifyPhoneBean.getCode() == 1) {
                        etPasswordCode.setVisibility(View.GONE);
                        etVertifyCode.setVisibility(View.VISIBLE);
                        // Setting type to 1 sends every later click into stage two; cancelling
                        // myCountDownTimer is possible because flag being 1 proves btn_getcode
                        // created it, and the code field is cleared so the old code is not
                        // resubmitted with the new number.
                        type = 1;
                        tvPhoneNum.setVisibility(View.GONE);
                        etPhoneNum.setVisibility(View.VISIBLE);
                        btnAction.setText(R.string.submit);
                        myCountDownTimer.cancel();
                        btnGetcode.setEnabled(true);
                        btnGetcode.setVisibility(View.GONE);
                        btnGetcodeNext.setVisibility(View.VISIBLE);
                        setTvTitleTxt("绑定新手机号");
                        btnAction.setText("提交");
                        etVertifyCode.setText("");
                        serialNumber = vertifyPhoneBean.getSerialNumber();
                    } else {
                        ToastUtil.showToast(this, "验证失败！");
                    }
                } else {
                    ToastUtil.showToast(this, "验证失败！");
                }
                break;
            case VertifyNewPhoneAndCode:
                // Non-null here, because stage-two submission requires nextFlag, which is set only
                // together with creating this timer.
                myCountDownTimerNext.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // The reply's "results" string is shown as the message; if it is missing, the
                    // JSONException skips saving the new number, but the activity still returns
                    // RESULT_OK and closes.
                    MyUtils.showToast(this, jsonObject.getString("results"));
                    SPUtil.setSPData(this, SPUtil.USER_MOBILE, etPhoneNum.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
}

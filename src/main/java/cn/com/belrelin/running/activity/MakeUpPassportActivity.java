/*
 * Checks that the signed-in user owns the stored passport record before a make-up order. It
 * fetches the record by userId, then compares the typed last six ID characters and the hidden
 * second character of the name. initData posts QueryPassportInfoByUserId, and onSuccess passes
 * code "00" replies to dealPassportInfo. That method stores the expected ID suffix and name, and
 * only then attaches the check to the title bar's right button. A missing record sends the user to
 * RealNameActivity; a full match opens ConfirmOrderActivity with flag 1 and closes this screen.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.PassportInfoBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.InputNameDialog;
import cn.com.belrelin.running.view.VerificationCodeInput;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MakeUpPassportActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    /**
     * Last completed entry from the code input. It stays empty until onComplete fires and is
     * overwritten by each later completion.
     */
    String inputStr = "";
    /**
     * Last six characters of the stored cert code. It is compared with inputStr as an exact
     * string.
     */
    private String idLastSixStr = "";
    private String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_up_passport);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff00c1a6);
        setTitltBackground(getResources().getColor(R.color.ff01C0A7));
        setTvTitleTxtColor(getResources().getColor(R.color.white));
        setTvTitleTxt(getString(R.string.make_up_passport));
        setShowLeft(true);
        setShowRight(true);
        setShowRightTxt(true);
        setRightTxt(getString(R.string.next_str));
        setTitleLeftImg(R.drawable.icon_back_white);
        initView();
        initData();
    }

    private void initView() {
        // The inherited reload view re-sends the passport query.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                initData();
            }
        });
        // onComplete only records the value; the check waits for the right title button.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                inputStr = content;
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + userId);
        new NetworkUtil(this, NetworkAction.QueryPassportInfoByUserId, params, 1, this).post();
    }

    @Override
    public void onSuccess(NetworkAction networkAction, String s) {
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(s, BaseBean.class);
        // On a non-"00" code the server message is shown and the right button is not wired.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(networkAction, s);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction networkAction, String s) {


    }

    private void setAllData(NetworkAction networkAction, String data) {
        switch (networkAction) {
            case QueryPassportInfoByUserId:
                dealPassportInfo(data);
                break;
            default:
                break;
        }
    }

    private void dealPassportInfo(String s) {
        PassportInfoBean.ResultsBean passportInfo = new Gson().fromJson(s, PassportInfoBean.class).getResults();
        if (passportInfo != null) {
            // Takes the characters from length minus 6 to the end; for example, a cert code ending
            // in "12345X" gives "12345X".
            idLastSixStr = passportInfo.getCert_code().substring(passportInfo.getCert_code().length() - 6, passportInfo.getCert_code().length());
            name = passportInfo.getUser_name();
            Log.e("name",name+"name");
            // A new listener is set on each successful query and replaces any earlier one.
            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(inputStr)) {
                        if (TextUtils.equals(inputStr, idLastSixStr)) {
                            final InputNameDialog.Builder builder = new InputNameDialog.Builder(MakeUpPassportActivity.this);
                            // The dialog shows the first character and, for names of three or more
                            // characters, the third, leaving the second to be typed. For shorter
                            // names the third slot is blank.
                            if (name.length()<3){
                                builder.setFirstTxt(name.substring(0,1))
                                        .setThirdTxt("");
                            }else {
                                builder.setFirstTxt(name.substring(0,1))
                                        .setThirdTxt(name.substring(2,3));
                            }
                            builder.setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    builder.create().dismiss();
                                    // Cancelling keeps the right title button shown so the check
                                    // can be retried.
                                    setShowRight(true);

                                }
                            });
                            builder.setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!TextUtils.isEmpty(builder.getInputTxt())) {
                                        // the user types the hidden second character of the name
                                        String nameStr = name.substring(1,2);
                                        // The comparison is exact, so case or extra spaces cause a
                                        // mismatch.
                                        if (TextUtils.equals(builder.getInputTxt(),nameStr)){
                                            builder.create().dismiss();
                                            Intent it = new Intent(MakeUpPassportActivity.this, ConfirmOrderActivity.class);
                                            it.putExtra("flag", 1);
                                            startActivity(it);
                                            // Finishing here removes this screen from the back
                                            // stack after moving on.
                                            finish();
                                        }else {
                                            ToastUtil.showToast(MakeUpPassportActivity.this, "名字不匹配！请重新输入！！");
                                        }
                                    }else {
                                        ToastUtil.showToast(MakeUpPassportActivity.this, "请输入名字！");
                                    }
                                }
                            });
                            builder.create().show();
                            WindowManager.LayoutParams params = builder.create().getWindow().getAttributes();
                            // The dialog width is set to 80% of the display width after it is
                            // shown; for example, a 1080 px wide display gives 864 px.
                            params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
                            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            builder.create().getWindow().setAttributes(params);
                        } else {
                            ToastUtil.showToast(MakeUpPassportActivity.this, "身份证不匹配，请重新输入！");
                        }
                    } else {
                        ToastUtil.showToast(MakeUpPassportActivity.this, "请输入身份证后6位！");
                    }
                }
            });
        } else {
            // With no record, the user is redirected to real-name verification with flag 1 and
            // this screen closes.
            ToastUtil.showToast(MakeUpPassportActivity.this, "没有查询到您的护照信息，请先实名认证！");
            Intent it = new Intent(this, RealNameActivity.class);
            it.putExtra("flag", 1);
            startActivity(it);
            finish();
        }

    }
}

/*
 * Lets a signed-in user choose a password. An eye icon toggles whether the field is masked, and
 * submit checks the text before posting it with the user id as JSON through NetworkUtil. The
 * request's callbacks close the loading dialog. A response with code "00" shows a success toast
 * and closes the screen; any other code shows the server message.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.utils.DataCheckUtils;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.VertifyUtils;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetPswActivity extends BaseActivity implements AsyncHttpCallBack {

    //设置密码
    @BindView(R.id.et_psw)
    EditText etPsw;
    @BindView(R.id.iv_display_psw)
    ImageView ivDisplayPsw;
    //提交
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * False while the password is masked; each eye-icon click flips it after swapping the display
     * mode and icon.
     */
    private boolean mbDisplayFlg = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        // Must follow setContentView, because the annotated views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt("设置密码");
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

    @OnClick({R.id.btn_submit, R.id.iv_display_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //提交
            case R.id.btn_submit:
                doSubmitAction();
                break;
            //显示或者隐藏密码
            case R.id.iv_display_psw:
                // Masked now, so reveal the plain text and show the open-eye icon; the else branch
                // does the reverse.
                if (!mbDisplayFlg) {
                    etPsw.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    ivDisplayPsw.setImageResource(R.drawable.iv_see_out);
                } else {
                    etPsw.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    ivDisplayPsw.setImageResource(R.drawable.iv_not_see_out);
                }
                mbDisplayFlg = !mbDisplayFlg;
                // Changing the transformation method can move the cursor, so it is put back after
                // the last character.
                etPsw.setSelection(etPsw.getText().length());
                break;
        }
    }

    private void doSubmitAction() {
        // Three checks run in order, and the first failure stops submission: empty text, then
        // fewer than 6 characters ("abc12" fails here), then isValidPassword, whose message asks
        // for digits and letters.
        if (VertifyUtils.judegeDataIsNotEmpty(this, etPsw.getText().toString(), "请设置密码！")) {
            if (etPsw.getText().toString().length() < 6) {
                ToastUtil.showToast(this, "密码不能小于6位");
            } else if (!DataCheckUtils.isValidPassword(etPsw.getText().toString())) {
                ToastUtil.showToast(this, "密码必须包含数字和字母");
            } else {
                //执行合法性操作
                //开始网络访问
                Map<String, String> params = new HashMap<>();
                params.put("id", String.valueOf(userId));
                params.put("password", etPsw.getText().toString());

                JSONObject json = new JSONObject(params);
                // The params map argument is null and the JSON body carries id and password. The
                // dialog opened next is closed by onSuccess or onFail.
                new NetworkUtil(this, NetworkAction.SetPsw, null, json, 1, this).postByJSONObject();
                loadingDialog();
            }
        }
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        dismissLoading();
        Gson toast = new Gson();
        BaseBean temp = toast.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(temp.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, temp.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only closes the dialog; the user stays on the screen and can submit
        // again.
        dismissLoading();
    }

    private void setAllData(NetworkAction action, String jsonData){
        switch (action) {
            case SetPsw:
                ToastUtil.showToast(this, "设置密码成功！");
                finish();
                break;
        }
    }
}

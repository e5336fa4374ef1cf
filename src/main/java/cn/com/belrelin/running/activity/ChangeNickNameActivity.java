/*
 * Lets the user edit their nickname and save it on the server. The current name arrives in the
 * "nick_name" extra and fills the field. The right title button checks the length and posts
 * UpdateNickName with userId and the new name. On a "00" reply setAllData shows a toast, returns
 * NickName_RESULT to the caller and closes the screen. Any other code shows the server message and
 * keeps the screen open.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * function   修改昵称
 */
public class ChangeNickNameActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.et_nickname)
    EditText etNickname;

    /**
     * Name from the launching Intent. It is null if the extra is missing, which leaves the field
     * empty.
     */
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        ButterKnife.bind(this);
        setShowLeft(true);
        setShowRightTxt(true);
        setTvTitleTxt(getString(R.string.str_change_nick_name));
        setRightTxt(getString(R.string.sure));
        initView();
        initData();
    }

    private void initData() {
        nickName = getIntent().getStringExtra("nick_name");
        etNickname.setText(nickName);
    }

    private void initView() {
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload refills the field from the extra, dropping any typed change.
                initData();
            }
        });
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepts 4 to 20 characters. "abc" (3) shows the hint toast, "abcd" (4) and a
                // 20-character name are sent, and 21 characters are refused.
                if (!TextUtils.isEmpty(etNickname.getText().toString()) && etNickname.getText().toString().length() > 3 && etNickname.getText().toString().length() < 21) {
                    showLoading();
                    doChangeNickName();
                } else {
                    ToastUtil.showToast(ChangeNickNameActivity.this, "请输入4-20个字符作为昵称！");
                }
            }
        });

    }

    /**
     * 修改用户昵称
     */
    private void doChangeNickName() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        // Sends the field's current text, which is what passed the length check just before.
        params.put("nickName", etNickname.getText().toString());

        new NetworkUtil(ChangeNickNameActivity.this, NetworkAction.UpdateNickName,
                params, 1, ChangeNickNameActivity.this).post();
        loadingDialog();
    }


    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        dismissLoading();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // A failed request only hides the loading view, and the screen stays open for another try.
        dismissLoading();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {

            case UpdateNickName:

                ToastUtil.showToast(this, "修改成功！");

                // This result code tells the caller the name changed. It is set before finish so
                // that the caller receives it.
                setResult(Constants.NickName_RESULT);
                finish();

                break;
            default:
                break;
        }
    }

}

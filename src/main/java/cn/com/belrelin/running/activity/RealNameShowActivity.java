/*
 * Shows the user's real-name details as read-only text. onCreate wires the back arrow and posts
 * GetUserInfo with the userId. A reply with code "00" is parsed as UserInfoBean and shown: the
 * name, a fixed ID-card label, a masked card number and only the matching sex row. Any other code
 * shows the server's message.
 */
package cn.com.belrelin.running.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.UserInfoBean;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 实名信息展示
 */
public class RealNameShowActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cert_type)
    TextView tvCertType;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.ll_sex_male)
    LinearLayout llSexMale;
    @BindView(R.id.ll_sex_female)
    LinearLayout llSexFemale;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_show);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        // The right button is turned on, but no text or listener is set for it in this class.
        setShowRight(true);
        setTvTitleTxt(getString(R.string.str_real_name));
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
        getUserInfo();

    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetUserInfo:
                setUserInfo(jsonData);
                break;
        }

    }

    private void setUserInfo(String jsonData) {
        // This assumes the results are present; the fields are read without a null check.
        UserInfoBean.ResultsBean userInfo = new Gson().fromJson(jsonData, UserInfoBean.class).getResults();

        tvName.setText(userInfo.getUserName());
        tvCertType.setText("身份证");
        // The mask keeps the first 3 characters and the last one, and puts exactly 14 asterisks
        // between them whatever the real length. For example, "ABCDEFGHIJKLMNOPQR" becomes
        // "ABC**************R". A null number, or one shorter than 15 characters, leaves tvCardNo
        // with its layout text.
        if (userInfo.getCertCode() != null && userInfo.getCertCode().length() >= 15) {
            tvCardNo.setText(userInfo.getCertCode().substring(0, 3) + "**************" + userInfo.getCertCode().substring(userInfo.getCertCode().length() - 1));
        }
        // Hides the row for the other sex. A value other than "1" or "2" leaves both rows visible.
        if ("1".equals(userInfo.getSex())) {
            llSexFemale.setVisibility(View.GONE);
        } else if ("2".equals(userInfo.getSex())) {
            llSexMale.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();

    }

    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.GetUserInfo, params, 1, this).post();
        loadingDialog();
    }
}

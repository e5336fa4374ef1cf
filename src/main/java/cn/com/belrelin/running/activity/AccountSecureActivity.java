/*
 * Shows the account security settings and lets the user set or change a password, change their
 * phone, and link WeChat, QQ or Weibo accounts. initData posts AccountSecureInfo for the current
 * userId. onSuccess checks the reply's code, and setAllData either fills the masked phone,
 * password state and binding rows or, after a BindThird reply, reloads the info. QQ and Weibo
 * authorizations come back through the two listener fields, which post BindThird with the
 * third-party id and the bindType chosen at click time. A REFRESH_ACCOUNT_SAFE broadcast, or a
 * successful return from the phone change screen, also triggers initData.
 */
package cn.com.belrelin.running.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AccountSecureBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.google.gson.Gson;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AccountSecureActivity extends BaseActivity implements AsyncHttpCallBack {
    @BindView(R.id.tv_user_account)
    TextView tvUserAccount;
    @BindView(R.id.tv_change_psw)
    TextView tvChangePsw;
    @BindView(R.id.rl_change_psw)
    RelativeLayout rlChangePsw;
    @BindView(R.id.tv_change_phone)
    TextView tvChangePhone;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rlChangePhone;
    @BindView(R.id.tv_bind_wechat)
    TextView tvBindWechat;
    @BindView(R.id.rl_bind_wechat)
    RelativeLayout rlBindWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.rl_weibo)
    RelativeLayout rlWeibo;
    @BindView(R.id.tv_pass_title)
    TextView tvPassTitle;

    /**
     * Latest account info from AccountSecureInfo; it is null until the first successful load, so
     * the click handlers fall back to an empty phone extra.
     */
    private AccountSecureBean.ResultsBean infoBean;
    private SsoHandler mSsoHandler;
    /**
     * Bind code sent with BindThird: set to 2 before the QQ login and to 3 before the Weibo
     * authorization, and read later when the callback fires.
     */
    private String bindType = "";
    /**
     * Static, so the Tencent instance outlives this activity; it is recreated in each onCreate and
     * also receives activity results in onActivityResult.
     */
    public static Tencent mTencent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title flag is set before super.onCreate and binding follows setContentView; initData
        // then starts the first load right away.
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_secure);
        ButterKnife.bind(this);
        setStatusBarColor(R.color.ff01C0A7);
        setTvTitleTxt(getString(R.string.useraccount_secure));
        setShowLeft(true);
        initView();
        initData();
        //初始化微博SDK
        WbSdk.install(this, new AuthInfo(this, Constants.WB_APP_ID,
                "http://sns.whalecloud.com", "all"));
        // Both SDK clients are created after the first request is posted; taps that need them can
        // only arrive once onCreate has returned.
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, this.getApplicationContext());
        mSsoHandler = new SsoHandler(AccountSecureActivity.this);//获取授权码
        //添加广播接收器
        IntentFilter filter = new IntentFilter("REFRESH_ACCOUNT_SAFE");
        // Any broadcast with action REFRESH_ACCOUNT_SAFE reloads the info through refreshReceiver.
        registerReceiver(refreshReceiver, filter);
    }

    private void initView() {
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The base class's reload text retries the load.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // The password row's title comes from the locally stored flag: Y gives the change text,
        // and any other value, including the empty default, gives the set text.
        String isSet = SPUtil.getSPData(this, SPUtil.IS_SET_PASSWORD, "");
        if (isSet.equals("Y")) {
            tvPassTitle.setText("修改密码");
        } else {
            tvPassTitle.setText("设置密码");
        }

    }

    /**
     * Posts the request and shows the loading dialog; onSuccess or onFail dismisses it.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        new NetworkUtil(this, NetworkAction.AccountSecureInfo, params, 1, this).post();
        loadingDialog();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // Only the shared envelope is parsed first: code 00 means success, and any other code
        // shows the server's message as a toast.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Failure only dismisses the dialog, and the screen keeps its previous values.
        destroyDialog();
    }

    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case AccountSecureInfo:
                setUserInfo(jsonData);
                break;
            // A successful bind has no payload to show, so the account info is fetched again to
            // refresh the rows.
            case BindThird:
                initData();
                break;
        }
    }

    private void setUserInfo(String jsonData) {
        infoBean = new Gson().fromJson(jsonData, AccountSecureBean.class).getResults();
        if (infoBean != null) {
            // Masks characters 3 to 6 of the phone, so 13812345678 becomes 138****5678.
            StringBuffer stringBuffer = new StringBuffer(infoBean.getPhone());
            tvUserAccount.setText(stringBuffer.replace(3, 7, "****"));

            // A pass value of 1 means a password exists; any other value shows the not-set label.
            if (infoBean.getPass() == 1) {
                tvChangePsw.setText("修改密码");
            } else {
                tvChangePsw.setText("未设置");
            }

            // Bind codes match bindType: 1 WeChat, 2 QQ, 3 Weibo. A bound row turns grey and is
            // disabled so it cannot be bound again, while an unbound row is orange and tappable.
            List<Integer> list = infoBean.getBindType();
            if (list.contains(1)) {
                tvBindWechat.setText("已经绑定");
                tvBindWechat.setTextColor(getResources().getColor(R.color.ff9b9b9b));
                rlBindWechat.setEnabled(false);
            } else {
                tvBindWechat.setText("尚未绑定");
                tvBindWechat.setTextColor(getResources().getColor(R.color.ffe87722));
                rlBindWechat.setEnabled(true);
            }
            if (list.contains(2)) {
                tvQq.setText("已经绑定");
                tvQq.setTextColor(getResources().getColor(R.color.ff9b9b9b));
                rlQq.setEnabled(false);
            } else {
                tvQq.setText("尚未绑定");
                tvQq.setTextColor(getResources().getColor(R.color.ffe87722));

                rlQq.setEnabled(true);
            }
            if (list.contains(3)) {
                tvWeibo.setText("已经绑定");
                tvWeibo.setTextColor(getResources().getColor(R.color.ff9b9b9b));
                rlWeibo.setEnabled(false);
            } else {
                tvWeibo.setText("尚未绑定");
                tvWeibo.setTextColor(getResources().getColor(R.color.ffe87722));
                rlWeibo.setEnabled(true);
            }
        }
    }

    @OnClick({R.id.rl_change_psw, R.id.rl_change_phone, R.id.rl_bind_wechat
            , R.id.rl_qq, R.id.rl_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_psw:
                // Uses the same stored flag as initView, not infoBean.getPass(), to choose between
                // changing and setting the password.
                String isSet = SPUtil.getSPData(this, SPUtil.IS_SET_PASSWORD, "");
                if (isSet.equals("Y")) {
                    Intent intent = new Intent(this, ChangePswActivity.class);
                    intent.putExtra("phone", infoBean == null ? "" : infoBean.getPhone());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, SetPswActivity.class));
                }
                break;
            case R.id.rl_change_phone:
                Intent intentChangePhone = new Intent(this, ChangePhoneActivity.class);
                intentChangePhone.putExtra("phone", infoBean == null ? "" : infoBean.getPhone());
                // Request code 1 is matched in onActivityResult to reload after a successful phone
                // change.
                startActivityForResult(intentChangePhone, 1);
                break;
            case R.id.rl_bind_wechat:
                // Without WeChat installed, no request is sent and a toast explains why.
                if (!APPApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(this, getString(R.string.str_install_wx));
                    return;
                }

                // Unlike QQ and Weibo, this branch posts no BindThird itself; the screen only
                // shows a new binding when initData runs again, such as on the
                // REFRESH_ACCOUNT_SAFE broadcast.
                Constants.wxFlag = 2;
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                APPApplication.mWxApi.sendReq(req);
                break;
            case R.id.rl_qq:
                // Logs out any existing QQ session so the login below asks for authorization
                // again.
                if (mTencent.isSessionValid()) {
                    mTencent.logout(AccountSecureActivity.this);
                }
                // bindType must be set before login because the QQ listener reads it when the
                // result arrives.
                bindType = "2";
                mTencent.login(this, "all", listener);
                break;
            case R.id.rl_weibo:
                bindType = "3";
                mSsoHandler.authorize(wbAuthListener);//授权Weibo
                break;
        }
    }

    //QQ登录授权
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // A null or empty JSON response counts as a failed login, and nothing is posted.
            if (null == response) {
                ToastUtil.showToast(AccountSecureActivity.this, "QQ登录失败了");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.showToast(AccountSecureActivity.this, "QQ登录失败了");
                return;
            }
            doComplete((JSONObject) response);
        }

        // Sends the QQ openid as the third-party account; the BindThird reply goes to onSuccess,
        // which reloads the info.
        protected void doComplete(JSONObject response) {
            //发送给服务器绑定第三方账号
            Map<String, String> params = new HashMap<>();
            params.put("userId", "" + userId);
            params.put("thirdPartyAccount", response.optString("openid"));
            params.put("bindType", bindType);
            new NetworkUtil(AccountSecureActivity.this, NetworkAction.BindThird, params, 1, AccountSecureActivity.this).post();
            loadingDialog();
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showToast(AccountSecureActivity.this, "QQ登录失败了");
            MLog.print("onError ====   code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(AccountSecureActivity.this, "QQ登录取消了");
            MLog.print("onCancel");
        }
    };

    //微博登录验证
    WbAuthListener wbAuthListener = new WbAuthListener() {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            // Only a valid token is bound, with its Weibo uid as the third-party account.
            if (token.isSessionValid()) {
                Map<String, String> params = new HashMap<>();
                params.put("userId", "" + userId);
                params.put("thirdPartyAccount", token.getUid());
                params.put("bindType", bindType);
                new NetworkUtil(AccountSecureActivity.this, NetworkAction.BindThird, params, 1, AccountSecureActivity.this).post();
                loadingDialog();
            } else {
                ToastUtil.showToast(AccountSecureActivity.this, "微博登录验证失败");
            }
        }

        @Override
        public void cancel() {
            ToastUtil.showToast(AccountSecureActivity.this, "微博登录取消了");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.showToast(AccountSecureActivity.this, "微博登录失败了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes every result to the Tencent SDK so the QQ login can deliver its outcome to
        // listener.
        mTencent.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered in onCreate for REFRESH_ACCOUNT_SAFE; each broadcast reloads the account info.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initData();
        }
    };
}

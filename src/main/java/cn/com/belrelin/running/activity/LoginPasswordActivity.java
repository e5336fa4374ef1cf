/*
 * Lets a user sign in by phone and password, by face check, as a guest, or through QQ, WeChat or
 * Weibo, and then opens the main tab screen. Each path except guest and face check ends in a
 * network request whose reply comes back to onSuccess or onFail of this same activity. A reply
 * code of "00" is parsed into user data that userInfoResult writes to shared preferences before
 * opening the main tab screen. A reply code of "E1" hands the third-party identity to the
 * account-binding screen. The third-party fields are filled before each request so that onSuccess
 * can forward them. Face login instead returns through onActivityResult.
 */
package cn.com.belrelin.running.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telravo.intelligentcertify.FaceDetectActivity;
import com.telravo.intelligentcertify.vo.TwoFaceCompareV3Request;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the network callback for its own requests, so every NetworkUtil call below passes this
 * activity as the listener.
 */
public class LoginPasswordActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_et_del)
    ImageView ivEtDel;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_usertxt)
    LinearLayout llUsertxt;
    @BindView(R.id.ll_othertips)
    LinearLayout llOthertips;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @BindView(R.id.ll_others_login)
    LinearLayout llOthersLogin;
    /**
     * Platform code sent with third-party logins: "1" for WeChat, "2" for QQ and "3" for Weibo,
     * set in the matching click branch before authorization starts.
     */
    private String bindType = "";
    /**
     * Cleared at the start of each third-party click. It is then set to the WeChat or QQ openid or
     * the Weibo uid, and forwarded to the binding screen when the server answers "E1".
     */
    private String thirdPartyAccount = "";
    /**
     * Display name from the third-party profile, read only when the server answers "E1".
     */
    private String thirdName = "";
    /**
     * Avatar address from the third-party profile, read alongside thirdName in the "E1" case.
     */
    private String thirdImg = "";
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.btn_guest_login)
    Button btnGuestLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Copied from the "flag" intent extra, default 0. A value of 1 makes the finish label open the
     * main tab screen instead of just closing this one.
     */
    private int flag = 0;
    @BindView(R.id.btn_to_verify)
    Button btnToVerify;
    @BindView(R.id.btn_face_login)
    Button btnFaceLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        ButterKnife.bind(this);
        // Both margins come from the status bar height. A 24 px bar gives (int)(24 * 1.2) = 28 and
        // 24.
        MyUtils.setViewMargin(tvFinish, 0, 0, (int) (MyUtils.getStatusBarHeight(this) * 1.2), MyUtils.getStatusBarHeight(this));
        MyUtils.setTransStatusBar(this);
        // Prefills the number saved by the last password login attempt and puts the cursor after
        // it.
        etPhoneNum.setText(SPUtil.getSPData(this, SPUtil.LAST_NUMBER,""));
        etPhoneNum.setSelection(etPhoneNum.getText().length());
        flag = getIntent().getIntExtra("flag", 0);
        WbSdk.install(this, new AuthInfo(this, Constants.WB_APP_ID, "http://sns.whalecloud.com", "all"));
        // Stored in a static field that the QQ listener and onActivityResult both use, and
        // replaced on every onCreate.
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());
        mSsoHandler = new SsoHandler(this);
    }

    @Override
    protected void onResume() {
        // The face login button shows only when a mobile number is stored and IS_REAL equals 1.
        // The default of 2 hides it for users who never logged in; userInfoResult writes both
        // keys.
        if (!SPUtil.getSPData(this, SPUtil.USER_MOBILE, "").equals("") && SPUtil.getSPData(this, SPUtil.IS_REAL, 2) == 1) {
            btnFaceLogin.setVisibility(View.VISIBLE);
        } else {
            btnFaceLogin.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Hides the soft keyboard for both input fields, but only when the input method reports itself
     * active.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etPhoneNum.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(etPassword.getWindowToken(), 0);
        }
    }


    /**
     * One dispatcher for every clickable view; each case either starts another screen or starts a
     * login request.
     */
    @OnClick({R.id.btn_face_login,R.id.tv_finish,R.id.btn_to_verify, R.id.btn_guest_login, R.id.iv_login_qq, R.id.iv_login_weibo, R.id.iv_login_wechat, R.id.ll_usertxt, R.id.btn_login, R.id.iv_et_del})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            // Sends the stored mobile number as agent code, with device details and loginType "2",
            // as a JSON string extra. The face screen's answer arrives in onActivityResult under
            // request code 15101.
            case R.id.btn_face_login: {
                Intent it=new Intent(this,FaceDetectActivity.class);
                TwoFaceCompareV3Request twoFaceCompareV3Request=new TwoFaceCompareV3Request();
                twoFaceCompareV3Request.setImgType("1");
                twoFaceCompareV3Request.setImgFormat("jpg");
                twoFaceCompareV3Request.setAgentcode(SPUtil.getSPData(this,SPUtil.USER_MOBILE,""));
                Map<String, String> params = new HashMap<>();
                params.put("phoneVersion", MyUtils.getUUID(this));
                params.put("phoneType", Build.BRAND);
                params.put("phoneModel", (Build.MODEL));
                params.put("mobileVersion", (Build.VERSION.RELEASE));
                params.put("model", Build.BRAND + " " +(Build.MODEL));
                params.put("appVersion", String.valueOf(getVersionCode(this)));
                params.put("phoneNumber", SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
                params.put("verificationCode", "");
                params.put("loginType", "2");
                JSONObject json = new JSONObject(params);

                it.putExtra("data",json.toString());
                MLog.print("data:"+json.toString());

                it.putExtra("twoFaceCompareV3Request",twoFaceCompareV3Request);
                it.putExtra("requestUrl",UrlConstants.faceCompareUrl);
                it.putExtra("requestMethod","TwoFaceCompareV3");
                startActivityForResult(it,15101 );
                break;
            }
            // Writes a fixed user id and goes straight to the main tab screen. No token or login
            // flag is stored on this path.
            case R.id.btn_guest_login:
                SPUtil.setSPData(this, SPUtil.USER_ID, 100122);
                intent = new Intent(this, MainTabActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_login:
                hideKeyboard();
                // Checks run in order: empty phone, empty password, phone length not 11, then
                // password shorter than 6. Only the first failing check shows a toast. For
                // example, a ten-digit number with any password fails the third check.
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确手机号！");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确密码！");
                } else if (etPhoneNum.getText().toString().length() != 11) {
                    ToastUtil.showToast(this, "请输入正确的手机号！");
                } else if (etPassword.getText().toString().length() < 6) {
                    ToastUtil.showToast(this, "请输入正确的密码！");
                } else {
                    // Saved before the request is sent, so the number is prefilled next time even
                    // if this login fails.
                    SPUtil.setSPData(this, SPUtil.LAST_NUMBER, etPhoneNum.getText().toString());
                    Map<String, String> params = new HashMap<>();
                    params.put("phoneVersion", MyUtils.getUUID(this));
                    params.put("phoneType", Build.BRAND);
                    params.put("phoneModel", (Build.MODEL));
                    params.put("mobileVersion", (Build.VERSION.RELEASE));
                    params.put("model", Build.BRAND + " " +(Build.MODEL));
                    params.put("appVersion", String.valueOf(getVersionCode(this)));
                    params.put("phoneNumber", etPhoneNum.getText().toString());
                    params.put("verificationCode", "");
                    params.put("password", etPassword.getText().toString());
                    // Password logins use loginType "1", while the face path sends "2".
                    params.put("loginType", "1");
                    JSONObject json = new JSONObject(params);
                    // The request posts the JSON body and answers through onSuccess or onFail.
                    // Each of those calls destroyDialog to dismiss the loading dialog shown next.
                    new NetworkUtil(this, NetworkAction.LoginPassword, null, json, 1, this).postByJSONObject();
                    loadingDialog();
                    MobclickAgent.onEvent(this, "Event_Login_Button");
                }
                break;
            case R.id.iv_et_del:
                etPhoneNum.setText("");
                break;
            case R.id.iv_login_qq:
                // Logs out any valid QQ session first so that login runs a fresh authorization.
                if (mTencent.isSessionValid()) {
                    mTencent.logout(LoginPasswordActivity.this);
                }
                bindType = "2";
                thirdPartyAccount = "";
                // The result goes to the listener field, and mTencent.onActivityResult must keep
                // forwarding results for it to fire.
                mTencent.login(this, "all", listener);
                break;
            case R.id.iv_login_wechat:
                // Without the WeChat app no authorization starts and the switch is left at once.
                if (!APPApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(this, getString(R.string.str_install_wx));
                    break;
                }
                bindType = "1";
                thirdPartyAccount = "";
                // On completion the WeChat openid becomes the account and the LoginThird request
                // starts. Error and cancel do nothing, so the user gets no message.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openid = data.get("openid");
                        String unionid = data.get("unionid");
                        String access_token = data.get("access_token");
                        String refresh_token = data.get("refresh_token");
                        String expires_in = data.get("expires_in");
                        String name = data.get("name");//名称
                        String gender = data.get("gender");//性别
                        String iconurl = data.get("iconurl");//头像地址
                        thirdImg = iconurl;
                        thirdName = name;
                        // The openid is saved in the field and also sent, because the "E1" branch
                        // of onSuccess forwards the field.
                        thirdPartyAccount = openid;
                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", openid);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginPasswordActivity.this, NetworkAction.LoginThird, params, 1, LoginPasswordActivity.this).post();
                        loadingDialog();

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
                break;
            case R.id.iv_login_weibo:
                bindType = "3";
                thirdPartyAccount = "";
                // Same flow as WeChat, except that Weibo's uid, not openid, identifies the
                // account.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openid = data.get("openid");
                        String unionid = data.get("unionid");
                        String access_token = data.get("access_token");
                        String refresh_token = data.get("refresh_token");
                        String expires_in = data.get("expires_in");
                        String name = data.get("name");//名称
                        String gender = data.get("gender");//性别
                        String iconurl = data.get("iconurl");//头像地址
                        thirdImg = iconurl;
                        thirdName = name;
                        thirdPartyAccount = uid;
                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", uid);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginPasswordActivity.this, NetworkAction.LoginThird, params, 1, LoginPasswordActivity.this).post();
                        loadingDialog();

                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, int action, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform, int action) {

                    }
                });
                break;
            // Opens the user agreement page in a web view.
            case R.id.ll_usertxt:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlConstants.loginUrl);
                startActivity(intent);
                break;
            case R.id.tv_finish:
                // With flag 1 the main tab screen opens and this screen stays on the back stack.
                // Otherwise the screen simply closes.
                if(flag ==1)
                {
                    intent = new Intent(this, MainTabActivity.class);
                    startActivity(intent);
                    break;
                }else {

                    finish();
                    break;
                }
            // Switches to the verification-code login screen.
            case R.id.btn_to_verify:
                intent =new Intent(this,LoginVerifyActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Parses only the common envelope first. Code "00" goes to setAllData, "E1" opens the binding
     * screen with the saved third-party fields and closes this one, and any other code shows the
     * server message.
     */
    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else if (TextUtils.equals(bean.getCode(), "E1")) {
            Intent it = new Intent(this, BindAccountActivity.class);
            it.putExtra("thirdPartyAccount", thirdPartyAccount);
            it.putExtra("bindType", bindType);
            it.putExtra("thirdName", thirdName);
            it.putExtra("thirdImg", thirdImg);
            startActivity(it);
            finish();
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();

    }

    /**
     * Both login actions parse the same UserDataBean and store it through userInfoResult. Only
     * password login shows a success toast, and other actions are ignored.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case LoginPassword:
                ToastUtil.showToast(this, "登录成功");
                Gson gs = new Gson();
                UserDataBean userDataBean = gs.fromJson(jsonData, UserDataBean.class);
                userInfoResult(userDataBean.getResults());
                break;
            case LoginThird:
                Gson gson1 = new Gson();
                UserDataBean userDataBean1 = gson1.fromJson(jsonData, UserDataBean.class);
                userInfoResult(userDataBean1.getResults());
                break;

        }
    }

    /**
     * Resets the user id, IS_REAL and login flag first, then overwrites them with server values.
     * The face button rule in onResume then reflects only this login.
     */
    private void userInfoResult(UserDataBean.ResultsBean dataBean) {
        SPUtil.setSPData(this, SPUtil.USER_ID, 0);
        SPUtil.setSPData(this, SPUtil.IS_REAL, 2);
        SPUtil.setSPData(this, SPUtil.IS_LOGIN, true);

        SPUtil.setSPData(this, SPUtil.USER_ID, dataBean.getUserInfo().getId());
        SPUtil.setSPData(this, SPUtil.IS_PASSPORT, dataBean.getUserInfo().getIsPassport());
        SPUtil.setSPData(this, SPUtil.TOKEN, dataBean.getToken());
        SPUtil.setSPData(this, SPUtil.NICK_NAME, dataBean.getUserInfo().getNickName());
        SPUtil.setSPData(this, SPUtil.NICK_IMG, dataBean.getUserInfo().getNickImg());
        SPUtil.setSPData(this, SPUtil.USER_MOBILE, dataBean.getUserInfo().getAccount());
        SPUtil.setSPData(this, SPUtil.IS_REAL, dataBean.getUserInfo().getIsReal());
        // An empty or null weight is stored as 0f. Otherwise the string is parsed, so "62.5"
        // becomes 62.5f; a non-numeric string makes Float.parseFloat throw NumberFormatException.
        if (dataBean.getUserInfo().getWeight() == null || TextUtils.isEmpty(dataBean.getUserInfo().getWeight())) {
            SPUtil.setSPData(this, SPUtil.WEIGHT, 0f);
        } else {
            SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(dataBean.getUserInfo().getWeight()));
        }

        // Height follows the same rule as weight: empty or null gives 0f, otherwise the parsed
        // float.
        if (dataBean.getUserInfo().getHeight() == null || TextUtils.isEmpty(dataBean.getUserInfo().getHeight())) {
            SPUtil.setSPData(this, SPUtil.HEIGHT, 0f);
        } else {
            SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(dataBean.getUserInfo().getHeight()));
        }
        // A missing sex is stored as an empty string rather than left at its previous value.
        if (dataBean.getUserInfo().getSex() == null || TextUtils.isEmpty(dataBean.getUserInfo().getSex())) {
            SPUtil.setSPData(this, SPUtil.SEX, "");
        } else {
            SPUtil.setSPData(this, SPUtil.SEX, dataBean.getUserInfo().getSex());
        }
        SPUtil.setSPData(this, SPUtil.USER_TYPE, dataBean.getUserInfo().getStuType());

        // Registers the push alias as the user id in text with sequence 10001, so id 42 becomes
        // "42".
        JPushInterface.setAlias(this, 10001, dataBean.getUserInfo().getId() + "");
        if (dataBean.getUserInfo().getIsPassport() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        }
    }

//     QQ登录
    /**
     * QQ登录的监听器
     */
    public static Tencent mTencent;

    /**
     * Handles the QQ authorization answer. A null or empty JSON response shows a failure toast;
     * anything else goes to doComplete.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.showToast(LoginPasswordActivity.this, "QQ登录失败了");
                return;
            }
            // The cast assumes the QQ library delivers a JSONObject here.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.showToast(LoginPasswordActivity.this, "QQ登录失败了");
                return;
            }
            doComplete((JSONObject) response);
        }

        // Stores the openid and token on the shared Tencent instance, then fetches the QQ profile.
        // The LoginThird request starts only from the profile callback, so the name and avatar are
        // set before any "E1" reply.
        private void doComplete(JSONObject values) {
            thirdPartyAccount = values.optString("openid");
            String accessToken = values.optString("access_token");
            String expires = values.optString("expires_in");
            mTencent.setAccessToken(accessToken, expires);
            mTencent.setOpenId(thirdPartyAccount);
            mTencent.setAccessToken(accessToken, expires);
            QQToken qqToken = mTencent.getQQToken();
            UserInfo info = new UserInfo(getApplicationContext(), qqToken);
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    try {
                        JSONObject object = (JSONObject) response;
                        // getString throws JSONException if either key is missing. The catch then
                        // shows the failure toast and no request is sent.
                        thirdImg = object.getString("figureurl_qq_2");
                        thirdName = object.getString("nickname");
                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", thirdPartyAccount);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginPasswordActivity.this, NetworkAction.LoginThird, params, 1, LoginPasswordActivity.this).post();
                        loadingDialog();
                    } catch (JSONException e) {
                        MLog.print("JSONException");
                        e.printStackTrace();
                        ToastUtil.showToast(LoginPasswordActivity.this, "QQ登录失败了");
                    }

                }

                @Override
                public void onError(UiError uiError) {
                    // A profile error or cancel is only logged, so no request is sent and no toast
                    // is shown.
                    MLog.print("onError");
                }

                @Override
                public void onCancel() {
                    MLog.print("onCancel");
                }
            });
        }

        // Shows a failure toast and logs the error code, message and detail from the QQ library.
        @Override
        public void onError(UiError e) {
            ToastUtil.showToast(LoginPasswordActivity.this, "QQ登录失败了");
            MLog.print("onError ====   code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(LoginPasswordActivity.this, "QQ登录取消了");
            MLog.print("onCancel");
        }
    };

    private SsoHandler mSsoHandler;

    /**
     * 微博callback类，用于微博登录
     */
    WbAuthListener wbAuthListener = new WbAuthListener() {
        // A valid session uses the Weibo uid as the account and starts LoginThird. An invalid
        // session shows a verification failure toast.
        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            if (oauth2AccessToken.isSessionValid()) {
                thirdPartyAccount = oauth2AccessToken.getUid();
                Map<String, String> params = new HashMap<>();
                params.put("thirdPartyAccount", oauth2AccessToken.getUid());
                params.put("bindType", bindType);
                new NetworkUtil(LoginPasswordActivity.this, NetworkAction.LoginThird, params, 1, LoginPasswordActivity.this).post();
                loadingDialog();
            } else {
                ToastUtil.showToast(LoginPasswordActivity.this, "微博登录验证失败");
            }
        }

        @Override
        public void cancel() {
            ToastUtil.showToast(LoginPasswordActivity.this, "微博登录取消了");
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            ToastUtil.showToast(LoginPasswordActivity.this, "微博登录失败了");
        }
    };

    /**
     * Forwards the result to the Tencent instance first so the QQ listener receives its answer.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTencent.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // The face screen's outcome is recognised by result code 15201, not by the request code
        // used to start it.
        if (resultCode == 15201) {
            // A "code" extra of 1 means the face screen returned a response body; the default of 3
            // covers a missing extra. For any other code the "data" text itself is shown as the
            // message.
            if (data.getIntExtra("code", 3) == 1) {
                MLog.print("返回报文:" + data.getStringExtra("data"));
                // A body shorter than 100 characters is treated as a failed check. Longer bodies
                // are parsed as login data and stored exactly like a password login.
                if(data.getStringExtra("data").length()<100)
                {
                    Toast.makeText(LoginPasswordActivity.this, "认证失败", Toast.LENGTH_LONG).show();
                }else {
                    Gson gson = new Gson();
                    UserDataBean userDataBean = gson.fromJson(data.getStringExtra("data"), UserDataBean.class);
                    userInfoResult(userDataBean.getResults());
                }
            }else {
                Toast.makeText(LoginPasswordActivity.this, data.getStringExtra("data"), Toast.LENGTH_LONG).show();

            }

        }
    }
}

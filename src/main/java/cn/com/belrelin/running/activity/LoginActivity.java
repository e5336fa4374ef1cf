/*
 * Signs a user in by phone number plus SMS code, by WeChat, QQ or Weibo authorization, by face
 * comparison, or as a guest, then saves the returned profile to preferences and opens the main tab
 * screen. Clicks go through onViewClicked, which checks input and posts a NetworkUtil request
 * tagged with a NetworkAction. Replies come back through onSuccess or onFail, which route by that
 * action to setAllData and then userInfoResult. Third-party flows first fill bindType,
 * thirdPartyAccount, thirdName and thirdImg, and onSuccess reads these fields when the server
 * answers "E1", passing them to BindAccountActivity. Face login runs a separate activity whose
 * result reaches onActivityResult and then userInfoResult.
 */
package cn.com.belrelin.running.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import cn.com.belrelin.running.bean.VertifyCodeBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.config.AppConfig;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyCountDownTimer;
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
 * 登录Activity
 */

public class LoginActivity extends BaseActivity implements AsyncHttpCallBack {
    /**
     * The views below are injected by ButterKnife.bind in onCreate; they stay null until that
     * call, so nothing may touch them earlier.
     */
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.btn_guest_login)
    Button btnGuestLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_et_del)
    ImageView ivEtDel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getcode)
    Button btnGetcode;
    @BindView(R.id.ll_usertxt)
    LinearLayout llUsertxt;
    @BindView(R.id.ll_others_login)
    LinearLayout llOthersLogin;
    @BindView(R.id.ll_othertips)
    LinearLayout llOthertips;
    @BindView(R.id.btn_face_login)
    Button btnFaceLogin;

    /**
     * Read from the launching intent's "flag" extra in onCreate, defaulting to 0; when it is 1 the
     * close button starts MainTabActivity instead of calling finish.
     */
    private int flag = 0; // 为1时关闭页面跳转首页
    private SsoHandler mSsoHandler;
    /**
     * Set to "1" for WeChat, "2" for QQ and "3" for Weibo before each provider flow starts; it is
     * sent with LoginThird and forwarded to the bind screen.
     */
    private String bindType = "";
    /**
     * Cleared to "" at the start of each third-party attempt, then set to the provider's openid
     * (WeChat, QQ) or uid (Weibo) once authorization succeeds.
     */
    private String thirdPartyAccount = "";
    /**
     * thirdName and thirdImg come from the provider profile and are only passed on to
     * BindAccountActivity; they are not cleared when a new attempt starts.
     */
    private String thirdName = "";
    private String thirdImg = "";
    /**
     * Static so that the listeners and onActivityResult can reach it; it is recreated on every
     * onCreate.
     */
    public static Tencent mTencent;
    /**
     * Set to true in setAllData when a GetCode reply arrives.
     */
    private boolean isSend = false;
    /**
     * Created only after the server confirms the code was sent, so it can still be null when
     * onDestroy runs.
     */
    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The third margin argument is 1.2 times the status bar height, truncated by the int cast
        // (for example 72 px gives 86), so the close button sits below the status bar that is made
        // transparent on the next line.
        MyUtils.setViewMargin(tvFinish, 0, 0, (int)(MyUtils.getStatusBarHeight(this) * 1.2), MyUtils.getStatusBarHeight(this));
        MyUtils.setTransStatusBar(this);
        // Prefills the number saved by the last phone-login attempt; setSelection to the text
        // length puts the cursor at the end.
        etPhoneNum.setText( SPUtil.getSPData(this, SPUtil.LAST_NUMBER, ""));
        etPhoneNum.setSelection(etPhoneNum.getText().length());
        flag = getIntent().getIntExtra("flag", 0);

        // Registers the Weibo app key, redirect URI and "all" scope with the Weibo SDK.
        WbSdk.install(this, new AuthInfo(this, Constants.WB_APP_ID, "http://sns.whalecloud.com", "all"));
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());
        mSsoHandler = new SsoHandler(LoginActivity.this);
    }

    @Override
    protected void onResume() {
        // The face-login button appears only when a mobile number is stored and IS_REAL equals 1;
        // the default of 2 hides it. The check runs in onResume, so it is refreshed whenever the
        // user returns to this screen.
        if (SPUtil.getSPData(this, SPUtil.USER_MOBILE, "").equals("") ||
                SPUtil.getSPData(this, SPUtil.IS_REAL, 2) != 1){
            btnFaceLogin.setVisibility(View.GONE);
        }else{
            btnFaceLogin.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @OnClick({R.id.iv_et_del, R.id.iv_login_wechat, R.id.iv_login_weibo, R.id.tv_finish, R.id.btn_guest_login,
            R.id.iv_login_qq, R.id.ll_usertxt, R.id.btn_getcode, R.id.btn_login, R.id.btn_face_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // With flag 1 the main tab screen is opened and this activity stays on the back
                // stack; otherwise the screen just closes.
                if (flag == 1) {
                    Intent intent = new Intent(LoginActivity.this, MainTabActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.iv_et_del:
                etPhoneNum.setText("");
                break;
            case R.id.ll_usertxt:
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlConstants.loginUrl);
                startActivity(intent);
                break;
            case R.id.btn_guest_login: {
                // Guest mode stores a fixed user id and no token, then replaces this screen with
                // the main tab screen.
                SPUtil.setSPData(this, SPUtil.USER_ID, 100122);
                startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
                finish();
            }
            break;
            case R.id.btn_face_login: {
                //面部识别登陆
                Intent intent2 = new Intent(LoginActivity.this, FaceDetectActivity.class);
                // The face request is keyed by the stored mobile number, so it depends on the same
                // preference that onResume checks before showing the button.
                TwoFaceCompareV3Request twoFaceCompareV3Request = new TwoFaceCompareV3Request();
                twoFaceCompareV3Request.setImgType("1");
                twoFaceCompareV3Request.setImgFormat("jpg");
                twoFaceCompareV3Request.setAgentcode(SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
                // Holds the same keys as the phone-login body, but verificationCode is empty and
                // loginType is "2" instead of "1".
                Map<String, String> extraData = new HashMap<>();
                extraData.put("phoneVersion", MyUtils.getUUID(this));
                extraData.put("phoneType", android.os.Build.BRAND);
                extraData.put("phoneModel", android.os.Build.MODEL);
                extraData.put("mobileVersion", android.os.Build.VERSION.RELEASE);
                extraData.put("model", android.os.Build.BRAND + " " +android.os.Build.MODEL);
                extraData.put("appVersion", String.valueOf(getVersionCode(this)));
                extraData.put("phoneNumber", SPUtil.getSPData(this, SPUtil.USER_MOBILE, ""));
                extraData.put("verificationCode", "");
                extraData.put("loginType", "2");
                JSONObject object = new JSONObject(extraData);
                intent2.putExtra("data", object.toString());
                MLog.print("data:" + object.toString());
                intent2.putExtra("twoFaceCompareV3Request", twoFaceCompareV3Request);
                intent2.putExtra("requestUrl", UrlConstants.faceCompareUrl);
                intent2.putExtra("requestMethod", "TwoFaceCompareV3");
                // The outcome comes back through onActivityResult, which matches on the result
                // code rather than on this request code.
                startActivityForResult(intent2, 15101);
            }
            break;
            case R.id.btn_getcode:
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号！");
                } else {
                    // Only the length is checked: any 11-character entry is accepted.
                    if (etPhoneNum.getText().toString().length() == 11) {
                        // Disabled before the request to block repeat taps. It is enabled again by
                        // onFail, by a non-"00" reply in onSuccess, or by a failed GetCode result
                        // in setAllData; on success the countdown timer controls it instead.
                        btnGetcode.setEnabled(false);
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", etPhoneNum.getText().toString());
                        // Form post with the single "phone" parameter; the reply is handled as
                        // NetworkAction.GetCode.
                        new NetworkUtil(this, NetworkAction.GetCode, params, 1, this).post();
                        loadingDialog();
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                }
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast(this, "请输入手机号！");
                } else {
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        ToastUtil.showToast(this, "请输入验证码！");
                    } else {
                        // Checks run in order: empty phone, empty code, phone length 11, code
                        // length equal to AppConfig.VertifyLength. The first check that fails
                        // shows its toast and stops the login.
                        if (etPhoneNum.getText().toString().length() == 11) {
                            if (etCode.getText().toString().length() == AppConfig.VertifyLength) {
                                // The number is saved before the request, so it is prefilled next
                                // time even if this login fails.
                                SPUtil.setSPData(this, SPUtil.LAST_NUMBER, etPhoneNum.getText().toString());
                                Map<String, String> extraData = new HashMap<>();
                                extraData.put("phoneVersion", MyUtils.getUUID(this));
                                extraData.put("phoneType", android.os.Build.BRAND);
                                extraData.put("phoneModel", android.os.Build.MODEL);
                                extraData.put("mobileVersion", android.os.Build.VERSION.RELEASE);
                                extraData.put("model", android.os.Build.BRAND + " " +android.os.Build.MODEL);
                                extraData.put("appVersion", String.valueOf(getVersionCode(this)));
                                extraData.put("phoneNumber", etPhoneNum.getText().toString());
                                extraData.put("verificationCode", etCode.getText().toString());
                                extraData.put("loginType", "1");
                                JSONObject jsonParams = new JSONObject(extraData);
                                // Unlike the other calls this one sends a JSON body, so the
                                // form-params argument is null.
                                new NetworkUtil(this, NetworkAction.Login, null, jsonParams, 1, LoginActivity.this).postByJSONObject();
                                loadingDialog();
                                // Records an analytics event for each login request that passes
                                // validation.
                                MobclickAgent.onEvent(this, "Event_Login_Button");
                            } else {
                                ToastUtil.showToast(this, "请输入正确的验证码！");
                            }
                        } else {
                            ToastUtil.showToast(this, "请输入正确的手机号！");
                        }
                    }
                }
                break;
            case R.id.iv_login_wechat:
                //微信登录
                if (!APPApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(this, getString(R.string.str_install_wx));
                    return;
                }
                // The field is set before the asynchronous callback, which reads it back when it
                // builds the request.
                bindType = "1";
                thirdPartyAccount = "";
                // getPlatformInfo authorizes the user and returns the profile as a string map in
                // onComplete; errors and cancels are ignored silently.
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //授权开始的回调
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openid = data.get("openid");
                        String unionid = data.get("unionid");
                        String access_token = data.get("access_token");
                        String refresh_token = data.get("refresh_token");
                        String expires_in = data.get("expires_in");
                        String name = data.get("name");
                        String gender = data.get("gender");
                        String iconurl = data.get("iconurl");
                        thirdImg = iconurl;
                        thirdName = name;
                        // WeChat uses the openid as the account key sent to the server.
                        thirdPartyAccount = openid;

                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", openid);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginActivity.this, NetworkAction.LoginThird, params, 1, LoginActivity.this).post();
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
            case R.id.iv_login_qq:
                // Any existing QQ session is logged out first, so login always prompts again.
                if (mTencent.isSessionValid()) {
                    mTencent.logout(LoginActivity.this);
                }
                bindType = "2";
                thirdPartyAccount = "";
                // The result reaches the listener field below once mTencent.onActivityResult is
                // forwarded in onActivityResult.
                mTencent.login(LoginActivity.this, "all", listener);
                break;
            case R.id.iv_login_weibo:
                bindType = "3";
                thirdPartyAccount = "";
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        //授权开始的回调
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                        String uid = data.get("uid");
                        String openid = data.get("openid");
                        String unionid = data.get("unionid");
                        String access_token = data.get("access_token");
                        String refresh_token = data.get("refresh_token");
                        String expires_in = data.get("expires_in");
                        String name = data.get("name");
                        String gender = data.get("gender");
                        String iconurl = data.get("iconurl");
                        thirdImg = iconurl;
                        thirdName = name;
                        // Weibo uses the uid, not the openid, as the account key.
                        thirdPartyAccount = uid;

                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", uid);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginActivity.this, NetworkAction.LoginThird, params, 1, LoginActivity.this).post();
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
        }
    }

    @Override
    public void onSuccess(NetworkAction networkAction, String response) {
        // The dialog is closed before any branch, so every reply clears the loading state.
        destroyDialog();
        // Only code and msg are read here; on "00" the full response is parsed again per action in
        // setAllData. Any code other than "00" or "E1" shows the server message, and for GetCode
        // it also re-enables the button.
        BaseBean bean = new Gson().fromJson(response, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(networkAction, response);
        } else if (TextUtils.equals(bean.getCode(), "E1")) {
            //需要绑定
            Intent intent = new Intent(this, BindAccountActivity.class);
            intent.putExtra("thirdPartyAccount", thirdPartyAccount);
            intent.putExtra("bindType", bindType);
            intent.putExtra("thirdName", thirdName);
            intent.putExtra("thirdImg", thirdImg);
            startActivity(intent);
            finish();
        } else {
            if (networkAction == NetworkAction.GetCode) {
                btnGetcode.setEnabled(true);
            }
            ToastUtil.showToast(this, bean.getMsg());
        }
    }



    /**
     * 微博认证授权回调类
     */
    WbAuthListener wbAuthListener = new WbAuthListener() {
        @Override
        public void onSuccess(final Oauth2AccessToken token) {
            if (token.isSessionValid()) {
                thirdPartyAccount = token.getUid();

                Map<String, String> params = new HashMap<>();
                params.put("thirdPartyAccount", token.getUid());
                params.put("bindType", bindType);
                new NetworkUtil(LoginActivity.this, NetworkAction.LoginThird, params, 1, LoginActivity.this).post();
                loadingDialog();
            } else {
                ToastUtil.showToast(LoginActivity.this, "微博登录验证失败");
            }
        }

        @Override
        public void cancel() {
            ToastUtil.showToast(LoginActivity.this, "微博登录取消了");
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            ToastUtil.showToast(LoginActivity.this, "微博登录失败了");
        }
    };

    /**
     * QQ login callback: a null response or an empty JSON object counts as failure; anything else
     * is cast to JSONObject and passed to doComplete.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.showToast(LoginActivity.this, "QQ登录失败了");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.showToast(LoginActivity.this, "QQ登录失败了");
                return;
            } else {
                doComplete(jsonResponse);
            }
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showToast(LoginActivity.this, "QQ登录失败了");
            MLog.print("onError ====   " + "code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(LoginActivity.this, "QQ登录取消了");
            MLog.print("onCancel");
        }

        // The openid and token are stored in mTencent so the UserInfo request is authenticated.
        // LoginThird is posted only after the nickname and avatar arrive, so the bind screen
        // always receives them.
        private void doComplete(JSONObject values) {
            thirdPartyAccount = values.optString("openid");
            String accessToken = values.optString("access_token");
            String expires = values.optString("expires_in");
            mTencent.setAccessToken(accessToken, expires);
            mTencent.setOpenId(thirdPartyAccount);
            mTencent.setAccessToken(accessToken, expires);
            QQToken qqToken = mTencent.getQQToken();
            UserInfo userInfo = new UserInfo(getApplicationContext(), qqToken);
            userInfo.getUserInfo(new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    try {
                        JSONObject obj = (JSONObject) response;
                        // getString throws JSONException if either key is missing; the catch then
                        // shows a failure toast and sends no login request.
                        thirdImg = obj.getString("figureurl_qq_2");
                        thirdName = obj.getString("nickname");

                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", thirdPartyAccount);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginActivity.this, NetworkAction.LoginThird, params, 1, LoginActivity.this).post();
                        loadingDialog();
                    } catch (JSONException e) {
                        MLog.print("JSONException");
                        e.printStackTrace();
                        ToastUtil.showToast(LoginActivity.this, "QQ登录失败了");
                    }
                }

                @Override
                public void onError(UiError e) {
                    MLog.print("onError");
                }

                @Override
                public void onCancel() {
                    MLog.print("onCancel");
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it does not keep updating the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onFail(NetworkAction networkAction, String response) {
        destroyDialog();
        if (networkAction == NetworkAction.GetCode) {
            btnGetcode.setEnabled(true);
        }
    }

    /**
     * Called only for "00" replies and parses the response again into the bean for that action.
     */
    private void setAllData(NetworkAction from, String response) {
        switch (from) {
            case Login:
                ToastUtil.showToast(this, "登录成功");

                // Login and LoginThird share the same profile handling; only phone login shows a
                // success toast.
                UserDataBean dataBean = new Gson().fromJson(response, UserDataBean.class);
                userInfoResult(dataBean.getResults());

                break;
            case LoginThird:
                UserDataBean userDataBean = new Gson().fromJson(response, UserDataBean.class);
                userInfoResult(userDataBean.getResults());
                break;

            case GetCode:
                isSend = true;
                VertifyCodeBean codeBean = new Gson().fromJson(response, VertifyCodeBean.class);
                VertifyCodeBean.ResultsBean resultsBean = codeBean.getResults();
                if (resultsBean != null) {
                    // A results code of 1 means the SMS went out: a timer with 60000 ms total and
                    // 1000 ms ticks is bound to the code button. Any other code, or missing
                    // results, re-enables the button for a retry.
                    if (resultsBean.getCode() == 1) {
                        ToastUtil.showToast(this, "验证码已发送至您的手机");
                        timer = new MyCountDownTimer(60000, 1000, btnGetcode);
                        timer.start();
                    } else {
                        btnGetcode.setEnabled(true);
                        ToastUtil.showToast(this, "发送失败！请重试！");
                    }
                } else {
                    btnGetcode.setEnabled(true);
                    ToastUtil.showToast(this, "发送失败！请重试！");
                }
                break;
        }
    }

    /**
     * Writes the whole session to preferences, then leaves for the main tab screen. info and its
     * user info must be non-null.
     */
    private void userInfoResult(UserDataBean.ResultsBean info) {
        // USER_ID and IS_REAL are reset to 0 and 2 first, then overwritten with the server values
        // a few lines later.
        SPUtil.setSPData(this, SPUtil.USER_ID, 0);
        SPUtil.setSPData(this, SPUtil.IS_REAL, 2);
        SPUtil.setSPData(this, SPUtil.IS_LOGIN, true);
        SPUtil.setSPData(this, SPUtil.USER_ID, info.getUserInfo().getId());
        SPUtil.setSPData(this, SPUtil.IS_PASSPORT, info.getUserInfo().getIsPassport());
        SPUtil.setSPData(this, SPUtil.TOKEN, info.getToken());
        SPUtil.setSPData(this, SPUtil.NICK_NAME, info.getUserInfo().getNickName());
        SPUtil.setSPData(this, SPUtil.NICK_IMG, info.getUserInfo().getNickImg());
        SPUtil.setSPData(this, SPUtil.USER_MOBILE, info.getUserInfo().getAccount());
        SPUtil.setSPData(this, SPUtil.IS_REAL, info.getUserInfo().getIsReal() );

        // Weight arrives as a string and is stored as a float, for example "65.5" becomes 65.5f;
        // null or empty stores 0.0. A non-numeric string would throw NumberFormatException.
        if (info.getUserInfo().getWeight() != null && !TextUtils.isEmpty(info.getUserInfo().getWeight())) {
            SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(info.getUserInfo().getWeight()));
        } else {
            SPUtil.setSPData(this, SPUtil.WEIGHT, (float) 0.0);
        }
        if (info.getUserInfo().getHeight() != null && !TextUtils.isEmpty(info.getUserInfo().getHeight())) {
            SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(info.getUserInfo().getHeight()));
        } else {
            SPUtil.setSPData(this, SPUtil.HEIGHT, (float) 0.0);
        }
        // Sex is stored as received, with "" when the value is null or empty.
        if (info.getUserInfo().getSex() != null && !TextUtils.isEmpty(info.getUserInfo().getSex())) {
            SPUtil.setSPData(this, SPUtil.SEX, info.getUserInfo().getSex());
        } else {
            SPUtil.setSPData(this, SPUtil.SEX, "");
        }
        // Binds the push alias to the user id with sequence number 10001, so pushes can target
        // this account.
        JPushInterface.setAlias(this, 10001, info.getUserInfo().getId() + "");
        // Both branches do the same thing: open MainTabActivity and close this screen.
        if (info.getUserInfo().getIsPassport() == 1) {
            startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
            finish();
        } else {
            startActivity(new Intent(LoginActivity.this, MainTabActivity.class));
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so QQ login results reach the listener field.
        mTencent.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // 面部识别返回
        if (resultCode == 15201) {
            if (data.getIntExtra("code", 3) == 1) {
                MLog.print("返回报文:" + data.getStringExtra("data"));
                if (data.getStringExtra("data").length() < 100){
                    Toast.makeText(this, "认证失败", Toast.LENGTH_LONG).show();
                } else {
                    UserDataBean userDataBean = new Gson().fromJson(data.getStringExtra("data"), UserDataBean.class);
                    userInfoResult(userDataBean.getResults());
                }
            } else {
                Toast.makeText(this, data.getStringExtra("data"), Toast.LENGTH_LONG).show();
            }
        }
    }


}

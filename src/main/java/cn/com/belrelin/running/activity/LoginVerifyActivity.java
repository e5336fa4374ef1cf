/*
 * Runs the login screen. A phone number can be logged in with an SMS code or with face
 * recognition, and there are also entries for a password screen, a guest entry and QQ, WeChat and
 * Weibo sign-in. Each path sends a NetworkUtil request with this activity as the callback, and
 * onSuccess and onFail route the reply by NetworkAction. Every successful login goes through
 * userInfoResult, which writes the profile to SPUtil, sets a JPush alias and opens
 * MainTabActivity. Third-party flows fill bindType, thirdPartyAccount, thirdName and thirdImg
 * before the request is sent, so that an "E1" reply can pass them on to BindAccountActivity.
 * onActivityResult hands results to the Tencent SDK and also reads the reply from
 * FaceDetectActivity.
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
 * Passes itself as the AsyncHttpCallBack of every NetworkUtil request it starts, so all server
 * replies arrive in onSuccess or onFail here, tagged with the NetworkAction that was sent.
 */
public class LoginVerifyActivity extends BaseActivity implements AsyncHttpCallBack {

    @BindView(R.id.ll_usertxt)
    LinearLayout llUsertxt;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    @BindView(R.id.iv_login_weibo)
    ImageView ivLoginWeibo;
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
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_face_login)
    Button btnFaceLogin;
    @BindView(R.id.btn_to_password)
    Button btnToPassword;
    @BindView(R.id.ll_others_login)
    LinearLayout llOthersLogin;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.btn_guest_login)
    Button btnGuestLogin;
    /**
     * Read from the launching intent's "flag" extra, default 0. When it is 1, the tv_finish tap
     * opens MainTabActivity instead of finishing this screen.
     */
    private int flag = 0;
    @BindView(R.id.ll_othertips)
    LinearLayout llOthertips;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Set on each third-party tap: "1" for WeChat, "2" for QQ, "3" for Weibo. It is sent with
     * every LoginThird request and forwarded to BindAccountActivity on an "E1" reply.
     */
    private String bindType = "";
    /**
     * Cleared to "" on each third-party tap, then filled with the openid (QQ, WeChat) or uid
     * (Weibo) before the LoginThird request goes out.
     */
    private String thirdPartyAccount = "";
    /**
     * Filled together with thirdImg from the platform profile. Both are only read when the server
     * answers "E1" and the bind screen is opened.
     */
    private String thirdName = "";
    private String thirdImg = "";
    /**
     * Created only after the server confirms an SMS code was sent, and cancelled in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set when the base class runs its own
        // setup.
        setShowTitle(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_login);
        ButterKnife.bind(this);
        // Offsets tvFinish by amounts taken from the status bar height. For example, a 24 px bar
        // gives (int)(24*1.2) = 28 for one margin and 24 for the other.
        MyUtils.setViewMargin(tvFinish, 0, 0, (int) (MyUtils.getStatusBarHeight(this) * 1.2), MyUtils.getStatusBarHeight(this));
        MyUtils.setTransStatusBar(this);
        // Prefills the number that the code-login branch saved under LAST_NUMBER. setSelection
        // puts the cursor after it.
        etPhoneNum.setText(SPUtil.getSPData(this, SPUtil.LAST_NUMBER, ""));
        etPhoneNum.setSelection(etPhoneNum.getText().length());
        flag = getIntent().getIntExtra("flag", 0);
        // The Weibo SDK is installed here, before any Weibo auth object is used.
        WbSdk.install(this, new AuthInfo(this, Constants.WB_APP_ID, "http://sns.whalecloud.com", "all"));
        // Assigns the static mTencent field, which the QQ tap and onActivityResult both rely on,
        // so this must run before either.
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, getApplicationContext());
        // SSO 授权
        mSsoHandler = new SsoHandler(this);
    }

    @Override
    protected void onResume() {
        // The face login button shows only when a stored mobile exists and IS_REAL is exactly 1.
        // The default of 2 hides it. This runs in onResume so values written by userInfoResult or
        // other screens take effect on return.
        if(!SPUtil.getSPData(this,SPUtil.USER_MOBILE,"").equals("")&& SPUtil.getSPData(this,SPUtil.IS_REAL,2)==1){
            btnFaceLogin.setVisibility(View.VISIBLE);
        }else {
            btnFaceLogin.setVisibility(View.GONE);
        }
        super.onResume();
    }

    /**
     * Hides the soft keyboard for both input fields' windows, but only if the input method reports
     * itself active.
     */
    private void hideKeyboard() {//影藏软件盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(etPhoneNum.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(etCode.getWindowToken(), 0);
        }
    }

    @OnClick({R.id.btn_face_login, R.id.btn_getcode, R.id.iv_et_del, R.id.btn_login, R.id.tv_finish, R.id.iv_login_qq, R.id.iv_login_wechat, R.id.iv_login_weibo, R.id.ll_usertxt, R.id.btn_to_password,R.id.btn_guest_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Builds the face-compare request for FaceDetectActivity using the stored mobile as
            // agentcode. The JSON matches the SMS-login body, but with an empty verificationCode
            // and loginType "2" instead of "1". The reply comes back through onActivityResult and
            // is matched by its result code.
            case R.id.btn_face_login: {
                Intent faceIntent = new Intent(LoginVerifyActivity.this, FaceDetectActivity.class);
                TwoFaceCompareV3Request twoFaceCompareV3Request = new TwoFaceCompareV3Request();
                twoFaceCompareV3Request.setImgType("1");
                twoFaceCompareV3Request.setImgFormat("jpg");
                twoFaceCompareV3Request.setAgentcode(SPUtil.getSPData(this,SPUtil.USER_MOBILE,""));
                Map<String,String> params = new HashMap<String,String>();
                params.put("phoneVersion" ,	MyUtils.getUUID(this));
                params.put("phoneType" ,	android.os.Build.BRAND);
                params.put("phoneModel" ,	android.os.Build.MODEL);
                params.put("mobileVersion" ,	android.os.Build.VERSION.RELEASE);
                params.put("model" ,	android.os.Build.BRAND + " " + android.os.Build.MODEL);
                params.put("appVersion" ,	String.valueOf(getVersionCode(this)));
                params.put("phoneNumber" ,	SPUtil.getSPData(this,SPUtil.USER_MOBILE,""));
                params.put("verificationCode" ,	"");
                params.put("loginType",	"2");
                JSONObject json = new JSONObject(params);
                faceIntent.putExtra("data",json.toString());

                MLog.print("data:"+json.toString());
                faceIntent.putExtra("twoFaceCompareV3Request", twoFaceCompareV3Request);
                faceIntent.putExtra("requestUrl", UrlConstants.faceCompareUrl);
                faceIntent.putExtra("requestMethod", "TwoFaceCompareV3");
                startActivityForResult(faceIntent,15101);
                break;
            }
            // Only an empty field or a length other than 11 is rejected, and both give the same
            // wrong-number toast.
            case R.id.btn_getcode:
                hideKeyboard();
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确的手机号！");
                } else {
                    if (etPhoneNum.getText().toString().length() == 11) {
                        // The button is disabled before posting so repeated taps can't send a
                        // second code request. It is re-enabled by onFail, by a non-"00" reply, or
                        // by a failed result in setAllData. Otherwise it is handed to
                        // MyCountDownTimer.
                        btnGetcode.setEnabled(false);
                        Map<String, String> params = new HashMap<>();
                        params.put("phone", etPhoneNum.getText().toString());
                        new NetworkUtil(this, NetworkAction.GetCode, params, 1, this).post();
                        loadingDialog();
                    } else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                }
                break;
            case R.id.ll_usertxt:
                Intent intent = new Intent(LoginVerifyActivity.this, WebViewActivity.class);
                intent.putExtra("title", "协议");
                intent.putExtra("url", UrlConstants.loginUrl);
                startActivity(intent);
                break;
            case R.id.iv_et_del:
                etPhoneNum.setText("");
                break;
            // Checks run in this order: phone empty, code empty, phone length 11, code length
            // equal to AppConfig.VertifyLength. For example, an 11-digit number with a code of the
            // wrong length gets the wrong-code toast.
            case R.id.btn_login:
                hideKeyboard();
                if (TextUtils.isEmpty(etPhoneNum.getText().toString())) {
                    ToastUtil.showToast(this, "请输入正确的手机号！");
                } else {
                    if (TextUtils.isEmpty(etCode.getText().toString())) {
                        ToastUtil.showToast(this, "请输入正确的验证码！");
                    } else {
                        if (etPhoneNum.getText().toString().length() == 11) {
                            if (etCode.getText().toString().length() == AppConfig.VertifyLength) {
                                // The number is saved before the request is sent, so it is
                                // prefilled next time even if this login fails.
                                SPUtil.setSPData(this, SPUtil.LAST_NUMBER, etPhoneNum.getText().toString());
                                Map<String,String> params = new HashMap<String,String>();
                                params.put("phoneVersion" ,	MyUtils.getUUID(this));
                                params.put("phoneType" ,	android.os.Build.BRAND);
                                params.put("phoneModel" ,	android.os.Build.MODEL);
                                params.put("mobileVersion" ,	android.os.Build.VERSION.RELEASE);
                                params.put("model" ,	android.os.Build.BRAND + " " + android.os.Build.MODEL);
                                params.put("appVersion" ,	String.valueOf(getVersionCode(this)));
                                params.put("phoneNumber" ,	etPhoneNum.getText().toString());
                                params.put("verificationCode" ,	etCode.getText().toString());
                                params.put("loginType",	"1");
                                JSONObject json = new JSONObject(params);
                                // Unlike the code request, the login body goes as a JSON object
                                // through postByJSONObject, with null form params.
                                new NetworkUtil(this, NetworkAction.Login, null, json, 1, this).postByJSONObject();
                                loadingDialog();
                                MobclickAgent.onEvent(LoginVerifyActivity.this, "Event_Login_Button");
                            } else {
                                ToastUtil.showToast(this, "请输入正确的验证码！");
                            }
                        } else {
                            ToastUtil.showToast(this, "请输入正确的手机号！");
                        }
                    }
                }
                break;

            // With flag 1 the main tab is started without finishing this activity. Otherwise this
            // screen just closes.
            case R.id.tv_finish:
                if (flag == 1) {
                    Intent intent1 = new Intent(LoginVerifyActivity.this, MainTabActivity.class);
                    startActivity(intent1);
                } else {
                    finish();
                }
                break;
            // Any existing valid QQ session is logged out first, so login always starts a fresh
            // authorisation. The result reaches listener through the mTencent.onActivityResult
            // call.
            case R.id.iv_login_qq:
                if (mTencent.isSessionValid()) {
                    mTencent.logout(LoginVerifyActivity.this);
                }
                bindType = "2";
                thirdPartyAccount = "";
                mTencent.login(LoginVerifyActivity.this, "all", listener);
                break;
            case R.id.iv_login_wechat:
                // Returns before touching bindType when WeChat is missing, so the shared
                // third-party fields keep their previous values.
                if (!APPApplication.mWxApi.isWXAppInstalled()) {
                    ToastUtil.showToast(this, getString(R.string.str_install_wx));
                    return;
                }
                bindType = "1";
                thirdPartyAccount = "";
                UMShareAPI umShareAPI = UMShareAPI.get(this);
                // The empty onStart, onError and onCancel mean a failed or cancelled WeChat
                // authorisation shows no message and sends no request.
                umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                String uid = map.get("uid");
                                String openid = map.get("openid");
                                String unionid = map.get("unionid");
                                String access_token = map.get("access_token");
                                String refresh_token = map.get("refresh_token");
                                String expires_in = map.get("expires_in");
                                String name = map.get("name");//用户名
                                String gender = map.get("gender");//性别
                                String iconurl = map.get("iconurl");//头像地址

                                // Only the icon, name and openid are kept. They fill the fields
                                // that an "E1" reply forwards to the bind screen.
                                thirdImg = iconurl;
                                thirdName = name;

                                thirdPartyAccount = openid;

                                Map<String, String> params = new HashMap<>();
                                params.put("thirdPartyAccount", openid);
                                params.put("bindType", bindType);
                                new NetworkUtil(LoginVerifyActivity.this, NetworkAction.LoginThird, params, 1, LoginVerifyActivity.this).post();
                                loadingDialog();

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                break;
            case R.id.iv_login_weibo:
                bindType = "3";
                thirdPartyAccount = "";
                UMShareAPI umShareAPI1 = UMShareAPI.get(this);
                umShareAPI1.getPlatformInfo(this, SHARE_MEDIA.SINA,
                        new UMAuthListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                String uid = map.get("uid");
                                String openid = map.get("openid");
                                String unionid = map.get("unionid");
                                String access_token = map.get("access_token");
                                String refresh_token = map.get("refresh_token");
                                String expires_in = map.get("expires_in");
                                String name = map.get("name");//用户名
                                String gender = map.get("gender");//性别
                                String iconurl = map.get("iconurl");//头像地址

                                thirdImg = iconurl;
                                thirdName = name;

                                thirdPartyAccount = uid;

                                Map<String, String> params = new HashMap<>();
                                params.put("thirdPartyAccount", uid);
                                params.put("bindType", bindType);
                                new NetworkUtil(LoginVerifyActivity.this, NetworkAction.LoginThird, params, 1, LoginVerifyActivity.this).post();
                                loadingDialog();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media, int i) {

                            }
                        });
                break;
            case R.id.btn_to_password:
                Intent intent1 = new Intent(LoginVerifyActivity.this, LoginPasswordActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_guest_login:
                // Writes only a fixed USER_ID, without IS_LOGIN or a token, then opens the main
                // tab and closes this screen.
                SPUtil.setSPData(this, SPUtil.USER_ID, 100122);//游客登录
                Intent intent2 = new Intent(LoginVerifyActivity.this, MainTabActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }

    /**
     * QQ login listener. onComplete rejects a null or empty JSON reply. doComplete stores the
     * openid and gives the token to mTencent so UserInfo can fetch the profile. The LoginThird
     * request is sent only from that nested profile callback.
     */
    IUiListener listener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtil.showToast(LoginVerifyActivity.this, "QQ登录取消了");
            MLog.print("onCancel");
        }

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                ToastUtil.showToast(LoginVerifyActivity.this, "QQ登录失败了");
                return;
            }
            // Assumes the SDK returns a JSONObject; the cast fails for any other type.
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                ToastUtil.showToast(LoginVerifyActivity.this, "QQ登录失败了");
                return;
            }
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            // optString yields "" when openid is absent, so the later request would carry an empty
            // account.
            thirdPartyAccount = values.optString("openid");

            String accessToken = values.optString("access_token");
            String expires = values.optString("expires_in");
            mTencent.setAccessToken(accessToken, expires);
            mTencent.setOpenId(thirdPartyAccount);
            mTencent.setAccessToken(accessToken, expires);
            QQToken qqToken = mTencent.getQQToken();


            UserInfo info = new UserInfo(getApplicationContext(), qqToken);
            // The profile's onError and onCancel only log, so a failed profile fetch shows no
            // toast, opens no dialog and sends no request.
            info.getUserInfo(new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    try {
                        JSONObject jo = (JSONObject) o;
                        // getString throws JSONException when either key is missing. The catch
                        // below then shows the QQ-failed toast and sends nothing.
                        thirdImg = jo.getString("figureurl_qq_2");
                        thirdName = jo.getString("nickname");

                        Map<String, String> params = new HashMap<>();
                        params.put("thirdPartyAccount", thirdPartyAccount);
                        params.put("bindType", bindType);
                        new NetworkUtil(LoginVerifyActivity.this, NetworkAction.LoginThird, params, 1, LoginVerifyActivity.this).post();
                        loadingDialog();

                    } catch (JSONException e) {
                        MLog.print("JSONException");
                        e.printStackTrace();
                        ToastUtil.showToast(LoginVerifyActivity.this, "QQ登录失败了");
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    MLog.print("onError");
                }

                @Override
                public void onCancel() {
                    MLog.print("onCancel");
                }
            });
        }

        @Override
        public void onError(UiError e) {
            ToastUtil.showToast(LoginVerifyActivity.this, "QQ登录失败了");
            MLog.print("onError ==== " + "  code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }
    };

    /**
     * Static, so it is shared by every instance of this activity and replaced by each onCreate.
     */
    public static Tencent mTencent;

    private SsoHandler mSsoHandler;

    /**
     * On a valid token, posts LoginThird with the Weibo uid and the current bindType. An invalid
     * token, a cancel or a failure only shows a toast.
     */
    WbAuthListener wbAuthListener = new WbAuthListener() {
        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            if (oauth2AccessToken.isSessionValid()) {
                thirdPartyAccount = oauth2AccessToken.getUid();
                Map<String, String> params = new HashMap<>();
                params.put("thirdPartyAccount", oauth2AccessToken.getUid());
                params.put("bindType", bindType);
                new NetworkUtil(LoginVerifyActivity.this, NetworkAction.LoginThird, params, 1, LoginVerifyActivity.this).post();
                loadingDialog();
            } else {
                ToastUtil.showToast(LoginVerifyActivity.this, "微博登录验证失败");
            }
        }

        @Override
        public void cancel() {
            ToastUtil.showToast(LoginVerifyActivity.this, "微博登录取消了");
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            ToastUtil.showToast(LoginVerifyActivity.this, "微博登录失败了");
        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it ticking against btnGetcode after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // The loading dialog is closed first on every reply, whatever its code.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        // "00" goes to setAllData. "E1" opens BindAccountActivity with the four third-party fields
        // and closes this screen; for example, after WeChat it carries bindType "1" and the
        // openid. Any other code shows the server msg.
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else if (TextUtils.equals(bean.getCode(), "E1")) {
            Intent it = new Intent(LoginVerifyActivity.this, BindAccountActivity.class);
            it.putExtra("thirdPartyAccount", thirdPartyAccount);
            it.putExtra("bindType", bindType);
            it.putExtra("thirdName", thirdName);
            it.putExtra("thirdImg", thirdImg);

            startActivity(it);
            finish();
        } else {
            if (NetworkAction.GetCode == action) {
                btnGetcode.setEnabled(true);
            }
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
        if (NetworkAction.GetCode == action) {
            btnGetcode.setEnabled(true);
        }
    }

    /**
     * Handles "00" replies per action. GetCode starts a 60000 ms countdown with 1000 ms steps, so
     * 60 ticks, only when the result code is 1. Login and LoginThird share userInfoResult; only
     * Login shows the success toast.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetCode:
                VertifyCodeBean.ResultsBean data = new Gson().fromJson(jsonData, VertifyCodeBean.class).getResults();
                if (data != null && data.getCode() == 1) {
                    ToastUtil.showToast(this, "验证码已发送至您的手机");
                    myCountDownTimer = new MyCountDownTimer(60000, 1000, btnGetcode);
                    myCountDownTimer.start();
                } else {
                    btnGetcode.setEnabled(true);
                    ToastUtil.showToast(this, "发送失败！请重试！");
                }
                break;

            case Login:
                ToastUtil.showToast(this, "登录成功");
                UserDataBean bean = new Gson().fromJson(jsonData, UserDataBean.class);
                UserDataBean.ResultsBean userInfo = bean.getResults();
                userInfoResult(userInfo);
                break;

            case LoginThird:
                UserDataBean bean1 = new Gson().fromJson(jsonData, UserDataBean.class);
                UserDataBean.ResultsBean userInfo1 = bean1.getResults();
                userInfoResult(userInfo1);
                break;
        }
    }

    //数据统一处理
    private void userInfoResult(UserDataBean.ResultsBean userInfo) {
        // USER_ID and IS_REAL are first reset to 0 and 2, then overwritten from the reply below.
        SPUtil.setSPData(this, SPUtil.USER_ID, 0);//先设置，
        SPUtil.setSPData(this, SPUtil.IS_REAL, 2);//实名默认
        SPUtil.setSPData(this, SPUtil.IS_LOGIN, true);
        SPUtil.setSPData(this, SPUtil.USER_ID, userInfo.getUserInfo().getId());
        SPUtil.setSPData(this, SPUtil.IS_PASSPORT, userInfo.getUserInfo().getIsPassport());
        SPUtil.setSPData(this, SPUtil.TOKEN, userInfo.getToken());
        SPUtil.setSPData(this, SPUtil.NICK_NAME, userInfo.getUserInfo().getNickName());
        SPUtil.setSPData(this, SPUtil.NICK_IMG, userInfo.getUserInfo().getNickImg());
        SPUtil.setSPData(this, SPUtil.USER_MOBILE, userInfo.getUserInfo().getAccount());
        SPUtil.setSPData(this, SPUtil.IS_REAL, userInfo.getUserInfo().getIsReal());//是否认证字段
        SPUtil.setSPData(this, SPUtil.USER_BIRTHDAY, userInfo.getUserInfo().getBirthday());//生日
        // A null or empty weight or height is stored as 0.0F. Otherwise it is parsed, e.g. "65.5"
        // becomes 65.5F, and a non-numeric string throws NumberFormatException.
        if (userInfo.getUserInfo().getWeight() == null || TextUtils.isEmpty(userInfo.getUserInfo().getWeight())) {
            SPUtil.setSPData(this, SPUtil.WEIGHT, 0.0F);//体重
        } else {
            SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(userInfo.getUserInfo().getWeight()));//体重
        }
        if (userInfo.getUserInfo().getHeight() == null || TextUtils.isEmpty(userInfo.getUserInfo().getHeight())) {
            SPUtil.setSPData(this, SPUtil.HEIGHT, 0.0F);//身高
        } else {
            SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(userInfo.getUserInfo().getHeight()));//身高
        }
        if (userInfo.getUserInfo().getSex() == null || TextUtils.isEmpty(userInfo.getUserInfo().getSex())) {
            SPUtil.setSPData(this, SPUtil.SEX, "");//性别
        } else {
            SPUtil.setSPData(this, SPUtil.SEX, userInfo.getUserInfo().getSex());//性别
        }

        SPUtil.setSPData(this, SPUtil.USER_TYPE, userInfo.getUserInfo().getStuType());//学生类型

        // Sets the JPush alias to the user id as a string, so pushes can target this user.
        JPushInterface.setAlias(this, 10001, "" + userInfo.getUserInfo().getId());
        // A phonemsg of "1" opens only the main tab. Any other value, including null, starts the
        // main tab and then SetPswActivity above it, so leaving the password screen lands on the
        // main tab.
        if (userInfo.getPhonemsg() != null && userInfo.getPhonemsg().equals("1")) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            finish();
        } else {//设置密码
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);

            Intent it = new Intent(this, SetPswActivity.class);
            startActivity(it);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first for every result so the Tencent SDK can deliver a QQ login to listener.
        // Face results pass through here too.
        mTencent.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 15201 is read. A "code" extra of 1 with a data string under 100
        // characters, e.g. 80, shows the auth-failed toast. A longer string is parsed as
        // UserDataBean and goes through userInfoResult like an SMS login. Any other code toasts
        // the data string itself.
        if(resultCode == 15201){
            if(data.getIntExtra("code",3)==1){
                MLog.print("返回报文:"+data.getStringExtra("data"));
                if(data.getStringExtra("data").length()<100){
                    Toast.makeText(this,"认证失败",Toast.LENGTH_LONG).show();
                }else {
                    UserDataBean bean = new Gson().fromJson(data.getStringExtra("data"), UserDataBean.class);
                    UserDataBean.ResultsBean userInfo = bean.getResults();
                    userInfoResult(userInfo);
                }

            }else {
                Toast.makeText(this,data.getStringExtra("data"),Toast.LENGTH_LONG).show();
            }
        }

    }
}

/*
 * Receives WeChat SDK callbacks for login and share results and turns them into server calls.
 * onCreate hands the launching intent to the shared API object, which dispatches to onResp. A
 * successful login posts either a third-party login or a bind request depending on
 * Constants.wxFlag, and a successful share posts a point award. Server replies come back to
 * onSuccess, which checks the response code and dispatches to setAllData, whose login branch
 * stores the profile in preferences through userInfoResult and opens the next screen. Every path
 * through onResp finishes the activity.
 */
package cn.com.belrelin.running.wxapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.belrelin.running.activity.BindAccountActivity;
import cn.com.belrelin.running.activity.GetMarathonPassportActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.AddPointBean;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.UserDataBean;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends WXCallbackActivity implements  IWXAPIEventHandler ,AsyncHttpCallBack{

    /**
     * These are the only response types handled: type 1 is a login response and type 2 is a share
     * response, both compared against BaseResp.getType().
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; //分享
    /**
     * Set from the login response's openId in onResp, and forwarded to the bind screen when the
     * server answers E1.
     */
    private String thirdPartyAccount = ""; //拿到的openid
    private String thirdName = ""; //拿到的第三方userName
    private String thirdImg = ""; //拿到的第三方头像

    /**
     * Guards the share branch so the point-award request is posted at most once per activity
     * instance, even if onResp is delivered again.
     */
    private boolean isFirst = true;


    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Dispatches the callback intent to onReq or onResp on this instance. mContext is assigned
        // only after this, so those callbacks use this rather than mContext.
        APPApplication.mWxApi.handleIntent(getIntent(), this);
        mContext = this;

    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied and cancelled responses break out to the final finish(). The toast appears only
        // when the response is not a share, so cancelling a share is silent.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if(RETURN_MSG_TYPE_SHARE  != baseResp.getType()){
                    ToastUtil.showToast(this, "登录失败");
                }

                break;
            case BaseResp.ErrCode.ERR_OK:

                // Every inner case finishes and returns, so nothing falls through to the outer
                // default.
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:

                        String openId = baseResp.openId;
                        thirdPartyAccount = openId;
                        MLog.print("WXopenId:"+openId);

                        Map<String, String> params = new HashMap<String, String>();
                        params.put("thirdPartyAccount", openId);
                        params.put("bindType", "1");

                        // wxFlag 1 signs in with WeChat. Any other value binds the openId to the
                        // account whose id is stored in preferences, sending userId "0" when none
                        // is stored.
                        if (Constants.wxFlag == 1) {

                            //使用微信

                            new NetworkUtil(this, NetworkAction.LoginThird, params, 1, this).post();
                            // This instance is passed as the AsyncHttpCallBack, so the server
                            // reply arrives through onSuccess or onFail rather than here.
                            finish();

                        }else {
                            //绑定微信
                            params.put("userId", "" + SPUtil.getSPData(this, SPUtil.USER_ID, 0));
                            new NetworkUtil(this, NetworkAction.BindThird, params, 1, this).post();
                            finish();

                        }


                        return;
                    case RETURN_MSG_TYPE_SHARE:

                        if(isFirst){
                            isFirst = false;
                            //增积分
                            Map<String, String> map = new HashMap<String, String>();
                            // The award is requested for the stored user id, or "0" if none is
                            // stored.
                            map.put("userId", "" + SPUtil.getSPData(this, SPUtil.USER_ID, 0));

                            map.put("type", "12");
                            new NetworkUtil(this, NetworkAction.AddPoint, map, 1, this).post();
                        }

                        finish();

                        return;
                    default:
                        finish();
                        return;

                }

            default:
                break;
        }
        finish();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {

        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);

        // Every reply is first read as BaseBean to check its code. "00" re-parses the full JSON
        // per action in setAllData, "E1" opens the bind screen, and any other code shows the
        // server's message.
        if (TextUtils.equals(bean.getCode(), "00")) {

            setAllData(action, jsonData);

        }else if(TextUtils.equals(bean.getCode(), "E1")){

            // The extras carry the openId saved in onResp with bindType "1", the same value the
            // login and bind requests send, so BindAccountActivity can link this WeChat account.
            Intent it = new Intent(this, BindAccountActivity.class);
            it.putExtra("thirdPartyAccount",thirdPartyAccount);
            it.putExtra("bindType","1");

            it.putExtra("thirdName",thirdName);
            it.putExtra("thirdImg",thirdImg);

            startActivity(it);
            finish();

        }else {//code 不等于 00，调用失败
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    /**
     * Failed requests get no handling here, so the user sees no message for them.
     */
    @Override
    public void onFail(NetworkAction action, String jsonData) {

    }

    private void setAllData(NetworkAction action, String jsonData) {
        // Each action returns its own result shape, so the JSON is parsed again into that action's
        // bean.
        switch (action) {

            case LoginThird:
                UserDataBean userDataBean = new Gson().fromJson(jsonData, UserDataBean.class);
                UserDataBean.ResultsBean data = userDataBean.getResults();
                userInfoResult(data);
                break;

            case BindThird:

                // After a successful bind, this broadcast lets any registered receiver reload the
                // account security state before the activity closes.
                Intent intent = new Intent("REFRESH_ACCOUNT_SAFE");
                sendBroadcast(intent);

                finish();

                break;

            case AddPoint:

                AddPointBean bean = new Gson().fromJson(jsonData, AddPointBean.class);

                AddPointBean.ResultsBean addBean = bean.getResults();

                // The toast shows only when the result carries a non-empty point value. finish is
                // skipped when the result object is missing.
                if (addBean != null){
                    if(!TextUtils.isEmpty(addBean.getPoint())){

                        ToastUtil.integralToast(this,addBean.getPoint());

                    }

                    finish();
                }

                break;


            default:

                break;

        }
    }

    private void userInfoResult(UserDataBean.ResultsBean data) {

        // USER_ID and IS_REAL are first set to 0 and 2, then overwritten below with the server's
        // values. Every other key is written once.
        SPUtil.setSPData(this, SPUtil.USER_ID, 0);
        SPUtil.setSPData(this, SPUtil.IS_REAL, 2);
        SPUtil.setSPData(WXEntryActivity.this, SPUtil.IS_LOGIN, true);//登陆
        SPUtil.setSPData(this, SPUtil.USER_ID, data.getUserInfo().getId());
        SPUtil.setSPData(this, SPUtil.IS_PASSPORT, data.getUserInfo().getIsPassport());
        SPUtil.setSPData(this, SPUtil.TOKEN, data.getToken());
        SPUtil.setSPData(this, SPUtil.NICK_NAME, data.getUserInfo().getNickName());
        SPUtil.setSPData(this, SPUtil.NICK_IMG, data.getUserInfo().getNickImg());
        SPUtil.setSPData(this, SPUtil.USER_MOBILE, data.getUserInfo().getAccount());
        SPUtil.setSPData(this, SPUtil.IS_REAL, data.getUserInfo().getIsReal());
        // Weight and height arrive as strings and are stored as floats. For example, "62.5" is
        // saved as 62.5f, while null or empty saves 0.0f.
        if (data.getUserInfo().getWeight() != null && !TextUtils.isEmpty(data.getUserInfo().getWeight())) {
            SPUtil.setSPData(this, SPUtil.WEIGHT, Float.parseFloat(data.getUserInfo().getWeight()));
        }else {
            SPUtil.setSPData(this, SPUtil.WEIGHT, 0.0f);

        }

        if (data.getUserInfo().getHeight() != null && !TextUtils.isEmpty(data.getUserInfo().getHeight())) {
            SPUtil.setSPData(this, SPUtil.HEIGHT, Float.parseFloat(data.getUserInfo().getHeight()));
        }else {
            SPUtil.setSPData(this, SPUtil.HEIGHT, 0.0f);

        }

        // A missing sex is stored as an empty string, so a previously stored value does not
        // remain.
        if (data.getUserInfo().getSex() != null && !TextUtils.isEmpty(data.getUserInfo().getSex())) {
            SPUtil.setSPData(this, SPUtil.SEX, data.getUserInfo().getSex());
        }else {
            SPUtil.setSPData(this, SPUtil.SEX, "");

        }
        // Registers the user id as the JPush alias, so pushes can be addressed to this user.
        JPushInterface.setAlias(this, 10001, data.getUserInfo().getId() + "");

        MLog.print("userId" + data.getUserInfo().getId());
        // isPassport 1 opens the main tabs. Any other value sends the user to obtain a marathon
        // passport first.
        if (data.getUserInfo().getIsPassport() == 1) {
            Intent intent = new Intent(this, MainTabActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            startActivity(new Intent(this, GetMarathonPassportActivity.class));
            this.finish();
        }


    }
}

// Stand-in for the QQ SDK (not served): a QQ sign-in that answers with the openid a run or test sets, or is cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    /** The QQ openid the next login answers with; null: the user cancels. */
    public static volatile String signedInOpenId;

    private final QQToken mQQToken = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return mQQToken.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        String openId = signedInOpenId;
        if (openId == null) {
            listener.onCancel();
            return 0;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", openId);
            response.put("access_token", "token-" + openId);
            response.put("expires_in", "7776000");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return 0;
        }
        listener.onComplete(response);
        return 0;
    }

    public void logout(Context context) {
        mQQToken.setAccessToken(null, "0");
        mQQToken.setOpenId(null);
    }

    public void setAccessToken(String token, String expires) {
        mQQToken.setAccessToken(token, expires);
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

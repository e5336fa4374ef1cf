// Stand-in for the QQ SDK (not served): the signed-in QQ account's profile, made from its openid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Answers at once with a made-up profile built from the openid, where the real SDK asks QQ's
     * servers.
     */
    public void getUserInfo(IUiListener listener) {
        if (mToken == null || !mToken.isSessionValid()) {
            listener.onError(new UiError(100030, "not signed in", null));
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("nickname", "QQ" + mToken.getOpenId());
            response.put("figureurl_qq_2", "");
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return;
        }
        listener.onComplete(response);
    }
}

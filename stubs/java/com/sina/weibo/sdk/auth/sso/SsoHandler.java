// Stand-in for the old Weibo SDK API (not served): a Weibo sign-in that answers with the uid a run or test sets, or is cancelled.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {
    /** The Weibo uid the next sign-in answers with; null: the user cancels. */
    public static volatile String signedInUid;

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        String uid = signedInUid;
        if (uid == null) {
            listener.cancel();
        } else {
            listener.onSuccess(new Oauth2AccessToken(uid, "token-" + uid));
        }
    }
}

// Stand-in for the old Weibo SDK API (not served): the token a Weibo sign-in hands back.
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {
    private final String mUid;
    private final String mToken;

    public Oauth2AccessToken(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    public String getUid() {
        return mUid;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mUid) && !TextUtils.isEmpty(mToken);
    }
}

// Stand-in for the QQ SDK (not served): the signed-in QQ account's openid and access token.
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {
    private String mOpenId;
    private String mAccessToken;
    private long mExpireTimeInMillis;

    public String getOpenId() {
        return mOpenId;
    }

    public void setOpenId(String openId) {
        mOpenId = openId;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        mAccessToken = accessToken;
        try {
            mExpireTimeInMillis = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
        } catch (NumberFormatException e) {
            mExpireTimeInMillis = 0;
        }
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(mOpenId) && !TextUtils.isEmpty(mAccessToken)
                && System.currentTimeMillis() < mExpireTimeInMillis;
    }
}

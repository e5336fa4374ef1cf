// Stand-in for the UMeng share SDK (not served): a third-party sign-in that answers with the account id a run or test sets, or is cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The account id (WeChat openid, Weibo uid) the next sign-in answers with; null: the user cancels. */
    public static volatile String signedInUid;

    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = signedInUid;
        if (uid == null) {
            listener.onCancel(platform, ACTION_GET_PROFILE);
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("unionid", uid);
        data.put("access_token", "token-" + uid);
        data.put("refresh_token", "refresh-" + uid);
        data.put("expires_in", "7200");
        data.put("name", platform.name() + "_" + uid);
        data.put("gender", "");
        data.put("iconurl", "");
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

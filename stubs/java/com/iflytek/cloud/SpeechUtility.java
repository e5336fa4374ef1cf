// Stand-in for the iFlytek MSC speech SDK (not served): the SDK's set-up call, which has nothing to set up here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility sInstance;

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sInstance == null) {
            sInstance = new SpeechUtility();
        }
        return sInstance;
    }
}

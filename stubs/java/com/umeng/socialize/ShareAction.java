// Stand-in for the UMeng share SDK (not served): a share that goes nowhere; it succeeds and is kept as the last share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The share made last (platform, title, url). */
    public static volatile ShareAction lastShare;

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private UMWeb mWeb;
    private UMImage mImage;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public void share() {
        if (mListener != null) {
            mListener.onStart(mPlatform);
        }
        lastShare = this;
        if (mListener != null) {
            mListener.onResult(mPlatform);
        }
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public String getTitle() {
        return mWeb == null ? null : mWeb.getTitle();
    }

    public String getUrl() {
        return mWeb == null ? null : mWeb.toUrl();
    }
}

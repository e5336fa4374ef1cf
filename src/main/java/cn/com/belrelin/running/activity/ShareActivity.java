/*
 * Sends a share to WeChat through its open SDK and reports the outcome to the caller through
 * result codes. After the permission checks, doShareAction picks a message by shareType: 1 sends
 * text, 2 sends a web page (with a thumbnail downloaded by Volley when imgUrl is set), and 3 sends
 * the app icon as an image. Success is inferred from the lifecycle: coming back to the foreground
 * sets SHARE_RESULT_CODE, and a later resume after a pause closes the screen. A broadcast carrying
 * share_result can also set the success or failure code.
 */
package cn.com.belrelin.running.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.com.belrelin.running.volley.VolleyUtil;
import cn.com.readygo.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends Activity {
    /**
     * Result code returned to the caller when the share fails.
     */
    private static final int ALL_ERROR_RESULT_CODE = 4444;
    private IWXAPI api;

    /**
     * Request code that ties the permission request to onRequestPermissionsResult.
     */
    private int SHARE_GRANT = 1211;

    public static boolean haveCallBack = false;
    public static int SHARE_RESULT_CODE = 4201;

    List<String> permissionList = new ArrayList<>();

    private String text = "";
    private String titleText = "wwww";
    private String webDesc = "hhhhhh";
    private String webUrl = "https://www.baidu.com";
    private String imgUrl = "";

    /**
     * Edge length of the image-share thumbnail; the web-page path uses imgWidth and imgHeight
     * instead.
     */
    private int THUMB_SIZE = 200;
    /**
     * Selects the message built by doShareAction: 1 is text, 2 is a web page, 3 is an image; other
     * values send nothing.
     */
    private int shareType = 2;

    /**
     * Set in onPause; onResume closes the activity only after this is true.
     */
    private boolean isEnalbeClose = false;

    private int backgroundCount = 0;
    private int shareSuccessCount = 0;
    private int imgWidth = 90;//图片宽度
    private int imgHeight = 90;//图片高度
    @Override
    protected void onStart() {
        super.onStart();
        // The first onStart comes from creation. A second one means the activity came back after
        // being stopped, for example after the WeChat screen covered it, and that is recorded as
        // success.
        shareSuccessCount++;
        Log.e("onStart", "onShareStart");
        if (shareSuccessCount > 1){
            setShareSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_layout);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        Log.e("sharecontent", "title:"+titleText+"\ndesc:"+webDesc+"\nweburl:"+webUrl+"\nimgurl:"+imgUrl);
        requestPermissions();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts resumes: the third or any later one finishes the screen once a pause has set
        // isEnalbeClose; the first two never do.
        backgroundCount++;
        if (backgroundCount > 2 && isEnalbeClose){
           finish();
        }
        Log.e("onResume", "onResume");
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 sets success; any other value, including -2 when the extra is missing, sets
            // failure.
            switch (intent.getIntExtra("share_result", -2)) {
                case 0:
                    setShareSuccess();
                    break;
                default:
                    setShareFail();
                    break;
            }
        }
    };

    /**
     * The code is delivered when the activity finishes; a later setResult call replaces an earlier
     * one.
     */
    private void setShareSuccess() {
        setResult(SHARE_RESULT_CODE);
    }

    private void setShareFail() {
        setResult(ALL_ERROR_RESULT_CODE);
    }

    private void doShareText() {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.title = titleText;
        msg.description = webDesc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * 以网络形式获取bitmap
     *
     */
    private void getBitmapByNet() {

        // The download is decoded to fit within imgWidth by imgHeight; on error the activity
        // finishes without sharing.
        ImageRequest imageRequest = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                doShareUrl(response);
            }
        }, imgWidth, imgHeight, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
            }
        });

        VolleyUtil.addMethod(imageRequest);
    }

    private void doShareUrl(Bitmap thumbData) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = titleText;
        msg.description = webDesc;

        // The bitmap is scaled again to exactly imgWidth by imgHeight, since the download only
        // fits within those bounds.
        if (thumbData != null){
            msg.setThumbImage(Bitmap.createScaledBitmap(thumbData, imgWidth, imgHeight, true));
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private void doShareImg() {
        // The app's logo drawable is what gets shared; imgUrl and the text fields play no part in
        // this path.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_logo);
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail is scaled before recycle, since a recycled bitmap can no longer be drawn
        // from.
        msg.setThumbImage(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true));
        bmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("onShare", "INrwnt");
    }

    private void doShareAction() {
        switch (shareType) {
            case 1:
                doShareText();
                break;
            case 2: {
                // An empty imgUrl skips the download and shares the page without a thumbnail.
                if (!TextUtils.isEmpty(imgUrl)) {
                    getBitmapByNet();
                } else {
                    doShareUrl(null);
                }
                break;
            }
            case 3:
                doShareImg();
                break;
        }
    }

    /**
     * Gives each request a distinct tag from the type and the current milliseconds. For example,
     * "webpage" at 12345 gives "webpage12345"; a null type yields just the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        isEnalbeClose = true;
    }

    private void requestPermissions() {
        // Below API 23 permissions are granted at install, so the share starts at once.
        if (Build.VERSION.SDK_INT >= 23) {

            String[] mPermissionList = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS,
            };

            // The first missing permission requests the whole list again and returns; the share
            // then waits for onRequestPermissionsResult.
            for (int i = 0; i < mPermissionList.length; i++) {
                if (ContextCompat.checkSelfPermission(this, mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(mPermissionList, SHARE_GRANT);
                    Log.e("test", "test1");
                    return;
                }
            }
            // Reached only when every listed permission is granted; with permissionList empty, the
            // toast shows and the share starts.
            if (permissionList.isEmpty()) {
                Toast.makeText(ShareActivity.this, "授权成功！", Toast.LENGTH_LONG).show();
                doShareAction();
            } else {//请求权限方法
                String[] permissions = permissionList.toArray(new String[permissionList.size()]);//将List转为数组
                ActivityCompat.requestPermissions(this, permissions, SHARE_GRANT);
            }
        } else {
            Log.e("test", "test3");
            doShareAction();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, for WRITE_EXTERNAL_STORAGE, decides. If it is granted, the share
        // runs even when other permissions were refused; otherwise the screen closes.
        if (requestCode == SHARE_GRANT && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            doShareAction();
        } else {
            Toast.makeText(ShareActivity.this, "获取权限失败！", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("debug", "debug3");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("debug", "debug1");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("debug", "debug2");
        // the receiver is never registered, so unregistering may fail
        try {
            unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}

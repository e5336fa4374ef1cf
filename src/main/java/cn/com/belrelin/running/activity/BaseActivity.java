/*
 * Provides a shared base for screens: a title bar, a net-error page, a loading dialog, photo
 * picking, permission requests and a share sheet. onCreate makes the instance the static netEvent
 * listener and adds it to the application's activity list. setContentView must then run to build
 * the frame; until it does, the flag setters only store their values. Connectivity from
 * onNetChange, onResume and the reload button all passes into updateNetError. share keeps its
 * arguments in fields that the sheet's click listener reads when a target is tapped, and
 * permission results reach subclasses through doRequestPermissionsResult.
 */
package cn.com.belrelin.running.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.belrelin.running.broadcastreceiver.NetBroadcastReceiver;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.PackageUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.StatusBarUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.utils.bean.AppInfo;
import cn.com.belrelin.running.view.CustomProgressDialog;
import cn.com.readygo.R;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类：标题栏、无网络页、加载框、选图、分享。
 * 标题栏相关的开关可以在super.onCreate之前或setContentView之后设置。
 */
public class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetChangeListener {

    /**
     * The visible BaseActivity; NetBroadcastReceiver notifies it of network changes.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    protected Context mContext;
    /**
     * Read from shared preferences in onCreate and 0 when nothing is stored; subclasses send it as
     * userId with their requests.
     */
    public int userId = 0;
    /**
     * These public views are null until setContentView runs; a subclass may set its own listener
     * on rlTitleLeft after that to replace the default one, which only calls finish.
     */
    public RelativeLayout rlTitleLeft;
    public RelativeLayout rlTitleRight;
    public TextView tv_reload_base;
    public ImageView ivTitleLeftImg2;
    //拍照保存路径
    public String selectPhotoPath;
    //相册最多选择张数
    public int maxCount = 1;

    /**
     * Looked up in setContentView; updateTitleBar returns early and the other callers of
     * updateNetError check flContent, so calls made before the frame exists do not touch null
     * views.
     */
    private RelativeLayout rlBaseTitle;
    private ImageView ivTitleLeft;
    private TextView tvTitle;
    private ImageView ivTitleRight;
    private ImageView ivTitleRight2;
    private TextView tvTitleRight;
    private View llNetError;
    private FrameLayout flContent;

    /**
     * Every title-bar element starts hidden; each setter stores its flag and calls updateTitleBar,
     * so flags set before the views exist take effect through the updateTitleBar call at the end
     * of setContentView.
     */
    private boolean showTitle = false;
    private boolean showLeft = false;
    private boolean showRight = false;
    private boolean showRightImg = false;
    private boolean showRightImg2 = false;
    private boolean showRightTxt = false;
    private boolean showLeftImg2 = false;
    /**
     * With detection on by default, the net-error page replaces the content whenever no network is
     * connected; showStatus true keeps FLAG_FULLSCREEN cleared.
     */
    private boolean enableNetDetect = true;
    private boolean showStatus = true;

    /**
     * Created lazily by loadingDialog and reused by later calls, which show the same instance
     * again after destroyDialog has cancelled it.
     */
    private CustomProgressDialog dialog;

    /**
     * Kept between share and the tap on a share target; mBitmap starts as the app icon and is
     * replaced by the downloaded image, and image is rebuilt from mBitmap on every tap.
     */
    private String mTitle;
    private String mUrl;
    private String miniUrl;
    private String mContent;
    private String mImage;
    private Bitmap mBitmap;
    private UMImage image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is added, since subclasses call setContentView only after
        // super.onCreate returns.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        // The most recently created screen takes the static listener; onResume takes it back when
        // an earlier screen returns, and onDestroy clears it only if it still points here.
        netEvent = this;
        userId = SPUtil.getSPData(this, SPUtil.USER_ID, 0);
        APPApplication.getInstance().addActivity(this);
        // Applies showStatus as it stands now, which is true unless a subclass changed it before
        // calling super.onCreate.
        updateStatus();
    }

    /**
     * The screen's layout goes into the content frame below the title bar.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The shared frame is installed in place of the given layout, and that layout is then
        // inflated into flContent; subclasses still find their views with findViewById because
        // both sit in the same window.
        super.setContentView(R.layout.base_activity);
        rlBaseTitle = (RelativeLayout) findViewById(R.id.rl_base_title);
        rlTitleLeft = (RelativeLayout) findViewById(R.id.rl_title_left);
        ivTitleLeft = (ImageView) findViewById(R.id.iv_title_left);
        ivTitleLeftImg2 = (ImageView) findViewById(R.id.iv_title_left2);
        tvTitle = (TextView) findViewById(R.id.tv_title_base);
        rlTitleRight = (RelativeLayout) findViewById(R.id.rl_title_right);
        ivTitleRight = (ImageView) findViewById(R.id.iv_title_right);
        ivTitleRight2 = (ImageView) findViewById(R.id.iv_title_right2);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        llNetError = findViewById(R.id.ll_net_error_base);
        tv_reload_base = (TextView) findViewById(R.id.tv_reload_base);
        flContent = (FrameLayout) findViewById(R.id.fl_content_base);
        LayoutInflater.from(this).inflate(layoutResID, flContent, true);
        // Default back action; EditAddressActivity replaces it by setting its own listener after
        // this call.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the user check connectivity again without waiting for a broadcast.
        tv_reload_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNetError(isNetworkOk());
            }
        });
        // Applies the title flags that were stored before the views existed, then shows either the
        // content or the error page.
        updateTitleBar();
        updateNetError(isNetworkOk());
    }

    @Override
    protected void onResume() {
        super.onResume();
        netEvent = this;
        // flContent is null if this screen never called setContentView, and updateNetError would
        // then fail on the null views.
        if (flContent != null) {
            updateNetError(isNetworkOk());
        }
        // Pages are tracked under the runtime class name, so each subclass counts as its own page.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Cancelled on stop, as in BaseFragment, so the loading dialog does not stay over a page
        // that is no longer visible.
        destroyDialog();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Usually onStop has already cancelled the dialog; this covers the case where it is still
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Another screen may have taken the static listener in the meantime, and this check leaves
        // that screen registered.
        if (netEvent == this) {
            netEvent = null;
        }
        APPApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 网络变化
     */
    @Override
    public void onNetChange(boolean netWorkState) {
        // A broadcast can arrive before setContentView, while the views are still null.
        if (flContent != null) {
            updateNetError(netWorkState);
        }
    }

    //-------------------------标题栏
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        updateTitleBar();
    }

    public void setShowLeft(boolean showLeft) {
        this.showLeft = showLeft;
        updateTitleBar();
    }

    public void setShowRight(boolean showRight) {
        this.showRight = showRight;
        updateTitleBar();
    }

    public void setShowRightImg(boolean showRightImg) {
        this.showRightImg = showRightImg;
        updateTitleBar();
    }

    public void setShowRightImg2(boolean showRightImg2) {
        this.showRightImg2 = showRightImg2;
        updateTitleBar();
    }

    public void setShowRightTxt(boolean showRightTxt) {
        this.showRightTxt = showRightTxt;
        updateTitleBar();
    }

    public void setLeftImg2(boolean showLeftImg2) {
        this.showLeftImg2 = showLeftImg2;
        updateTitleBar();
    }

    public void setEnableNetDetect(boolean enableNetDetect) {
        this.enableNetDetect = enableNetDetect;
        // If the frame is not built yet, setContentView applies the flag later.
        if (flContent != null) {
            updateNetError(isNetworkOk());
        }
    }

    /**
     * false hides the system status bar (full screen).
     */
    public void setShowStatus(boolean showStatus) {
        this.showStatus = showStatus;
        updateStatus();
    }

    public void setTvTitleTxt(String title) {
        // tvTitle is null until setContentView has run, so this and the other text, colour and
        // image setters below must be called after it.
        tvTitle.setText(title);
    }

    public void setTvTitleTxtColor(int color) {
        tvTitle.setTextColor(color);
    }

    /**
     * color is a color value, not a resource id.
     */
    public void setTitltBackground(int color) {
        rlBaseTitle.setBackgroundColor(color);
    }

    /**
     * colorRes is a color resource id.
     */
    public void setStatusBarColor(int colorRes) {
        StatusBarUtil.setStatusBarColor(this, colorRes);
    }

    public void setTitleLeftImg(int resId) {
        ivTitleLeft.setImageResource(resId);
    }

    public void setTitleRightImg(int resId) {
        ivTitleRight.setImageResource(resId);
    }

    public void setTitleRightImg2(int resId) {
        ivTitleRight2.setImageResource(resId);
    }

    public void setRightTxt(String text) {
        tvTitleRight.setText(text);
    }

    private void updateTitleBar() {
        // Flag setters call this even before setContentView; the guard means those calls only
        // store the flag.
        if (rlBaseTitle == null) {
            return;
        }
        // Each view follows only its own flag; for example showRight true with showRightImg and
        // showRightTxt false shows an empty right area.
        rlBaseTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        rlTitleLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        ivTitleLeftImg2.setVisibility(showLeftImg2 ? View.VISIBLE : View.GONE);
        rlTitleRight.setVisibility(showRight ? View.VISIBLE : View.GONE);
        ivTitleRight.setVisibility(showRightImg ? View.VISIBLE : View.GONE);
        ivTitleRight2.setVisibility(showRightImg2 ? View.VISIBLE : View.GONE);
        tvTitleRight.setVisibility(showRightTxt ? View.VISIBLE : View.GONE);
    }

    private void updateStatus() {
        if (showStatus) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * The net-error page covers the content while detection is on and there is no network.
     */
    private void updateNetError(boolean netWorkState) {
        // For example, detection on and no network give showError true, so the error page becomes
        // VISIBLE and the content GONE; with detection off the content is always shown.
        boolean showError = enableNetDetect && !netWorkState;
        llNetError.setVisibility(showError ? View.VISIBLE : View.GONE);
        flContent.setVisibility(showError ? View.GONE : View.VISIBLE);
    }

    private boolean isNetworkOk() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network counts as offline, and an active one must also report isConnected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    //-------------------------加载框
    /**
     * 加载中dialog
     */
    public void loadingDialog() {
        try {
            // The first call creates and shows the dialog, and later calls show the same instance
            // again if it is hidden.
            if (dialog == null) {
                dialog = CustomProgressDialog.createDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                // The show is skipped while the activity is finishing, but the dialog is still
                // stored for reuse.
                if (!isFinishing()) {
                    dialog.show();
                }
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
            } else if (!dialog.isShowing() && !isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭dialog
     */
    public void destroyDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                // cancel hides the dialog but keeps the instance, so loadingDialog can show it
                // again.
                dialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoading() {
        // showLoading and dismissLoading only forward to loadingDialog and destroyDialog.
        loadingDialog();
    }

    public void dismissLoading() {
        destroyDialog();
    }

    //-------------------------选择图片
    /**
     * 拍照 / 相册。权限不足时先申请，申请结果交给doRequestPermissionsResult
     */
    public void showSelectDialog() {
        // A new bottom dialog is built on each call, and each option dismisses it before it acts.
        View view = LayoutInflater.from(this).inflate(R.layout.base_select_photo_dialog, null);
        final Dialog selectDialog = new Dialog(this, R.style.common_dialog);
        selectDialog.setContentView(view);
        view.findViewById(R.id.tv_select_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                // The camera needs both permissions; if either is missing, both are requested with
                // ACCESS_CAMERA_CODE and no photo is taken, so a subclass has to start take_photo
                // from doRequestPermissionsResult.
                if (hasPermission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    take_photo();
                } else {
                    requestPermission(Constants.ACCESS_CAMERA_CODE, Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        view.findViewById(R.id.tv_select_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // maxCount is passed as the number of images the album may return.
                    MyUtils.selectImage(BaseActivity.this, maxCount);
                } else {
                    requestPermission(Constants.ACCESS_ALBUM_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        view.findViewById(R.id.tv_select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
        // Zero decor padding, MATCH_PARENT width and BOTTOM gravity turn the dialog into a
        // full-width sheet at the bottom of the screen.
        Window window = selectDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        selectDialog.show();
    }

    /**
     * 拍照，照片保存在selectPhotoPath，结果以Constants.TAKE_PHOTO返回
     */
    public void take_photo() {
        // The name comes from the current time, as photo_<millis>.jpg in the external cache dir;
        // selectPhotoPath is overwritten on each call, and a subclass reads it when the TAKE_PHOTO
        // result arrives.
        File file = new File(getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        selectPhotoPath = file.getAbsolutePath();
        // The camera app writes to a file:// Uri, which the default policy forbids from API 24.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, Constants.TAKE_PHOTO);
    }

    //-------------------------权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The framework's handling runs first, then the result is passed to the subclass hook.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 权限申请结果，子类按请求码处理
     */
    public void doRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * 申请定位、存储、设备信息权限中尚未授予的
     */
    public void requestPermissionsIfAboveM() {
        // Below API 23 permissions are granted at install time, so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> needPermissions = new ArrayList<>();
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            for (String permission : permissions) {
                if (!hasPermission(permission)) {
                    needPermissions.add(permission);
                }
            }
            if (!needPermissions.isEmpty()) {
                // Only the missing permissions are asked for, under code 11; for example, if
                // location is already granted, only storage and phone state are requested.
                requestPermission(11, needPermissions.toArray(new String[0]));
            }
        }
    }

    private void requestPermission(int code, String... permission) {
        ActivityCompat.requestPermissions(this, permission, code);
    }

    private boolean hasPermission(String... permission) {
        // Returns true only when every given permission is granted; an empty argument list returns
        // true.
        for (String per : permission) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //-------------------------其他
    public int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 秒转 HH:mm:ss
     */
    public static String getHMS(long second) {
        // For example, 3725 gives 3725/3600 = 1, 125/60 = 2 and 5, formatted as 01:02:05; hours do
        // not wrap, so 90000 gives 25:00:00.
        return String.format("%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 应用是否在前台
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as not in the foreground.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process named after the package counts, and only when its importance is
            // IMPORTANCE_FOREGROUND.
            if (appProcess.processName.equals(getPackageName())
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public void startRunAction() {
        MyUtils.startRunAction(this);
    }

    //-------------------------分享
    protected void share(String title, String content, String url, String image_base64, String miniUrls) {
        // Stored in fields because the sheet's click listener reads them later, not when share is
        // called.
        mTitle = title;
        mContent = content;
        mUrl = url;
        miniUrl = miniUrls;
        mImage = image_base64;
        // Without storage permission the request is made with code 999 and the sheet is not
        // opened; share must be called again after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                sharePopWindow();
            } else {
                requestPermission(Constants.REQUEST_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            sharePopWindow();
        }
    }

    private String buildTransaction(final String type) {
        // The type is followed by the current millis, so two sends of the same type still get
        // different transactions; a null type gives the millis alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void sharePopWindow() {
        // A new sheet is built on each call and shown before its listeners are attached.
        View view = LayoutInflater.from(this).inflate(R.layout.share, null);
        final Dialog mDialog = new Dialog(this, R.style.common_dialog);
        mDialog.setContentView(view);

        mDialog.show();
        // The thumbnail starts as the app icon, so a tap before the download finishes still has an
        // image.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_logo);
        if (!TextUtils.isEmpty(mImage)) {
            final String imageUrl = mImage;
            // Glide loads mImage at 250x200 on a background thread, where get blocks until the
            // bitmap arrives; any failure leaves the result null.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = Glide
                                .with(BaseActivity.this)
                                .asBitmap()
                                .load(mImage)
                                .submit(250, 200)
                                .get();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The icon is replaced only if loading succeeded and no later share call has
                    // changed mImage in the meantime.
                    if (bitmap != null && imageUrl.equals(mImage)) {
                        mBitmap = bitmap;
                    }
                }
            }.execute();
        }
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from the fields as they are at that moment, so the downloaded
                // thumbnail is used once it has arrived.
                image = new UMImage(BaseActivity.this, mBitmap);
                UMWeb web = new UMWeb(mUrl);
                web.setTitle(mTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription(mContent);//描述
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        // isInstallApp shows the given message and returns false when the package
                        // is absent, and then nothing is shared.
                        if (isInstallApp("com.tencent.mm", getString(R.string.str_install_wx))) {
                            // Without miniUrl a plain web link is shared; otherwise a mini-program
                            // message is sent directly through APPApplication.mWxApi to the
                            // session scene.
                            if (TextUtils.isEmpty(miniUrl)) {
                                new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(web)
                                        .share();
                            } else {
                                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                                miniProgramObj.webpageUrl = mUrl; // 兼容低版本的网页链接
                                // The IS_PRODUCT meta-data string, with default yes, selects the
                                // release type; any other value selects preview.
                                if (MyUtils.getAppMetaDataBoolean(APPApplication.getMyApplicationContext(), "IS_PRODUCT", "yes").equals("yes")) {
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
                                } else {
                                    miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
                                }
                                miniProgramObj.userName = MyUtils.getAppMetaDataBoolean(APPApplication.getMyApplicationContext(), "MINIAPP_ID", "");
                                // The question marks after html and before url= are encoded as
                                // %3f; for example, a/b.html?url=x becomes a/b.html%3furl=x and
                                // page?url=x becomes page%3furl=x.
                                String shareUrl = miniUrl.replace("html?", "html%3f");
                                miniProgramObj.path = shareUrl.replace("?url=", "%3furl="); // 小程序页面路径
                                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                                msg.title = mTitle;
                                msg.description = mContent;
                                // Falls back to the app icon when the UMImage gives no bitmap.
                                if (image != null && image.asBitmap() != null) {
                                    msg.thumbData = MyUtils.getBytesByBitmap(image.asBitmap(), true);
                                } else {
                                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_logo);
                                    msg.thumbData = MyUtils.getBytesByBitmap(bmp, true);
                                }
                                SendMessageToWX.Req req = new SendMessageToWX.Req();
                                req.transaction = buildTransaction("miniProgram");
                                req.message = msg;
                                req.scene = SendMessageToWX.Req.WXSceneSession; // 会话
                                APPApplication.mWxApi.sendReq(req);
                            }
                        }
                        break;
                    case R.id.view_share_qq:
                        if (isInstallApp("com.tencent.mobileqq", getString(R.string.str_install_qq))) {
                            new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }
                        break;
                    case R.id.view_share_pengyou:
                        if (isInstallApp("com.tencent.mm", getString(R.string.str_install_wx))) {
                            new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }
                        break;
                    case R.id.view_share_kongjian:
                        if (isInstallApp("com.tencent.mobileqq", getString(R.string.str_install_qq))) {
                            new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(web)
                                    .share();
                        }
                        break;
                    case R.id.view_share_xinlang:
                        // This target has no installed-app check.
                        new ShareAction(BaseActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).withMedia(web)
                                .share();
                        break;
                    // The cancel button ends up here and only closes the sheet.
                    default:
                        break;
                }
                // The sheet closes after any tap, including when the target app is missing.
                mDialog.dismiss();
            }
        };
        ViewGroup mViewWeixin = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup mViewPengyou = (ViewGroup) view.findViewById(R.id.view_share_pengyou);
        ViewGroup mViewXinlang = (ViewGroup) view.findViewById(R.id.view_share_xinlang);
        ViewGroup mViewQQ = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup mViewKongjian = (ViewGroup) view.findViewById(R.id.view_share_kongjian);
        Button btn_share_cancle = (Button) view.findViewById(R.id.btn_share_cancle);
        mViewWeixin.setOnClickListener(listener);
        mViewPengyou.setOnClickListener(listener);
        mViewXinlang.setOnClickListener(listener);
        mViewQQ.setOnClickListener(listener);
        mViewKongjian.setOnClickListener(listener);
        btn_share_cancle.setOnClickListener(listener);
        // Applies the same full-width bottom layout as the photo dialog, here after the sheet is
        // already showing.
        Window window = mDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private boolean isInstallApp(String packageName, String msg) {
        // Looks for an exact package-name match among the installed apps; the toast with msg
        // appears only when there is no match.
        ArrayList<AppInfo> appList = PackageUtils.getInstalledApps(this, false);
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getPackageName().equals(packageName)) {
                return true;
            }
        }
        ToastUtil.showToast(this, msg);
        return false;
    }

    /**
     * Only a successful share reaches shareResult; errors and cancels are ignored.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareResult();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Does nothing by default; subclasses override it to react to a finished share.
     */
    protected void shareResult() {
    }
}

/*
 * Shows a web page in a WebView and connects it to native screens, location, stored user data and
 * sharing. onCreate reads the title, url, flag and id extras, then sets up storage, cookies and
 * JavaScript. It installs the clients and the "WebCall" bridge, starts a one-shot location request
 * and loads the url. While the page loads, the share title, description, link and image are
 * refreshed from the page title, from its getShareData() script and from bridge calls, and the
 * share button sends whatever those fields hold when it is tapped. Location fixes reach
 * getLocationInfo through onLocationChanged under a shared lock, and picked files and share-info
 * responses come back through onActivityResult and onSuccess.
 */
package cn.com.belrelin.running.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.JsBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.fragment.RunGroupFragment;
import cn.com.belrelin.running.utils.MLog;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.belrelin.running.view.CustomAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.umeng.R;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Serves as its own location listener and network callback: the location client and the
 * NetworkUtil request created here report back to onLocationChanged, onSuccess and onFail on this
 * instance.
 */
public class WebViewActivity extends BaseActivity implements AMapLocationListener, AsyncHttpCallBack {
    @BindView(R.id.webView)
    WebView mWebView;
    /**
     * Holds the title extra, which the bar shows until the page's own title arrives through
     * onReceivedTitle.
     */
    String titile = "";
    /**
     * The address loadUrl opens; shouldOverrideUrlLoading also uses it as one of the two origins
     * that may stay inside this WebView.
     */
    String url = "";
    /**
     * Request code for the image picker; onActivityResult sends only this code to the upload
     * callbacks and passes every other code on to super and the share SDK.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Pending upload callbacks: this one comes from the older openFileChooser path with a single
     * Uri, the next from onShowFileChooser with a Uri array. Each one is kept until
     * onActivityResult answers it and is then set back to null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    /**
     * Chrome client that grants geolocation to the page, copies the page title into the title bar
     * and shareTitle, and sends file inputs to a system image picker.
     */
    WebChromeClient wcc = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            callback.invoke(origin, true, false);
            //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }


        /*
        * 接受网页标题
        * */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page title replaces the title extra in the bar and becomes the share title until
            // getShareData supplies a different one.
            setTvTitleTxt(title);
            shareTitle = title;
        }

        //调起文件
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true means this code will answer filePathCallback later; onActivityResult
            // does that with the picked Uris, or with null on cancel.
            mUploadMessageAboveL = filePathCallback;
            openImageWindow();
            return true;
        }

        // Has no @Override because this method is not in the public WebChromeClient API; older
        // WebView versions find it by this signature. acceptType and capture are ignored.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            mUploadMessage = uploadMsg;
            openImageWindow();

        }

        // Both chooser paths open the same picker, limited to openable images, and its result
        // comes back under FILECHOOSER_RESULTCODE.
        private void openImageWindow() {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "选择图片"), FILECHOOSER_RESULTCODE);
        }
    };
    /**
     * Latitude and longitude stay empty until the first successful fix; onLocationChanged writes
     * them and getLocationInfo reads them, and both do so only while holding locationLock.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * Monitor that guards the two location fields and also carries the wait/notify handshake
     * between the location callback and the bridge thread.
     */
    private final Object locationLock = new Object();
    private AMapLocationClient mLocationClient;
    private boolean isSelectCity = false;
    /**
     * An extra value of 1 turns on the skip-PK mode: the right title button reads "跳过" and back
     * goes through pkReturn. Any other value, including the default 0 when the extra is missing,
     * uses normal back handling.
     */
    private int flag = 0;
    /**
     * Id that pkReturn passes to PkResultActivity when the user skips the animation.
     */
    private String id = "";
    /**
     * The four share fields are what the title-bar share button sends. Each source that reports
     * later overwrites them, and shareUrl starts as the loaded url.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    private String pageDescription = "";
    private String pageImgUrl = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setShowTitle(true);
        super.onCreate(savedInstanceState);
        super.setContentView(cn.com.readygo.R.layout.activity_web_view);
        setStatusBarColor(cn.com.readygo.R.color.ff00c1a6);
        ButterKnife.bind(this);
        setShowStatus(true);
        // Without a "flag" extra the value is 0, so screens opened from the bridge (displayH5,
        // nativeJump) always use normal back handling.
        flag = getIntent().getIntExtra("flag", 0);
        id = getIntent().getStringExtra("id");
        if (flag == 1) {
            setShowLeft(false);
            setShowRight(true);
            setShowRightTxt(true);
            setRightTxt("跳过");
            // In skip-PK mode the right button opens the same confirmation dialog as back.
            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pkReturn();
                }
            });
        } else {
            setShowRight(false);
            setShowLeft(true);
        }
        // Location starts before the page loads, so a fix may already be there when the page calls
        // getLocationInfo.
        initLocation();
        titile = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // The title-bar back button and the hardware back key both go through returnBack, so they
        // behave the same.
        rlTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                returnBack();
            }
        });
        setTvTitleTxt(titile);
        // This listener is set after the skip listener, so a url containing "Isshare=1" turns the
        // right button into the share button even when flag is 1. For example, "...?Isshare=1"
        // shows the share icon.
        if (url != null && url.contains("Isshare=1")) {
            setShowRight(true);
            setShowRightImg(true);
            setTitleRightImg(cn.com.readygo.R.drawable.icon_share);
            rlTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null title or description from the page or from JsBean is replaced with ""
                    // before sharing; shareUrl and pageImgUrl are passed on as they are.
                    shareTitle = shareTitle == null ? "" : shareTitle;
                    pageDescription = pageDescription == null ? "" : pageDescription;
                    share(shareTitle, pageDescription, shareUrl, pageImgUrl, "");
                }
            });
        }
        setLeftImg2(true);
        // The second left image closes the screen at once, skipping both web history and the
        // skip-PK dialog.
        ivTitleLeftImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // DOM storage, an 8 MB application cache in the app cache directory, file access, web
        // databases, geolocation and JavaScript are all set before the first load, because the
        // bridge and getShareData need JavaScript.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Remote debugging of web contents is turned on only when the app is built debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Turns on cookie storage, including cookies for file-scheme pages.
        CookieManager.setAcceptFileSchemeCookies(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
               // onLoadResource fires once for every resource, so getShareData runs many times
               // during one load, and the last reply that parses sets the share fields.
               mWebView.evaluateJavascript("javascript:getShareData()", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            MLog.print( "value=" + value);

                            // Replies of 20 characters or fewer are skipped. This covers the
                            // "null" string that evaluateJavascript returns when the page has no
                            // such function or the function returns nothing.
                            if(TextUtils.isEmpty(value)||value.length()<=20){
                            }else {
                                // The reply is a JSON-encoded string literal: unescaping removes
                                // the backslash escapes, and the two replaces drop the quotes
                                // around the inner object. For example, "{\"shareTitle\":\"A\"}"
                                // becomes "{"shareTitle":"A"}" and then {"shareTitle":"A"}.
                                String tmp = StringEscapeUtils.unescapeJava(value);

                                Gson gson = new Gson();

                                // A reply that fails to parse is only logged, and the previous
                                // share fields stay as they were.
                                try {
                                    JsBean bean = gson.fromJson( tmp.replace("\"{", "{").replace("}\"", "}"), JsBean.class);
                                    shareTitle = bean.getShareTitle();
                                    pageDescription = bean.getShareContent();
                                    shareUrl = bean.getSharePath();
                                    pageImgUrl = bean.getShareIconUrl();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    });
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MLog.print( "url=" + url);
                // Another site's link opens in the browser, as on the run-group tab, so no foreign
                // page reaches the bridge and its token.
                if (!RunGroupFragment.isSameOrigin(WebViewActivity.this.url, url) && !RunGroupFragment.isSameOrigin(UrlConstants.baseUrl, url)) {
                    try {
                        // If no app can open the link, the exception is logged and the click is
                        // still consumed, so nothing loads.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Until onReceivedTitle reports the new page's title, the bar shows the title of
                // the page being left, or the new url when that page has no title.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    setTvTitleTxt(title);
                } else {
                    setTvTitleTxt(url);
                }
                // Loading the url here and returning true keeps same-origin navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                MLog.print( "onPageStarted=" + url);
                super.onPageStarted(view, url, favicon);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                MLog.print( "onPageStarted=" + url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("web", "页面加载ssl onReceivedSslError = " + error.toString());
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        // Clients and the bridge are attached before loadUrl, so the first page can already reach
        // WebCall.
        mWebView.setWebChromeClient(wcc);
        mWebView.addJavascriptInterface(new WebJavaScriptInterface(), "WebCall");
        // shareUrl starts as the starting url, so the share button has a link before the page
        // supplies one through getShareData or getUrl.
        shareUrl = url;
        MLog.print(url);
        loadUrl();
    }

    /**
     * Confirms the skip: the negative button only closes the dialog, and the positive one opens
     * PkResultActivity with id and finishes this screen.
     */
    private void pkReturn() {
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("温馨提醒").setMessage("您正在进行PK，是否需要跳过PK动画？").setShowCancelBtn(true)
                .setNegativeButton("我再想想", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                }).setPositiveButton("跳过动画", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WebViewActivity.this, PkResultActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                finish();
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 1 is handled; any other code does nothing here.
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which means the request was interrupted, counts as
                // a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    loadUrl();
                } else {
                    // Permission Denied
                    String hint = "请将定位所需要的权限选为允许";
                    // Both dialog buttons finish the activity. The second one first opens this
                    // app's settings page, where the user can grant the location permission.
                    MyUtils.showCustomDialog(this, "定位服务未启用", hint, "取消", "前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                        }
                    }, false, true, false);
                }
        }
    }

    /**
     * A null or empty url shows a toast instead of loading, so the WebView stays blank.
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            MyUtils.showToast(WebViewActivity.this, "链接地址无效！");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the client created in initLocation and drops the reference before the activity is
        // torn down.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or a non-zero error code is ignored. The fields then stay empty, and a
        // waiting getLocationInfo keeps waiting until its deadline.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        synchronized (locationLock) {
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            // notifyAll wakes any getLocationInfo call that is blocked on the lock, so it can
            // return the new coordinates at once.
            locationLock.notifyAll();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    final class WebJavaScriptInterface {

        @JavascriptInterface
        public void displayH5(String url) {
            // Opens a new instance of this screen with an empty title, which onReceivedTitle fills
            // in later; with no flag extra it uses normal back handling.
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", url);
            startActivity(intent);
        }

        /**
         * 进入App的相关功能页面
         */
        @JavascriptInterface
        public void startAppPage(String json) {
            try {
                // Malformed JSON is caught and logged, and an unknown type does nothing. For
                // example, {"type":"matchDetail","userId":"12"} opens MatchDetailActivity with
                // match_id 12.
                JSONObject jo = new JSONObject(json);
                String type = jo.optString("type");
                String userId = jo.optString("userId");
                switch (type) {
                    case "run":
                        // Of the three types, only "run" checks login first; "match" opens the
                        // main tab at index 2 without checking.
                        if (SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                            Intent intent = new Intent(WebViewActivity.this, MainTabActivity.class);
                            intent.putExtra("mIndex", 1);
                            startActivity(intent);
                        } else {
                            toLogin();
                        }
                        break;
                    case "match":
                        Intent intent = new Intent(WebViewActivity.this, MainTabActivity.class);
                        intent.putExtra("mIndex", 2);
                        startActivity(intent);
                        break;
                    case "matchDetail":
                        Intent intent2 = new Intent(WebViewActivity.this, MatchDetailActivity.class);
                        // The match id is read from the userId field, and a non-numeric value
                        // throws NumberFormatException, which the JSONException catch does not
                        // cover.
                        intent2.putExtra("match_id", Integer.parseInt(userId));
                        startActivity(intent2);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * 保存h5邮箱地址
         *
         * @param email
         */
        @JavascriptInterface
        public void saveEmail(String email) {
            // A null email is stored as "", so getEmail never returns null for a value saved here.
            SPUtil.setSPData(WebViewActivity.this, SPUtil.SEND_EMAIL, null == email ? "" : email);
        }

        /**
         * 获取h5邮箱地址
         */
        @JavascriptInterface
        public String getEmail() {
            String email = SPUtil.getSPData(WebViewActivity.this, SPUtil.SEND_EMAIL, "");
            return email;
        }

        /**
         * 跳转原生页面
         *
         * @param messageType       页面类型，如 6——我的训练计划；7——我的赛事订单；8——我的活动报名订单；
         *                          9——赛事详情页；10——积分榜；12——我的跑步数据统计；13——我的积分
         * @param messageBusinessId 业务编号（订单号、赛事编号、链接等）
         */
        @JavascriptInterface
        public void nativeJump(String messageType, String messageBusinessId) {
            // Dispatches on the type string; types not listed are ignored, and non-numeric ids for
            // types 4 and 9 throw NumberFormatException.
            switch (messageType) {
                case "1":
                    Intent intent1 = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent1.putExtra("title", "");
                    intent1.putExtra("url", messageBusinessId);
                    startActivity(intent1);
                    break;
                case "2":
                case "3":
                    break;
                case "4":
                    // This intent variable is in scope for the whole switch block, so the later
                    // cases from 202 onward assign to it without declaring it again.
                    Intent intent = new Intent(WebViewActivity.this, MatchDetailActivity.class);
                    intent.putExtra("match_id", Integer.valueOf(messageBusinessId));
                    startActivity(intent);
                    break;
                case "5":
                    // Types 5, 11 and 203 only send a logged-out user to login; for a logged-in
                    // user they do nothing.
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    }
                    break;
                case "6":
                    if (SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        startActivity(new Intent(WebViewActivity.this, MyTrainPlanActivity.class));
                    } else {
                        toLogin();
                    }
                    break;
                case "7":
                    //  我的赛事订单
                    if (SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        Intent intent7 = new Intent(WebViewActivity.this, OrderDetailActivity.class);
                        intent7.putExtra("orderNo", messageBusinessId);
                        startActivity(intent7);
                    } else {
                        toLogin();
                    }
                    break;
                case "8":
                    //  我的活动订单
                    if (SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        Intent intent8 = new Intent(WebViewActivity.this, SignUpDetailActivity.class);
                        intent8.putExtra("orderNo", messageBusinessId);
                        startActivity(intent8);
                    } else {
                        toLogin();
                    }
                    break;
                case "9":
                    //  赛事详情页
                    Intent intent9 = new Intent(WebViewActivity.this, MatchDetailActivity.class);
                    intent9.putExtra("match_id", Integer.valueOf(messageBusinessId));
                    startActivity(intent9);
                    break;
                case "10":
                    //  积分榜
                    startActivity(new Intent(WebViewActivity.this, RankingListActivity.class));
                    break;
                case "11":
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    }
                    break;
                case "12":
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    } else {
                        startActivity(new Intent(WebViewActivity.this, ScoreStatisticsActivity.class));
                    }
                    break;
                case "13":
                    //  我的积分
                    if (SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        Intent intent12 = new Intent(WebViewActivity.this, IntergrationActivity.class);
                        startActivity(intent12);
                    } else {
                        toLogin();
                    }
                    break;
                case "202":
                    //活动 群详情 （接收groupCode)
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/detail/index?rungroupCode=" + messageBusinessId);
                    startActivity(intent);
                    break;
                case "203":
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    }
                    break;
                case "204":
                    //活动 报名详情 （接收activityCode)
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/detail/index?id=" + messageBusinessId);
                    startActivity(intent);
                    break;
                case "205"://活动 活动成员审核列表（接收activityCode)
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/signUpMember/index?activityCode=" + messageBusinessId + "&isCreator=true");
                    startActivity(intent);
                    break;
                case "206":
                    //活动 跑团--跑团活动列表
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/runningActivities/index");
                    startActivity(intent);
                    break;
                case "207":
                    //我的跑团
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
                    startActivity(intent);
                    break;
                case "208":
                    //跑团 排行榜（跑团积分榜）
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "跑团积分榜");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                    startActivity(intent);
                    break;
                case "209":
                    //跑团 排行榜（跑团活动榜）
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "跑团活动榜");
                    // Types 208 and 209 load the same page and differ only in the title shown
                    // before the page reports its own.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                    startActivity(intent);
                    break;
                case "201":
                    //活动 跑团--群成员列表（接收groupCode)
                    intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    // Adds the id stored under USER_ID as userCode, or 0 when none is stored.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/manageMember/index?rungroupCode=" + messageBusinessId + "&userCode=" + SPUtil.getSPData(WebViewActivity.this, SPUtil.USER_ID, 0));
                    startActivity(intent);
                    break;
                case "210":
                    //任务详情
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    } else {
                        Intent i = new Intent(WebViewActivity.this, TaskDetailActivity.class);
                        i.putExtra("id", messageBusinessId);
                        startActivity(i);
                    }
                    break;
                case "211":
                    //跑团--跑团星校
                    if (!SPUtil.getSPData(WebViewActivity.this, SPUtil.IS_LOGIN, false)) {
                        toLogin();
                    } else {
                        // Once logged in, a stored USER_TYPE of 1 or 2 opens
                        // SchoolChannelActivity; any other value, including the default 0, opens
                        // IdentityAuthActivity with flag 0.
                        int types = SPUtil.getSPData(WebViewActivity.this, SPUtil.USER_TYPE, 0);
                        if (types != 1 && types != 2) {
                            intent = new Intent(WebViewActivity.this, IdentityAuthActivity.class);
                            intent.putExtra("flag", 0);
                            startActivity(intent);
                        } else {
                            Intent intent10 = new Intent(WebViewActivity.this, SchoolChannelActivity.class);
                            startActivity(intent10);
                        }
                    }
                    break;
            }
        }

        /**
         * 跳转PK
         *
         * @param userCode
         */
        @JavascriptInterface
        public void jumpPK(String userCode) {
            // The page's userCode is passed under the "id" extra.
            Intent intent8 = new Intent(WebViewActivity.this, PkListActivity.class);
            intent8.putExtra("id", userCode);
            startActivity(intent8);
        }

        /**
         * 跳转PK结果页
         */
        @JavascriptInterface
        public void jumpPKResult(String id) {
            Intent intent8 = new Intent(WebViewActivity.this, PkResultActivity.class);
            intent8.putExtra("id", id);
            startActivity(intent8);
            // Finishes this screen, so leaving the result page does not come back here.
            finish();
        }

        /**
         * 跳转到原生跑步详情页面
         *
         * @param runid
         */
        @JavascriptInterface
        public void toDetail(String runid, String userCode) {
            // Both ids are parsed as numbers, and a non-numeric runid or userCode throws
            // NumberFormatException. The location and error-data extras are always "" and "0".
            Intent intent = new Intent(WebViewActivity.this, HistoryTrackActivity.class);
            intent.putExtra("runId", Long.valueOf(runid));
            intent.putExtra("location", "");
            intent.putExtra("isErrData", "0");
            intent.putExtra("userId", Integer.valueOf(userCode));
            startActivity(intent);
        }

        /**
         * 调用原生的分享
         */
        @JavascriptInterface
        public void share(String businessId, String type) {
            // Asks the server for share info using the inherited userId and the page's business id
            // and type. onSuccess closes the loading dialog and, when the code is "00", starts the
            // share through setAllData.
            Map<String, String> topMap = new HashMap<>();
            topMap.put("userId", userId + "");
            topMap.put("businessId", businessId);
            topMap.put("type", type);
            new NetworkUtil(WebViewActivity.this, NetworkAction.GetShareInfo, topMap, 1, WebViewActivity.this).post();
            loadingDialog();
        }

        /**
         * 跳转到登录界面
         */
        @JavascriptInterface
        public void jumpLogin() {
            toLogin();
        }

        /**
         * 跳转到跑步
         */
        @JavascriptInterface
        public void jumpRun() {
            MyUtils.startRunAction(WebViewActivity.this);
        }

        /**
         * 获取Native配置的URL
         */
        @JavascriptInterface
        public String getNativeURL() {
            // Tells the page which base url the app is configured with; it is the same url
            // shouldOverrideUrlLoading treats as same-origin.
            return UrlConstants.baseUrl;
        }

        /**
         * 获取url
         */
        @JavascriptInterface
        public void getUrl(String url) {
            // Lets the page set the share link directly; a later getShareData reply can overwrite
            // it again.
            shareUrl = url;
            MLog.print("=====" + url);
        }

        /**
         * 显示点赞成功等toast  PraiseToast
         * @param
         */
        @JavascriptInterface
        public void toastIntegral(String toastStr) {
            ToastUtil.PraiseToast(WebViewActivity.this, toastStr);
        }

        /**
         * 获取token
         */
        @JavascriptInterface
        public String getAccessToken() {
            // Returns the stored token, or "" when there is none.
            String token = SPUtil.getSPData(WebViewActivity.this, SPUtil.TOKEN, "");
            return token;
        }

        /**
         * 对返回的本人的唯一标识
         */
        @JavascriptInterface
        public String getUserCode() {
            // A stored token is treated as the logged-in test: with one, the inherited userId is
            // returned as text, otherwise "".
            String token = SPUtil.getSPData(WebViewActivity.this, SPUtil.TOKEN, "");
            if (TextUtils.isEmpty(token)) {
                return "";
            } else {
                return String.valueOf(userId);
            }
        }

        /**
         * 返回本人头像信息
         */
        @JavascriptInterface
        public String getUserInfo() {
            // Returns {"avatarUrl": the stored avatar url, or "" when none is stored}.
            JSONObject jo = new JSONObject();
            try {
                jo.put("avatarUrl", SPUtil.getSPData(WebViewActivity.this, SPUtil.NICK_IMG, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //JSON字符串
            String params = jo.toString();
            return params;
        }

        /**
         * 返回城市信息
         */
        @JavascriptInterface
        public String getCity() {
            String params = "";
            // Both the stored city code and city name must be non-empty, otherwise "" is returned.
            // For example, code C and name N give {"city_code":"156C","city_name":"N"}.
            if (!TextUtils.isEmpty(SPUtil.getSPData(WebViewActivity.this, SPUtil.SELECT_CITY_CODE_H5, "")) && !TextUtils.isEmpty(SPUtil.getSPData(WebViewActivity.this, SPUtil.SELECT_CITY_H5, ""))) {
                //组装你的json
                JSONObject jo = new JSONObject();
                try {
                    jo.put("city_code", "156" + SPUtil.getSPData(WebViewActivity.this, SPUtil.SELECT_CITY_CODE_H5, ""));
                    jo.put("city_name", SPUtil.getSPData(WebViewActivity.this, SPUtil.SELECT_CITY_H5, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //JSON字符串
                params = jo.toString();
            }
            return params;
        }

        /**
         * 返回位置信息
         */
        @JavascriptInterface
        public String getLocationInfo() {
            //组装你的json
            JSONObject jo = new JSONObject();
            JSONObject joLati = new JSONObject();
            try {
                synchronized (locationLock) {
                    boolean wait = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
                    // The wait limit is the HTTP timeout of a default AMapLocationClientOption,
                    // counted from now.
                    long deadline = System.currentTimeMillis() + new AMapLocationClientOption().getHttpTimeOut();
                    // 等待定位结果
                    while (wait && System.currentTimeMillis() < deadline) {
                        // Math.max keeps the timeout at 1 ms or more, because wait(0) would block
                        // with no time limit. The loop checks the fields again after each wake-up,
                        // which covers early or spurious wake-ups.
                        locationLock.wait(Math.max(1, deadline - System.currentTimeMillis()));
                        wait = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
                    }
                    // If no fix arrives in time, the reply is {"location":{"lat":"","lng":""}}.
                    joLati.put("lat", latitude);
                    joLati.put("lng", longitude);
                }
                jo.put("location", joLati);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                // Keeps the thread's interrupted status. In that case "location" was never added,
                // so the reply is "{}".
                Thread.currentThread().interrupt();
            }
            //JSON字符串
            String params = jo.toString();
            return params;
        }

        /**
         * 选择城市
         */
        @JavascriptInterface
        public void selectCity() {
            Intent intent = new Intent(WebViewActivity.this, SelectCityActivity.class);
            startActivity(intent);
            // The flag is set only after the city picker has been started.
            isSelectCity = true;
        }

        @JavascriptInterface
        public void showSource(String html) {
            // Takes the description from meta name=description, and the image from meta
            // name=image, then the first img src, then "". With jsoup, attr on an empty selection
            // gives "", so a page with no such meta tag leaves pageDescription as "".
            Document document = Jsoup.parse(html);
            pageDescription = document.select("meta[name=description]").attr("content");
            MLog.print(pageDescription);

            pageImgUrl = document.select("meta[name=image]").attr("content");
            MLog.print(pageImgUrl);
            if (TextUtils.isEmpty(pageImgUrl)) {
                List<String> imgs = new ArrayList<>();
                Elements links = document.select("img[src]");
                for (Element element : links) {
                    String url = element.attr("src");
                    imgs.add(url);
                }
                if (imgs.size() > 0) {
                    pageImgUrl = imgs.get(0);
                } else {
                    pageImgUrl = "";
                }
                MLog.print(pageImgUrl);
            }

        }
    }

    /**
     * Opens the password login screen without finishing this one, so the user comes back to the
     * page after logging in.
     */
    private void toLogin() {
        Intent intent = new Intent(WebViewActivity.this, LoginPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is handled here, and it goes through the same returnBack as the
        // title-bar button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBack();
        }
        return false;
    }

    private void returnBack() {
        // In skip-PK mode back always asks for confirmation; otherwise it steps back in web
        // history and finishes only when there is no history left.
        if (flag == 1) {
            pkReturn();
        } else {
            MLog.print(mWebView.canGoBack() + "");
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // When neither upload callback is waiting, the result is dropped.
            if (null == mUploadMessage && null == mUploadMessageAboveL) return;
            // Result for the older single-Uri path: null when the picker was cancelled or returned
            // no intent.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (mUploadMessageAboveL != null) {
                Uri[] results = null;
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // ClipData fills the array when several images are picked, but a non-null
                        // data string then replaces it with one Uri. For example, a single pick
                        // that carries both gives a one-element array built from the data string.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }
                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // A cancel sends null. Either way the callback is answered and cleared, so the
                // page can open the chooser again.
                mUploadMessageAboveL.onReceiveValue(results);
                mUploadMessageAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else {
            // All other request codes go to super and then to UMShareAPI, which handles share and
            // login results.
            super.onActivityResult(requestCode, resultCode, intent);
            //友盟分享/登录回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        }
    }

    @SuppressLint("MissingPermission")
    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Asks for one high-accuracy fix with address, and mock locations are not allowed, so each
        // screen gets a single fix through onLocationChanged.
        mLocationOption.setNeedAddress(true);
        //设置定位参数
        //单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        destroyDialog();
        Gson gson = new Gson();
        // A response counts as successful only when its code is "00"; otherwise the server message
        // is shown as a toast.
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(this, bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        destroyDialog();
    }


    /**
     * Only GetShareInfo responses are handled. A response with no results object starts no share,
     * and the mini-program path is passed as the fifth share argument.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetShareInfo:
                Gson gson = new Gson();
                ShareInfoBean shareBean = gson.fromJson(jsonData, ShareInfoBean.class);
                ShareInfoBean.ResultsBean results = shareBean.getResults();
                if (results != null) {
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(), results.getShareIconUrl(), results.getShareMiniPath());
                }
                break;
        }
    }
}

/*
 * Hosts a web page for the run-group tab and connects it to native screens, stored preferences and
 * device location. onCreateView inflates and binds the layout once and then reuses it. On that
 * first pass, init configures the WebView, registers for EventBus and starts a one-shot AMap
 * location request; it then loads the start URL either at once or after the permission result
 * arrives. Page scripts call WebJavaScriptInterface under the name WebCall to read preferences,
 * open activities, or block in getLocationInfo until onLocationChanged stores coordinates and
 * notifies locationLock. File-chooser callbacks wait in fields until onActivityResult returns the
 * picked URIs, and share requests finish in onSuccess through setAllData.
 */
package cn.com.belrelin.running.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.belrelin.running.activity.HistoryTrackActivity;
import cn.com.belrelin.running.activity.IdentityAuthActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.PkListActivity;
import cn.com.belrelin.running.activity.PkResultActivity;
import cn.com.belrelin.running.activity.RankingListActivity;
import cn.com.belrelin.running.activity.SchoolChannelActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SelectCityActivity;
import cn.com.belrelin.running.activity.SignUpDetailActivity;
import cn.com.belrelin.running.activity.TaskDetailActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.advancedVolley.AsyncHttpCallBack;
import cn.com.belrelin.running.advancedVolley.NetworkAction;
import cn.com.belrelin.running.advancedVolley.NetworkUtil;
import cn.com.belrelin.running.bean.BaseBean;
import cn.com.belrelin.running.bean.ShareInfoBean;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.event.FreshUrlEvent;
import cn.com.belrelin.running.utils.MyUtils;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.utils.ToastUtil;
import cn.com.readygo.R;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面-跑团
 */
public class RunGroupFragment extends BaseFragment implements AMapLocationListener, AsyncHttpCallBack {
    /**
     * Request code that openImageWindow passes to startActivityForResult; onActivityResult matches
     * it to route the picked images back to the page.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for the runtime permission request made in init, matched again in
     * onRequestPermissionsResult.
     */
    private final static int REQUEST_CODE_PERMISSION = 11;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.layout_left)
    RelativeLayout layoutLeft;
    @BindView(R.id.tv_bast_title_txt)
    TextView tvBastTitleTxt;
    @BindView(R.id.rl_base_title)
    RelativeLayout rlBaseTitle;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(com.umeng.R.id.webView)
    public WebView mWebView;
    Unbinder unbinder;
    /**
     * Cached root view: onCreateView inflates only while this is null, so the WebView and its page
     * state survive when the fragment's view is recreated.
     */
    private View view;
    /**
     * Pending single-URI callback from openFileChooser, held until onActivityResult delivers a
     * value and clears it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI callback from onShowFileChooser; when both callbacks are set,
     * onActivityResult serves this one.
     */
    private ValueCallback<Uri[]> mUploadMessageAboveL;
    /**
     * Start page built from UrlConstants.pageUrl plus index.html. Every reload goes to this
     * address, not to the page currently shown: after permissions are granted, on FreshUrlEvent,
     * and on return from city selection.
     */
    String url = UrlConstants.pageUrl + "index.html";
    /**
     * Maps each permission still ungranted when init runs to its label, so denied results can be
     * matched back to a name.
     */
    private Map<String, String> permissionHintMap = new HashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation, binding and init run only on the first call, so the EventBus registration and
        // location start inside init happen once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_run_group, container, false);
            unbinder = ButterKnife.bind(this, view);
            init(view);
        }

        // A reused view can still be attached to the container from an earlier onCreateView;
        // detaching it first lets the framework add it again without a "child already has a
        // parent" error.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        return view;
    }

    /**
     * Chrome client that grants geolocation to the page, copies the page title into the header,
     * and sends file inputs to a system image picker.
     */
    WebChromeClient wcc = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants location to the requesting origin without asking the user; the false third
            // argument means the grant is not retained.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The null check covers titles that arrive after onDestroy has unbound the header
            // views.
            if (tvBastTitleTxt != null) {
                tvBastTitleTxt.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the app handles the request; the stored
            // callback must later receive a value in onActivityResult, which may be null.
            mUploadMessageAboveL = valueCallback;
            openImageWindow();
            return true;
        }

        // Not marked as an override; it keeps the single-URI callback and opens the same picker as
        // onShowFileChooser.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            openImageWindow();
        }

        private void openImageWindow() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), FILECHOOSER_RESULTCODE);
        }
    };
    /**
     * Coordinates as text, empty until the first successful location result. They are volatile
     * because onLocationChanged writes them while a JavaScript bridge thread may be reading them
     * in getLocationInfo.
     */
    private volatile String latitude = "";
    private volatile String longitude = "";
    /**
     * Monitor that getLocationInfo waits on and that onLocationChanged signals with notifyAll.
     */
    private final Object locationLock = new Object();
    private AMapLocationClient mLocationClient;
    //标识是否重选城市，此时返回要重新请求页面，否则不需请求
    private boolean isSelectCity = false;

    /**
     * Runs once from onCreateView. Location starts before the page loads, so getLocationInfo can
     * find coordinates already set. loadUrl is called here only if every listed permission is
     * already granted; otherwise onRequestPermissionsResult decides.
     */
    private void init(View view) {
        setHeadView(layoutHead);

        // Pairs with the unregister in onDestroy; onEvent receives FreshUrlEvent on the main
        // thread.
        EventBus.getDefault().register(this);

        initLocation();
        mWebView.getSettings().setDomStorageEnabled(true);
        // App cache limit of 1024 * 1024 * 8 = 8,388,608 bytes, stored under the application's
        // cache directory.
        mWebView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        //开启 Chrome 调试模式
        if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        CookieManager.setAcceptFileSchemeCookies(true);
        // Accepts cookies for network pages as well as file-scheme pages.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.setAcceptFileSchemeCookies(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Returns true for every URL, so the WebView never navigates by itself. URLs on the
            // same origin as pageUrl or baseUrl are loaded here, and everything else goes to an
            // external ACTION_VIEW handler. For example, a tel: link has a different scheme and no
            // host, so it fails isAppPageUrl and is offered to other apps; if no app handles it,
            // the link is only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getTitle();
                if (isAppPageUrl(url)) {
                    view.loadUrl(url); // 加载此url
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                return true; // 表示已经处理好，不需要再通知活动
            }

            //证书错误时终止加载
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling leaves the failing page unloaded and shows the user no prompt.
                handler.cancel();
            }
        });
        mWebView.setWebChromeClient(wcc);
        // Exposes the bridge to page scripts as window.WebCall. Only methods annotated with
        // JavascriptInterface can be called, and they run on a WebView background thread rather
        // than the UI thread.
        mWebView.addJavascriptInterface(new WebJavaScriptInterface(), "WebCall");
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // The header back button only walks page history and does nothing when there is none;
        // displayRunable hides it in that state.
        layoutLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });

        // Cleared before filling, so the map holds only permissions that are ungranted right now.
        permissionHintMap.clear();
        Map<String, String> requiredPermissions = new HashMap<>();
        // Labels shown to the user: location, storage and camera.
        requiredPermissions.put(Manifest.permission.ACCESS_FINE_LOCATION, "定位");
        requiredPermissions.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储");
        requiredPermissions.put(Manifest.permission.CAMERA, "拍照");

        for (String permission : requiredPermissions.keySet()) {
            // Example: if only CAMERA is ungranted, permissionHintMap ends as {CAMERA: camera
            // label}, only CAMERA is requested, and the page stays unloaded until the result
            // arrives.
            if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionHintMap.put(permission, requiredPermissions.get(permission));
            }
        }
        if (!permissionHintMap.isEmpty()) {
            requestPermissions(permissionHintMap.keySet().toArray(new String[0]), REQUEST_CODE_PERMISSION);
        } else {
            loadUrl();
        }
        // Starts the 400 ms loop that shows or hides the back button; it posts itself again each
        // time until onDestroy removes it.
        displayHandler.postDelayed(displayRunable, 400);
    }

    /**
     * Location is restarted as soon as fine location is granted, whatever the other results were,
     * because initLocation started its one-shot request before any grant. The page loads only when
     * no requested permission was denied. Otherwise a dialog offers the system settings, and this
     * path does not load the page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                List<String> failPermissions = new LinkedList<>();
                if (mLocationClient != null && getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mLocationClient.startLocation();
                }
                // permissions and grantResults are parallel arrays indexed together. An empty
                // result, as when the request is interrupted, leaves failPermissions empty, so the
                // page loads.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        failPermissions.add(permissions[i]);
                    }
                }
                if (!failPermissions.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (String permission : failPermissions) {
                        sb.append(permissionHintMap.get(permission)).append("、");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    String hint = "请将所需要的权限选为允许";
                    // Cancel does nothing, so the page stays unloaded until a later reload such as
                    // FreshUrlEvent. The second button opens this app's details screen in system
                    // settings.
                    MyUtils.showCustomDialog(getActivity(), "温馨提示", hint, "取消", "前往设置", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到应用详情页
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A package: URI carrying this app's own package name selects its
                            // details screen.
                            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }, false, true, false);
                } else {
                    loadUrl();
                }
                break;

        }
    }

    /**
     * True only for a non-empty URL whose origin matches pageUrl or baseUrl; only those URLs stay
     * inside this WebView.
     */
    private boolean isAppPageUrl(String target) {
        return !TextUtils.isEmpty(target)
                && (isSameOrigin(UrlConstants.pageUrl, target) || isSameOrigin(UrlConstants.baseUrl, target));
    }

    /**
     * Compares scheme and host without regard to case, and compares the port exactly. A null
     * scheme or host on the base matches only a null on the target. An empty base always returns
     * false. Uri.getPort returns -1 when no port is given, so an explicit default port and an
     * omitted port count as different origins.
     */
    public static boolean isSameOrigin(String base, String target) {
        if (TextUtils.isEmpty(base)) {
            return false;
        }
        Uri baseUri = Uri.parse(base);
        Uri targetUri = Uri.parse(target);
        String baseScheme = baseUri.getScheme();
        String baseHost = baseUri.getHost();
        boolean schemeMatch = baseScheme == null ? targetUri.getScheme() == null : baseScheme.equalsIgnoreCase(targetUri.getScheme());
        boolean hostMatch = baseHost == null ? targetUri.getHost() == null : baseHost.equalsIgnoreCase(targetUri.getHost());
        return schemeMatch && hostMatch && baseUri.getPort() == targetUri.getPort();
    }

    /**
     * Loads the start page, or shows an invalid-link toast when url is empty.
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            MyUtils.showToast(getActivity(), "链接地址无效！");
        }
    }

    /**
     * Handler bound to the looper of the thread that constructs the fragment; displayRunable runs
     * on that thread.
     */
    private final Handler displayHandler = new Handler();
    /**
     * Every 400 ms, shows the back button when the page has history and hides it otherwise. The
     * null checks cover the window after views are unbound.
     */
    Runnable displayRunable = new Runnable() {
        @Override
        public void run() {
            if (mWebView != null && mWebView.canGoBack()) {
                layoutLeft.setVisibility(View.VISIBLE);
            } else {
                if (layoutLeft != null) {
                    layoutLeft.setVisibility(View.GONE);
                }
            }
            displayHandler.postDelayed(this, 400);
        }
    };

    /**
     * Clears the WebView cache, including disk files, and then reloads the start page, so the page
     * is fetched again rather than served from cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FreshUrlEvent e) {
        mWebView.clearCache(true);
        loadUrl();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null or failed result is ignored: latitude and longitude keep their last values, which
        // stay empty if no result has ever arrived, and waiting callers keep waiting until their
        // deadline.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        // Both fields are written before notifyAll, so a waiter that wakes re-checks values that
        // are already set.
        latitude = String.valueOf(aMapLocation.getLatitude());
        longitude = String.valueOf(aMapLocation.getLongitude());
        synchronized (locationLock) {
            locationLock.notifyAll();
        }
    }


    /**
     * Bridge object exposed as WebCall. Its methods read preferences through SPUtil, start
     * activities, or wait for a location, all from the WebView's bridge thread.
     */
    final class WebJavaScriptInterface {


        @JavascriptInterface
        public void displayH5(String str) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", str);
            startActivity(intent);
        }

        //获取用户ID
        @JavascriptInterface
        public String getUserCode() {
            // Returns the inherited userId only when a token is stored; a logged-out user gets an
            // empty string instead.
            String token = SPUtil.getSPData(getActivity(), SPUtil.TOKEN, "");
            if (TextUtils.isEmpty(token)) {
                return "";
            } else {
                return String.valueOf(userId);
            }
        }

        //获取用户信息
        @JavascriptInterface
        public String getUserInfo() {
            // JSON holding only avatarUrl, for example {"avatarUrl":""} when no avatar is stored.
            JSONObject jo = new JSONObject();
            try {
                jo.put("avatarUrl", SPUtil.getSPData(getActivity(), SPUtil.NICK_IMG, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo.toString();
        }

        // 获取accessToken
        @JavascriptInterface
        public String getAccessToken() {
            // Returns the stored token, or an empty string when none is stored.
            String token = SPUtil.getSPData(getActivity(), SPUtil.TOKEN, "");
            return token;
        }

        // 获取定位信息，等待定位结果返回
        @JavascriptInterface
        public String getLocationInfo() {
            // Blocks the calling bridge thread until both coordinates are set or the deadline
            // passes. It returns {"location":{"lat":...,"lng":...}}, with empty strings if no
            // result arrived in time.
            JSONObject jo = new JSONObject();
            JSONObject joLati = new JSONObject();
            try {
                // The wait budget is the HTTP timeout of a new default AMapLocationClientOption;
                // initLocation does not change that value on its own option.
                long deadline = System.currentTimeMillis() + new AMapLocationClientOption().getHttpTimeOut();
                synchronized (locationLock) {
                    // The loop handles spurious wakeups and notifications that arrive before both
                    // fields are set. Each wait uses the remaining time, at least 1 ms, because
                    // wait(0) would mean waiting with no limit. For example, with 2 ms left it
                    // calls wait(2); once the deadline has passed, the loop exits without waiting.
                    boolean wait = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
                    while (wait && System.currentTimeMillis() < deadline) {
                        try {
                            locationLock.wait(Math.max(1, deadline - System.currentTimeMillis()));
                        } catch (InterruptedException e) {
                            // Restores the interrupt flag and stops waiting; whatever coordinates
                            // exist are returned.
                            Thread.currentThread().interrupt();
                            break;
                        }
                        wait = TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude);
                    }
                }
                joLati.put("lat", latitude);
                joLati.put("lng", longitude);
                jo.put("location", joLati);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jo.toString();
        }

        // 跳转选择城市列表页面
        @JavascriptInterface
        public void selectCity() {
            // Sets isSelectCity after launching the city list, so onResume reloads the start page
            // once the list closes.
            Intent intent = new Intent(getActivity(), SelectCityActivity.class);
            startActivity(intent);
            isSelectCity = true;
        }

        // 获取城市信息
        @JavascriptInterface
        public String getCity() {
            // Returns an empty string unless both the city code and the city name are stored.
            // Otherwise it returns JSON whose city_code carries the literal prefix "156"; for
            // example, a stored code "1234" becomes "1561234".
            String s = "";
            if (!TextUtils.isEmpty(SPUtil.getSPData(getActivity(), SPUtil.SELECT_CITY_CODE_H5, "")) && !TextUtils.isEmpty(SPUtil.getSPData(getActivity(), SPUtil.SELECT_CITY_H5, ""))) {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("city_code", "156" + SPUtil.getSPData(getActivity(), SPUtil.SELECT_CITY_CODE_H5, ""));
                    jo.put("city_name", SPUtil.getSPData(getActivity(), SPUtil.SELECT_CITY_H5, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                s = jo.toString();
            }
            return s;
        }

        // pk列表页
        @JavascriptInterface
        public void jumpPK(String str) {
            // The PK list requires login; logged-out users go to the login screen instead.
            boolean is_login = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
            if (is_login) {
                Intent intent = new Intent(getActivity(), PkListActivity.class);
                intent.putExtra("id", str);
                startActivity(intent);
            } else {
                toLogin();
            }
        }

        // pk结果页
        @JavascriptInterface
        public void jumpPKResult(String id) {
            // Opens the PK result screen with no login check.
            Intent intent = new Intent(getActivity(), PkResultActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
        }

        // 分享
        @JavascriptInterface
        public void share(String businessId, String type) {
            // Posts GetShareInfo with this fragment as the callback and shows a loading dialog.
            // onSuccess or onFail dismisses the dialog, and a successful response calls the
            // inherited share method from setAllData.
            Map<String, String> topMap = new HashMap<>();
            topMap.put("userId", "" + userId);
            topMap.put("businessId", businessId);
            topMap.put("type", type);
            //获取分享结果
            new NetworkUtil(RunGroupFragment.this, NetworkAction.GetShareInfo, topMap, 1, getActivity()).post();
            loadingDialog();
        }

        /**
         * @param runId   跑步Id
         * @param userIDs 用户id
         */
        @JavascriptInterface
        public void toDetail(String runId, String userIDs) {
            // runId must parse as a long and userIDs as an int. A null or non-numeric value throws
            // NumberFormatException, which is caught and logged, so no screen opens.
            try {
                Intent intent = new Intent(mContext, HistoryTrackActivity.class);
                intent.putExtra("runId", Long.valueOf(runId));
                intent.putExtra("location", "");
                intent.putExtra("isErrData", "0");
                intent.putExtra("userId", Integer.valueOf(userIDs));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // 登录页面
        @JavascriptInterface
        public void jumpLogin() {
            toLogin();
        }

        /**
         * 跳转到跑步页面
         */
        @JavascriptInterface
        public void jumpRun() {
            dealJumpToRunningAction();
        }

        /**
         * 获取原生地址
         */
        @JavascriptInterface
        public String getNativeURL() {
            // Returns baseUrl, the second origin that isAppPageUrl keeps inside the WebView.
            return UrlConstants.baseUrl;
        }

        /**
         * 积分获得弹框，通过参数区分
         */
        @JavascriptInterface
        public void toastIntegral(String str) {
            ToastUtil.PraiseToast(getActivity(), str);
        }

        /**
         * 存储邮箱
         */
        @JavascriptInterface
        public void saveEmail(String str) {
            // A null from the page is stored as an empty string; getEmail also returns an empty
            // string when nothing is stored.
            SPUtil.setSPData(getActivity(), SPUtil.SEND_EMAIL, str == null ? "" : str);
        }

        /**
         * 获取邮箱
         */
        @JavascriptInterface
        public String getEmail() {
            String email = SPUtil.getSPData(getActivity(), SPUtil.SEND_EMAIL, "");
            return email;
        }

        /**
         * 按消息类型跳转原生页面
         *
         * @param messageType       消息类型
         * @param messageBusinessId 业务id或h5链接地址
         */
        @JavascriptInterface
        public void nativeJump(String messageType, String messageBusinessId) {
            // A string switch on a null messageType throws NullPointerException; codes not listed
            // below match no case and do nothing.
            switch (messageType) {
                case "1":
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "");
                    intent.putExtra("url", messageBusinessId);
                    startActivity(intent);
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "4":
                    // Reuses the intent variable declared in case "1"; all cases of a switch share
                    // one scope, so it is assigned here rather than declared again.
                    intent = new Intent(getActivity(), MatchDetailActivity.class);
                    // A non-numeric business id throws NumberFormatException from Integer.valueOf,
                    // and this method does not catch it.
                    intent.putExtra("match_id", Integer.valueOf(messageBusinessId));
                    startActivity(intent);
                    break;
                case "5":
                    // Only logged-out users are sent to login; logged-in users get no navigation.
                    // Cases "11" and "203" behave the same way.
                    boolean is_login = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (!is_login) {
                        toLogin();
                    }
                    break;
                case "6":
                    boolean isLogin = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (isLogin) {
                        startActivity(new Intent(getActivity(), MyTrainPlanActivity.class));
                    } else {
                        toLogin();
                    }
                    break;
                case "7":
                    boolean isLogin1 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (isLogin1) {
                        // Cases "7" and "8" both pass the business id as orderNo, but to different
                        // screens, and both require login.
                        Intent intent1 = new Intent(getActivity(), OrderDetailActivity.class);
                        intent1.putExtra("orderNo", messageBusinessId);
                        startActivity(intent1);
                    } else {
                        toLogin();
                    }
                    break;
                case "8":
                    boolean isLogin2 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (isLogin2) {
                        Intent intent2 = new Intent(getActivity(), SignUpDetailActivity.class);
                        intent2.putExtra("orderNo", messageBusinessId);
                        startActivity(intent2);
                    } else {
                        toLogin();
                    }
                    break;
                case "9":
                    // Case "9" opens the same match detail screen as case "4".
                    intent = new Intent(getActivity(), MatchDetailActivity.class);
                    intent.putExtra("match_id", Integer.valueOf(messageBusinessId));
                    startActivity(intent);
                    break;
                case "10":
                    // Opens the ranking list with no login check.
                    startActivity(new Intent(getActivity(), RankingListActivity.class));
                    break;
                case "11":
                    boolean is_login1 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (!is_login1) {
                        toLogin();
                    }
                    break;
                case "12":
                    boolean is_login2 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (is_login2) {
                        Intent intent2 = new Intent(getActivity(), ScoreStatisticsActivity.class);
                        startActivity(intent2);
                    } else {
                        // 跳转至登录页
                        toLogin();
                    }
                    break;
                case "13":
                    boolean is_login3 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (is_login3) {
                        // 跳转至我的积分商城
                        Intent intent3 = new Intent(getActivity(), IntergrationActivity.class);
                        startActivity(intent3);
                    } else {
                        // 跳转登录页
                        toLogin();
                    }
                    break;
                //进入跑团成员管理页
                case "201":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    // Hash-route URL into the web app. For example, business id "42" with stored
                    // user id 7 gives
                    // index.html#/pages/runGroup/manageMember/index?rungroupCode=42&userCode=7;
                    // userCode is 0 when no user id is stored.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/manageMember/index" + "?" + "rungroupCode=" + messageBusinessId + "&userCode=" + SPUtil.getSPData(getActivity(), SPUtil.USER_ID, 0));
                    startActivity(intent);
                    break;
                //进入跑团详情页
                case "202":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    // Run-group detail route, keyed only by rungroupCode.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/detail/index" + "?" + "rungroupCode=" + messageBusinessId);
                    startActivity(intent);

                    break;
                case "203":
                    boolean is_login4 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (!is_login4) {
                        toLogin();
                    }
                    break;
                //跳转至活动详情页
                case "204":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    // Activity detail route, keyed by id.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/detail/index" + "?" + "id=" + messageBusinessId);
                    startActivity(intent);
                    break;
                //进入报名管理页
                case "205":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    // Sign-up management route; the URL always carries isCreator=true.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/activity/signUpMember/index" + "?" + "activityCode=" + messageBusinessId + "&isCreator=true");
                    startActivity(intent);

                    break;
                case "206":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "活动");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/runningActivities/index");
                    startActivity(intent);
                    break;
                case "207":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "跑团");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
                    startActivity(intent);

                    break;
                //排行榜--积分排名榜--进入跑步排行榜页
                case "208":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "跑团积分榜");
                    // Cases "208" and "209" load the same route and differ only in the title
                    // passed along.
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                    startActivity(intent);
                    break;
                //排行榜--活动排名榜--进入跑团活动排行榜页
                case "209":
                    intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("title", "跑团活动榜");
                    intent.putExtra("url", UrlConstants.pageUrl + "index.html#/pages/runGroup/rankOfRun/index");
                    startActivity(intent);
                    break;
                // 任务详情
                case "210":
                    boolean is_login5 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (is_login5) {
                        // 跳转任务详情
                        Intent intent3 = new Intent(getActivity(), TaskDetailActivity.class);
                        intent3.putExtra("id", messageBusinessId);
                        startActivity(intent3);
                    } else {
                        // 跳转登录页
                        toLogin();
                    }
                    break;
                // 校友录跳转标识
                case "211":
                    boolean is_login6 = SPUtil.getSPData(getActivity(), SPUtil.IS_LOGIN, false);
                    if (is_login6) {
                        // 已认证进入校园频道，否则进入身份认证
                        int types = SPUtil.getSPData(getActivity(), SPUtil.USER_TYPE, 0);
                        if (types == 1 || types == 2) {
                            Intent intent3 = new Intent(getActivity(), SchoolChannelActivity.class);
                            startActivity(intent3);
                        } else {
                            Intent intent3 = new Intent(getActivity(), IdentityAuthActivity.class);
                            intent3.putExtra("flag", 0);
                            startActivity(intent3);
                        }
                    } else {
                        // 跳转登录页
                        toLogin();
                    }
                    break;
            }

        }
    }

    class ViewHolder {
        TextView txtText;

        ViewHolder(View tabView) {

            txtText = (TextView) tabView.findViewById(R.id.tab_text);

        }
    }

    /**
     * Opens the password login screen; every login-gated bridge call and nativeJump case uses it.
     */
    private void toLogin() {
        Intent intent = new Intent(getActivity(), LoginPasswordActivity.class);
        startActivity(intent);
    }

    /*定位初始化*/
    @SuppressLint("MissingPermission")
    private void initLocation() {
        // The client takes the application context, so it does not hold a reference to the
        // activity.
        mLocationClient = new AMapLocationClient(getActivity().getApplicationContext());
        mLocationClient.setLocationListener(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Requests a single high-accuracy result with address and mock locations disabled. After
        // one result the client stops, and only onRequestPermissionsResult starts it again.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
        // Started without checking permission; if that result fails, onLocationChanged ignores it.
        mLocationClient.startLocation();
    }

    @Override
    public void onResume() {
        // Reloads the start page once after a city selection and clears the flag; other resumes
        // keep the current page.
        if (isSelectCity) {
            loadUrl();
            isSelectCity = false;
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Only delegates. Views stay bound and cached until onDestroy, which matches the view
        // reuse in onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops the 400 ms loop so it no longer touches unbound views, releases the location
        // client and unregisters from EventBus. A script waiting in getLocationInfo is not woken
        // here and runs until its deadline.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        displayHandler.removeCallbacks(displayRunable);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case FILECHOOSER_RESULTCODE:
                // Ignores picker results when no file callback is pending.
                if (null == mUploadMessage && null == mUploadMessageAboveL) {
                    return;
                }
                // Used only by the single-URI callback; null when the pick was cancelled or
                // returned no data.
                Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                if (null != mUploadMessageAboveL) {
                    Uri[] results = null;
                    if (resultCode == Activity.RESULT_OK && intent != null) {
                        String dataString = intent.getDataString();
                        ClipData clipData = intent.getClipData();
                        // Multiple picks arrive as ClipData, but a non-null dataString then
                        // replaces that array. For example, a picker that returns three clip items
                        // plus a data URI yields a one-element array.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                results[i] = item.getUri();
                            }
                        }

                        if (dataString != null) {
                            results = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                    // Delivered even when null, such as on cancel, then cleared so the next
                    // chooser can register its callback.
                    mUploadMessageAboveL.onReceiveValue(results);
                    mUploadMessageAboveL = null;
                } else if (null != mUploadMessage) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }

                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }


    @Override
    public void onSuccess(NetworkAction action, String jsonData) {
        // Dismisses the dialog first. Code "00" passes the body to setAllData; any other code
        // shows the server's message as a toast.
        destroyDialog();
        Gson gson = new Gson();
        BaseBean bean = gson.fromJson(jsonData, BaseBean.class);
        if (TextUtils.equals(bean.getCode(), "00")) {
            setAllData(action, jsonData);
        } else {
            ToastUtil.showToast(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void onFail(NetworkAction action, String jsonData) {
        // Failure only dismisses the loading dialog; the user sees no message.
        destroyDialog();
    }

    /**
     * Handles only GetShareInfo and ignores other actions. It passes five share fields to the
     * inherited share method.
     */
    private void setAllData(NetworkAction action, String jsonData) {
        switch (action) {
            case GetShareInfo:
                //获取分享结果
                Gson gson = new Gson();
                ShareInfoBean bean = gson.fromJson(jsonData, ShareInfoBean.class);
                // When results is null, nothing is shared and no message is shown.
                ShareInfoBean.ResultsBean results = bean.getResults();
                if (results != null) {
                    //分享内容微信分享标题shareTitle，微信分享内容shareContent，微信分享地址sharePath，分享图标shareIconUrl，小程序路径shareMiniPath
                    share(results.getShareTitle(), results.getShareContent(), results.getSharePath(),
                            results.getShareIconUrl(), results.getShareMiniPath());
                }
                break;
        }
    }
}

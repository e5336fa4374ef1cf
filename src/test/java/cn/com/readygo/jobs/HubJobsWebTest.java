/*
 * Robolectric tests for the web-view screens and the JavaScript bridge they register as WebCall,
 * plus push-notification routing, the share panel with its callback screen, and several static
 * screens. Bridge calls go through js, which finds the bridge object on the WebView shadow and
 * invokes a declared method by name and argument count via reflection, so the tests reach the same
 * methods a page would. Expected values are read from the local backend on port 18080 or from
 * stored preferences, and screens a call opens are checked through the next started intent.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import backend.BackendServer;
import cn.com.belrelin.running.activity.CodingActivity;
import cn.com.belrelin.running.activity.HistoryTrackActivity;
import cn.com.belrelin.running.activity.InsuranceActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MyGuaranteeActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.PhysicalExaminationActivity;
import cn.com.belrelin.running.activity.RefundProcessActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SelectCityActivity;
import cn.com.belrelin.running.activity.TestActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.wxapi.WXEntryActivity;
import cn.com.readygo.R;

/** H5 pages and the JS bridge, push, sharing, placeholder and test screens. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsWebTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Takes the next intent the activity started and returns its target class name; throws if
     * nothing was started.
     */
    private static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Calls what a page calls on the bridge the screen gave it. */
    private static Object js(WebView web, String method, Object... args) {
        // The bridge is looked up under the name WebCall, the name a page calls it by.
        Object bridge = shadowOf(web).getJavascriptInterface("WebCall");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            // Methods match by name and argument count only, not by parameter types, so the
            // arguments must already have the declared types or invoke fails.
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    // Lets bridge methods that are not public be called as well.
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                } catch (ReflectiveOperationException e) {
                    // Reflection failures, including an exception thrown inside the bridge method,
                    // fail the test with the cause attached.
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /** What the run-group tab asks for before it loads its page. */
    private static void grantPagePermissions() {
        // Granting location, storage and camera up front keeps the tab from stopping at a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    private static Activity page(String title, String url) {
        // The web screen takes its bar title and the address to load from the title and url
        // extras.
        Intent intent = new Intent(app(), WebViewActivity.class).putExtra("title", title).putExtra("url", url);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void runGroupTabLoadsItsPageAndTheBridgeAnswersWithTheUserAndTheChosenCity() throws Exception {
        logIn();
        grantPagePermissions();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Index 2 is the run-group tab in the pager; idling afterwards lets its fragment and web
        // view be created.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, 2);
        WebView web = tab.getView().findViewById(R.id.webView);
        assertEquals(UrlConstants.pageUrl + "index.html", shadowOf(web).getLastLoadedUrl());
        // The token handed to the page must equal the one stored at log-in; the next line rules
        // out both being empty.
        assertEquals(SPUtil.getSPData(main, SPUtil.TOKEN, ""), js(web, "getAccessToken"));
        assertTrue(((String) js(web, "getAccessToken")).length() > 0);
        assertEquals("1", js(web, "getUserCode"));

        AMapLocation here = new AMapLocation("test");
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // Delivers a location fix as if the location service had reported it; idling lets the
        // screen store it before the bridge is asked.
        AMapLocationClient.deliver(here);
        shadowOf(Looper.getMainLooper()).idle();
        // getLocationInfo returns a JSON string whose location object holds lat and lng as
        // strings, here 31.23 and 121.47.
        JSONObject location = new JSONObject((String) js(web, "getLocationInfo")).getJSONObject("location");
        assertEquals("31.23", location.getString("lat"));
        assertEquals("121.47", location.getString("lng"));

        js(web, "selectCity");
        Activity cities = follow(main);
        assertTrue(cities instanceof SelectCityActivity);
        RecyclerView list = cities.findViewById(R.id.rcv_city_list);
        idleUntil("the cities", () -> texts(list).contains("杭州市"));
        // Clicks the row that shows the wanted city; choosing it must finish the picker.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("杭州市")) {
                click(list.getChildAt(i));
            }
        }
        assertTrue(cities.isFinishing());
        // After the picker closes, getCity returns the chosen city's name and code as a JSON
        // string.
        JSONObject city = new JSONObject((String) js(web, "getCity"));
        assertEquals("杭州市", city.getString("city_name"));
        assertEquals("156330100", city.getString("city_code"));

        // The tab's share panel: QQ needs QQ on the phone; Weibo shares what the server describes.
        ShadowDialog.reset();
        // ShadowDialog.reset beforehand clears earlier dialogs so sharePanel waits for this call's
        // panel; the first share argument, 7, reappears as the last segment of the shared link.
        js(web, "share", "7", "2");
        click(sharePanel().findViewById(R.id.view_share_qq));
        // No QQ package is installed in the test, so the panel shows the install prompt instead of
        // sharing.
        assertEquals(main.getString(R.string.str_install_qq), ShadowToast.getTextOfLatestToast());
        ShadowDialog.reset();
        js(web, "share", "7", "2");
        click(sharePanel().findViewById(R.id.view_share_xinlang));
        // ShareAction.lastShare records the share that was sent, so platform, title and link can
        // be checked.
        assertEquals(SHARE_MEDIA.SINA, ShareAction.lastShare.getPlatform());
        assertEquals("我的比赛成绩", ShareAction.lastShare.getTitle());
        assertEquals("http://127.0.0.1:18080/share/#/score/7", ShareAction.lastShare.getUrl());
    }

    @Test
    public void webPageBridgeOpensTheScreensItNamesAndKeepsTheEmail() {
        logIn();
        Activity web = page("跑团", UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index");
        WebView view = web.findViewById(R.id.webView);
        assertEquals("跑团", ((TextView) web.findViewById(R.id.tv_title_base)).getText().toString());
        assertEquals(UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index", shadowOf(view).getLastLoadedUrl());
        // A link to another site opens in the browser; the app's own pages load in place.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://elsewhere.example/a");
        assertEquals("https://elsewhere.example/a", shadowOf(web).getNextStartedActivity().getDataString());
        assertEquals(UrlConstants.pageUrl + "index.html#/pages/user/myRunGroup/index", shadowOf(view).getLastLoadedUrl());
        // An address under baseUrl is loaded inside the web view instead of being handed out.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, UrlConstants.baseUrl + "/a.html");
        assertEquals(UrlConstants.baseUrl + "/a.html", shadowOf(view).getLastLoadedUrl());

        // Code 13 opens the points screen; code 7 with an order number opens that order's detail.
        js(view, "nativeJump", "13", "");
        assertEquals(IntergrationActivity.class.getName(), next(web));
        js(view, "showSource", "<html><body><img src='a.png'></body></html>");
        js(view, "nativeJump", "7", "RG202401010000002");
        Intent order = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RG202401010000002", order.getStringExtra("orderNo"));
        // toDetail's two string arguments come back as a long runId and an int userId: 5 becomes
        // 5L and 1 becomes 1.
        js(view, "toDetail", "5", "1");
        Intent track = shadowOf(web).getNextStartedActivity();
        assertEquals(HistoryTrackActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(5L, track.getLongExtra("runId", 0));
        assertEquals(1, track.getIntExtra("userId", 0));
        js(view, "jumpLogin");
        assertEquals(LoginPasswordActivity.class.getName(), next(web));
        js(view, "saveEmail", "runner@example.cn");
        assertEquals("runner@example.cn", js(view, "getEmail"));
        // The cast passes one null argument; without it Java would pass a null array and js would
        // see no arguments at all.
        js(view, "saveEmail", (Object) null);
        // Saving null stores an empty address, so getEmail returns an empty string rather than
        // null.
        assertEquals("", js(view, "getEmail"));

        // A page opened without an address says so.
        page("", null);
        // A web screen opened with a null url shows the invalid-link toast.
        assertEquals("链接地址无效！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds the intent sent when a push notification is opened: the extra holds JSON whose
     * msgContent is itself a JSON string with the message name, type and business id.
     */
    private static Intent notificationOpened(String messageType, String businessId) throws Exception {
        JSONObject content = new JSONObject().put("messageName", "积分提醒").put("messageType", messageType)
                .put("messageBusinessId", businessId);
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory("cn.com.readygo")
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().put("msgContent", content.toString()).toString());
    }

    @Test
    public void openedPushNotificationOpensTheMainScreenThatRoutesItsMessage() throws Exception {
        Activity login = logIn();
        grantPagePermissions();
        // Clears started activities so the next one read is the one the notification produced.
        shadowOf(app()).clearNextStartedActivities();
        app().sendBroadcast(notificationOpened("13", ""));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), opened.getComponent().getClassName());
        // The receiver starts the screen without an activity of its own, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the main screen from that intent makes it route the message; type 13 opens the
        // points screen.
        Activity main = Robolectric.buildActivity(MainTabActivity.class, opened).setup().get();
        assertEquals(IntergrationActivity.class.getName(), next(main));

        // Type 1 carries the page to show.
        app().sendBroadcast(notificationOpened("1", UrlConstants.pageUrl + "index.html"));
        shadowOf(Looper.getMainLooper()).idle();
        // For type 1 the business id is the page address, passed on as the url extra of the web
        // screen.
        Activity main2 = Robolectric.buildActivity(MainTabActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        Intent web = shadowOf(main2).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UrlConstants.pageUrl + "index.html", web.getStringExtra("url"));

        // Logged out, the notification opens the log-in screen.
        SPUtil.setSPData(login, SPUtil.IS_LOGIN, false);
        // With IS_LOGIN cleared, the same type 13 notification leads to the log-in screen instead.
        app().sendBroadcast(notificationOpened("13", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Same lookup as in the other test class: returns the backend's own user object, or fails with
     * the phone.
     */
    private static JsonObject user(String phone) {
        for (JsonElement e : BackendServer.start(18080).state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(phone);
    }

    /** The share panel the screen shows once the share info has arrived. */
    private static Dialog sharePanel() {
        // Waits until the newest dialog is showing and contains view_share_xinlang, which tells
        // the share panel apart from other dialogs.
        idleUntil("share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageSharesWhatTheServerDescribesAndWechatsCallbackAddsPointsOncePerDay() {
        logIn();
        // Storage permission is granted so the share can proceed without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity web = page("赛事", UrlConstants.pageUrl + "index.html#/pages/match/detail?id=1");
        ShadowDialog.reset();
        // Shares match 1; the title must be the name of the first backend match and the link must
        // end with race/1.
        js(web.findViewById(R.id.webView), "share", "1", "1");
        Dialog panel = sharePanel();
        click(panel.findViewById(R.id.view_share_xinlang));
        ShareAction shared = ShareAction.lastShare;
        assertEquals(SHARE_MEDIA.SINA, shared.getPlatform());
        JsonObject match = BackendServer.start(18080).state().getAsJsonArray("matches").get(0).getAsJsonObject();
        assertEquals(match.get("matchName").getAsString(), shared.getTitle());
        assertEquals("http://127.0.0.1:18080/share/#/race/1", shared.getUrl());

        // Moments need WeChat on the phone.
        ShadowDialog.reset();
        js(web.findViewById(R.id.webView), "share", "1", "1");
        click(sharePanel().findViewById(R.id.view_share_pengyou));
        // Without the package the panel shows the install prompt for the moments share.
        assertEquals(web.getString(R.string.str_install_wx), ShadowToast.getTextOfLatestToast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm makes the same button share instead of
        // prompting.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        ShadowDialog.reset();
        js(web.findViewById(R.id.webView), "share", "1", "1");
        click(sharePanel().findViewById(R.id.view_share_pengyou));
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.lastShare.getPlatform());

        // WeChat reports the share done: the callback screen adds the share points, once a day.
        JsonObject u = user("13800000001");
        int before = u.get("point").getAsInt();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 marks the share as completed.
        resp.errCode = 0;
        WXEntryActivity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        callback.onResp(resp);
        // A completed share adds 2 points: a user who started with 50 would hold 52; the callback
        // screen then finishes.
        idleUntil("points added", () -> u.get("point").getAsInt() == before + 2);
        assertTrue(callback.isFinishing());
        assertEquals(before + 2, u.get("point").getAsInt());
        WXEntryActivity again = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        again.onResp(resp);
        // A second completed share on the same day is refused with a toast, and the total must
        // stay at before + 2.
        idleUntil("refused", () -> "今日已完成该任务".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 2, u.get("point").getAsInt());
    }

    @Test
    public void placeholderScreensShowWhatTheirCodeSets() {
        logIn();
        assertEquals("敬请期待", title(Robolectric.buildActivity(MyGuaranteeActivity.class).setup().get()));
        assertEquals("开发中", title(Robolectric.buildActivity(CodingActivity.class).setup().get()));
        Activity insurance = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        RecyclerView hot = insurance.findViewById(R.id.rcv_hot);
        // Idles so the hot list's adapter is filled before its count and texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, hot.getAdapter().getItemCount());
        assertTrue(texts(hot).contains("上山下海无所畏惧"));
        assertTrue(texts(hot).contains("￥20"));
        Activity exam = Robolectric.buildActivity(PhysicalExaminationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(exam.getWindow().getDecorView()).contains("健身房专项意外险"));
    }

    @Test
    public void testPageOpensWhatItsButtonsName() {
        logIn();
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        click(test.findViewById(R.id.btn_refund));
        assertEquals(RefundProcessActivity.class.getName(), next(test));
        click(test.findViewById(R.id.btn_score));
        assertEquals(ScoreStatisticsActivity.class.getName(), next(test));
        click(test.findViewById(R.id.btn_main));
        assertEquals(MainTabActivity.class.getName(), next(test));
        // The product entry opens a page titled with the product centre label.
        click(test.findViewById(R.id.tv_product));
        Intent product = shadowOf(test).getNextStartedActivity();
        assertEquals("产品中心", product.getStringExtra("title"));
    }

    /**
     * Reads the shared base title bar that each of these screens includes.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_title_base)).getText().toString();
    }
}

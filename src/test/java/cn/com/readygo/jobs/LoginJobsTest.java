/*
 * Drives the app's log-in screens under Robolectric against the test backend: password, SMS code,
 * third-party and face log-in, each with its input checks. Each test reaches a screen in one of
 * two ways. loginScreen opens the main activity's fourth tab and follows the activity that starts.
 * Other tests build a screen directly. The tests then type into fields, tap buttons and wait for
 * toasts or stored preferences. Results are checked three ways: the toast text, the session values
 * read through SPUtil, and the server's JSON state found through user. The third-party tests put
 * sign-in ids in static fields of the Tencent and UMShareAPI classes, and the @After method clears
 * them.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.PASSWORD;
import static cn.com.readygo.TestApp.PHONE;
import static cn.com.readygo.TestApp.addCameras;
import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.face;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.intelligentcertify.FaceDetectActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.UMShareAPI;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.com.belrelin.running.activity.BindAccountActivity;
import cn.com.belrelin.running.activity.GetMarathonPassportActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.LoginVerifyActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.SetPswActivity;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.wxapi.WXEntryActivity;
import cn.com.readygo.R;
import cn.jpush.android.api.JPushInterface;

/** Jobs 2–5: log in with a password, with an SMS code, with WeChat/QQ/Weibo, with the face. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Runs after every test. The static ids outlive the test instance, so clearing them keeps one
     * test's QQ or Weibo sign-in from carrying into the next.
     */
    @After
    public void signOutOfTheThirdParties() {
        Tencent.signedInOpenId = null;
        UMShareAPI.signedInUid = null;
    }

    private static BackendServer server() {
        // Every caller passes the same argument. Tests call this before building screens that send
        // requests, and also to read the backend's state or issued codes.
        return BackendServer.start(18080);
    }

    /** A phone number no other test has used. */
    private static String newPhone() {
        // Puts 139 before the last eight digits of nanoTime, zero-padded to eleven digits in all.
        // For example, nanoTime 12345678901234 keeps 78901234 and gives 13978901234.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    private static JsonObject user(String phone) {
        // Scans the users array in order and returns the first entry whose account equals the
        // phone. It returns null when none matches, which the refusal tests assert to show that no
        // account was created.
        for (JsonElement u : server().state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("account").getAsString().equals(phone)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** Taps and waits for the toast the reply brings. */
    private static String tapUntilToast(Activity a, int id) {
        // Clearing the recorded toast first means the wait below ends only on a toast raised after
        // this tap, not on one left from an earlier step.
        ShadowToast.reset();
        click(a, id);
        // The toast comes with the server's reply, so this polls instead of reading straight after
        // the click.
        idleUntil("a toast", () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static Activity loginScreen() {
        server();
        // setup takes the activity through create, start and resume, so its views exist before the
        // tab layout is looked up.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // Index 3 is the fourth tab. With no session it is expected to open the password log-in
        // screen, which the assertion below checks.
        tabs.getTabAt(3).select();
        // Runs the main-looper work posted by the tab selection, so the started activity is
        // recorded before follow reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Activity login = follow(main);
        assertTrue(login instanceof LoginPasswordActivity);
        return login;
    }

    private static Intent next(Activity a) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call
        // consumes one started activity. Once none is left it returns null.
        return shadowOf(a).getNextStartedActivity();
    }

    private static String nextName(Activity a) {
        Intent it = next(a);
        // Returns null when nothing was started, otherwise the target's class name, which tests
        // compare with getName of the expected activity.
        return it == null ? null : it.getComponent().getClassName();
    }

    // ---------------------------------------------------------------- password log-in

    @Test
    public void logInWithPhoneAndPassword() {
        Activity login = loginScreen();
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, PASSWORD);
        // The success text arrives only after the server replies, so tapUntilToast is used here
        // rather than a direct read.
        assertEquals("登录成功", tapUntilToast(login, R.id.btn_login));
        // The session flag is polled separately from the toast rather than read once.
        idleUntil("session stored", () -> SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
        // For the PHONE account, the stored user id and the push alias both equal 1.
        assertEquals(1, SPUtil.getSPData(login, SPUtil.USER_ID, 0));
        assertFalse(SPUtil.getSPData(login, SPUtil.TOKEN, "").isEmpty());
        assertEquals("1", JPushInterface.alias);
        assertEquals(MainTabActivity.class.getName(), nextName(login));
        // The log-in screen starts the main screen and finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordScreenChecksFieldsAndShowsTheServersRefusal() {
        Activity login = loginScreen();
        // An empty number fails the local check, and the toast appears synchronously, so
        // getTextOfLatestToast is read right after the click.
        type(login, R.id.et_phone_num, "");
        click(login, R.id.btn_login);
        assertEquals("请输入正确手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_num, PHONE);
        type(login, R.id.et_password, "");
        click(login, R.id.btn_login);
        assertEquals("请输入正确密码！", ShadowToast.getTextOfLatestToast());
        // Ten digits with a valid password gives a different local message from the empty case.
        type(login, R.id.et_phone_num, "1380000000");
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.btn_login);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone_num, PHONE);
        // A five-character password is refused locally, before any request is sent.
        type(login, R.id.et_password, "12345");
        click(login, R.id.btn_login);
        assertEquals("请输入正确的密码！", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong password passes the local checks and reaches the server, so the
        // refusal text has to be awaited.
        type(login, R.id.et_password, "87654321");
        assertEquals("手机号或密码错误", tapUntilToast(login, R.id.btn_login));
        // This number gets a different server refusal from a wrong password, one that sends the
        // user to code log-in. The backend data treats it as an account without a password.
        type(login, R.id.et_phone_num, "13800000002");
        assertEquals("您还未设置密码，请使用验证码登录", tapUntilToast(login, R.id.btn_login));
        // None of the six refusals stored a session or closed the screen.
        assertFalse(SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
        assertFalse(login.isFinishing());
    }

    // ---------------------------------------------------------------- SMS code log-in

    @Test
    public void logInWithAnSmsCodeThenSetAPassword() {
        Activity login = loginScreen();
        click(login, R.id.btn_to_verify);
        Activity verify = follow(login);
        assertTrue(verify instanceof LoginVerifyActivity);
        // A number no test has used, so the backend treats this log-in as a brand-new account.
        String phone = newPhone();
        type(verify, R.id.et_phone_num, phone);
        assertEquals("验证码已发送至您的手机", tapUntilToast(verify, R.id.btn_getcode));
        // After a successful send the get-code button stays disabled.
        assertFalse(verify.findViewById(R.id.btn_getcode).isEnabled());
        // issuedCode reads the code the backend recorded for this phone, so the test can type the
        // real code with no SMS involved.
        type(verify, R.id.et_code, server().issuedCode(phone));
        assertEquals("登录成功", tapUntilToast(verify, R.id.btn_login));
        idleUntil("session stored", () -> SPUtil.getSPData(verify, SPUtil.IS_LOGIN, false));
        assertEquals(phone, SPUtil.getSPData(verify, SPUtil.USER_MOBILE, ""));
        // A new account is sent to the set-password screen. The verify screen's next started
        // intent, read below, is the main screen.
        Activity setPsw = follow(verify);
        assertTrue(setPsw instanceof SetPswActivity);
        assertEquals(MainTabActivity.class.getName(), nextName(verify));
        type(setPsw, R.id.et_psw, "run123");
        assertEquals("设置密码成功！", tapUntilToast(setPsw, R.id.btn_submit));
        assertTrue(setPsw.isFinishing());
        // The server's user entry now holds the password that was set.
        assertEquals("run123", user(phone).get("password").getAsString());
        Activity next = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        // On this newly built password screen the face button is hidden. faceScreen instead
        // expects it visible after logIn and SPUtil.setDefault.
        assertEquals(View.GONE, next.findViewById(R.id.btn_face_login).getVisibility());
        type(next, R.id.et_phone_num, phone);
        type(next, R.id.et_password, "run123");
        // The new password works on the password screen straight away.
        assertEquals("登录成功", tapUntilToast(next, R.id.btn_login));
    }

    @Test
    public void smsLoginRefusesBadNumbersCodesNotIssuedAndWeakPasswords() {
        // Only the backend is started; this test builds the verify screen directly, with no tab
        // navigation.
        server();
        Activity verify = Robolectric.buildActivity(LoginVerifyActivity.class).setup().get();
        // Ten digits are refused locally, and the button stays enabled because no code was sent.
        type(verify, R.id.et_phone_num, "1391234567");
        click(verify, R.id.btn_getcode);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.findViewById(R.id.btn_getcode).isEnabled());
        String phone = newPhone();
        type(verify, R.id.et_phone_num, phone);
        // Both an empty code and a five-digit code are refused locally with the same message.
        type(verify, R.id.et_code, "");
        click(verify, R.id.btn_login);
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_code, "12345");
        click(verify, R.id.btn_login);
        assertEquals("请输入正确的验证码！", ShadowToast.getTextOfLatestToast());
        // A six-digit code that was never issued for this phone reaches the server and is refused.
        type(verify, R.id.et_code, "123456");
        assertEquals("验证码错误或已失效", tapUntilToast(verify, R.id.btn_login));
        // Requests a real code; the toast it returns is not needed.
        tapUntilToast(verify, R.id.btn_getcode);
        String code = server().issuedCode(phone);
        // Picks a code sure to differ from the issued one. If the server issued 000000, the test
        // types 000001; otherwise it types 000000.
        String wrong = code.equals("000000") ? "000001" : "000000";
        type(verify, R.id.et_code, wrong);
        assertEquals("验证码错误或已失效", tapUntilToast(verify, R.id.btn_login));
        assertFalse(SPUtil.getSPData(verify, SPUtil.IS_LOGIN, false));
        // A failed SMS log-in must not create the account.
        assertNull(user(phone));

        // Built directly with no prior steps. The three checks that follow are all local and
        // produce toasts synchronously.
        Activity setPsw = Robolectric.buildActivity(SetPswActivity.class).setup().get();
        click(setPsw, R.id.btn_submit);
        assertEquals("请设置密码！", ShadowToast.getTextOfLatestToast());
        // Five characters fail the minimum-length check of six.
        type(setPsw, R.id.et_psw, "run24");
        click(setPsw, R.id.btn_submit);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        // Seven letters meet the length but contain no digit, so the mixed-content rule refuses
        // them.
        type(setPsw, R.id.et_psw, "running");
        click(setPsw, R.id.btn_submit);
        assertEquals("密码必须包含数字和字母", ShadowToast.getTextOfLatestToast());
        assertFalse(setPsw.isFinishing());
    }

    // ---------------------------------------------------------------- third-party log-in

    /** Binds a phone on the bind screen the login screen opened for a new third-party account. */
    private static Activity bindNewPhone(Activity from, String phone) {
        // The caller's screen must already have started the bind screen, because follow reads the
        // started activity from it.
        Activity bind = follow(from);
        assertTrue(bind instanceof BindAccountActivity);
        type(bind, R.id.et_mobile, phone);
        click(bind, R.id.tv_get_code);
        // The get-code tap sends a request, so this waits until the backend has recorded a code
        // for this phone before reading it.
        idleUntil("code issued", () -> server().issuedCode(phone) != null);
        type(bind, R.id.et_code, server().issuedCode(phone));
        click(bind, R.id.tv_to_bind);
        // Binding ends once the session flag is stored, and the caller's assertions depend on
        // that.
        idleUntil("bound", () -> SPUtil.getSPData(bind, SPUtil.IS_LOGIN, false));
        return bind;
    }

    @Test
    public void logInWithQqAndBindAPhoneTheFirstTime() {
        Activity login = loginScreen();
        // nanoTime makes the open id new on every run, so the first tap always finds an unbound
        // account.
        String openId = "qq-" + System.nanoTime();
        // The app's QQ sign-in reads this static id, as the assertions on tv_name and
        // thirdAccounts show.
        Tencent.signedInOpenId = openId;
        click(login, R.id.iv_login_qq);
        // For an unknown account, the log-in screen finishes after opening the bind screen.
        idleUntil("bind screen", () -> login.isFinishing());
        String phone = newPhone();
        Activity bind = bindNewPhone(login, phone);
        // The bind screen shows the prefix QQ followed by the open id.
        assertEquals("QQ" + openId, ((TextView) bind.findViewById(R.id.tv_name)).getText().toString());
        // The server keeps the QQ id under key "2" of thirdAccounts; the Weibo test expects key
        // "3".
        assertEquals(openId, user(phone).getAsJsonObject("thirdAccounts").get("2").getAsString());
        // A freshly bound account is sent on to the passport screen.
        assertEquals(GetMarathonPassportActivity.class.getName(), nextName(bind));

        // A second password screen with the same id still set. The account is now bound, so the
        // tap logs in directly.
        Activity again = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        click(again, R.id.iv_login_qq);
        idleUntil("logged in", () -> again.isFinishing());
        assertEquals(MainTabActivity.class.getName(), nextName(again));
        assertEquals(phone, SPUtil.getSPData(again, SPUtil.USER_MOBILE, ""));
    }

    @Test
    public void logInWithWeiboOrWechatOnTheLoginScreens() {
        Activity login = loginScreen();
        String uid = "wb-" + System.nanoTime();
        UMShareAPI.signedInUid = uid;
        click(login, R.id.iv_login_weibo);
        idleUntil("bind screen", () -> login.isFinishing());
        String phone = newPhone();
        bindNewPhone(login, phone);
        // The Weibo uid is stored under key "3" of the new user's thirdAccounts.
        assertEquals(uid, user(phone).getAsJsonObject("thirdAccounts").get("3").getAsString());

        // A phone with WeChat: the device has its package and the SDK skips the signature check.
        APPApplication.mWxApi = WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), Constants.WX_APP_ID, false);
        // Registers a package named com.tencent.mm with the shadow package manager, so the app
        // finds WeChat installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // This open id is the one wechatCallbackLogsInOrOpensTheBindScreen treats as known, and it
        // resolves to user 1.
        UMShareAPI.signedInUid = "wx-openid-1001";
        Activity verify = Robolectric.buildActivity(LoginVerifyActivity.class).setup().get();
        // The WeChat button is tapped on the verify screen, not the password screen.
        click(verify, R.id.iv_login_wechat);
        idleUntil("logged in", () -> verify.isFinishing());
        assertEquals(1, SPUtil.getSPData(verify, SPUtil.USER_ID, 0));
    }

    @Test
    public void wechatCallbackLogsInOrOpensTheBindScreen() {
        server();
        Constants.wxFlag = 1;
        SendAuth.Resp resp = new SendAuth.Resp();
        // In the WeChat SDK, errCode 0 is the success code of a response.
        resp.errCode = 0;
        resp.openId = "wx-openid-1001";
        WXEntryActivity known = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // onResp is called directly with the built response, so no SDK callback is involved.
        known.onResp(resp);
        idleUntil("logged in", () -> SPUtil.getSPData(known, SPUtil.IS_LOGIN, false));
        assertEquals(MainTabActivity.class.getName(), nextName(known));

        // The same response object is reused with a new open id, which the server does not know.
        resp.openId = "wx-" + System.nanoTime();
        WXEntryActivity fresh = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        fresh.onResp(resp);
        // peekNextStartedActivity leaves the intent in place, so next can still take it
        // afterwards.
        idleUntil("bind screen", () -> shadowOf(fresh).peekNextStartedActivity() != null);
        Intent bind = next(fresh);
        assertEquals(BindAccountActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(resp.openId, bind.getStringExtra("thirdPartyAccount"));
        // The bind screen receives the unknown open id and bind type "1" as string extras.
        assertEquals("1", bind.getStringExtra("bindType"));
    }

    @Test
    public void bindScreenChecksThePhoneAndTheCodeAndRefusesATakenAccount() {
        server();
        // Builds the bind screen with the extras the WeChat callback passes for an unbound
        // account.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), BindAccountActivity.class);
        it.putExtra("thirdPartyAccount", "wx-openid-1001");
        it.putExtra("bindType", "1");
        Activity bind = Robolectric.buildActivity(BindAccountActivity.class, it).setup().get();
        // Eleven digits that still fail the app's local number check.
        type(bind, R.id.et_mobile, "12345678901");
        click(bind, R.id.tv_to_bind);
        assertEquals(bind.getString(R.string.msg_mobile_not_legal), ShadowToast.getTextOfLatestToast());
        String phone = newPhone();
        type(bind, R.id.et_mobile, phone);
        // A valid number with an empty code gives the code-required message from string resources.
        click(bind, R.id.tv_to_bind);
        assertEquals(bind.getString(R.string.msg_code_not_null), ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_code, "123456");
        // A code never issued is refused by the server, so the reply is awaited.
        assertEquals("验证码错误或已失效", tapUntilToast(bind, R.id.tv_to_bind));
        click(bind, R.id.tv_get_code);
        idleUntil("code issued", () -> server().issuedCode(phone) != null);
        type(bind, R.id.et_code, server().issuedCode(phone));
        // With a real code, the bind is still refused because this open id is already tied to
        // another account, the one the WeChat log-in tests use.
        assertEquals("该第三方账号已绑定其他手机号", tapUntilToast(bind, R.id.tv_to_bind));
        assertFalse(SPUtil.getSPData(bind, SPUtil.IS_LOGIN, false));
        // The refused bind leaves no session and no user for the new number.
        assertNull(user(phone));
    }

    // ---------------------------------------------------------------- face log-in

    /** A frontal face, then each motion twice over, whichever two the screen asks for. */
    private static void showFace() {
        OcftFaceDetector.feed(face(0, 0));
        // Each round feeds all four poses in a fixed order after a frontal frame.
        for (int i = 0; i < 2; i++) {
            OcftFaceDetector.feed(face(0, 0));
            OcftFaceDetector.feed(face(0, 25));
            OcftFaceDetector.feed(face(30, 0));
            OcftFaceDetector.feed(face(-30, 0));
        }
    }

    /**
     * Holds the intent the log-in screen started for result. The face activity is built from it,
     * and it is handed back to receiveResult, so the two tests using faceScreen depend on it being
     * set there.
     */
    private Intent faceIntent;

    private Activity faceScreen(Activity login) {
        addCameras(270);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_face_login).getVisibility());
        click(login, R.id.btn_face_login);
        // The face screen is started for result. Building the real activity from that same intent
        // lets its result be routed back to the log-in screen.
        faceIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(FaceDetectActivity.class, faceIntent).setup().get();
    }

    @Test
    public void logInWithTheFace() {
        // Logs in once and calls SPUtil.setDefault before building a new password screen. In that
        // state, faceScreen expects the face button to be visible.
        Activity first = logIn();
        SPUtil.setDefault(first);
        Activity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        Activity face = faceScreen(login);
        showFace();
        // Waits until the result layout is visible and reads the success text, which appears after
        // the comparison reply.
        idleUntil("face compared", () -> face.findViewById(R.id.layout_result).getVisibility() == View.VISIBLE
                && ((TextView) face.findViewById(R.id.tv_result)).getText().toString().equals("认证成功"));
        // Two more seconds of looper time let the face screen close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(face.isFinishing());
        // Passes the face screen's result code and intent back to the log-in screen, the way the
        // system would on return.
        shadowOf(login).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertTrue(SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
        // The face log-in stores the session for the PHONE account.
        assertEquals(PHONE, SPUtil.getSPData(login, SPUtil.USER_MOBILE, ""));
        assertEquals(MainTabActivity.class.getName(), nextName(login));
    }

    @Test
    public void faceScreenGuidesTheFaceAndGivesUpAfterTwentySeconds() {
        Activity first = logIn();
        SPUtil.setDefault(first);
        Activity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        Activity face = faceScreen(login);
        PaFaceDetectFrame two = face(0, 0);
        // A frame reporting two faces brings up the one-face-only prompt.
        two.faceNum = 2;
        OcftFaceDetector.feed(two);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请确保画面中只有一张人脸", ((TextView) face.findViewById(R.id.tv_action)).getText().toString());
        // A turned face after that brings up the face-the-screen prompt.
        OcftFaceDetector.feed(face(30, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请正对屏幕", ((TextView) face.findViewById(R.id.tv_action)).getText().toString());
        // Advancing the looper twenty seconds with no completed motions shows the overtime layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.VISIBLE, face.findViewById(R.id.layout_result_overtime).getVisibility());
        // Two more seconds and the face screen finishes, as in the success case.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(face.isFinishing());
        shadowOf(login).receiveResult(faceIntent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        // On receiving the timeout result, the log-in screen shows a timeout toast and stores no
        // session.
        assertEquals("检测超时", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
    }
}

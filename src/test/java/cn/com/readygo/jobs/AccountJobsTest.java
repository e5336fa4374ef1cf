/*
 * Drives the account screens under Robolectric against the local backend on port 18080. Each test
 * first logs in, either a fresh runner signed up with an SMS code (newRunner) or the seeded runner
 * through the password screen (logInSeeded). It then starts a screen, types, clicks and idles the
 * main looper until the server's reply shows up in the views, in a toast or in the server state.
 * Screen-to-screen flows follow the intent a screen started, run the child screen, and hand its
 * result code and intent back to the parent with receiveResult. Server state is read as JSON
 * through server().state() with user, last and str. Static fields on the sign-in, WeChat and share
 * classes are set within a test and restored after use.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.addCameras;
import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.face;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.png;
import static cn.com.readygo.TestApp.startBackend;
import static cn.com.readygo.TestApp.text;
import static cn.com.readygo.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.intelligentcertify.FaceDetectActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.com.belrelin.running.activity.AccountSecureActivity;
import cn.com.belrelin.running.activity.ChangePhoneActivity;
import cn.com.belrelin.running.activity.ChangePswActivity;
import cn.com.belrelin.running.activity.CommonSelectActivity;
import cn.com.belrelin.running.activity.DeliveryAddressActivity;
import cn.com.belrelin.running.activity.EditAddressActivity;
import cn.com.belrelin.running.activity.FeedbackActivity;
import cn.com.belrelin.running.activity.IdentityAuthActivity;
import cn.com.belrelin.running.activity.InviteFriendsActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.LoginVerifyActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.RealNameActivity;
import cn.com.belrelin.running.activity.RealNameShowActivity;
import cn.com.belrelin.running.activity.SchoolChannelActivity;
import cn.com.belrelin.running.activity.SelectAddressActivity;
import cn.com.belrelin.running.activity.SetPswActivity;
import cn.com.belrelin.running.activity.SettingsActivity;
import cn.com.belrelin.running.activity.UserInfoActivity;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.belrelin.running.wxapi.WXEntryActivity;
import cn.com.readygo.R;

/** Jobs 6–12: real name, campus authentication, profile, account security, addresses, settings, invite. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ---------------------------------------------------------------- real name

    @Test
    public void realNameIsVerifiedWithTheFaceCheckAndThenShown() {
        // newRunner leaves this new phone logged in, and the test later finds the server's user
        // record by it.
        String phone = newRunner();
        Activity form = start(RealNameActivity.class, new Intent().putExtra("flag", 1));
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_card_no, "11010519491231002X");
        // Only peeks at the face-check intent, so passFaceCheck can still take the same intent off
        // the queue with getNextStartedActivity.
        Intent asked = clickAndPeek(form, R.id.tv_to_sure);
        assertEquals(FaceDetectActivity.class.getName(), asked.getComponent().getClassName());
        // Code 1 is what this passing check returns. The refusal test below gets code 2 with the
        // server's message in "data".
        Intent result = passFaceCheck(form);
        assertEquals(1, result.getIntExtra("code", 0));
        // The form finishes only after the real-name reply has been handled, so the test idles
        // until then instead of idling once.
        idleUntil("the real-name reply", form::isFinishing);
        // passFaceCheck already consumed the face-check intent, so the next started intent is the
        // one the form sent after success.
        assertEquals(MainTabActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // str returns "" for an absent or null field, so a missing flag fails these equals checks
        // instead of throwing.
        JsonObject u = user(phone);
        assertEquals("李雷", str(u, "userName"));
        assertEquals("1", str(u, "isReal"));
        assertEquals("1", str(u, "isPassport"));

        // A separate screen built from the stored record. It fills in asynchronously, hence the
        // wait on the name.
        Activity show = start(RealNameShowActivity.class, new Intent().putExtra("flag", 1));
        idleUntil("the user info", () -> text(show, R.id.tv_name).equals("李雷"));
        // The shown card keeps the first three and the last character of the 18 and stars the 14
        // between them.
        assertEquals("110**************X", text(show, R.id.tv_card_no));
    }

    @Test
    public void realNameFormRefusesBadNumbersAndTheFaceCheckRefusesATakenCard() {
        newRunner();
        Activity form = start(RealNameActivity.class, new Intent().putExtra("flag", 1));
        // With nothing typed, the card number is checked before the name.
        click(form, R.id.tv_to_sure);
        assertEquals("请输入证件号码", ShadowToast.getTextOfLatestToast());
        // This number differs only in its last character from the one accepted below, so the form
        // checks the number's check character and not just its length.
        type(form, R.id.et_card_no, "110105194912310021");
        click(form, R.id.tv_to_sure);
        assertEquals("请输入正确的证件号码！", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_card_no, "11010519491231002X");
        click(form, R.id.tv_to_sure);
        assertEquals(form.getString(R.string.msg_name_not_null), ShadowToast.getTextOfLatestToast());
        // While validation fails, no face-check screen may be started.
        assertNull(shadowOf(form).peekNextStartedActivity());

        // the seeded runner's card: the server refuses the comparison and the form stays
        type(form, R.id.et_name, "张杰");
        type(form, R.id.et_card_no, "310105199506181234");
        clickAndPeek(form, R.id.tv_to_sure);
        Intent result = passFaceCheck(form);
        // The refusal comes back through the face screen's result: code 2 with the server's
        // message in "data". The form shows only a generic failure toast.
        assertEquals(2, result.getIntExtra("code", 0));
        assertEquals("该身份证号已被其他账号认证", result.getStringExtra("data"));
        assertEquals("人脸识别失败", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    // ---------------------------------------------------------------- campus

    @Test
    public void studentAuthenticatesWithSchoolDepartmentAndYear() {
        String phone = newRunner();
        Activity auth = start(IdentityAuthActivity.class, new Intent().putExtra("flag", 0));
        // isLoading looks at the latest dialog, so this waits for the loading dialog that fetches
        // name and sex to close.
        idleUntil("name and sex", () -> !isLoading());
        pick(auth, R.id.ll_school, "江城理工学院");
        pick(auth, R.id.ll_department, "信息工程学院");
        // The year picker is expected to offer the current year. pick asserts that the entry is
        // actually in the list it was handed.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        pick(auth, R.id.ll_class, year);
        type(auth, R.id.et_name, "韩梅梅");
        type(auth, R.id.et_card_no, "2024030303");
        type(auth, R.id.et_email, "hmm@jc.edu.cn");
        click(auth, R.id.tv_to_sure);
        idleUntil("the authentication", auth::isFinishing);
        assertEquals(SchoolChannelActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // After a successful authentication the local USER_TYPE is 1, and the server record
        // agrees.
        assertEquals(1, SPUtil.getSPData(auth, SPUtil.USER_TYPE, 0));
        JsonObject u = user(phone);
        assertEquals("1", str(u, "stuType"));
        assertEquals("信息工程学院", str(u, "deptName"));

        // Flag 1 opens the stored record. The assertions expect the stored values filled in and
        // the submit button hidden.
        Activity shown = start(IdentityAuthActivity.class, new Intent().putExtra("flag", 1));
        idleUntil("the stored record", () -> text(shown, R.id.tv_school).equals("江城理工学院"));
        assertEquals(year, text(shown, R.id.tv_class));
        assertEquals("2024030303", text(shown, R.id.et_card_no));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_to_sure).getVisibility());
    }

    @Test
    public void campusFormAsksForEachFieldAndAStudentNotOnTheRollIsRefused() {
        newRunner();
        Activity auth = start(IdentityAuthActivity.class, new Intent().putExtra("flag", 0));
        idleUntil("name and sex", () -> !isLoading());
        click(auth, R.id.tv_to_sure);
        assertEquals("学校不能为空", ShadowToast.getTextOfLatestToast());
        // The department picker refuses to open before a school is chosen.
        click(auth, R.id.ll_department);
        assertEquals("请先选择学校", ShadowToast.getTextOfLatestToast());

        // a picker left without a choice
        click(auth, R.id.ll_school);
        // The school list is started only after a server reply, so the test waits for the intent
        // instead of idling once.
        idleUntil("the school list", () -> shadowOf(auth).peekNextStartedActivity() != null);
        // follow consumes this intent. The later pick on the school therefore sees only the intent
        // its own click starts.
        Activity list = follow(auth);
        // Confirming with nothing selected keeps the list open with a toast.
        click(list, R.id.rl_title_right);
        assertEquals("请选择数据", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        pick(auth, R.id.ll_school, "滨江大学");
        pick(auth, R.id.ll_department, "体育学院");
        click(auth, R.id.tv_to_sure);
        // The checks run in order: school, then enrolment year, then student number. Name and
        // email are typed in between.
        assertEquals("入学年份不能为空", ShadowToast.getTextOfLatestToast());
        pick(auth, R.id.ll_class, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        type(auth, R.id.et_name, "路人甲");
        click(auth, R.id.tv_to_sure);
        assertEquals("学号不能为空", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.et_card_no, "2099999999");
        click(auth, R.id.tv_to_sure);
        // The roll check happens on the server, so the refusal toast is awaited rather than
        // asserted right after the click.
        idleUntil("the refusal", () -> "认证失败，如有疑问，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(auth.isFinishing());
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void profileEditsNicknameManifestoWeightAndAvatar() throws IOException {
        String phone = newRunner();
        Activity info = start(UserInfoActivity.class, new Intent());
        // A fresh runner's nickname starts with the prefix asserted here, and its campus row
        // offers to authenticate.
        idleUntil("the profile", () -> text(info, R.id.tv_nickname).startsWith("跑友"));
        assertEquals("去认证", text(info, R.id.tv_vertify));

        // The intent stays queued for receiveResult, and follow then starts the nickname screen
        // from it.
        Intent asked = clickAndPeek(info, R.id.rl_nickname);
        Activity nick = follow(info);
        type(nick, R.id.et_nickname, "周末长跑者");
        nick.findViewById(R.id.rl_title_right).performClick();
        idleUntil("the new nickname", nick::isFinishing);
        // Robolectric does not pass a finished screen's result back by itself, so the test hands
        // the code and intent to the profile, which then reloads.
        shadowOf(info).receiveResult(asked, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        idleUntil("the reload", () -> text(info, R.id.tv_nickname).equals("周末长跑者"));

        asked = clickAndPeek(info, R.id.rl_running_manifesto);
        Activity manifesto = follow(info);
        type(manifesto, R.id.et_manifesto, "全马破四");
        manifesto.findViewById(R.id.rl_title_right).performClick();
        idleUntil("the manifesto", manifesto::isFinishing);
        shadowOf(info).receiveResult(asked, shadowOf(manifesto).getResultCode(), shadowOf(manifesto).getResultIntent());
        idleUntil("the reload", () -> text(info, R.id.tv_running_manifesto).equals("全马破四"));

        click(info, R.id.rl_weight);
        // The weight picker is the latest AlertDialog. Its NumberPicker is found by a depth-first
        // search of the dialog's views.
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals("70", wheel.getDisplayedValues()[wheel.getValue()]);
        // setValue takes an index into the displayed values, not a weight. The test expects index
        // 55 to be sent as 65 kg.
        wheel.setValue(55);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil("the weight", () -> "65".equals(str(user(phone), "weight")));
        assertEquals("65kg", text(info, R.id.tv_weight));

        // Granting storage lets the album choice start the picker intent without a permission
        // prompt.
        allowStorage();
        click(info, R.id.rl_change_usericon);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        idle();
        // The album pick is a GET_CONTENT intent. Its result is a file URI to a small PNG written
        // into the profile's cache.
        Intent album = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(info))));
        // The server holds the uploaded avatar under a path containing "/files/".
        idleUntil("the avatar", () -> str(user(phone), "nickImg").contains("/files/"));
    }

    @Test
    public void profileRefusesAShortNicknameAndAnEmptyManifesto() {
        logInSeeded();
        Activity info = start(UserInfoActivity.class, new Intent());
        idleUntil("the profile", () -> text(info, R.id.tv_nickname).length() > 0);
        clickAndPeek(info, R.id.rl_nickname);
        Activity nick = follow(info);
        // Two characters, below the 4-20 range the toast names.
        type(nick, R.id.et_nickname, "阿杰");
        nick.findViewById(R.id.rl_title_right).performClick();
        idle();
        assertEquals("请输入4-20个字符作为昵称！", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        // Only the nickname intent was consumed by follow, so the next click on the profile starts
        // the manifesto screen.
        clickAndPeek(info, R.id.rl_running_manifesto);
        Activity manifesto = follow(info);
        manifesto.findViewById(R.id.rl_title_right).performClick();
        idle();
        assertEquals("宣言不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(manifesto.isFinishing());
    }

    // ---------------------------------------------------------------- account security

    @Test
    public void accountSecuritySetsAPasswordBindsQqAndWeiboAndChangesIt() {
        String phone = newRunner();
        Activity secure = start(AccountSecureActivity.class, new Intent());
        // A runner signed up by SMS has no password, so the row reads 未设置 until one is set.
        idleUntil("the account", () -> text(secure, R.id.tv_change_psw).equals("未设置"));
        // The account keeps the first three and the last four of the 11 digits, e.g. 13712345678
        // shows as 137****5678.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(secure, R.id.tv_user_account));
        assertEquals("尚未绑定", text(secure, R.id.tv_qq));

        clickAndPeek(secure, R.id.rl_change_psw);
        Activity set = follow(secure);
        // Without a password the row opens the set-password screen, which needs no SMS code.
        assertTrue(set instanceof SetPswActivity);
        type(set, R.id.et_psw, "run2024go");
        click(set, R.id.btn_submit);
        idleUntil("the password", set::isFinishing);
        // The server state holds the password exactly as it was sent.
        assertEquals("run2024go", str(user(phone), "password"));

        // The sign-in ids are built from the phone so each runner binds distinct QQ and Weibo ids.
        // They are static, so they are cleared once both binds are seen.
        Tencent.signedInOpenId = "qq-" + phone;
        SsoHandler.signedInUid = "wb-" + phone;
        click(secure, R.id.rl_qq);
        idleUntil("the QQ bind", () -> text(secure, R.id.tv_qq).equals("已经绑定"));
        click(secure, R.id.rl_weibo);
        idleUntil("the Weibo bind", () -> text(secure, R.id.tv_weibo).equals("已经绑定"));
        Tencent.signedInOpenId = null;
        SsoHandler.signedInUid = null;
        // Once a password exists, the row reads 修改密码.
        assertEquals("修改密码", text(secure, R.id.tv_change_psw));

        // WeChat answers the WeChat row's sign-in on the callback screen, which tells this one to reload
        Constants.wxFlag = 2;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.openId = "wx-" + phone;
        // The callback screen is built on its own, and onResp is called directly with a successful
        // response (errCode 0).
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        idleUntil("the WeChat bind", () -> text(secure, R.id.tv_bind_wechat).equals("已经绑定"));
        Constants.wxFlag = 1;

        Activity change = start(ChangePswActivity.class, new Intent().putExtra("phone", phone));
        click(change, R.id.btn_getcode);
        // issuedCode stays null until the server has handled the send request, so the code is read
        // only after this wait.
        idleUntil("the SMS code", () -> server().issuedCode(phone) != null);
        type(change, R.id.et_vertify_code, server().issuedCode(phone));
        type(change, R.id.et_psw, "run2025go");
        click(change, R.id.btn_submit);
        idleUntil("the change", change::isFinishing);
        assertEquals("run2025go", str(user(phone), "password"));
    }

    @Test
    public void passwordRulesAndAWrongCodeAreRefused() {
        String phone = newRunner();
        Activity set = start(SetPswActivity.class, new Intent());
        // Length is checked before the mix: "ab12" fails at 4 characters and "abcdefgh" fails for
        // having no digit.
        type(set, R.id.et_psw, "ab12");
        click(set, R.id.btn_submit);
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_psw, "abcdefgh");
        click(set, R.id.btn_submit);
        assertEquals("密码必须包含数字和字母", ShadowToast.getTextOfLatestToast());

        Activity change = start(ChangePswActivity.class, new Intent().putExtra("phone", phone));
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(change, R.id.tv_phone_num));
        // A 3-digit code is refused locally before any request is sent.
        type(change, R.id.et_vertify_code, "123");
        type(change, R.id.et_psw, "run2024go");
        click(change, R.id.btn_submit);
        assertEquals("验证码位数不正确", ShadowToast.getTextOfLatestToast());
        click(change, R.id.btn_getcode);
        idleUntil("the SMS code", () -> server().issuedCode(phone) != null);
        // Picks a code that surely differs from the issued one: if the server issued 000000,
        // 111111 is sent instead.
        String wrong = server().issuedCode(phone).equals("000000") ? "111111" : "000000";
        type(change, R.id.et_vertify_code, wrong);
        click(change, R.id.btn_submit);
        idleUntil("the refusal", () -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void phoneIsChangedAfterBothNumbersAreVerified() {
        String phone = newRunner();
        // newRunner logs in as each runner it makes, so the first phone is logged in again below
        // before its number is changed.
        String taken = newRunner();
        // Not yet registered: no runner was signed up with it.
        String next = freePhone();
        logInWithCode(phone);
        Activity change = start(ChangePhoneActivity.class, new Intent().putExtra("phone", phone));
        // The first step refuses to go on until a code has been sent to the current number.
        click(change, R.id.btn_action);
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());
        click(change, R.id.btn_getcode);
        idleUntil("the SMS code", () -> server().issuedCode(phone) != null);
        type(change, R.id.et_vertify_code, server().issuedCode(phone));
        click(change, R.id.btn_action);
        // Verifying the old number reveals the new-number field. Its visibility marks the second
        // step.
        idleUntil("the new-number step", () -> change.findViewById(R.id.et_phone_num).getVisibility() == View.VISIBLE);

        type(change, R.id.et_phone_num, taken);
        click(change, R.id.btn_getcode_next);
        idleUntil("the SMS code", () -> server().issuedCode(taken) != null);
        type(change, R.id.et_vertify_code, server().issuedCode(taken));
        click(change, R.id.btn_action);
        // A number that is already registered is refused, and the second step stays open for
        // another try.
        idleUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        type(change, R.id.et_phone_num, next);
        click(change, R.id.btn_getcode_next);
        idleUntil("the SMS code", () -> server().issuedCode(next) != null);
        type(change, R.id.et_vertify_code, server().issuedCode(next));
        click(change, R.id.btn_action);
        idleUntil("the change", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Both the local prefs and the server's account now hold the new number.
        assertEquals(next, SPUtil.getSPData(change, SPUtil.USER_MOBILE, ""));
        assertEquals(next, str(user(next), "account"));
    }

    // ---------------------------------------------------------------- addresses

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        newRunner();
        Activity list = start(DeliveryAddressActivity.class, new Intent());
        // A fresh runner has no addresses, so the empty-state layout shows.
        idleUntil("the empty list", () -> list.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);

        // The title's right button opens the editor for a new address. saveAndReturn hands its
        // result back to the list.
        Activity edit = openEditor(list, list.findViewById(R.id.rl_title_right));
        fillAddress(edit, "韩梅梅", "13912345678", "浙江省杭州市西湖区", "文三路1号");
        saveAndReturn(list, edit);
        edit = openEditor(list, list.findViewById(R.id.rl_title_right));
        fillAddress(edit, "李雷", "13987654321", "江苏省南京市鼓楼区", "中山路2号");
        saveAndReturn(list, edit);
        RecyclerView rows = list.findViewById(R.id.rcv_address_list);
        // rowCount reports 0 while the list is hidden, so this waits until the list shows with two
        // rows.
        idleUntil("two addresses", () -> rowCount(rows) == 2);
        assertEquals("韩梅梅", text(row(rows, 0), R.id.tv_user_name));
        // The row's phone keeps three leading and four trailing digits.
        assertEquals("139****5678", text(row(rows, 0), R.id.tv_user_phone));

        // Before any default is set, rows keep the order they were added, so row 1 is the second
        // address.
        edit = openEditor(list, row(rows, 1).findViewById(R.id.iv_edit_info));
        assertEquals("李雷", ((EditText) edit.findViewById(R.id.et_contact)).getText().toString());
        type(edit, R.id.et_address, "中山路8号");
        // Ticking default is expected to move this address to the top of the list after the
        // reload.
        edit.findViewById(R.id.cb_default).performClick();
        saveAndReturn(list, edit);
        idleUntil("the default first", () -> rowCount(rows) == 2 && text(row(rows, 0), R.id.tv_user_name).equals("李雷"));
        // Area and detailed address are joined with no separator.
        assertEquals("江苏省南京市鼓楼区中山路8号", text(row(rows, 0), R.id.tv_user_address));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_default).getVisibility());

        Activity select = start(SelectAddressActivity.class, new Intent());
        RecyclerView choices = select.findViewById(R.id.rct_racer_list);
        idleUntil("the addresses", () -> rowCount(choices) == 2);
        row(choices, 1).findViewById(R.id.ll_commit).performClick();
        // The selection screen returns result code 10002 with the chosen address in "selectData".
        assertEquals(10002, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().getSerializableExtra("selectData").toString().length() > 0);

        edit = openEditor(list, row(rows, 0).findViewById(R.id.iv_edit_info));
        edit.findViewById(R.id.tv_delete_address).performClick();
        // The delete asks for confirmation. The positive button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        // edit is reassigned above, so an effectively final copy is needed for the lambda.
        Activity deleting = edit;
        idleUntil("the delete", deleting::isFinishing);
        shadowOf(list).receiveResult(new Intent(list, EditAddressActivity.class), shadowOf(deleting).getResultCode(), null);
        // After the reload only the first address is left.
        idleUntil("one address", () -> rowCount(rows) == 1 && text(row(rows, 0), R.id.tv_user_name).equals("韩梅梅"));
    }

    @Test
    public void addressEditorAsksForEachField() {
        logInSeeded();
        // Type 0 opens the editor empty, with the delete button hidden.
        Activity edit = start(EditAddressActivity.class, new Intent().putExtra("type", 0));
        assertEquals(View.GONE, edit.findViewById(R.id.tv_delete_address).getVisibility());
        click(edit, R.id.btn_save_address);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_contact, "韩梅梅");
        // Seven digits is not a valid mobile number. Each check stops at the first missing field,
        // in form order.
        type(edit, R.id.et_telphone, "1391234");
        click(edit, R.id.btn_save_address);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_telphone, "13912345678");
        click(edit, R.id.btn_save_address);
        assertEquals("请输入所在地区", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_area, "浙江省杭州市西湖区");
        click(edit, R.id.btn_save_address);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    // ---------------------------------------------------------------- settings

    @Test
    public void settingsFromTheMineTabSendFeedbackAndLogOut() throws IOException {
        String phone = newRunner();
        Activity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 3 holds the Mine tab.
        pager.setCurrentItem(3);
        idle();
        // The fragment already exists after setCurrentItem and idle, so instantiateItem hands back
        // that page's fragment.
        android.support.v4.app.Fragment mine = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, 3);
        mine.getView().findViewById(R.id.layout_left).performClick();
        idle();
        Activity settings = follow(main);
        assertTrue(settings instanceof SettingsActivity);
        // The cache size label is filled when settings opens.
        assertFalse(text(settings, R.id.tv_app_cahce).isEmpty());

        click(settings, R.id.rl_fq);
        Activity feedback = follow(settings);
        assertTrue(feedback instanceof FeedbackActivity);
        // The feedback form prefills the logged-in phone.
        assertEquals(phone, text(feedback, R.id.et_phone_num));
        allowStorage();
        attach(feedback, R.id.iv_upload1, R.id.tv_delete_1);
        attach(feedback, R.id.iv_upload2, R.id.tv_delete_2);
        // Removing the first upload leaves slots 2 and 3, so two images are sent.
        click(feedback, R.id.tv_delete_1);
        attach(feedback, R.id.iv_upload3, R.id.tv_delete_3);
        type(feedback, R.id.et_feedback, "跑步时定位偶尔漂移");
        type(feedback, R.id.et_email, "runner@example.com");
        click(feedback, R.id.rl_title_right);
        idleUntil("the feedback", feedback::isFinishing);
        JsonObject sent = last("feedbacks");
        assertEquals("跑步时定位偶尔漂移", str(sent, "questionDesc"));
        // Counts "/files/" in the stored path list: a value holding two such paths splits into 3
        // pieces, giving 3 - 1 = 2.
        assertEquals(2, str(sent, "imgPath").split("/files/").length - 1);

        // Puts 4096 bytes into the cache so clearing has something to remove.
        try (FileOutputStream out = new FileOutputStream(new File(settings.getCacheDir(), "tile.bin"))) {
            out.write(new byte[4096]);
        }
        click(settings, R.id.rl_app_cache);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        // After clearing, the size label reads 0K.
        assertEquals("0K", text(settings, R.id.tv_app_cahce));

        click(settings, R.id.btn_login_out);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        idleUntil("the logout", settings::isFinishing);
        // Logging out clears IS_LOGIN and opens the password login screen.
        assertFalse(SPUtil.getSPData(settings, SPUtil.IS_LOGIN, false));
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackAsksForAnEmailTheRequiredFieldsAndALongerText() {
        logInSeeded();
        Activity feedback = start(FeedbackActivity.class, new Intent());
        click(feedback, R.id.rl_title_right);
        // The email is checked first, then the required fields, then the length of the
        // description.
        assertEquals("请输入正确的邮箱号", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_email, "runner@example.com");
        click(feedback, R.id.rl_title_right);
        assertEquals("请输入必填项！", ShadowToast.getTextOfLatestToast());
        // Two characters, below the more than five the toast requires.
        type(feedback, R.id.et_feedback, "太慢");
        click(feedback, R.id.rl_title_right);
        assertEquals("问题描述必须大于5个字符", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    // ---------------------------------------------------------------- invite

    @Test
    public void inviteShowsTheInvitedCountAndSharesTheInvitation() {
        logInSeeded();
        int invited = 0;
        // Counts the server's users whose inviterId is "1", the id that ends the invitation URL
        // asserted below.
        for (JsonElement e : server().state().getAsJsonArray("users")) {
            invited += str(e.getAsJsonObject(), "inviterId").equals("1") ? 1 : 0;
        }
        String count = "已邀请" + invited + "位好友";
        Activity invite = start(InviteFriendsActivity.class, new Intent());
        idleUntil("the count", () -> text(invite, R.id.tv_invite_friend_count).equals(count));
        allowStorage();
        click(invite, R.id.btn_invite);
        // The share panel shows after the click is handled. Waiting on its Weibo entry skips any
        // other dialog that was the latest one.
        idleUntil("the share panel", () -> ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang) != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        // Cleared so the assertions see only the share this click makes.
        ShareAction.lastShare = null;
        panel.findViewById(R.id.view_share_xinlang).performClick();
        idle();
        assertEquals(SHARE_MEDIA.SINA, ShareAction.lastShare.getPlatform());
        // The title carries the seeded runner's nickname.
        assertEquals("晨跑的阿杰邀请你一起跑步", ShareAction.lastShare.getTitle());
        assertTrue(ShareAction.lastShare.getUrl().endsWith("/share/#/invite/1"));
    }

    // ---------------------------------------------------------------- helpers

    /** Picks an album picture for one feedback slot and waits for its upload. */
    private static void attach(Activity feedback, int slot, int delete) throws IOException {
        // Each slot opens the same source sheet, and the album entry starts a GET_CONTENT intent.
        click(feedback, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        idle();
        Intent album = shadowOf(feedback).getNextStartedActivity();
        shadowOf(feedback).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(feedback))));
        // A slot's delete button shows only after its picture has uploaded, so it marks the end of
        // the upload.
        idleUntil("the upload", () -> feedback.findViewById(delete).getVisibility() == View.VISIBLE);
    }

    private static BackendServer server() {
        // Called for every lookup. The tests rely on it returning the running server, whose state
        // persists between calls.
        return BackendServer.start(18080);
    }

    private static String freePhone() {
        // Always 11 digits: 137 followed by a number from 10000000 to 99999999, so the tail never
        // has a leading zero.
        return "137" + ThreadLocalRandom.current().nextInt(10000000, 100000000);
    }

    /** A new runner, signed up with an SMS code as LoginVerifyActivity does; stays logged in. */
    private static String newRunner() {
        // The backend must be up before the login screen sends its first request.
        startBackend();
        String phone = freePhone();
        logInWithCode(phone);
        return phone;
    }

    /** The seeded runner, logged in through the password screen. */
    private static void logInSeeded() {
        // logIn returns the password screen. drain throws away the screens it started.
        drain(logIn());
    }

    private static void drain(Activity a) {
        // Each call removes one started intent, so the empty loop ends once the queue is empty.
        while (shadowOf(a).getNextStartedActivity() != null) {
            // the screens the log-in opened are not under test here
        }
    }

    private static void logInWithCode(String phone) {
        Activity login = Robolectric.buildActivity(LoginVerifyActivity.class).setup().get();
        type(login, R.id.et_phone_num, phone);
        click(login, R.id.btn_getcode);
        idleUntil("the SMS code", () -> server().issuedCode(phone) != null);
        type(login, R.id.et_code, server().issuedCode(phone));
        // Cleared first, so the wait below sees this login and not a flag left in the prefs by an
        // earlier one.
        SPUtil.setSPData(login, SPUtil.IS_LOGIN, false);
        click(login, R.id.btn_login);
        idleUntil("log in", () -> SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
        // Drops the screens the login opened so later follow calls see only intents from the
        // screen under test.
        drain(login);
    }

    /** The user allows the album and storage when asked. */
    private static void allowStorage() {
        // Only storage is granted. The camera permission comes from addCameras.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static JsonObject user(String phone) {
        // Linear search by account. An unknown phone fails the test with an AssertionError.
        for (JsonElement e : server().state().getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "account").equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + phone);
    }

    private static JsonObject last(String table) {
        // The last row added to the table. An empty table makes the index -1, and the get throws.
        return server().state().getAsJsonArray(table).get(server().state().getAsJsonArray(table).size() - 1).getAsJsonObject();
    }

    private static String str(JsonObject o, String k) {
        // getAsString turns a number into its text, so a weight stored as 65 compares equal to
        // "65".
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // Naming the component makes the screen's own intent point at it, as a real launch does.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void idle() {
        // Runs only the tasks due now. The clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clickAndPeek(Activity a, int id) {
        click(a, id);
        // peek leaves the intent queued, so follow or receiveResult can still use it.
        return shadowOf(a).peekNextStartedActivity();
    }

    private static boolean isLoading() {
        // Any showing latest dialog counts as loading, which is why this is used only on screens
        // whose sole early dialog is the loader.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, returning the first match in child order, or null when none is found.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int rowCount(RecyclerView rows) {
        // A hidden list or one with no adapter counts as 0 rows, so an empty state reads the same
        // as no data.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows.getAdapter() == null || rows.getVisibility() != View.VISIBLE ? 0 : rows.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rows, int i) {
        // Exact 1080x1920 measurement lays out real row views. findViewByPosition returns null for
        // a position not laid out in that height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows.getLayoutManager().findViewByPosition(i);
    }

    /** Opens the picker the field starts, picks the entry and hands the pick back. */
    private static void pick(Activity form, int field, String entry) {
        click(form, field);
        // The list screen may be started only after a server reply, so this waits for its intent.
        idleUntil("the picker", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent asked = shadowOf(form).peekNextStartedActivity();
        Activity list = follow(form);
        assertTrue(list instanceof CommonSelectActivity);
        RecyclerView rows = list.findViewById(R.id.rct_racer_list);
        // The row index is the entry's position in the list the form handed over, so rows are
        // expected in that order.
        int at = asked.getStringArrayListExtra("selectList").indexOf(entry);
        assertTrue(entry + " offered", at >= 0);
        // iv_select marks the row. The title's right button confirms and sets the list screen's
        // result.
        row(rows, at).findViewById(R.id.iv_select).performClick();
        list.findViewById(R.id.rl_title_right).performClick();
        idle();
        // The form only sees the pick once the list screen's result is handed back by hand.
        shadowOf(form).receiveResult(asked, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    private static Activity openEditor(Activity list, View button) {
        button.performClick();
        idle();
        Activity edit = follow(list);
        assertTrue(edit instanceof EditAddressActivity);
        return edit;
    }

    private static void fillAddress(Activity edit, String contact, String phone, String area, String address) {
        type(edit, R.id.et_contact, contact);
        type(edit, R.id.et_telphone, phone);
        type(edit, R.id.et_area, area);
        type(edit, R.id.et_address, address);
    }

    private static void saveAndReturn(Activity list, Activity edit) {
        edit.findViewById(R.id.btn_save_address).performClick();
        idleUntil("the save", edit::isFinishing);
        // A fresh intent naming the editor is passed as the request, and Robolectric matches it to
        // the editor's earlier start to find the request code.
        shadowOf(list).receiveResult(new Intent(list, EditAddressActivity.class), shadowOf(edit).getResultCode(), null);
        idle();
    }

    /** Runs the face check the form asked for with a live face, and hands its result back. */
    private static Intent passFaceCheck(Activity form) {
        // Grants the camera and adds a back and a front camera with orientation 0, so the face
        // screen can open.
        addCameras(0);
        // Takes the face-check intent that clickAndPeek left queued.
        Intent asked = shadowOf(form).getNextStartedActivity();
        ActivityController<FaceDetectActivity> screen = Robolectric.buildActivity(FaceDetectActivity.class, asked).setup();
        Activity face = screen.get();
        // Four poses (straight, pitched 20, turned 25 each way) over three rounds feed 12 frames,
        // one idle after each.
        float[][] poses = {{0, 0}, {0, 20}, {25, 0}, {-25, 0}};
        for (int round = 0; round < 3; round++) {
            for (float[] pose : poses) {
                OcftFaceDetector.feed(face(pose[0], pose[1]));
                idle();
            }
        }
        // The result is set before the screen finishes, so it is read as soon as it appears.
        idleUntil("the face check", () -> shadowOf(face).getResultIntent() != null);
        Intent result = shadowOf(face).getResultIntent();
        // the screen closes itself two seconds after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(face.isFinishing());
        // Runs the face screen's teardown before the form receives its result.
        screen.pause().stop().destroy();
        // Hands the face screen's result code and intent to the form, as Android would on return.
        shadowOf(form).receiveResult(asked, shadowOf(face).getResultCode(), result);
        idle();
        return result;
    }
}

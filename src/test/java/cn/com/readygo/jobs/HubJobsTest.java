/*
 * Robolectric tests that log in, build screens of the app and drive them against a local backend
 * started on port 18080, then compare what the screens show with the backend's JSON state. The
 * helpers user and unread read that state directly, so expected names, counts and point totals
 * come from the same data the screens fetch. The point checks read a user object before and after
 * an action, so they depend on the backend changing that object in place. Screens that open other
 * screens are checked through the next started intent, and idleUntil waits for each asynchronous
 * load before an assertion runs.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.addCameras;
import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.face;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.text;
import static cn.com.readygo.TestApp.texts;
import static cn.com.readygo.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telravo.facedetect.library.facedetector.OcftFaceDetector;
import com.telravo.intelligentcertify.FaceDetectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;
import cn.com.belrelin.running.activity.BlockDataActivity;
import cn.com.belrelin.running.activity.CertificateActivity;
import cn.com.belrelin.running.activity.IntergrationActivity;
import cn.com.belrelin.running.activity.IntergrationCheckInActivity;
import cn.com.belrelin.running.activity.LookSetActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MsgCenterActivity;
import cn.com.belrelin.running.activity.MsgDetailActivity;
import cn.com.belrelin.running.activity.MyClassActivity;
import cn.com.belrelin.running.activity.MyGuaranteeActivity;
import cn.com.belrelin.running.activity.MyOrderActivity;
import cn.com.belrelin.running.activity.MySignUpActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.PkListActivity;
import cn.com.belrelin.running.activity.PunchRecordActivity;
import cn.com.belrelin.running.activity.ReadyGoRecordActivity;
import cn.com.belrelin.running.activity.RealNameActivity;
import cn.com.belrelin.running.activity.RealNameShowActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SettingsActivity;
import cn.com.belrelin.running.activity.SignUpInfoActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

/** Points and check-in, block-chain records, the message centre, the "Mine" hub. */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    /**
     * Finds the backend user whose account equals the given phone by a linear scan and returns the
     * backend's own object, so later reads see changes the server makes to it. Fails the test,
     * with the phone as message, when no user matches.
     */
    private static JsonObject user(String phone) {
        for (JsonElement e : BackendServer.start(18080).state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(phone);
    }

    /** The list row that shows the given text. */
    private static View rowWith(RecyclerView list, String text) {
        // Only rows currently attached to the RecyclerView are searched, so a row that has not
        // been laid out is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The "Mine" tab of the main screen, shown. */
    private static Fragment mineTab(MainTabActivity main) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(3);
        // Runs pending main-looper work so the selected page's fragment is attached and has a view
        // before the adapter is asked for it.
        shadowOf(Looper.getMainLooper()).idle();
        return (Fragment) pager.getAdapter().instantiateItem(pager, 3);
    }

    @Test
    public void mineHubShowsTheProfileAndCountersAndOpensItsShortcuts() {
        logIn();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View mine = mineTab(main).getView();
        TextView name = mine.findViewById(R.id.tv_user_name);
        TextView fans = mine.findViewById(R.id.tv_fans_num);
        JsonObject u = user("13800000001");
        TextView concerns = mine.findViewById(R.id.tv_concern_num);
        // The profile and counters arrive asynchronously, so the test waits until the nickname
        // matches the backend user and both the fan and concern counts read 1 before it checks the
        // other labels.
        idleUntil("mine data and counters", () -> name.getText().toString().equals(u.get("nickName").getAsString())
                && "1".equals(fans.getText().toString()) && "1".equals(concerns.getText().toString()));
        // The account 13800000001 is shown masked: the first three and last four digits stay and
        // the middle four become asterisks.
        assertEquals("138****0001", ((TextView) mine.findViewById(R.id.tv_user_id)).getText().toString());
        // The points label is the backend point total followed by a fixed suffix; a total of 120
        // would read 120 and then the suffix.
        assertEquals(u.get("point").getAsString() + "积分", ((TextView) mine.findViewById(R.id.btn_intergration)).getText().toString());
        assertEquals("已实名", ((TextView) mine.findViewById(R.id.tv_passport_label)).getText().toString());
        assertEquals("普通会员", ((TextView) mine.findViewById(R.id.tv_stage_label)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_to_psw).getVisibility());
        // The message badge is the sum of unread counts over categories 1 to 4; for example 2, 1,
        // 0 and 3 unread give 6.
        assertEquals(String.valueOf(unread(1) + unread(2) + unread(3) + unread(4)), ((TextView) mine.findViewById(R.id.tv_msg)).getText().toString());

        // ids and screens are parallel arrays: clicking ids[i] must start screens[i], so an entry
        // added to one needs its partner at the same index in the other.
        int[] ids = {R.id.layout_right, R.id.btn_intergration, R.id.layout_ensure, R.id.layout_left, R.id.layout_mycert,
                R.id.layout_order, R.id.layout_pk_score, R.id.layout_reg, R.id.layout_report_info, R.id.layout_score,
                R.id.layout_sport, R.id.layout_train_plan, R.id.layout_test3, R.id.layout_test4, R.id.ll_class,
                R.id.tv_passport_label, R.id.ll_fans};
        Class<?>[] screens = {MsgCenterActivity.class, IntergrationActivity.class, MyGuaranteeActivity.class, SettingsActivity.class,
                CertificateActivity.class, MyOrderActivity.class, PkListActivity.class, MySignUpActivity.class, SignUpInfoActivity.class,
                ScoreStatisticsActivity.class, ReadyGoRecordActivity.class, MyTrainPlanActivity.class, PunchRecordActivity.class,
                LookSetActivity.class, MyClassActivity.class, RealNameShowActivity.class, WebViewActivity.class};
        // Each click starts one activity while the Mine tab stays in place, so the next started
        // intent is the one that click produced.
        for (int i = 0; i < ids.length; i++) {
            click(mine.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The block-record shortcut is checked outside the loop because its intent also carries
        // isReal; the default of 2 makes a missing extra fail the check against 1.
        click(mine.findViewById(R.id.layout_block));
        Intent block = shadowOf(main).getNextStartedActivity();
        assertEquals(BlockDataActivity.class.getName(), block.getComponent().getClassName());
        assertEquals(1, block.getIntExtra("isReal", 2));

        // The next paid match counts down, and a tap opens it.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_alert).getVisibility());
        click(mine.findViewById(R.id.layout_alert));
        // The match id the alert opens is read from its intent; 0 is returned when the extra is
        // absent.
        int matchId = shadowOf(main).getNextStartedActivity().getIntExtra("match_id", 0);
        // The scan keeps the last match whose id equals matchId; if none does, match stays null
        // and the next assertion throws.
        JsonObject match = null;
        for (JsonElement e : BackendServer.start(18080).state().getAsJsonArray("matches")) {
            match = e.getAsJsonObject().get("id").getAsInt() == matchId ? e.getAsJsonObject() : match;
        }
        // The alert label is built from the opened match's name, so the label and the tap target
        // must refer to the same match.
        assertEquals("距离" + match.get("matchName").getAsString() + "还有",
                ((TextView) mine.findViewById(R.id.tv_matcht_alert_name)).getText().toString());
    }

    @Test
    public void pointsScreenShowsTotalTasksAndRecordsAndCheckInAddsPointsOncePerDay() {
        Activity login = logIn();
        JsonObject u = user("13800000001");
        // Point total captured before any screen runs; the later checks compare against it because
        // the same user object is updated by the server.
        int before = u.get("point").getAsInt();
        Activity points = Robolectric.buildActivity(IntergrationActivity.class).setup().get();
        // Waits until the total is filled in, since it is empty until the server answers.
        idleUntil("points total", () -> text(points, R.id.tv_intergration_show).length() > 0);
        assertEquals(String.valueOf(before), text(points, R.id.tv_intergration_show));
        assertEquals("立即签到", text(points, R.id.btn_intergration));
        RecyclerView tasks = points.findViewById(R.id.rcv_get_intergration);
        // Waits until the adapter is set and holds exactly two task items.
        idleUntil("tasks", () -> tasks.getAdapter() != null && tasks.getAdapter().getItemCount() == 2);

        click(points.findViewById(R.id.btn_intergration));
        // follow builds the screen the points screen just started, so checkIn is the real next
        // screen, not one built by hand.
        Activity checkIn = follow(points);
        assertTrue(checkIn instanceof IntergrationCheckInActivity);
        idleUntil("sign-in info", () -> text(checkIn, R.id.tv_check_in_title).startsWith("连续签到"));
        // Before checking in the streak label reads two days; a successful check-in must raise it
        // to three.
        assertEquals("连续签到2天", text(checkIn, R.id.tv_check_in_title));
        assertEquals("立即签到", text(checkIn, R.id.btn_check_in));
        click(checkIn.findViewById(R.id.btn_check_in));
        idleUntil("check in", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil("refreshed", () -> text(checkIn, R.id.tv_check_in_title).equals("连续签到3天"));
        // After a successful check-in the button is disabled for the rest of the day.
        assertFalse(checkIn.findViewById(R.id.btn_check_in).isEnabled());
        // One check-in adds 7 points: a user who started with 100 would now hold 107.
        assertEquals(before + 7, u.get("point").getAsInt());

        // A second check-in on the same day is refused by the server, and its message is shown.
        checkIn.findViewById(R.id.btn_check_in).performClick();
        // The second attempt uses performClick, which calls the listener even though the button is
        // disabled; the refusal arrives as a toast and the total must stay at before + 7.
        idleUntil("refused", () -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 7, u.get("point").getAsInt());
    }

    /**
     * Counts messages for user id 1 in the given category whose messageStatus is 1; the tests
     * treat that status as unread, so a category whose messages have all been opened gives 0.
     */
    private static int unread(int category) {
        int n = 0;
        for (JsonElement e : BackendServer.start(18080).state().getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            n += m.get("userId").getAsString().equals("1") && m.get("category").getAsInt() == category
                    && m.get("messageStatus").getAsInt() == 1 ? 1 : 0;
        }
        return n;
    }

    @Test
    public void messageCentreOpensACategoryMarksItReadAndRoutesAMessage() {
        logIn();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // Waits for the third category's summary text, the last to be filled, before reading the
        // others.
        idleUntil("totals", () -> text(centre, R.id.tv_msg_content3).length() > 0);
        assertEquals("湖畔半程马拉松即将开赛，请做好准备。", text(centre, R.id.tv_msg_content2));
        assertEquals("您有一笔海滨国际马拉松报名订单待支付。", text(centre, R.id.tv_msg_content3));
        int total = unread(1) + unread(2) + unread(3) + unread(4);
        // The title carries the unread total over all four categories in brackets.
        assertEquals("消息中心(" + total + ")", text(centre, R.id.tv_title_base));

        // The third entry opens the transaction list; opening it must mark that category read on
        // the server, so the wait below also requires unread(2) to reach 0.
        click(centre.findViewById(R.id.layout3));
        MsgDetailActivity detail = (MsgDetailActivity) follow(centre);
        assertEquals("交易提醒", text(detail, R.id.tv_title_base));
        RecyclerView list = detail.findViewById(R.id.rcv_msg);
        idleUntil("transaction messages", () -> texts(list).contains("待支付订单") && unread(2) == 0);
        // The list holds only this category's messages, so a message from another category must be
        // absent.
        assertFalse(texts(list).contains("报名成功"));
        // The row's root view carries the click; tapping it opens the order detail with the
        // message's order number.
        click(rowWith(list, "待支付订单").findViewById(R.id.ll_root));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("RG202401010000002", order.getStringExtra("orderNo"));

        // The page after the last one is empty: the screen says so.
        detail.onLoadMore();
        // onLoadMore is called directly to request the following page, and the empty answer is
        // reported with the no-more toast.
        idleUntil("no more", () -> "没有更多消息！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the face check the caller asked for, showing a face that does every motion, and hands its result back. */
    private static void passFaceCheck(Activity caller) {
        addCameras(0);
        // The caller must already have started the face screen for a result; that intent is taken
        // and reused both to build the face screen and to route its result back.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(FaceDetectActivity.class.getName(), asked.getComponent().getClassName());
        Activity face = Robolectric.buildActivity(FaceDetectActivity.class, asked).setup().get();
        // The same four poses are fed in each of three rounds; the face screen is judged only by
        // its result text, so the loop need not know which pose is asked for at each moment.
        for (int i = 0; i < 3; i++) {
            OcftFaceDetector.feed(face(0, 0));
            OcftFaceDetector.feed(face(0, 25));
            OcftFaceDetector.feed(face(30, 0));
            OcftFaceDetector.feed(face(-30, 0));
        }
        idleUntil("face compared", () -> "认证成功".equals(((TextView) face.findViewById(R.id.tv_result)).getText().toString()));
        // Hands the face screen's result code and intent to the caller as if the face screen had
        // finished, which runs the caller's result handling.
        shadowOf(caller).receiveResult(asked, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
    }

    @Test
    public void blockRecordsNeedTheTermsAndAFaceCheckThenListAndFilterTheRecords() {
        logIn();
        // isReal 1 marks the user as verified; the same intent is reused for the second visit
        // further down.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockDataActivity.class).putExtra("isReal", 1);
        Activity block = Robolectric.buildActivity(BlockDataActivity.class, intent).setup().get();
        // The terms dialog opens when the records screen is created and loads the block terms
        // page.
        Dialog terms = ShadowDialog.getLatestDialog();
        WebView page = terms.findViewById(com.umeng.R.id.webView);
        assertEquals(UrlConstants.blockUrl, shadowOf(page).getLastLoadedUrl());
        // Accepting the terms starts the face check, which passFaceCheck completes; by then the
        // terms dialog must be dismissed.
        terms.findViewById(R.id.tv_sure).performClick();
        passFaceCheck(block);
        assertFalse(terms.isShowing());
        RecyclerView list = block.findViewById(R.id.rcv_block);
        idleUntil("records", () -> texts(list).contains("江城半程马拉松"));
        List<String> shown = texts(list);
        assertTrue(shown.contains("秋季城市马拉松"));
        assertTrue(shown.contains("参赛成绩"));
        assertTrue(shown.contains("荣誉证编号"));

        // Searching by name sends the text and lists only what matches.
        EditText search = block.findViewById(R.id.et_search);
        search.setText("江城");
        // Calling onEditorAction with the search action takes the same path as the keyboard's
        // search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil("search", () -> !texts(list).contains("秋季城市马拉松"));
        assertTrue(texts(list).contains("江城半程马拉松"));

        // A later visit within ten minutes skips the terms and the face check.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity again = Robolectric.buildActivity(BlockDataActivity.class, intent).setup().get();
        RecyclerView list2 = again.findViewById(R.id.rcv_block);
        idleUntil("records again", () -> texts(list2).contains("秋季城市马拉松"));
        // Drains every intent the second visit started; none may target the face screen.
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(FaceDetectActivity.class.getName()));
        }
    }

    @Test
    public void blockRecordsWithoutRealNameOpenRealNameAndAFailedFaceCheckCloses() {
        logIn();
        // Without an isReal extra the user counts as not verified, so accepting the terms starts
        // the real-name form with flag 2 instead of the face check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlockDataActivity.class);
        Activity block = Robolectric.buildActivity(BlockDataActivity.class, intent).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent real = shadowOf(block).getNextStartedActivity();
        assertEquals(RealNameActivity.class.getName(), real.getComponent().getClassName());
        assertEquals(2, real.getIntExtra("flag", 0));

        // The face screen answers a failure: its message is shown and the records screen closes.
        Activity verified = Robolectric.buildActivity(BlockDataActivity.class, intent.putExtra("isReal", 1)).setup().get();
        // The line above adds isReal 1 to the shared intent itself, so this second records screen
        // starts the face check after the terms are accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent asked = shadowOf(verified).getNextStartedActivityForResult().intent;
        // The face result is answered with code 2 and a message in its data; the screen must show
        // that message as a toast and finish.
        shadowOf(verified).receiveResult(asked, 15201, new Intent().putExtra("code", 2).putExtra("data", "请求失败"));
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(verified.isFinishing());

        // Another app's broadcast of the refresh action passes nothing; the real-name form's own notice loads the records.
        String gap = SPUtil.BLOCK_GAP_TIME + SPUtil.getSPData(block, SPUtil.USER_ID, 0);
        SPUtil.setSPData(block, gap, 0L);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("REFRESH_BLOCK_DATA"));
        shadowOf(Looper.getMainLooper()).idle();
        // The stored time is still 0, so the outside broadcast did not refresh the records.
        assertEquals(0L, SPUtil.getSPData(block, gap, 0L));
        // The form is built from the intent the first records screen started, so it runs with flag
        // 2 and notifies that screen when done.
        Activity form = Robolectric.buildActivity(RealNameActivity.class, real).setup().get();
        type(form, R.id.et_name, "张杰");
        type(form, R.id.et_card_no, "310105199506181234");
        click(form, R.id.tv_to_sure);
        passFaceCheck(form);
        RecyclerView list = block.findViewById(R.id.rcv_block);
        // The first, unverified records screen loads its list only after the form and its face
        // check have completed.
        idleUntil("records after the real-name form", () -> texts(list).contains("江城半程马拉松"));
    }
}

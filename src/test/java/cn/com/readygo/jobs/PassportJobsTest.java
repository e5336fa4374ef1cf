/*
 * Drives the app's passport, paper-passport order, honour-certificate and score screens end to end
 * under Robolectric, logged in as the seeded runner, and checks each screen against the test
 * backend's stored rows. Each test starts a screen, taps views through the shared TestApp helpers,
 * follows the activity each tap asks for, and waits with idleUntil for backend-driven text before
 * asserting. Counts and order fields are read straight from BackendServer.start(18080).state(), so
 * expectations track the seeded data of user 1 rather than fixed numbers. Billing.paid is static
 * state that the payment check reads, and it is reset after every test.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.png;
import static cn.com.readygo.TestApp.text;
import static cn.com.readygo.TestApp.texts;
import static cn.com.readygo.TestApp.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Billing;
import cn.com.belrelin.running.activity.AddCertActivity;
import cn.com.belrelin.running.activity.BuyPaperPassportActivity;
import cn.com.belrelin.running.activity.CashierActivity;
import cn.com.belrelin.running.activity.CertDetailActivity;
import cn.com.belrelin.running.activity.CertificateActivity;
import cn.com.belrelin.running.activity.ConfirmOrderActivity;
import cn.com.belrelin.running.activity.ElectronicPassportsActivity;
import cn.com.belrelin.running.activity.ElectronicPassportsDetailActivity;
import cn.com.belrelin.running.activity.ElectronicPassportsDetailNewActivity;
import cn.com.belrelin.running.activity.GetMarathonPassportActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MakeUpPassportActivity;
import cn.com.belrelin.running.activity.OrderPaySuccessActivity;
import cn.com.belrelin.running.activity.RealNameActivity;
import cn.com.belrelin.running.activity.ScoreDetailActivity;
import cn.com.belrelin.running.activity.ScoreStatisticsActivity;
import cn.com.belrelin.running.activity.SelectAddressActivity;
import cn.com.belrelin.running.utils.Constants;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;

/** Jobs 21-24: e-passport, paper passport, honour certificates, score statistics. */
@RunWith(RobolectricTestRunner.class)
public class PassportJobsTest {

    @Before
    public void setUp() {
        // Each test starts logged in and with storage permission granted up front, so screens that
        // check it are not held at a permission request.
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Billing.paid is static and outlives the test, so a test that set it to true would
        // otherwise make the next test's first payment succeed.
        Billing.paid = false;
    }

    @Test
    public void openThePassportFromHomeLeafThroughItsStampsAndShareIt() {
        // setup() takes the activity through create, start and resume, so its pager and tab
        // fragments exist before tab() reaches into them.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(tab(main, 0).findViewById(R.id.tv_item_left_action));
        Activity passport = follow(main);
        assertTrue(passport instanceof ElectronicPassportsActivity);
        // The fields fill only after the backend answers, so the wait ends on the name and the
        // remaining fields are then checked directly.
        idleUntil("the passport", () -> text(passport, R.id.tv_name).equals("张杰"));
        assertEquals("1995-06-18", text(passport, R.id.tv_class));
        // The expected values are the masked forms, so these checks also fail if unmasked numbers
        // reach the screen.
        assertEquals("310**************4", text(passport, R.id.tv_score));
        assertEquals("RG202*******1", text(passport, R.id.tv_pass_no));
        // A runner who already holds a passport sees it, and the buy link stays hidden.
        assertEquals(View.VISIBLE, passport.findViewById(R.id.fl_has_pass).getVisibility());
        assertEquals(View.GONE, passport.findViewById(R.id.tv_buy_pass).getVisibility());

        click(passport.findViewById(R.id.ll_root));
        Activity detail = follow(passport);
        assertTrue(detail instanceof ElectronicPassportsDetailActivity);
        ViewPager stack = detail.findViewById(R.id.fsv_stack);
        // The pager's adapter is set only once the stamps have loaded; counting before that would
        // hit a null adapter.
        idleUntil("the stamps", () -> stack.getAdapter() != null);
        // Example: if user 1 has three certificates with certStatus "2", the pager must have three
        // pages and the title must end in "1/3".
        int approved = approvedCerts();
        assertEquals(approved, stack.getAdapter().getCount());
        assertEquals("电子护照1/" + approved, text(detail, R.id.tv_title_base));

        // share() clears ShareAction.lastShare first, so these checks see only the share made from
        // this screen.
        share(detail);
        assertEquals("我的马拉松电子护照", ShareAction.lastShare.getTitle());
        assertTrue(ShareAction.lastShare.getUrl().endsWith("/share/#/passport/1"));
    }

    @Test
    public void aRunnerWithoutAPassportIsOfferedOneAndSentToRealNameEntry() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The flag is set before the tap, so the home tab reads it at click time and routes to the
        // get-passport screen instead of the passport.
        SPUtil.setSPData(main, SPUtil.IS_PASSPORT, 2);
        click(tab(main, 0).findViewById(R.id.tv_item_left_action));
        Activity get = follow(main);
        assertTrue(get instanceof GetMarathonPassportActivity);
        assertEquals(View.GONE, get.findViewById(R.id.rl_title_right).getVisibility());
        click(get.findViewById(R.id.tv_get_passport));
        assertTrue(follow(get) instanceof RealNameActivity);
        // Back only finishes the screen: the check passes when nothing was started or when what
        // was started is not the main tab.
        click(get.findViewById(R.id.rl_title_left));
        assertTrue(get.isFinishing());
        Intent next = shadowOf(get).getNextStartedActivity();
        assertTrue(next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(MainTabActivity.class.getName()));
    }

    @Test
    public void buyAPaperPassportForAnotherAddressAndPay() {
        Activity buy = Robolectric.buildActivity(BuyPaperPassportActivity.class).setup().get();
        // The offer is filled from the backend; the price is the signal that it has arrived.
        idleUntil("the offer", () -> text(buy, R.id.tv_passport_price).equals("￥68.00"));
        assertEquals("马拉松纸质护照", text(buy, R.id.tv_passport_name));
        assertEquals("纸质护照一经寄出不支持退款。", text(buy, R.id.tv_desc1_detail));
        click(buy.findViewById(R.id.btn_buy));
        Activity confirm = follow(buy);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        // The change-reason block stays hidden for a plain purchase; the replacement test below
        // reaches the same screen with a reason required.
        assertEquals(View.GONE, confirm.findViewById(R.id.layout_change_reason).getVisibility());
        idleUntil("the order form", () -> text(confirm, R.id.tv_receiver_name).equals("张杰")
                && text(confirm, R.id.tv_total_money).equals("￥68.00") && text(confirm, R.id.tv_passport_name).equals("张杰"));

        click(confirm.findViewById(R.id.layout_receiver_info));
        // peek leaves the request queued so follow() can still start it, and the request intent is
        // kept to hand the chosen address back.
        Intent asked = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        Activity select = follow(confirm);
        assertTrue(select instanceof SelectAddressActivity);
        RecyclerView list = select.findViewById(R.id.rct_racer_list);
        idleUntil("the addresses", () -> texts(list).contains("李娜"));
        assertTrue(texts(list).contains("138****0021"));
        click(rowWith(list, "李娜").findViewById(R.id.ll_commit));
        assertTrue(select.isFinishing());
        // The result is handed to the confirm screen by hand, with the address screen's own result
        // code and intent, because the two activities were started separately.
        shadowOf(confirm).receiveResult(asked, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Lets the confirm screen apply the returned address before its receiver name is read.
        idle();
        assertEquals("李娜", text(confirm, R.id.tv_receiver_name));

        click(confirm.findViewById(R.id.btn_confirm));
        // next() waits because the cashier is started only after the order has been created on the
        // backend.
        Activity cashier = next(confirm, CashierActivity.class);
        assertEquals("￥68.00", text(cashier, R.id.tv_price));
        // The newest order row must be a paper-passport order (type 2) to the address picked above
        // (id 2), still unpaid (status 1).
        JsonObject order = last("orders");
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals(2, order.get("addressId").getAsInt());
        assertEquals(1, order.get("orderStatus").getAsInt());

        click(cashier.findViewById(R.id.btn_pay));
        // With Billing.paid false the payment check answers unpaid, so a toast appears and the
        // order stays at status 1.
        idleUntil("the unpaid answer", () -> "订单尚未支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // order is the row object taken from the backend state earlier, so reading it again sees
        // any change the backend made to that row.
        assertEquals(1, order.get("orderStatus").getAsInt());
        Billing.paid = true;
        click(cashier.findViewById(R.id.btn_pay));
        Activity success = next(cashier, OrderPaySuccessActivity.class);
        assertEquals(2, order.get("orderStatus").getAsInt());
        click(success.findViewById(R.id.btn_to_passport));
        // The success screen's button leads back to the e-passport screen.
        assertTrue(follow(success) instanceof ElectronicPassportsActivity);
    }

    @Test
    public void reissuingAPassportChecksTheIdEndingAndTheHiddenCharacterOfTheName() {
        Activity passport = Robolectric.buildActivity(ElectronicPassportsActivity.class).setup().get();
        click(passport.findViewById(R.id.tv_add_pass));
        Activity makeUp = follow(passport);
        assertTrue(makeUp instanceof MakeUpPassportActivity);
        // The save tap is repeated inside the wait, so the loop ends on the first tap that yields
        // the empty-code toast rather than on a fixed delay.
        idleUntil("the passport", () -> {
            click(makeUp.findViewById(R.id.rl_title_right));
            return "请输入身份证后6位！".equals(ShadowToast.getTextOfLatestToast());
        });
        // typeCode writes one character per box; a code that does not match the stored ID ending
        // is refused with a toast.
        typeCode(makeUp, "123456");
        click(makeUp.findViewById(R.id.rl_title_right));
        assertEquals("身份证不匹配，请重新输入！", ShadowToast.getTextOfLatestToast());

        // An accepted ending opens a dialog that shows the first character of the name and asks
        // for the hidden one.
        typeCode(makeUp, "181234");
        click(makeUp.findViewById(R.id.rl_title_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("张", ((TextView) dialog.findViewById(R.id.tv_name_first)).getText().toString());
        // Confirming with the box empty, then with a wrong character, each gives its own toast and
        // keeps the dialog open.
        click(dialog.findViewById(R.id.btn_positive));
        assertEquals("请输入名字！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_name_input)).setText("三");
        click(dialog.findViewById(R.id.btn_positive));
        assertEquals("名字不匹配！请重新输入！！", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_name_input)).setText("杰");
        // Only the matching character moves on to the order form.
        click(dialog.findViewById(R.id.btn_positive));
        Activity confirm = follow(makeUp);
        assertTrue(confirm instanceof ConfirmOrderActivity);
        assertEquals("确认订单", text(confirm, R.id.tv_title_base));
        // The receiver name has no fixed value here; any non-empty text shows the default address
        // has loaded.
        idleUntil("the order form", () -> text(confirm, R.id.tv_total_money).equals("￥68.00") && text(confirm, R.id.tv_receiver_name).length() > 0);
        click(confirm.findViewById(R.id.btn_confirm));
        next(confirm, CashierActivity.class);
        // A reissue is stored with the same orderType, 2, as a paper-passport purchase.
        assertEquals(2, last("orders").get("orderType").getAsInt());
    }

    @Test
    public void aReplacementNeedsAReasonAndIsFreeForAPrintingError() throws IOException {
        Activity passport = Robolectric.buildActivity(ElectronicPassportsActivity.class).setup().get();
        click(passport.findViewById(R.id.tv_change_pass));
        Activity confirm = follow(passport);
        assertEquals("护照更换", text(confirm, R.id.tv_title_base));
        // Before a reason is chosen the goods price is the full ￥68.00.
        idleUntil("the order form", () -> text(confirm, R.id.tv_goods_price).equals("￥68.00") && text(confirm, R.id.tv_receiver_name).length() > 0);
        // Confirming without a reason is refused with a toast and no order is made.
        click(confirm.findViewById(R.id.btn_confirm));
        assertEquals("更换原因不能为空", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.layout_select));
        android.support.v7.app.AlertDialog reasons = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The reason at position 1 is picked; the stored changeReason below is "1".
        shadowOf(reasons.getListView()).performItemClick(1);
        idle();
        assertEquals("护照信息印刷错误", text(confirm, R.id.tv_select_txt));
        // For this reason the total drops to ￥0.00 while the goods price stays as shown above.
        assertEquals("￥0.00", text(confirm, R.id.tv_total_money));

        click(confirm.findViewById(R.id.iv_upload1));
        // The image dialog's album choice starts a picker intent; its result is faked below with a
        // PNG file made by png().
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        idle();
        Intent album = shadowOf(confirm).getNextStartedActivity();
        shadowOf(confirm).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(confirm))));
        // The second upload slot becomes visible once the first image has been taken in, which
        // marks the upload as done.
        idleUntil("the photo", () -> confirm.findViewById(R.id.iv_upload2).getVisibility() == View.VISIBLE);

        click(confirm.findViewById(R.id.btn_confirm));
        // With nothing to pay, confirming goes straight to the success screen and no cashier
        // opens.
        next(confirm, OrderPaySuccessActivity.class);
        JsonObject order = last("orders");
        // A replacement order has type 5, keeps the chosen reason and is stored as paid (status 2)
        // at once.
        assertEquals(5, order.get("orderType").getAsInt());
        assertEquals("1", order.get("changeReason").getAsString());
        assertEquals(2, order.get("orderStatus").getAsInt());
        // The stored image path points into the backend's file store, so the photo was uploaded
        // rather than kept as a local path.
        assertTrue(order.get("imgs").getAsString().contains("/files/"));
    }

    @Test
    public void addAnHonourCertificateViewItAndDeleteIt() throws IOException {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Tab 3 holds the runner's own entries; its certificate item opens the certificate list.
        click(tab(main, 3).findViewById(R.id.layout_mycert));
        Activity certs = follow(main);
        assertTrue(certs instanceof CertificateActivity);
        RecyclerView list = certs.findViewById(R.id.rcv_cert_list);
        idleUntil("the certificates", () -> texts(list).contains("秋季城市马拉松"));

        click(certs.findViewById(R.id.btn_add_cert));
        // The add screen is started for a result; its request intent is kept so the result can be
        // handed back by hand further down.
        Intent asked = shadowOf(certs).peekNextStartedActivityForResult().intent;
        Activity add = follow(certs);
        assertTrue(add instanceof AddCertActivity);
        type(add, R.id.et_match_name, "春季山地越野赛");
        type(add, R.id.et_match_item_name, "半程马拉松");
        type(add, R.id.et_match_num, "C0321");
        // One hour, two minutes and three seconds: stored below as 3723 seconds (3600 + 120 + 3).
        type(add, R.id.et_match_duration_hour, "1");
        type(add, R.id.et_match_duration_min, "2");
        type(add, R.id.et_match_duration_sec, "3");
        click(add.findViewById(R.id.layout_match_date));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the picker's default fills the date field with a 19-character value.
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(19, text(add, R.id.tv_match_date).length());
        click(add.findViewById(R.id.iv_upload1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        idle();
        Intent album = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png(add))));
        // The loading dialog is taken right after the image result, and the upload counts as
        // finished once it is dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil("the upload", () -> !loading.isShowing());
        click(add.findViewById(R.id.btn_save));
        // Saving ends in a dialog that offers to view the certificate; its button appearing marks
        // the save as done.
        idleUntil("the saved certificate", () -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_view_cert) != null);
        JsonObject cert = last("certs");
        assertEquals("春季山地越野赛", cert.get("matchName").getAsString());
        assertEquals("3723", cert.get("enterLengthTime").getAsString());
        assertTrue(cert.get("certImg").getAsString().contains("/files/"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_view_cert));
        // Viewing finishes the add screen and opens the passport detail for the new certificate's
        // id; -1 as the default makes a missing extra fail the check.
        assertTrue(add.isFinishing());
        Intent view = shadowOf(add).getNextStartedActivity();
        assertEquals(ElectronicPassportsDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(cert.get("id").getAsInt(), view.getIntExtra("id", -1));
        // The result goes back with no data; the list reloads and shows the new certificate.
        shadowOf(certs).receiveResult(asked, shadowOf(add).getResultCode(), null);
        idleUntil("the new certificate", () -> texts(list).contains("春季山地越野赛"));

        // The seeded certificate's detail screen is titled with its race and shares a certificate
        // link.
        click(rowWith(list, "秋季城市马拉松").findViewById(R.id.tv_cert_detail));
        Activity detail = follow(certs);
        assertTrue(detail instanceof CertDetailActivity);
        assertEquals("秋季城市马拉松", text(detail, R.id.tv_title_base));
        share(detail);
        assertEquals("我的荣誉证书", ShareAction.lastShare.getTitle());
        assertTrue(ShareAction.lastShare.getUrl().endsWith("/share/#/cert/1"));

        // deleted as the runner's last certificate, with the seeded ones set aside: the list empties
        JsonArray certRows = BackendServer.start(18080).state().getAsJsonArray("certs");
        // state() returns the backend's live array, so rows removed here are hidden from the app
        // until the finally block puts them back.
        List<JsonElement> seeded = new ArrayList<>();
        certRows.forEach(c -> {
            // Only user 1's rows other than the new certificate are set aside; other users' rows
            // stay, so the list can still empty.
            if (c.getAsJsonObject().get("userId").getAsInt() == 1 && !c.equals(cert)) {
                seeded.add(c);
            }
        });
        // Rows are removed after the scan, not during it, so the array is not changed while it is
        // being iterated.
        seeded.forEach(certRows::remove);
        try {
            // A long press on the row opens the delete confirmation.
            rowWith(list, "春季山地越野赛").findViewById(R.id.layout_itemview).performLongClick();
            idle();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
            // The new certificate was the only one left for this user, so a finished deletion
            // leaves the list with no text at all.
            idleUntil("the deletion", () -> texts(list).isEmpty());
        } finally {
            // Restored rows are appended, so their order in the array differs from before the
            // test.
            seeded.forEach(certRows::add);
        }
        // The seeded rows are back, and the deleted certificate is gone from the backend.
        assertTrue(BackendServer.start(18080).state().getAsJsonArray("certs").size() > 0);
        assertFalse(BackendServer.start(18080).state().getAsJsonArray("certs").contains(cert));

        click(certs.findViewById(R.id.fl_cert));
        Activity book = follow(certs);
        assertTrue(book instanceof ElectronicPassportsDetailNewActivity);
        ViewPager pages = book.findViewById(R.id.viewpager);
        idleUntil("the honour book", () -> pages.getVisibility() == View.VISIBLE && pages.getAdapter() != null);
        // The honour book holds one page per certificate with certStatus "2", counted the same way
        // as the stamp pager above.
        assertEquals(approvedCerts(), pages.getAdapter().getCount());
    }

    @Test
    public void aCertificateNeedsEveryFieldInOrderAndTheDurationStaysInBounds() {
        Activity add = Robolectric.buildActivity(AddCertActivity.class).setup().get();
        // Empty permission and result arrays count as a refusal, which the screen reports with a
        // toast.
        add.onRequestPermissionsResult(Constants.ACCESS_ALBUM_CODE, new String[0], new int[0]);
        assertEquals("您没有授予访问相册权限！", ShadowToast.getTextOfLatestToast());
        // Each save reports the first missing field, in order: name, date, item, hours; filling
        // one moves the complaint to the next.
        click(add.findViewById(R.id.btn_save));
        assertEquals("赛事名称不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_match_name, "春季山地越野赛");
        click(add.findViewById(R.id.btn_save));
        assertEquals("赛事日期不能为空！", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.layout_match_date));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        click(add.findViewById(R.id.btn_save));
        assertEquals("项目不能为空！", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_match_item_name, "全程马拉松");
        type(add, R.id.et_match_num, "A1");
        click(add.findViewById(R.id.btn_save));
        assertEquals("小时不能为空！", ShadowToast.getTextOfLatestToast());

        // 25 hours is rejected by the field, which stays empty; 24 is the highest hour value it
        // keeps.
        type(add, R.id.et_match_duration_hour, "25");
        assertEquals("", text(add, R.id.et_match_duration_hour));
        type(add, R.id.et_match_duration_hour, "24");
        assertEquals("24", text(add, R.id.et_match_duration_hour));
        // Minutes work the same way: 60 leaves the field empty, 59 is kept.
        type(add, R.id.et_match_duration_min, "60");
        assertEquals("", text(add, R.id.et_match_duration_min));
        type(add, R.id.et_match_duration_min, "59");
        type(add, R.id.et_match_duration_sec, "7");
        click(add.findViewById(R.id.btn_save));
        // With every text field valid, the save stops only at the missing certificate image.
        assertEquals("你需要上传证书图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seeMyScoresAndOneRacesBreakdownAndShareIt() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(tab(main, 3).findViewById(R.id.layout_score));
        Activity scores = follow(main);
        assertTrue(scores instanceof ScoreStatisticsActivity);
        RecyclerView list = scores.findViewById(R.id.rcv_match_score);
        idleUntil("the scores", () -> texts(list).contains("秋季城市马拉松") && text(scores, R.id.tv_head_count1).length() > 0);
        int all = 0;
        int full = 0;
        // The headline counts are derived from the backend: all of user 1's score rows, and those
        // with projectType 1 for the second count.
        for (com.google.gson.JsonElement e : BackendServer.start(18080).state().getAsJsonArray("scores")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1) {
                all++;
                full += e.getAsJsonObject().get("projectType").getAsInt() == 1 ? 1 : 0;
            }
        }
        assertEquals(String.valueOf(all), text(scores, R.id.tv_head_count1));
        assertEquals(String.valueOf(full), text(scores, R.id.tv_head_count2));
        // The row shows two times and the bib number for the seeded race.
        assertTrue(texts(rowWith(list, "秋季城市马拉松")).containsAll(java.util.Arrays.asList("03:58:21", "03:57:40", "1523")));

        click(rowWith(list, "秋季城市马拉松").findViewById(R.id.ll_root));
        Activity detail = follow(scores);
        assertTrue(detail instanceof ScoreDetailActivity);
        RecyclerView splits = detail.findViewById(R.id.rcv_group_list);
        // The breakdown is ready once a split row has loaded; the remaining fields are then
        // checked directly.
        idleUntil("the breakdown", () -> texts(splits).contains("30公里"));
        assertEquals("秋季城市马拉松 全程马拉松", text(detail, R.id.tv_racer_name));
        assertTrue(text(detail, R.id.tv_range).contains("NO.1523"));
        assertEquals("5'37\"", text(detail, R.id.tv_item_top_right));
        assertEquals("02:28:44", text(detail, R.id.tv_champion_score_woman));

        share(detail);
        assertEquals("我的比赛成绩", ShareAction.lastShare.getTitle());
        assertTrue(ShareAction.lastShare.getUrl().endsWith("/share/#/score/1"));
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        // Runs every task due now on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View tab(MainTabActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The pager is moved to the page and idled first, so instantiateItem returns that page's
        // fragment with a created view.
        pager.setCurrentItem(index);
        idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    /** Waits until the screen has asked for the given one, then starts it. */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        // Waits until the screen has asked for exactly this activity class, so an unrelated or
        // earlier start cannot end the wait; follow() then starts it.
        idleUntil(type.getSimpleName(), () -> {
            Intent asked = shadowOf(from).peekNextStartedActivity();
            return asked != null && asked.getComponent() != null && asked.getComponent().getClassName().equals(type.getName());
        });
        return follow(from);
    }

    /** Taps the title's share icon, waits for the share sheet and shares to Weibo. */
    private static void share(Activity a) {
        // Cleared so a share from an earlier screen cannot pass the caller's checks.
        ShareAction.lastShare = null;
        click(a.findViewById(R.id.rl_title_right));
        idleUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang));
    }

    private static void typeCode(Activity a, String code) {
        ViewGroup boxes = a.findViewById(R.id.verificationCodeInput);
        // The code must have at least as many characters as there are boxes, or charAt throws.
        for (int i = 0; i < boxes.getChildCount(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only rows laid out on screen are children of the RecyclerView, so a row scrolled out of
        // view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing lists every text in the list, so a missing or renamed row is easy to see.
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static int approvedCerts() {
        int n = 0;
        for (com.google.gson.JsonElement e : BackendServer.start(18080).state().getAsJsonArray("certs")) {
            JsonObject c = e.getAsJsonObject();
            // A certificate counts only when it belongs to user 1 and its certStatus is the string
            // "2".
            n += c.get("userId").getAsInt() == 1 && "2".equals(c.get("certStatus").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject last(String table) {
        JsonArray rows = BackendServer.start(18080).state().getAsJsonArray(table);
        // The table must not be empty: with no rows, get(-1) throws.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}

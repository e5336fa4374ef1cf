/*
 * Robolectric UI tests that drive match registration, payment, racer profiles, the registrations
 * list, and order refund, cancel and delete screens against a local backend on port 18080. Each
 * test builds a screen, taps views and waits with idleUntil for the app's server answers to land
 * in views or toasts. It then checks the backend's JSON state for the rows the app wrote. Some
 * state is shared across tests: the static Billing.paid flag, the backend's tables (two tests
 * change an order and put it back) and the SERIAL counter behind new ID numbers. The helpers at
 * the end find list rows by their text, turn the NumberPicker wheels in picker dialogs, make a
 * photo file and read the last stored row of a table.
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
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendServer;
import backend.Billing;
import cn.com.belrelin.running.activity.AddOrEditRacerInfoActivity;
import cn.com.belrelin.running.activity.CashierActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MatchRegActivity;
import cn.com.belrelin.running.activity.MatchRegConfirmActivity;
import cn.com.belrelin.running.activity.MyOrderActivity;
import cn.com.belrelin.running.activity.MySignUpActivity;
import cn.com.belrelin.running.activity.OrderDetailActivity;
import cn.com.belrelin.running.activity.PaySuccessActivity;
import cn.com.belrelin.running.activity.SelectRacerActivity;
import cn.com.belrelin.running.activity.SignUpDetailActivity;
import cn.com.belrelin.running.activity.SignUpInfoActivity;
import cn.com.readygo.R;

/** Jobs 17-20: register racers and pay, racer profiles, my registrations, orders and refunds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderJobsTest {

    /**
     * Seeded from the clock so each run starts at a different serial. The ID numbers made by
     * idCard then differ between runs, and the add-racer flow expects its number to be new to the
     * server.
     */
    private static final AtomicInteger SERIAL = new AtomicInteger((int) (System.nanoTime() % 900));

    @Before
    public void setUp() {
        // Every test starts logged in, and most screens here load the user's own data.
        logIn();
        // Each call takes one started intent off the application's queue, so the loop empties it.
        // Later "next started activity" lookups then see only what this test opened.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened are not this test's
        }
    }

    @After
    public void tearDown() {
        // Billing.paid is static, and registerANewRacerForAMatchAndPay sets it to true. It is
        // reset after each test so a later test's payment starts out unpaid.
        Billing.paid = false;
    }

    @Test
    public void registerANewRacerForAMatchAndPay() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("match_id", 1);
        Activity match = Robolectric.buildActivity(MatchDetailActivity.class, it).setup().get();
        // The match name only appears once the detail data has come back. Tapping the register
        // button before that would act on an empty screen.
        idleUntil("match detail", () -> texts(match.getWindow().getDecorView()).contains("滨江城市马拉松"));
        assertTrue(match.findViewById(R.id.btn_reg).isEnabled());
        click(match, R.id.btn_reg);
        // The register button opens a popup rather than a screen, so its content view is searched
        // for the option rows.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Lets the popup's list lay out its rows before rowWith looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        rowWith(pop, "迷你跑").performClick();
        pop.findViewById(R.id.btn_reg_confirm).performClick();
        Activity reg = follow(match);
        assertTrue(reg instanceof MatchRegActivity);
        RecyclerView racers = reg.findViewById(R.id.rcv_racer);
        idleUntil("the runner's own racer", () -> texts(racers).contains("张杰"));

        click(reg, R.id.btn_add_racer);
        Activity select = follow(reg);
        RecyclerView list = select.findViewById(R.id.rct_racer_list);
        idleUntil("racer list", () -> texts(list).contains("张杰"));
        click(select, R.id.btn_add_racer);
        Activity add = follow(select);
        // A fresh number from SERIAL, so the server does not refuse it as a duplicate. The same
        // value is later checked on the stored racer and on the confirm screen.
        String card = idCard();
        fillRacer(add, "赵新", card);
        click(add, R.id.btn_save);
        idleUntil("racer saved", add::isFinishing);
        // The new racer should be the last row the server stored. Its ID number and area must
        // match what the form sent.
        JsonObject racer = last("racers");
        assertEquals(card, racer.get("certCode").getAsString());
        assertEquals(((TextView) add.findViewById(R.id.tv_area)).getText().toString(), racer.get("location").getAsString());
        // Robolectric does not route results between separately built activities. The add screen's
        // return is therefore delivered to the list by hand, with request code 10002 and no data,
        // which makes the list reload.
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, 10002, null);
        idleUntil("new racer listed", () -> texts(list).contains("赵新"));

        View row = rowWith(list, "赵新");
        // Ticks the new racer. The title-bar button then closes the list with the chosen racers as
        // its result.
        row.findViewById(R.id.layout_itemview).performClick();
        select.findViewById(R.id.rl_title_right).performClick();
        assertTrue(select.isFinishing());
        // Copies the list's result code and intent into the registration screen, as the platform
        // would on return. Only then does it show both racers.
        shadowOf(reg).receiveResult(new Intent(reg, SelectRacerActivity.class), shadowOf(select).getResultCode(),
                shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(racers).containsAll(List.of("张杰", "赵新")));
        // The total is recomputed for the two racers now on the form.
        assertEquals("120.00", ((TextView) reg.findViewById(R.id.tv_total_money_value)).getText().toString());

        // Without the agreement box ticked, Next only shows a toast and opens nothing. The second
        // tap, after ticking, goes on to the confirm screen.
        click(reg, R.id.btn_next);
        assertEquals("请阅读用户协议！", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.cb_protocal);
        click(reg, R.id.btn_next);
        Activity confirm = follow(reg);
        assertTrue(confirm instanceof MatchRegConfirmActivity);
        RecyclerView infos = confirm.findViewById(R.id.rcv_racer_info_list);
        idleUntil("racer details", () -> texts(infos).contains(card));
        click(confirm, R.id.btn_confirm);
        // The cashier is started only after the server has created the order. A started activity
        // therefore marks that the order call has returned.
        idleUntil("order made", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity cashier = follow(confirm);
        assertTrue(cashier instanceof CashierActivity);
        // The order is held as a JsonObject. The later status checks read this same object after
        // each payment attempt, so they expect the server's updates to show in it.
        JsonObject order = last("orders");
        assertEquals(1, order.get("orderStatus").getAsInt());
        assertEquals(120.0, order.get("totalPrice").getAsDouble(), 0.001);

        // Billing.paid is still false here. The server reports the order unpaid and its status
        // stays 1.
        click(cashier, R.id.btn_pay);
        idleUntil("unpaid answer", () -> "订单尚未支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, order.get("orderStatus").getAsInt());
        // From here the billing side reports paid. The WeChat row is chosen first, and the stored
        // payWay below is then "1" and the status 2.
        Billing.paid = true;
        click(cashier, R.id.layout_pay_wechat);
        click(cashier, R.id.btn_pay);
        idleUntil("paid", () -> shadowOf(cashier).peekNextStartedActivity() != null);
        assertTrue(follow(cashier) instanceof PaySuccessActivity);
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals("1", order.get("payWay").getAsString());
    }

    @Test
    public void aMatchThatNeedsHealthProofTakesOnlyRacersWithIt() {
        // Built straight from the extras the match detail would pass. isProvideMedicalCert = 1
        // makes the screen accept only racers with a health or finish proof.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchRegActivity.class);
        it.putExtra("matchName", "滨江城市马拉松");
        it.putExtra("optionId", 11);
        it.putExtra("optionItemPrice", 180.0);
        it.putExtra("itemName", "全程马拉松");
        it.putExtra("isProvideMedicalCert", 1);
        it.putExtra("matchDate", "2030-05-01 07:30:00");
        Activity reg = Robolectric.buildActivity(MatchRegActivity.class, it).setup().get();
        RecyclerView racers = reg.findViewById(R.id.rcv_racer);
        idleUntil("the racer with health proof", () -> texts(racers).contains("张杰"));
        click(reg, R.id.btn_add_racer);
        Activity select = follow(reg);
        RecyclerView list = select.findViewById(R.id.rct_racer_list);
        idleUntil("racer list", () -> texts(list).contains("李娜"));
        // Tapping a racer without a proof is refused with a toast, and the row's checkbox stays
        // unticked.
        rowWith(list, "李娜").findViewById(R.id.layout_itemview).performClick();
        assertEquals("该用户没有上传完赛证书或体检报告", ShadowToast.getTextOfLatestToast());
        assertTrue(!((CheckBox) rowWith(list, "李娜").findViewById(R.id.cb_select)).isChecked());

        EditText search = select.findViewById(R.id.et_racer_search);
        search.setText("李");
        // The search only runs on the keyboard's search action. Setting the text alone does not
        // filter the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for both conditions: the match is kept and the other racer is gone. A list that
        // has not yet refreshed would still hold both.
        idleUntil("search result", () -> texts(list).contains("李娜") && !texts(list).contains("张杰"));
    }

    @Test
    public void editARacerProfile() {
        Activity info = Robolectric.buildActivity(SignUpInfoActivity.class).setup().get();
        RecyclerView list = info.findViewById(R.id.rcv_signup_info);
        idleUntil("racers", () -> texts(list).contains("张杰"));
        rowWith(list, "张杰").findViewById(R.id.iv_edit).performClick();
        Activity edit = follow(info);
        EditText contact = edit.findViewById(R.id.et_emergency_contact);
        // The form is filled asynchronously. The emergency contact turning up marks the loaded
        // racer, before the ID field is read.
        idleUntil("racer loaded", () -> "张华".equals(contact.getText().toString()));
        assertEquals("310105199506181234", ((EditText) edit.findViewById(R.id.et_id_num)).getText().toString());
        contact.setText("张伟");
        click(edit, R.id.iv_upload1);
        // Granted before the album choice so that tapping it leads to the content picker checked
        // on the next lines.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_album).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Hands back a real 8x8 JPEG file as the gallery's pick. The delete mark on the first slot
        // appears only after the upload has finished.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(edit))));
        idleUntil("photo uploaded", () -> edit.findViewById(R.id.tv_delete_1).getVisibility() == View.VISIBLE);
        click(edit, R.id.btn_save);
        idleUntil("saved", edit::isFinishing);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The racer at index 0 of the stored racers is the one edited here. Its contact must carry
        // the new value.
        JsonObject racer = BackendServer.start(18080).state().getAsJsonArray("racers").get(0).getAsJsonObject();
        assertEquals("张伟", racer.get("contactPerson").getAsString());
        // proveImg must be a bracketed list holding exactly one URL under /files/ on this server.
        // The class [^,]+ rules out a second entry.
        assertTrue(racer.get("proveImg").getAsString().matches("\\[http://127.0.0.1:18080/files/[^,]+\\]"));
    }

    @Test
    public void aRacerMissingARequiredFieldIsRefused() {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AddOrEditRacerInfoActivity.class);
        it.putExtra("type", 1);
        Activity add = Robolectric.buildActivity(AddOrEditRacerInfoActivity.class, it).setup().get();
        // On an empty form the first complaint is the missing birthday.
        click(add, R.id.btn_save);
        assertEquals("请选择生日！", ShadowToast.getTextOfLatestToast());
        // fillRacer fills every field, but with an ID number the form rejects as invalid.
        fillRacer(add, "钱一", "310105199506181235");
        click(add, R.id.btn_save);
        assertEquals("证件号码不合法！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_id_num)).setText(idCard());
        ((EditText) add.findViewById(R.id.et_name)).setText("");
        // A valid number now, but an empty name, gives the name complaint.
        click(add, R.id.btn_save);
        assertEquals("请填写姓名！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("钱一");
        ((EditText) add.findViewById(R.id.et_id_num)).setText("310105199506181234");
        // This number passes the form's checks but the server already holds a racer with it. The
        // refusal comes back as a toast and the form stays open.
        click(add, R.id.btn_save);
        idleUntil("server refusal", () -> "该证件号的选手已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
    }

    @Test
    public void myRegistrationsShowTheUnpaidOneWithItsDetailAndPayButton() {
        Activity mine = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        idleUntil("signing-up list", () -> texts(root).contains("海滨国际马拉松"));
        View row = rowWith(root, "海滨国际马拉松");
        // The row's status label marks the order as unpaid, and its action button leads to the
        // cashier.
        assertTrue(texts(row).contains("· 待付款"));
        row.findViewById(R.id.btn_action).performClick();
        Activity cashier = follow(mine);
        assertTrue(cashier instanceof CashierActivity);
        assertEquals("￥1200.00", ((TextView) cashier.findViewById(R.id.tv_price)).getText().toString());

        // The row's body opens the detail. It is built through a controller so the screen can be
        // paused and resumed later.
        row.findViewById(R.id.layout_itemview).performClick();
        ActivityController<SignUpDetailActivity> shown = Robolectric.buildActivity(SignUpDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup();
        Activity detail = shown.get();
        TextView tip = detail.findViewById(R.id.tv_order_tip);
        TextView left = detail.findViewById(R.id.tv_back_time);
        idleUntil("detail", () -> tip.getText().toString().startsWith("报名信息待付款"));
        // With the order unpaid, the time line shows one day and some hours.
        assertTrue(left.getText().toString().matches("1天\\d+时"));
        // paid meanwhile: shown again, the screen counts down to the match 26 days ahead instead
        JsonObject order = null;
        // Finds the second seeded order by its number. If several rows matched, the last one would
        // be kept.
        for (JsonElement o : BackendServer.start(18080).state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("orderNo").getAsString().equals("RG202401010000002")) {
                order = o.getAsJsonObject();
            }
        }
        // Marks the order paid behind the app's back. Pausing and resuming the screen then has it
        // reload and show the paid state.
        order.addProperty("orderStatus", 2);
        try {
            shown.pause().resume();
            idleUntil("the paid detail", () -> tip.getText().toString().startsWith("报名成功待参赛"));
            // The match is counted in days and hours. The pattern accepts 25 or 26 days, depending
            // on the time of day the test runs.
            assertTrue(left.getText().toString().matches("2[56]天\\d+时"));
        } finally {
            // Runs even when the assertions fail. The seeded order goes back to unpaid so other
            // tests still find it awaiting payment.
            order.addProperty("orderStatus", 1);
        }
        assertEquals("海滨国际马拉松 全程马拉松", ((TextView) detail.findViewById(R.id.tv_match_name)).getText().toString());
        RecyclerView players = detail.findViewById(R.id.rcv_signup_list);
        idleUntil("players", () -> texts(players).containsAll(List.of("张杰", "李娜")));
        // The racer's edit link opens the racer form. The form's name filling in shows it loaded
        // that racer.
        rowWith(players, "李娜").findViewById(R.id.tv_edit).performClick();
        Activity edit = follow(detail);
        EditText name = edit.findViewById(R.id.et_name);
        idleUntil("racer to edit", () -> "李娜".equals(name.getText().toString()));
    }

    @Test
    public void registrationTabsAndTheOthersFilterAskTheServerForTheirRows() {
        Activity mine = Robolectric.buildActivity(MySignUpActivity.class).setup().get();
        View root = mine.getWindow().getDecorView();
        idleUntil("signing-up list", () -> texts(root).contains("海滨国际马拉松"));
        // The "others" filter swaps the list. The seeded own registration must vanish and a
        // registration made for someone else must appear.
        click(mine, R.id.btn_others);
        idleUntil("registrations for others", () -> texts(root).contains("湖畔半程马拉松") && !texts(root).contains("海滨国际马拉松"));
        assertTrue(texts(rowWith(root, "湖畔半程马拉松")).contains("代报名"));

        ((TabLayout) mine.findViewById(R.id.tab_layout)).getTabAt(3).select();
        // Tab index 3 lists all registrations. The match must show in exactly one row, and that
        // row offers to apply for a finisher badge.
        idleUntil("all registrations", () -> rowsWith(root, "秋季城市马拉松") == 1);
        assertTrue(texts(rowWith(root, "秋季城市马拉松")).contains("申请完赛章"));
    }

    @Test
    public void refundAPaidOrderAndFollowTheRefund() {
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        View root = orders.getWindow().getDecorView();
        // The first stored order is taken before the list loads. Its payStatus and changeReason
        // are read after the refund is applied.
        JsonObject order = BackendServer.start(18080).state().getAsJsonArray("orders").get(0).getAsJsonObject();
        idleUntil("order list", () -> texts(root).contains("RG202401010000001") || rowsWith(root, "滨江城市马拉松") > 0);
        rowWith(root, "滨江城市马拉松").performClick();
        Activity detail = follow(orders);
        TextView refund = detail.findViewById(R.id.tv_cancel);
        // The refund button is shown only for an order that can be refunded, and only once the
        // detail has loaded. Both are waited for.
        idleUntil("refund button", () -> refund.getVisibility() == View.VISIBLE && refund.getText().toString().contains(detail.getString(R.string.str_back_money)));
        assertTrue(texts(detail.findViewById(R.id.rcv_order_list)).contains("张杰"));
        click(detail, R.id.tv_cancel);
        Activity form = follow(detail);
        assertEquals("¥ 180.00", ((TextView) form.findViewById(R.id.tv_back_money)).getText().toString());
        // The second reason is chosen. The server stores it as changeReason "2" and sets payStatus
        // to 4.
        click(form, R.id.ll_reason_two);
        click(form, R.id.tv_to_refund);
        // The mask layer appears once the server has accepted the application.
        idleUntil("refund applied", () -> form.findViewById(R.id.fl_mask).getVisibility() == View.VISIBLE);
        assertEquals(4, order.get("payStatus").getAsInt());
        assertEquals("2", order.get("changeReason").getAsString());
        click(form, R.id.tv_sure);
        Activity process = follow(form);
        RecyclerView steps = process.findViewById(R.id.rcv_process);
        shadowOf(Looper.getMainLooper()).idle();
        // The refund process screen lists the application as its first step.
        assertTrue(texts(steps).contains("退款申请"));

        // The form is still there, so the same refund can be tried again. The server now refuses
        // it.
        click(form, R.id.tv_to_refund);
        idleUntil("refused twice", () -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cancelThenDeleteAnUnpaidOrder() {
        // Built with one racer id ("2") and a 150.00 half-marathon option. Confirming makes an
        // unpaid order, and last("orders") then picks it up.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchRegConfirmActivity.class);
        it.putExtra("matchName", "滨江城市马拉松");
        it.putExtra("optionId", 12);
        it.putExtra("optionItemPrice", 150.0);
        it.putExtra("itemName", "半程马拉松");
        it.putExtra("matchDate", "2030-05-01 07:30:00");
        it.putExtra("matchType", 2);
        it.putStringArrayListExtra("ids", new ArrayList<>(List.of("2")));
        Activity confirm = Robolectric.buildActivity(MatchRegConfirmActivity.class, it).setup().get();
        click(confirm, R.id.btn_confirm);
        idleUntil("order made", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        JsonObject order = last("orders");
        String orderNo = order.get("orderNo").getAsString();

        // Tab index 0 lists orders awaiting payment. The new order is the only row priced at
        // 150.00.
        Intent waiting = new Intent(confirm, MyOrderActivity.class).putExtra("index", 0);
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class, waiting).setup().get();
        View root = orders.getWindow().getDecorView();
        idleUntil("unpaid orders", () -> rowsWith(root, "¥ 150.00") == 1);
        rowWith(root, "¥ 150.00").performClick();
        ActivityController<OrderDetailActivity> shown = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        Activity unpaid = shown.get();
        TextView countdown = unpaid.findViewById(R.id.tv_order_tip);
        // The detail counts down the payment time limit in minutes and seconds. The pattern
        // expects twenty-some minutes left, since the order is fresh.
        idleUntil("payment countdown", () -> countdown.getText().toString().matches("订单已提交，待付款\\n请在2\\d分\\d+秒内完成支付"));
        click(unpaid, R.id.tv_to_pay);
        assertEquals("￥150.00", ((TextView) follow(unpaid).findViewById(R.id.tv_price)).getText().toString());

        // The order is cancelled from the list row, which is still in the list activity's view
        // tree. Cancelling opens a dialog with a wheel of reasons.
        rowWith(root, "¥ 150.00").findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) firstWheel(reasons)).setValue(2);
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the cancel, the list reloads. The cancelled row drops out and the other seeded
        // order shows.
        idleUntil("cancelled and refreshed", () -> rowsWith(root, "¥ 150.00") == 0 && texts(root).contains("海滨国际马拉松"));
        assertEquals(6, order.get("orderStatus").getAsInt());
        assertEquals("3", order.get("changeReason").getAsString());
        // shown again, the cancelled order's detail says so and no countdown writes over it
        shown.pause().resume();
        idleUntil("the cancelled detail", () -> unpaid.getString(R.string.str_order_close).equals(countdown.getText().toString()));
        // Two seconds of main-looper time pass. Any countdown still ticking would have written
        // over the closed text by the assertion that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(unpaid.getString(R.string.str_order_close), countdown.getText().toString());

        // A cashier opened straight for the cancelled order is refused by the server with a
        // closed-order toast.
        Intent cashierIntent = new Intent(confirm, CashierActivity.class).putExtra("orderNo", orderNo).putExtra("total_money", 150.0);
        Activity cashier = Robolectric.buildActivity(CashierActivity.class, cashierIntent).setup().get();
        click(cashier, R.id.btn_pay);
        idleUntil("closed order refused", () -> "订单已关闭".equals(ShadowToast.getTextOfLatestToast()));

        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(confirm, OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        TextView tip = detail.findViewById(R.id.tv_order_tip);
        idleUntil("closed order", () -> detail.getString(R.string.str_order_close).equals(tip.getText().toString()));
        // A closed order's detail turns its action button into a delete button. Tapping it deletes
        // the order and closes the screen.
        assertEquals(detail.getString(R.string.str_delete_order), ((TextView) detail.findViewById(R.id.tv_look)).getText().toString());
        click(detail, R.id.tv_look);
        idleUntil("deleted", detail::isFinishing);
        // JsonArray.contains compares by equality, so the stored orders must no longer hold a row
        // equal to this one.
        assertTrue(!BackendServer.start(18080).state().getAsJsonArray("orders").contains(order));
    }

    // ---------------------------------------------------------------- helpers

    /** A valid, new mainland ID card number (born 1990-01-01 plus a serial). */
    private static String idCard() {
        // Each of the 17 body digits is multiplied by its weight. The sum mod 11 picks the check
        // character from "10X98765432". Example: serial 1 gives the base 11010119900101001, sum
        // 106, 106 % 11 = 7, check '5', so the result is 110101199001010015.
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // For a non-negative serial, % 1000 and %03d keep the serial at three digits. For example,
        // 7 becomes 007, so the base stays 17 digits long.
        String base = "11010119900101" + String.format("%03d", SERIAL.incrementAndGet() % 1000);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (base.charAt(i) - '0') * w[i];
        }
        return base + "10X98765432".charAt(sum % 11);
    }

    /** Fills every field the racer form checks, through its fields and pickers. */
    private static void fillRacer(Activity a, String name, String card) {
        // Birthday is picked with no values, so its wheels keep their defaults and are only
        // confirmed.
        pick(a, R.id.layout_birthday);
        pick(a, R.id.layout_blood_type, 1);
        ((EditText) a.findViewById(R.id.et_id_num)).setText(card);
        pick(a, R.id.layout_id_type, 0);
        ((EditText) a.findViewById(R.id.et_emergency_contact)).setText("赵父");
        ((EditText) a.findViewById(R.id.et_emergency_link)).setText("父子");
        ((EditText) a.findViewById(R.id.et_emergency_phonenum)).setText("13900000099");
        ((EditText) a.findViewById(R.id.et_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_phone_num)).setText("13800000099");
        // Each poll opens the nationality picker again until a choice shows in the field. This
        // works whether or not its choices have arrived when filling starts.
        idleUntil("countries", () -> {
            pick(a, R.id.layout_nationality, 0);
            return ((TextView) a.findViewById(R.id.tv_nationality)).getText().length() > 0;
        });
        // The same for the area. It takes the first entry on three wheels and is only done when
        // the field text is set.
        idleUntil("areas", () -> {
            pick(a, R.id.layout_area, 0, 0, 0);
            return ((TextView) a.findViewById(R.id.tv_area)).getText().length() > 0;
        });
        // Sex is set last, by the male icon. The form refuses to save with a required field left
        // empty.
        click(a, R.id.iv_sex_man);
    }

    /** Opens the picker behind a field, turns its first wheels to the values and confirms. */
    private static void pick(Activity a, int field, int... values) {
        // The field's tap opens the dialog, which is taken as the latest dialog shown.
        click(a, field);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        // Only as many wheels are set as there are both values and wheels. Extra values are
        // ignored and unset wheels keep their current value.
        for (int i = 0; i < values.length && i < wheels.size(); i++) {
            wheels.get(i).setValue(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the confirm's effects reach the form before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth first, so the wheels come out in layout order. The search does not
     * go inside a NumberPicker's own children.
     */
    private static void collectWheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectWheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown row of a list under root whose texts hold the text. */
    private static View rowWith(View root, String text) {
        // Rows come in depth-first order, and the first one is returned. With none, the failure
        // message lists every text under root to show what was there.
        List<View> rows = rows(root, text, new ArrayList<>());
        if (rows.isEmpty()) {
            throw new AssertionError("no row with " + text + " in " + texts(root));
        }
        return rows.get(0);
    }

    /**
     * Counts matching rows. Tests use it to wait for a row to appear exactly once or to disappear.
     */
    private static int rowsWith(View root, String text) {
        return rows(root, text, new ArrayList<>()).size();
    }

    /**
     * Hidden subtrees are skipped entirely, so rows on hidden tabs or pages do not count.
     */
    private static List<View> rows(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Only a RecyclerView's direct children are treated as rows. Each is matched on all texts
        // beneath it, and the search does not go further down.
        if (v instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) v;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (texts(list.getChildAt(i)).contains(text)) {
                    out.add(list.getChildAt(i));
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                rows(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
        return out;
    }

    /**
     * Fails with an index error if the dialog holds no wheel.
     */
    private static View firstWheel(AlertDialog dialog) {
        List<NumberPicker> wheels = new ArrayList<>();
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        return wheels.get(0);
    }

    /** A small picture on the device, as the gallery hands it over. */
    private static File photo(Activity a) {
        // Always writes to the same file in the cache dir, replacing any earlier photo.
        File f = new File(a.getCacheDir(), "proof.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8x8 bitmap compressed as JPEG at quality 80 is enough for the upload to go
            // through.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            // A write failure is turned into an AssertionError so the calling test fails right
            // there.
            throw new AssertionError(e);
        }
        return f;
    }

    /** The row the server stored last in a table. */
    private static JsonObject last(String table) {
        // Reads the running backend's table by name.
        com.google.gson.JsonArray rows = BackendServer.start(18080).state().getAsJsonArray(table);
        // Assumes the table has at least one row. With an empty table, the index -1 throws.
        return rows.get(rows.size() - 1).getAsJsonObject();
    }
}

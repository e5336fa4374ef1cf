/*
 * Robolectric tests that drive the app's run-group, campus-run, class-level, PK and training-plan
 * screens by clicking views and following the activities each click starts. They check both the
 * text on screen and the rows in the backend state read through db(). Before an action, each test
 * reads the relevant rows (clock-ins, runs, PKs, the first user's points) and derives its
 * expectations from them, so the assertions hold whatever earlier tests have stored. The helpers
 * turn backend tables into lists of JSON rows, switch MainTabActivity tabs after idling the main
 * looper, and find the year wheel of a date picker dialog.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.text;
import static cn.com.readygo.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.belrelin.running.activity.LookSetActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MyClassActivity;
import cn.com.belrelin.running.activity.MyTrainPlanActivity;
import cn.com.belrelin.running.activity.PkDirectActivity;
import cn.com.belrelin.running.activity.PkListActivity;
import cn.com.belrelin.running.activity.PkResultActivity;
import cn.com.belrelin.running.activity.PunchRecordActivity;
import cn.com.belrelin.running.activity.ReadyGoCountDownActivity;
import cn.com.belrelin.running.activity.SchoolChannelActivity;
import cn.com.belrelin.running.activity.TaskDetailActivity;
import cn.com.belrelin.running.activity.TaskRecordActivity;
import cn.com.belrelin.running.activity.TrainPlanDetailActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.readygo.R;

/** Jobs 28–31: run-group clock-ins, campus run, class PK, training plans and the AI coach. */
@RunWith(RobolectricTestRunner.class)
public class CampusJobsTest {

    /**
     * Each call goes through BackendServer.start on port 18080 and returns its state object, whose
     * members are tables held as JSON arrays; the tests call it again after every action instead
     * of keeping an earlier snapshot.
     */
    private static JsonObject db() {
        return backend.BackendServer.start(18080).state();
    }

    /**
     * Gson's getAsString turns a numeric primitive into its text too, so a userId stored as the
     * number 1 still equals "1"; a missing field makes get return null and this throws.
     */
    private static String str(JsonObject row, String field) {
        return row.get(field).getAsString();
    }

    /**
     * Copies every element of the named table into a list; a table that is absent makes
     * getAsJsonArray return null and the loop throws, and a non-object element makes
     * getAsJsonObject throw.
     */
    private static List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db().getAsJsonArray(table)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The seeded runner's stored runs. */
    private static List<JsonObject> myRuns() {
        // Keeps only rows whose userId reads "1", the account the tests log in as.
        return rows("runs").stream().filter(r -> str(r, "userId").equals("1")).collect(Collectors.toList());
    }

    private static long myClockIns() {
        // Used as a baseline: the posting test expects it to rise by exactly one and then fall
        // back to this value after deleting.
        return rows("clocks").stream().filter(r -> str(r, "userId").equals("1")).count();
    }

    /** The view of one of MainTabActivity's tabs (0 home … 3 mine), as the user switches to it. */
    private static View tab(MainTabActivity main, int i) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Changing the page alone does not give the fragment a view; idling the main looper
        // afterwards lets the pager's pending work run before the adapter is asked for item i.
        pager.setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idle();
        return ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
    }

    private static void confirmDialog() {
        // Takes the most recently shown dialog, so it must be called right after the action that
        // opens the confirmation; if no dialog was shown, d is null and findViewById throws.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_alert_positive));
    }

    private static List<String> shown(Activity a) {
        // Collects texts only from the activity's own window, not from dialogs it has shown.
        return texts(a.getWindow().getDecorView());
    }

    private static Activity open(Class<? extends Activity> type, Intent intent) {
        // setup() carries the activity through create, start and resume, so its views exist before
        // the caller looks them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // ---------------------------------------------------------------- run groups

    @Test
    public void postARunToARunGroupAndDeleteTheClockIn() {
        logIn();
        // Baseline taken before posting, so the later counts are "before + 1" and then "before"
        // again.
        long before = myClockIns();
        // the run's screen hands its map picture and run id to the next screen
        com.amap.trackdemo.util.Constants.shareBmpMap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Activity look = open(LookSetActivity.class, new Intent().putExtra("runId", "1"));
        RecyclerView groups = look.findViewById(R.id.rcv_list);
        // At least two groups are needed because position 1 is clicked below.
        idleUntil("run groups", () -> groups.getAdapter().getItemCount() >= 2);
        // The same click comes before the "请选择跑团" refusal in the next test, so it is the choice
        // that makes picking a group required.
        click(look.findViewById(R.id.ll_part));
        // Without a measure and layout pass the RecyclerView has no child views, and
        // findViewByPosition(1) would return null.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        // The group at position 1 is the one the stored clock-in must name, RG002.
        click(groups.getLayoutManager().findViewByPosition(1));
        click(look.findViewById(R.id.tv_sure));
        // A successful post ends by finishing the screen.
        idleUntil("posted", look::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The new clock-in is read as the last row of the table.
        JsonObject clock = db().getAsJsonArray("clocks").get(db().getAsJsonArray("clocks").size() - 1).getAsJsonObject();
        assertEquals("RG002", clock.get("rungroupCodes").getAsString());
        // The proof field must hold a link starting with "http", not the bitmap set above.
        assertTrue(clock.get("runProve").getAsString().startsWith("http"));
        assertEquals(before + 1, myClockIns());

        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Tab 3 is Mine; its layout_test3 entry opens the clock-in records.
        click(tab(main, 3).findViewById(R.id.layout_test3));
        Activity punch = follow(main);
        assertTrue(punch instanceof PunchRecordActivity);
        // The label carries the new total; with a baseline of 4 it must read "总打卡次数：5次".
        idleUntil("clock-ins", () -> text(punch, R.id.tv_num).equals("总打卡次数：" + (before + 1) + "次"));
        RecyclerView list = punch.findViewById(R.id.rcv_readygo_record);
        View[] newest = new View[1];
        // Rows arrive after loading, so each check measures and lays out the list again; it takes
        // the first child that has a speed view, skipping children without one. The one-slot array
        // lets the lambda store its result.
        idleUntil("rows", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount() && newest[0] == null; i++) {
                if (list.getChildAt(i).findViewById(R.id.tv_item_speed) != null) {
                    newest[0] = list.getChildAt(i);
                }
            }
            return newest[0] != null;
        });
        // A long press offers deletion; confirmDialog accepts it.
        newest[0].performLongClick();
        confirmDialog();
        // Both the stored count and the on-screen label must return to the baseline.
        idleUntil("deleted", () -> myClockIns() == before);
        idleUntil("reloaded", () -> text(punch, R.id.tv_num).equals("总打卡次数：" + before + "次"));
    }

    @Test
    public void aClockInNeedsAGroupAndTheRecordsFilterByRange() {
        logIn();
        // from Mine, with no run behind it
        com.amap.trackdemo.util.Constants.shareBmpMap = null;
        Activity noRun = open(LookSetActivity.class, new Intent());
        click(noRun.findViewById(R.id.tv_sure));
        assertEquals("请先完成一次跑步", ShadowToast.getTextOfLatestToast());
        // Restores a picture so the following screen gets past that first refusal.
        com.amap.trackdemo.util.Constants.shareBmpMap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Activity look = open(LookSetActivity.class, new Intent().putExtra("runId", "1"));
        click(look.findViewById(R.id.ll_part));
        click(look.findViewById(R.id.tv_sure));
        assertEquals("请选择跑团", ShadowToast.getTextOfLatestToast());
        // A refusal leaves the screen open.
        assertFalse(look.isFinishing());

        Activity punch = open(PunchRecordActivity.class, new Intent());
        // Any non-empty count shows that the first load has finished before the range is changed.
        idleUntil("all clock-ins", () -> text(punch, R.id.tv_num).length() > 0);
        click(punch.findViewById(R.id.layout_date));
        // pickYear moves the year back two and submits the picker; the click below then presses
        // the positive button of whichever dialog is latest after that.
        pickYear(-2);
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        // Two years back has no clock-ins, so the count is 0 and the no-message view shows.
        idleUntil("the empty range", () -> text(punch, R.id.tv_num).equals("总打卡次数：0次"));
        assertEquals(View.VISIBLE, punch.findViewById(R.id.rl_no_message).getVisibility());
    }

    // ---------------------------------------------------------------- campus runs

    @Test
    public void campusRunFromHomeToATaskAndItsRecords() {
        logIn();
        // Counts the user's runs for task 1 that have isPass "1"; the channel's totals are checked
        // against this number.
        long passed = myRuns().stream().filter(r -> str(r, "collegesRunTaskId").equals("1") && str(r, "isPass").equals("1")).count();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(tab(main, 0).findViewById(R.id.ll_school));
        Activity school = follow(main);
        assertTrue(school instanceof SchoolChannelActivity);
        RecyclerView tasks = school.findViewById(R.id.rcv_run_task);
        // Waits for the adapter and both labels, since they fill in separately.
        idleUntil("the channel", () -> tasks.getAdapter() != null && text(school, R.id.tv_all_num).length() > 0
                && text(school, R.id.tv_name).length() > 0);
        assertEquals("张杰", text(school, R.id.tv_name));
        assertEquals("滨江大学 | 体育学院", text(school, R.id.tv_college));
        // With 7 passing runs the label must read "7次".
        assertEquals(passed + "次", text(school, R.id.tv_all_num));
        tasks.measure(0, 0);
        tasks.layout(0, 0, 1000, 1000);
        View row = tasks.getChildAt(0);
        // The first task row shows the task name, "达标：7/20次" for the same 7 runs, and its running
        // status.
        assertTrue(texts(row).containsAll(Arrays.asList("阳光长跑", "达标：" + passed + "/20次", "进行中")));

        click(row.findViewById(R.id.ll_root));
        Activity detail = follow(school);
        assertTrue(detail instanceof TaskDetailActivity);
        idleUntil("the task", () -> text(detail, R.id.tv_task_name).equals("阳光长跑"));
        assertEquals("3", text(detail, R.id.tv_distance));
        assertTrue(detail.findViewById(R.id.btn_reg).isClickable());
        click(detail.findViewById(R.id.btn_reg));
        // The register button starts the countdown screen.
        assertEquals(ReadyGoCountDownActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        click(school.findViewById(R.id.tv_run_score));
        Activity records = follow(school);
        assertTrue(records instanceof TaskRecordActivity);
        // The first seven characters of an ISO date give the current "yyyy-MM".
        String month = LocalDate.now().toString().substring(0, 7);
        // The records screen's totals cover this month's runs that belong to any task, meaning the
        // task id is not empty.
        List<JsonObject> runs = myRuns().stream().filter(r -> !str(r, "collegesRunTaskId").isEmpty() && str(r, "startTime").startsWith(month))
                .collect(Collectors.toList());
        double meters = runs.stream().mapToDouble(r -> r.get("mileage").getAsDouble()).sum();
        idleUntil("the records", () -> text(records, R.id.tv_count).length() > 0);
        assertEquals(String.valueOf(runs.size()), text(records, R.id.tv_count));
        // Mileage is summed in metres and shown as kilometres to two decimals; for example 4500 m
        // must read "4.50".
        assertEquals(String.format("%.2f", meters / 1000), text(records, R.id.tv_distance));
    }

    @Test
    public void campusRefusalsAndAnEmptyRange() {
        logIn();
        // Task id 999 does not exist, so a toast refuses it and the name field stays empty.
        Activity detail = open(TaskDetailActivity.class, new Intent().putExtra("id", "999"));
        idleUntil("the refusal", () -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(detail, R.id.tv_task_name));

        Activity records = open(TaskRecordActivity.class, new Intent());
        idleUntil("this month", () -> text(records, R.id.tv_count).length() > 0);
        // Same range trick as the clock-in records: two years back leaves no runs, so the count is
        // "0" and the distance "0.00".
        click(records.findViewById(R.id.layout_date));
        pickYear(-2);
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        idleUntil("the empty range", () -> text(records, R.id.tv_count).equals("0"));
        assertEquals(View.VISIBLE, records.findViewById(R.id.rl_no_message).getVisibility());
        assertEquals("0.00", text(records, R.id.tv_distance));
    }

    // ---------------------------------------------------------------- class levels and PK

    @Test
    public void classLevelsAndAPkFromMineToItsResult() {
        logIn();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        View mine = tab(main, 3);
        TextView km = mine.findViewById(R.id.tv_all_distance);
        // Total kilometres over all of the user's runs, formatted the way the Mine tab shows them.
        String total = String.format("%.2f", myRuns().stream().mapToDouble(r -> r.get("mileage").getAsDouble()).sum() / 1000);
        // The condition checks both the distance text and the class entry's visibility, since they
        // may update separately.
        idleUntil("mine", () -> km.getText().toString().equals(total) && mine.findViewById(R.id.ll_class).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.ll_class));
        Activity levels = follow(main);
        assertTrue(levels instanceof MyClassActivity);
        idleUntil("the levels", () -> text(levels, R.id.tv_distance_percent).length() > 0);
        assertEquals("当前等级：R2", text(levels, R.id.tv_current_class));
        // The progress label reuses the Mine tab's kilometre text against the 150 km goal of level
        // R2.
        assertEquals("里程" + km.getText() + "/150公里", text(levels, R.id.tv_distance_percent));
        assertTrue(shown(levels).contains("累积满300公里\n单次跑10公里配速小于5'40\""));
        // Opening the screen with levelName "R_3" and distance "10" must show the next group's
        // first level, whose goal is 300 km: "里程10/300公里".
        Activity lastOfItsGroup = open(MyClassActivity.class, new Intent().putExtra("levelName", "R_3").putExtra("distance", "10"));
        idleUntil("the next group's first level", () -> text(lastOfItsGroup, R.id.tv_distance_percent).equals("里程10/300公里"));

        click(mine.findViewById(R.id.layout_pk_score));
        Activity mineList = follow(main);
        assertTrue(mineList instanceof PkListActivity);
        RecyclerView pks = mineList.findViewById(R.id.rcv_pklist);
        // More than two PKs must load before the list is laid out.
        idleUntil("my PKs", () -> pks.getAdapter().getItemCount() > 2);
        pks.measure(0, 0);
        // The list is laid out tall so that all loaded rows get bound views to search.
        pks.layout(0, 0, 1000, 3000);
        View rival = null;
        // Picks the right-hand side of the first row whose second player is "跑友0002"; the loop
        // stops at the first match.
        for (int i = 0; i < pks.getChildCount() && rival == null; i++) {
            TextView two = pks.getChildAt(i).findViewById(R.id.tv_user_name_two);
            rival = two != null && two.getText().toString().equals("跑友0002") ? pks.getChildAt(i).findViewById(R.id.ll_right) : null;
        }
        click(rival);
        Activity theirs = follow(mineList);
        // The screen opened from a rival's entry is titled "他的战绩" and shows the footer holding the
        // challenge button.
        idleUntil("their PKs", () -> text(theirs, R.id.tv_middle_txt).equals("他的战绩"));
        assertEquals(View.VISIBLE, theirs.findViewById(R.id.rl_foot).getVisibility());
        click(theirs.findViewById(R.id.tv_to_pk));
        Activity direct = follow(theirs);
        assertTrue(direct instanceof PkDirectActivity);
        JsonObject me = db().getAsJsonArray("users").get(0).getAsJsonObject();
        // The stake shown must equal the point value of the first row in the users table.
        idleUntil("the stake", () -> text(direct, R.id.tv_all_score).equals(me.get("point").getAsString()));
        assertTrue(direct.findViewById(R.id.tv_begin_pk).isEnabled());
        click(direct.findViewById(R.id.tv_add));
        // One press of add leaves the stake field reading "2".
        assertEquals("2", text(direct, R.id.et_score));
        int before = db().getAsJsonArray("pks").size();
        click(direct.findViewById(R.id.tv_begin_pk));
        Intent[] pkPage = new Intent[1];
        idleUntil("the PK and its page", () -> {
            // Drains every intent the screen has started and keeps the last one whose url begins
            // with pkUrls; other intents are ignored.
            for (Intent i = shadowOf(direct).getNextStartedActivity(); i != null; i = shadowOf(direct).getNextStartedActivity()) {
                String url = i.getStringExtra("url");
                pkPage[0] = url != null && url.startsWith(UrlConstants.pkUrls) ? i : pkPage[0];
            }
            // Passes only once a new PK row exists and the PK page has been started.
            return db().getAsJsonArray("pks").size() > before && pkPage[0] != null;
        });
        // New rows are appended, so the created PK sits at index before.
        JsonObject pk = db().getAsJsonArray("pks").get(before).getAsJsonObject();
        assertEquals("2", pk.get("integral").getAsString());
        assertEquals("2000", pk.get("pkType").getAsString());
        // The page URL names both players and the new id; for id 5 it ends with
        // "type=two&user1=1&user2=2&id=5".
        assertEquals(UrlConstants.pkUrls + "type=two&user1=1&user2=2&id=" + pk.get("id").getAsString(), pkPage[0].getStringExtra("url"));
        Activity web = Robolectric.buildActivity(WebViewActivity.class, pkPage[0]).setup().get();

        // The title's right button asks for confirmation; accepting it opens the result screen.
        click(web.findViewById(R.id.rl_title_right));
        confirmDialog();
        Activity result = follow(web);
        assertTrue(result instanceof PkResultActivity);
        // A result of "1" must be titled a win and "2" a loss; any other value is a draw.
        String title = pk.get("result").getAsString().equals("1") ? "PK胜利" : pk.get("result").getAsString().equals("2") ? "PK失败" : "PK平局";
        idleUntil("the result", () -> text(result, R.id.tv_right_name).equals("跑友0002"));
        assertEquals(title, text(result, R.id.tv_title_base));
        assertEquals("晨跑的阿杰", text(result, R.id.tv_left_name));
        // The share click below runs with storage permission already granted.
        shadowOf(result.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(result.findViewById(R.id.rl_title_right));
        idleUntil("the share panel", () -> ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang) != null);
        // Clearing it means the assertion can only see a share made by the click below.
        ShareAction.lastShare = null;
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_xinlang));
        // The shared link must end with "#9/" followed by the PK id.
        assertTrue(ShareAction.lastShare.getUrl().endsWith("#9/" + pk.get("id").getAsString()));
        click(result.findViewById(R.id.tv_other_pk));
        // Choosing another PK from the result also finishes the challenge screen.
        assertTrue(direct.isFinishing());
    }

    @Test
    public void pkRefusalsTargetsAndStakes() {
        logIn();
        // Id "1" is the logged-in user, so the challenge is refused and no stake is shown.
        Activity self = open(PkDirectActivity.class, new Intent().putExtra("id", "1"));
        idleUntil("the refusal", () -> "不能挑战自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(self, R.id.tv_all_score));

        Activity direct = open(PkDirectActivity.class, new Intent().putExtra("id", "2"));
        idleUntil("the check", () -> direct.findViewById(R.id.tv_begin_pk).isEnabled());
        ViewPager targets = direct.findViewById(R.id.viewpager);
        // Target page 2 has no qualifying run on the rival's side, page 4 none on the user's side;
        // either message disables the start button, and page 0 enables it again.
        targets.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方暂无满足目标的跑步记录", text(direct, R.id.tv_middle_tip));
        assertFalse(direct.findViewById(R.id.tv_begin_pk).isEnabled());
        targets.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您暂未有满足目标的跑步记录，快去跑步吧", text(direct, R.id.tv_middle_tip));
        targets.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(direct.findViewById(R.id.tv_begin_pk).isEnabled());

        int before = db().getAsJsonArray("pks").size();
        // One press of minus leaves "1" in the stake field.
        click(direct.findViewById(R.id.tv_small));
        assertEquals("1", text(direct, R.id.et_score));
        ((TextView) direct.findViewById(R.id.et_score)).setText("");
        // With the field emptied, neither minus nor add writes a value, so it stays empty.
        click(direct.findViewById(R.id.tv_small));
        click(direct.findViewById(R.id.tv_add));
        assertEquals("", text(direct, R.id.et_score));
        click(self.findViewById(R.id.tv_add));
        ((TextView) direct.findViewById(R.id.et_score)).setText("0");
        click(direct.findViewById(R.id.tv_begin_pk));
        assertEquals("您的积分余额不足，做任务赚取积分吧", ShadowToast.getTextOfLatestToast());
        ((TextView) direct.findViewById(R.id.et_score)).setText("11");
        // The server gives the same refusal for "11"; resetting the toasts keeps the earlier
        // identical toast from satisfying the wait.
        ShadowToast.reset();
        click(direct.findViewById(R.id.tv_begin_pk));
        idleUntil("the server's refusal", () -> "您的积分余额不足，做任务赚取积分吧".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal stored a PK.
        assertEquals(before, db().getAsJsonArray("pks").size());
    }

    // ---------------------------------------------------------------- training plans

    @Test
    public void trainingPlanFromMineToTodaysRunAndTheAiCoach() {
        logIn();
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        click(tab(main, 3).findViewById(R.id.layout_train_plan));
        Activity plans = follow(main);
        assertTrue(plans instanceof MyTrainPlanActivity);
        RecyclerView list = plans.findViewById(R.id.rcv_my_train_plan);
        idleUntil("the plans", () -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.getChildAt(0);
        // The first plan row is the seeded plan, already in effect.
        assertEquals("10公里入门计划", ((TextView) row.findViewById(R.id.tv_plan_name)).getText().toString());
        assertEquals("已生效", ((TextView) row.findViewById(R.id.tv_plan_status)).getText().toString());

        click(row);
        Activity detail = follow(plans);
        assertTrue(detail instanceof TrainPlanDetailActivity);
        ExpandableListView weeks = detail.findViewById(R.id.expandableLv);
        idleUntil("the plan", () -> weeks.getExpandableListAdapter() != null);
        // the seeded plan starts 3 days ago: this week is the first, expanded
        assertTrue(weeks.isGroupExpanded(0));
        assertFalse(weeks.isGroupExpanded(1));
        // Laying out the week list creates its rows, so they can be fetched by child index.
        weeks.measure(0, 0);
        weeks.layout(0, 0, 1000, 5000);
        // day 3 is today, day 2 a rest day, days 0 and 1 were planned runs
        View today = weeks.getChildAt(1 + 3);
        View rest = weeks.getChildAt(1 + 2);
        assertEquals(View.VISIBLE, rest.findViewById(R.id.tv_rest).getVisibility());
        // Kilometres the user has run today, counting runs whose startTime begins with today's ISO
        // date.
        double km = myRuns().stream().filter(r -> str(r, "startTime").startsWith(LocalDate.now().toString()))
                .mapToDouble(r -> r.get("mileage").getAsDouble() / 1000).sum();
        // today's 3 km are still to run unless an earlier test ran them
        if (km < 3) {
            // An unfinished day's status button starts the countdown screen.
            click(today.findViewById(R.id.btn_status));
            assertEquals(ReadyGoCountDownActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } else {
            // With 3 km already run today, the day shows its completion mark instead.
            assertEquals(View.VISIBLE, today.findViewById(R.id.iv_compl_status).getVisibility());
        }

        // The coach entry opens a web page whose URL is AITrain followed by a token4ai parameter.
        click(plans.findViewById(R.id.tv_to_plan));
        Intent coach = shadowOf(plans).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), coach.getComponent().getClassName());
        String url = coach.getStringExtra("url");
        assertTrue(url.startsWith(UrlConstants.AITrain + "?token4ai="));
        // The token after "?token4ai=" must not be empty.
        assertTrue(url.length() > (UrlConstants.AITrain + "?token4ai=").length());
    }

    /** Moves the year wheel of the shown date picker and submits it. */
    private static void pickYear(int years) {
        // The picker must be the latest dialog; the first NumberPicker found is taken as the year
        // wheel.
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.NumberPicker year = wheel(picker.getWindow().getDecorView());
        // A negative value moves the year back, so -2 means two years earlier.
        year.setValue(year.getValue() + years);
        click(picker.getButton(Dialog.BUTTON_POSITIVE));
    }

    /**
     * Searches depth-first, returning the first NumberPicker in child order or null if the tree
     * has none, in which case pickYear fails on the null.
     */
    private static android.widget.NumberPicker wheel(View v) {
        if (v instanceof android.widget.NumberPicker) {
            return (android.widget.NumberPicker) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.NumberPicker w = wheel(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

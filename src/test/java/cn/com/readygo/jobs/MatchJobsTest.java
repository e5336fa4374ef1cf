/*
 * Checks the home dashboard, match browsing, filtering, keyword search and a match's detail screen
 * against the matches stored on the backend. Most expected lists come from stored, which filters
 * the server's matches JSON, sorts it by matchDate text and maps it to names. Those lists are
 * compared with names read off a RecyclerView that rowViews lays out in a tall fixed box so every
 * row is bound. Screens are either built with Robolectric or reached by taps and follow, and
 * idleUntil polls until the asynchronous replies have filled the views. Some tests begin with
 * logIn and others only with startBackend; the difference changes what the dashboard and detail
 * buttons open.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.startBackend;
import static cn.com.readygo.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.belrelin.running.activity.CurrentOrNextWeekActivity;
import cn.com.belrelin.running.activity.ElectronicPassportsActivity;
import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.MatchActivity;
import cn.com.belrelin.running.activity.MatchDetailActivity;
import cn.com.belrelin.running.activity.MatchListActivity;
import cn.com.belrelin.running.activity.MatchRegActivity;
import cn.com.belrelin.running.activity.RankingListActivity;
import cn.com.belrelin.running.activity.SearchMatchActivity;
import cn.com.belrelin.running.activity.TrainPlanDetailActivity;
import cn.com.belrelin.running.activity.WebViewActivity;
import cn.com.belrelin.running.config.UrlConstants;
import cn.com.readygo.R;

/** Jobs 13-16: the home dashboard, browsing, filtering and searching matches, a match's detail and share. */
@RunWith(RobolectricTestRunner.class)
public class MatchJobsTest {

    private static View v(Object o) {
        // Lets helpers search from either an Activity, through its window's decor view, or a View.
        // Any other object fails the cast.
        return o instanceof Activity ? ((Activity) o).getWindow().getDecorView() : (View) o;
    }

    private static int rows(Object root, int id) {
        // Counts every adapter item, including rows rowViews would skip. It returns 0 while no
        // adapter is attached, so polling conditions can call it before the reply arrives.
        RecyclerView.Adapter<?> ad = ((RecyclerView) v(root).findViewById(id)).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    /** The list's rows, all laid out at once. */
    private static List<View> rowViews(Object root, int id) {
        RecyclerView rv = v(root).findViewById(id);
        // An exact 720 by 20000 box makes the RecyclerView bind and attach as many rows as fit,
        // not just those on a phone-sized screen, so lists under that height are read in full.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Keeps only children with a non-negative view type that contain a match name, so
            // other rows never enter the name lists.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() >= 0 && rv.getChildAt(i).findViewById(R.id.tv_match_name) != null) {
                out.add(rv.getChildAt(i));
            }
        }
        return out;
    }

    private static List<String> names(Object root, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rowViews(root, id)) {
            // Names come back in on-screen order, which the tests compare with stored's
            // soonest-first order.
            out.add(((TextView) row.findViewById(R.id.tv_match_name)).getText().toString());
        }
        return out;
    }

    private static String text(Object root, int id) {
        return ((TextView) v(root).findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        // The title-bar text. The tests use it to tell which match a detail screen has loaded.
        return text(a, R.id.tv_title_base);
    }

    private static PopupWindow popup() {
        // The popup window most recently shown in the application, used to reach the date, type
        // and race-item popups.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void search(Activity a, String keyword) {
        EditText et = a.findViewById(R.id.et_search);
        et.setText(keyword);
        // Fires the keyboard's search action on the field, which is how the screen starts its
        // query, then runs the posted work.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stored matches that pass the test, soonest first, by name. */
    private static List<String> stored(Predicate<JsonObject> test) {
        List<JsonObject> all = new ArrayList<>();
        // Takes matches from the server's live state, so the expected lists follow whatever data
        // the backend holds.
        for (JsonElement e : server().state().getAsJsonArray("matches")) {
            if (test.test(e.getAsJsonObject())) {
                all.add(e.getAsJsonObject());
            }
        }
        // Sorts by the raw matchDate string. This is soonest first because the string begins with
        // a yyyy-MM-dd date. List.sort is stable, so equal dates keep the server's order.
        all.sort(Comparator.comparing(m -> m.get("matchDate").getAsString()));
        List<String> out = new ArrayList<>();
        for (JsonObject m : all) {
            out.add(m.get("matchName").getAsString());
        }
        return out;
    }

    private static backend.BackendServer server() {
        // Every caller passes the same argument as LoginJobsTest.
        return backend.BackendServer.start(18080);
    }

    private static LocalDate date(JsonObject m) {
        // Keeps the leading yyyy-MM-dd part of matchDate, dropping any time that follows, so the
        // date can be compared with LocalDate.now().
        return LocalDate.parse(m.get("matchDate").getAsString().substring(0, 10));
    }

    private static Activity detail(int matchId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("match_id", matchId);
        Activity d = Robolectric.buildActivity(MatchDetailActivity.class, it).setup().get();
        // Waits for both the description rows and the race-option text, since each is filled by
        // the detail reply.
        idleUntil("match detail", () -> rows(d, R.id.rcv_detail_desc) > 0 && text(d, R.id.tv_race_option).length() > 0);
        return d;
    }

    @Test
    public void homeDashboardShowsTheServersDataAndItsTapsOpenTheMatches() {
        logIn();
        // the alert will count down to the soonest coming match the user has paid for
        List<String> paid = new ArrayList<>();
        // Collects the match ids of user 1's orders whose status is 2. The has check skips orders
        // that carry no matchId.
        for (JsonElement e : server().state().getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsInt() == 1 && o.get("orderStatus").getAsInt() == 2 && o.has("matchId")) {
                paid.add(o.get("matchId").getAsString());
            }
        }
        // Keeps only paid matches dated after today. Because stored sorts soonest first,
        // coming.get(0) is the match the alert should name.
        List<String> coming = stored(m -> paid.contains(m.get("id").getAsString()) && date(m).isAfter(LocalDate.now()));
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The first child of the sib view is cast to ViewPager and used for the banner adapter
        // check and the banner click.
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sib)).getChildAt(0);
        // Polls until every part of the dashboard has been filled. The alert is required only when
        // a coming paid match exists, so an empty coming list does not stall the wait.
        idleUntil("home replies", () -> rows(main, R.id.rcv_match) > 0 && text(main, R.id.tv_item_middle_name).length() > 0
                && ((ViewPager) banner).getAdapter() != null && text(main, R.id.tv_today_record).startsWith("今日计划")
                && (coming.isEmpty() || main.findViewById(R.id.layout_match_alert).getVisibility() == View.VISIBLE));
        // recommended: the coming matches the server marks, soonest first
        assertEquals(stored(m -> m.get("recommend").getAsInt() == 1 && date(m).isAfter(LocalDate.now())), names(main, R.id.rcv_match));
        // the middle tile is the most popular coming match
        assertEquals("海滨国际马拉松", text(main, R.id.tv_item_middle_name));
        // Only the suffixes are fixed; the counts in front come from the server.
        assertTrue(text(main, R.id.tv_item_middle_count).endsWith("人已报名"));
        assertTrue(text(main, R.id.tv_item_left_count).endsWith("人已领取"));
        assertEquals(3, rows(main, R.id.rcv_health));

        // today's plan from the runner's training plan; its button opens that plan
        idleUntil("today's plan", () -> text(main, R.id.tv_plan_tip).equals("3公里"));
        click(main, R.id.tv_to_plan);
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainPlanDetailActivity.class.getName(), plan.getComponent().getClassName());
        // The started plan screen gets planId "1" as a string extra.
        assertEquals("1", plan.getStringExtra("planId"));

        // the left tile opens the runner's passport, the right one the AI coach with its token
        click(main, R.id.tv_item_left_action);
        assertEquals(ElectronicPassportsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_item_right_action);
        Intent coach = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), coach.getComponent().getClassName());
        // The coach URL begins with UrlConstants.AITrain followed by the token4ai query parameter.
        assertTrue(coach.getStringExtra("url").startsWith(UrlConstants.AITrain + "?token4ai="));

        // Tapping the first recommended row opens the detail of the soonest recommended coming
        // match.
        click(rowViews(main, R.id.rcv_match).get(0));
        Activity d = follow(main);
        idleUntil("detail", () -> title(d).equals(stored(m -> m.get("recommend").getAsInt() == 1 && date(m).isAfter(LocalDate.now())).get(0)));

        click(main, R.id.tv_item_middle_action);
        Activity hot = follow(main);
        idleUntil("tile's match", () -> title(hot).equals("海滨国际马拉松"));

        // the first banner (type 4) opens its match through the router
        ((ViewPager) banner).measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        ((ViewPager) banner).layout(0, 0, 720, 300);
        click(banner.getChildAt(0));
        Activity b = follow(main);
        idleUntil("banner's match", () -> title(b).equals("滨江城市马拉松"));

        // The alert is visible exactly when a coming paid match exists.
        assertEquals(coming.isEmpty() ? View.GONE : View.VISIBLE, main.findViewById(R.id.layout_match_alert).getVisibility());
        if (!coming.isEmpty()) {
            // The alert text starts with the soonest coming paid match's name followed by the
            // countdown phrase.
            assertTrue(text(main, R.id.tv_alert_text).startsWith(coming.get(0) + " 距离开赛还有"));
            click(main, R.id.layout_match_alert);
            Activity alert = follow(main);
            idleUntil("alert's match", () -> title(alert).equals(coming.get(0)));
        }

        // the run calendar: tapping Monday shows Monday's day list
        click(main, R.id.fl_one);
        // After the tap, the calendar shows that weekday's label and a count of today's plans.
        assertEquals("周一", text(main, R.id.tv_week));
        assertTrue(text(main, R.id.tv_today_record).matches("今日计划\\d+条"));

        click(main, R.id.tv_match_more);
        assertEquals(MatchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.ll_middle_rungroup);
        // The run-group entry does not start an activity; it switches the main pager to page index
        // 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void homeWithoutLogInAsksForItBeforeThePassportAndCoach() {
        // No logIn here, so the dashboard runs without a session.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idleUntil("home replies", () -> rows(main, R.id.rcv_match) > 0);
        // With no user, there is no paid match to count down to, so the alert stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.layout_match_alert).getVisibility());
        click(main, R.id.tv_item_left_action);
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_item_right_action);
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheHomeAndMatchPagesReplayTheRepliesCachedUnderTheirUrls() {
        // Online first, so the replies for these screens are fetched once while the network is up.
        startBackend();
        MainTabActivity online = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idleUntil("home replies", () -> rows(online, R.id.rcv_match) > 0 && text(online, R.id.tv_item_middle_name).length() > 0);
        Activity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
        // Waits until the next-week text shows a nonzero count, not the empty initial text.
        idleUntil("match replies", () -> rows(match, R.id.rcv_hot_match) > 0 && rows(match, R.id.rcv_register_list) > 0
                && !text(match, R.id.tv_match_right).equals("下周赛事 0 场") && rows(match, R.id.rcv_detail) > 0);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity manager report no connection for the
        // screens built next.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // A single idle is enough here with no polling, because the assertions expect these
        // screens to fill from cached replies rather than the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(names(online, R.id.rcv_match), names(home, R.id.rcv_match));
        assertEquals(text(online, R.id.tv_item_middle_name), text(home, R.id.tv_item_middle_name));
        Activity cached = Robolectric.buildActivity(MatchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The offline match page repeats the online page's next-week text and ranking count.
        assertEquals(text(match, R.id.tv_match_right), text(cached, R.id.tv_match_right));
        assertEquals(rows(match, R.id.rcv_register_list), rows(cached, R.id.rcv_register_list));
    }

    @Test
    public void browseWeeksRankingAndCalendar() {
        startBackend();
        Activity match = Robolectric.buildActivity(MatchActivity.class).setup().get();
        // Waits for the hot and ranking lists plus a nonzero next-week count, so the count parsed
        // below is final.
        idleUntil("recommend tab", () -> rows(match, R.id.rcv_hot_match) > 0 && rows(match, R.id.rcv_register_list) > 0
                && text(match, R.id.tv_match_right).matches("下周赛事 \\d+ 场") && !text(match, R.id.tv_match_right).equals("下周赛事 0 场"));
        // The hot list holds exactly the recommended matches dated after today.
        assertEquals(stored(m -> m.get("recommend").getAsInt() == 1 && date(m).isAfter(LocalDate.now())).size(), rows(match, R.id.rcv_hot_match));

        // next week's count and next week's list agree
        int next = Integer.parseInt(text(match, R.id.tv_match_right).replaceAll("\\D", ""));
        click(match, R.id.tv_match_right);
        Activity week = follow(match);
        assertTrue(week instanceof CurrentOrNextWeekActivity);
        // The next-week screen's row count must reach the number on the button.
        idleUntil("next week", () -> rows(week, R.id.rcv_match_list) == next);
        assertEquals("下周赛事", title(week));
        // with(MONDAY) moves to the Monday of the current ISO week, backwards on every other day,
        // Sunday included. The added week then gives next Monday; on a Sunday that is tomorrow.
        LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).plusWeeks(1);
        // Next week is the half-open range from Monday to the following Monday.
        assertEquals(stored(m -> !date(m).isBefore(monday) && date(m).isBefore(monday.plusDays(7))), names(week, R.id.rcv_match_list));

        // the ranking puts the match with the most entries first
        click(match, R.id.tv_register_list_more);
        Activity rank = follow(match);
        assertTrue(rank instanceof RankingListActivity);
        idleUntil("ranking", () -> rows(rank, R.id.rcv_match_list) > 0);
        // The ranking's first row is the match with the most entries.
        assertEquals("海滨国际马拉松", names(rank, R.id.rcv_match_list).get(0));
        // This named match is expected to be absent from the ranking list.
        assertFalse(names(rank, R.id.rcv_match_list).contains("秋季城市马拉松"));

        // the calendar tab: this month, then the next month in the strip
        ((TabLayout) match.findViewById(R.id.tab_layout_match)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The yyyy-MM prefix of today's date, matched against the start of each matchDate.
        String month = LocalDate.now().toString().substring(0, 7);
        List<String> thisMonth = stored(m -> m.get("matchDate").getAsString().startsWith(month));
        // The empty-month case is allowed, so the wait ends even when this month has no matches.
        idleUntil("calendar", () -> rows(match, R.id.rcv_detail) > 0 || thisMonth.isEmpty());
        assertEquals(thisMonth, names(match, R.id.rcv_detail));
        // another month of the strip (13 months, this one in the middle): the one of the past autumn race or of the
        // coming seaside one, whichever is not this month
        YearMonth target = YearMonth.now();
        // Keeps the last match month, in server order, that differs from this month and lies
        // within six months either side, so it is inside the strip.
        for (JsonElement e : server().state().getAsJsonArray("matches")) {
            YearMonth ym = YearMonth.from(date(e.getAsJsonObject()));
            if (!ym.equals(YearMonth.now()) && Math.abs(ChronoUnit.MONTHS.between(YearMonth.now(), ym)) <= 6) {
                target = ym;
            }
        }
        String other = target.toString();
        List<String> then = stored(m -> m.get("matchDate").getAsString().startsWith(other));
        RecyclerView months = match.findViewById(R.id.rcv_month);
        // A 20000-pixel-wide layout binds all month cells, so findViewHolderForAdapterPosition
        // returns the target cell.
        months.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        months.layout(0, 0, 20000, 100);
        // The strip holds this month at position 6, so the target sits at 6 plus the month offset.
        // For example, a target two months back is position 4.
        click(months.findViewHolderForAdapterPosition(6 + (int) ChronoUnit.MONTHS.between(YearMonth.now(), target)).itemView);
        // Waits for the other month's matches to replace this month's list.
        idleUntil("other month", () -> !then.isEmpty() && names(match, R.id.rcv_detail).equals(then));
        // The tap goes on the row's layout_itemview, not on the row itself.
        click(rowViews(match, R.id.rcv_detail).get(0).findViewById(R.id.layout_itemview));
        Activity d = follow(match);
        idleUntil("calendar's match", () -> title(d).equals(then.get(0)));

        click(match, R.id.ll_search);
        assertEquals(SearchMatchActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        click(match, R.id.ll_search_right);
        // The right-hand search-bar entry asks for a log-in because this test has no session.
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        click(match, R.id.layout_left);
        // The back button finishes the match page.
        assertTrue(match.isFinishing());
    }

    @Test
    public void filterMatchesByAreaDateAndTypeAndSearchByKeyword() {
        startBackend();
        // the "domestic" entry of the recommend tab
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchListActivity.class)
                .putExtra("laod_type", 1).putExtra("internal", "1").putExtra("match_type", "");
        Activity list = Robolectric.buildActivity(MatchListActivity.class, it).setup().get();
        assertEquals("国内赛事列表", title(list));
        List<String> domestic = stored(m -> m.get("internal").getAsString().equals("1"));
        idleUntil("list", () -> names(list, R.id.rcv_match_list).equals(domestic)
                && rows(list, R.id.rcv_city_list) > 0);
        // a match whose enrolment opens tomorrow at 10:00 counts down to that opening
        View opening = rowViews(list, R.id.rcv_match_list).get(domestic.indexOf("山野越野挑战赛"));
        // The date text ends in the enrolment countdown: an optional 1天 day part, then hours and
        // minutes, closed by a parenthesis.
        assertTrue(text(opening, R.id.tv_match_date).matches(".*报名开始倒计时：(1天)?\\d+时\\d+分\\)"));

        // area A-Z: the slide bar reaches every letter of area.json, a city narrows the list
        click(list, R.id.layout_area);
        View bar = list.findViewById(R.id.slidebar3);
        // A 2700-pixel-tall bar gives each of the 27 entries a 100-pixel band.
        bar.layout(0, 0, 40, 2700);
        for (int i = 0; i < 27; i++) {
            // Touches the middle of band i, for example y 50 for i 0 and y 2650 for i 26, with a
            // down and up pair for each entry.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 20, i * 100 + 50, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, i * 100 + 50, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        View hangzhou = null;
        RecyclerView cities = list.findViewById(R.id.rcv_city_list);
        cities.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        cities.layout(0, 0, 720, 20000);
        // Finds the city row whose text contains 杭州市. If several matched, the last one would be
        // used.
        for (int i = 0; i < cities.getChildCount(); i++) {
            if (texts(cities.getChildAt(i)).contains("杭州市")) {
                hangzhou = cities.getChildAt(i);
            }
        }
        click(hangzhou.findViewById(R.id.layout_itemview));
        // The stored matchCity is 杭州, without the 市 suffix that the city list and selection label
        // show.
        List<String> inHangzhou = stored(m -> m.get("internal").getAsString().equals("1") && m.get("matchCity").getAsString().equals("杭州"));
        // The non-empty check keeps the test from passing when neither list has any rows.
        idleUntil("Hangzhou", () -> !inHangzhou.isEmpty() && names(list, R.id.rcv_match_list).equals(inHangzhou));
        assertEquals("杭州市", text(list, R.id.tv_select_name_area));

        // all areas again, then the coming week only
        click(list, R.id.layout_area);
        // Picking all areas clears the city filter before the date filter is applied.
        click(list, R.id.layout_select_all);
        click(list, R.id.layout_date);
        View dates = popup().getContentView();
        click(dates.findViewById(R.id.btn_date_one_week));
        click(dates.findViewById(R.id.btn_date_confirm));
        assertEquals("近一周", text(list, R.id.tv_select_name_date));
        // Domestic matches from today through one week ahead, both ends inclusive.
        List<String> week = stored(m -> m.get("internal").getAsString().equals("1")
                && !date(m).isBefore(LocalDate.now()) && !date(m).isAfter(LocalDate.now().plusWeeks(1)));
        idleUntil("this week", () -> names(list, R.id.rcv_match_list).equals(week) && !week.isEmpty());

        // type: marathons in the coming week
        click(list, R.id.layout_type);
        View types = popup().getContentView();
        click(types.findViewById(R.id.btn_type_half_marathon));
        click(types.findViewById(R.id.btn_confirm));
        // The half-marathon button corresponds to matchType "3" in the stored data, together with
        // the week filter still in force.
        List<String> half = stored(m -> m.get("internal").getAsString().equals("1") && m.get("matchType").getAsString().equals("3")
                && !date(m).isBefore(LocalDate.now()) && !date(m).isAfter(LocalDate.now().plusWeeks(1)));
        idleUntil("half marathons", () -> names(list, R.id.rcv_match_list).equals(half) && !half.isEmpty());

        // keyword search from the match page
        Activity s = Robolectric.buildActivity(SearchMatchActivity.class).setup().get();
        search(s, "马拉松");
        // A match is found when its name, city and province joined together contain the keyword.
        List<String> found = stored(m -> (m.get("matchName").getAsString() + m.get("matchCity").getAsString()
                + m.get("matchProvince").getAsString()).contains("马拉松"));
        idleUntil("search", () -> names(s, R.id.rcv_search_result).equals(found));
        // With results present, the results header is shown and the no-result layout stays hidden.
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_arc).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.layout_noresult).getVisibility());
        click(rowViews(s, R.id.rcv_search_result).get(0));
        Activity d = follow(s);
        idleUntil("found match", () -> title(d).equals(found.get(0)));
    }

    @Test
    public void searchRefusesAnEmptyKeywordAndOffersPopularMatchesWhenNothingIsFound() {
        startBackend();
        Activity s = Robolectric.buildActivity(SearchMatchActivity.class).setup().get();
        // An empty keyword is refused locally with a toast, and no rows are loaded.
        search(s, "");
        assertEquals("关键字不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(s, R.id.rcv_search_result));

        search(s, "没有这个赛事");
        // For a keyword with no hits, the screen still fills the list, but with popular matches.
        idleUntil("popular matches", () -> rows(s, R.id.rcv_search_result) > 0);
        assertEquals(View.VISIBLE, s.findViewById(R.id.layout_noresult).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.layout_arc).getVisibility());
        // The popular list starts with the same match the ranking puts first.
        assertEquals("海滨国际马拉松", names(s, R.id.rcv_search_result).get(0));
    }

    @Test
    public void matchDetailPicksARaceItemForRegistrationAndShares() {
        logIn();
        Activity d = detail(1);
        assertEquals("滨江城市马拉松", title(d));
        // The location and the race options come joined from the detail reply.
        assertEquals("上海-上海", text(d, R.id.tv_race_address));
        assertEquals("全程马拉松 / 半程马拉松 / 迷你跑", text(d, R.id.tv_race_option));
        TextView reg = d.findViewById(R.id.btn_reg);
        assertEquals("立即报名", reg.getText().toString());
        assertTrue(reg.isEnabled());
        // The detail shows four description sections for this match.
        assertEquals(4, rows(d, R.id.rcv_detail_desc));
        // the last of the four holds the match's other information, not the guide again
        RecyclerView desc = d.findViewById(R.id.rcv_detail_desc);
        // Lays out the description list so texts can read every section, the last one included.
        desc.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        desc.layout(0, 0, 720, 20000);
        assertTrue(texts(desc).contains("赛事当日凭号码布检录，起点设存衣处。"));

        // the popup of race items: none picked, then the half marathon
        click(reg);
        View pop = popup().getContentView();
        // Confirming before choosing a race item gives a toast and starts nothing.
        click(pop.findViewById(R.id.btn_reg_confirm));
        assertEquals("请选择赛事！", ShadowToast.getTextOfLatestToast());
        RecyclerView items = pop.findViewById(R.id.rcv_race_item);
        items.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 720, 2000);
        // The popup lists this match's three race items.
        assertEquals(3, items.getChildCount());
        // The second item is the half marathon. Its race id 1, option id 12, name and price 150.0
        // travel as extras to the registration screen.
        click(items.getChildAt(1));
        click(pop.findViewById(R.id.btn_reg_confirm));
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(MatchRegActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("raceId", 0));
        assertEquals(12, next.getIntExtra("optionId", 0));
        assertEquals("半程马拉松", next.getStringExtra("itemName"));
        assertEquals(150.0, next.getDoubleExtra("optionItemPrice", 0), 0.001);

        // share: the server's share text for this match goes to WeChat
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs a QQ package with its applicationInfo filled in, so the share panel can offer
        // the QQ entry tapped below.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // Cleared so the wait below ends only on this share.
        ShareAction.lastShare = null;
        click(d, R.id.rl_title_right);
        // Waits until the share dialog is showing and contains the QQ entry.
        idleUntil("share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_share_qq) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.view_share_qq));
        idleUntil("shared", () -> ShareAction.lastShare != null);
        // The shared title is the match name.
        assertEquals("滨江城市马拉松", ShareAction.lastShare.getTitle());
    }

    @Test
    public void matchDetailButtonFollowsTheMatchAndTheLogIn() {
        // Backend only, with no session, so the first tap must ask for a log-in.
        startBackend();
        // logged out: registering asks for a log in first
        Activity d = detail(1);
        click(d, R.id.btn_reg);
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        // a match not run with the partner signs up on its own page
        logIn();
        // Match 3 registers through a web page instead of the popup, and the URL carries the match
        // id.
        Activity other = detail(3);
        click(other, R.id.btn_reg);
        Intent page = shadowOf(other).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/pages/match/sign?id=3"));
        // an unknown match: the server's message
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("match_id", 999);
        // Built without detail, which would wait for description rows that an unknown id never
        // gets; the test waits for the refusal toast instead.
        Robolectric.buildActivity(MatchDetailActivity.class, it).setup();
        idleUntil("refusal", () -> "赛事不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Drives the run-recording screen through whole runs under Robolectric: scripted GPS fixes go
 * through the map library's location client, the screen's clock is forced through its stored
 * SHOW_TIME, and the screen, spoken texts and the run rows in the test backend are checked.
 * startRun logs in via mainTab, answers the campus-task dialog, waits out the countdown and builds
 * the tracking activity itself, so a LocationManager that takes GpsStatus listeners is in place
 * before onCreate. Helpers share the static main and runTab fields that mainTab sets, and each
 * call replaces them. Tests then alternate runAt calls, which set the clock and deliver a fix,
 * with waits on the screen or the backend.
 */
package cn.com.readygo.jobs;

import static cn.com.readygo.TestApp.click;
import static cn.com.readygo.TestApp.follow;
import static cn.com.readygo.TestApp.idleUntil;
import static cn.com.readygo.TestApp.logIn;
import static cn.com.readygo.TestApp.text;
import static cn.com.readygo.TestApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.GpsStatus;
import android.location.ILocationManager;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.trackdemo.activity.NewTrackServiceActivity;
import com.baidu.tts.client.SpeechSynthesizer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import cn.com.belrelin.running.activity.LongGraphShareActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.ReadyGoCountDownActivity;
import cn.com.belrelin.running.activity.ReadyGoRecordActivity;
import cn.com.belrelin.running.config.APPApplication;
import cn.com.belrelin.running.utils.SPUtil;
import cn.com.readygo.R;
import cn.com.readygo.TestApp;

/** Jobs 25–27: record a run, run history and one run's track, share a run as an image. */
@RunWith(RobolectricTestRunner.class)
public class RunJobsTest {

    /**
     * The app targets SDK 28, where a device still takes GpsStatus listeners; Robolectric's SDK 35
     * refuses them. The tracking screen gets a location service that takes them, with GPS on.
     */
    private static void gpsStatusDevice(Activity run) {
        // The proxy answers every call on the service with null; only the listener methods below
        // are overridden.
        ILocationManager service = (ILocationManager) Proxy.newProxyInstance(ILocationManager.class.getClassLoader(),
                new Class<?>[] {ILocationManager.class}, (proxy, method, args) -> null);
        LocationManager lm = new LocationManager(run, service) {
            @Override
            public boolean addGpsStatusListener(GpsStatus.Listener listener) {
                return true;
            }

            @Override
            public void removeGpsStatusListener(GpsStatus.Listener listener) {
            }
        };
        // GPS is switched on for this manager, and the activity's base context is given it as its
        // location service; the caller must do this before setup() runs onCreate.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ((ShadowContextImpl) Shadow.extract(run.getBaseContext())).setSystemService(Context.LOCATION_SERVICE, lm);
    }

    /** Robolectric's media player plays only sources it was told of: every clip lasts 5 s here. */
    @Before
    public void soundsPlay() {
        // MediaInfo(5000, 0) gives every source a 5000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Created after the provider is set, so the countdown clip is playable when the countdown
        // screen uses it.
        APPApplication.countMp = MediaPlayer.create(RuntimeEnvironment.getApplication(), R.raw.countdown);
    }

    /** The device reports a fix; the tracking screen's one-second tick runs on. */
    private static void at(double lat, double lng) {
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // 3.3 m/s is reported as the runner's speed with every fix.
        fix.setSpeed(3.3f);
        AMapLocationClient.deliver(fix);
        // Moving the looper clock one second lets the screen's one-second tick run once with this
        // fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The run screen times itself on the wall clock: the ms of earlier segments (SHOW_TIME) plus the
     * time since this segment began. Sets the earlier part so that its next ticks read these seconds.
     */
    private static void clock(NewTrackServiceActivity run, long seconds) {
        try {
            Field begun = NewTrackServiceActivity.class.getDeclaredField("startNewTime");
            begun.setAccessible(true);
            // Example: if the segment began 2000 ms ago and seconds is 600, SHOW_TIME becomes
            // 598500, so the next tick reads about 600.5 s, which shows as 600; the extra 500 ms
            // keeps small delays inside that second.
            long sinceBegun = System.currentTimeMillis() - begun.getLong(run);
            SPUtil.setSPData(run, SPUtil.SHOW_TIME, seconds * 1000 + 500 - sinceBegun);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The device reports a fix at this time of the run. */
    private static void runAt(NewTrackServiceActivity run, long seconds, double lat, double lng) {
        clock(run, seconds);
        at(lat, lng);
    }

    /** Runs one-second ticks, all at this time of the run, until the screen shows what is wanted. */
    private static void tickUntil(NewTrackServiceActivity run, long seconds, String what, BooleanSupplier shown) {
        // At most ten ticks are run; the clock is set again before each, so the time shown stays
        // at seconds throughout.
        for (int i = 0; i < 10 && !shown.getAsBoolean(); i++) {
            clock(run, seconds);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue("timed out waiting for " + what, shown.getAsBoolean());
    }

    private static JsonObject lastRun() {
        JsonArray runs = TestApp.startBackend().state().getAsJsonArray("runs");
        // Null when the backend has no runs, so callers compare before using it.
        return runs.size() == 0 ? null : runs.get(runs.size() - 1).getAsJsonObject();
    }

    private static Activity main;
    private static View runTab;

    /** A user who allowed location, storage and phone state, with GPS on, logged in on the run tab. */
    private static void mainTab() {
        logIn();
        // GPS is also switched on for the application's own manager, which the run tab reads.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The run tab is page 1; its fragment's view is kept for later taps.
        runTab = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        // Draining every started activity leaves the queue empty, so follow(main) later finds only
        // what the test's own taps ask for.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the tab screen asked for on its own start
        }
    }

    /** From the run tab, away from the campus: declines the campus task, counts down and starts gathering. */
    private static NewTrackServiceActivity startRun() {
        return startRun(31.3000, 121.4800, R.id.tv_alert_positive);
    }

    /** From the run tab at this place: answers the campus task check with this button, counts down, starts gathering. */
    private static NewTrackServiceActivity startRun(double lat, double lng, int answer) {
        mainTab();
        at(lat, lng);
        // The previous last run is kept by reference so the wait below can tell a newly created
        // row from it.
        JsonObject before = lastRun();
        // The run date is cleared so the wait below sees it set again by this run.
        SPUtil.setSPData(main, SPUtil.RUN_REOCRD_DATE, "");
        runTab.findViewById(R.id.btn_readygo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // dialogWith finds the dialog holding this button, which depends on whether the place is
        // inside the campus task.
        TestApp.dialogWith(answer).findViewById(answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil("the countdown", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity count = follow(main);
        assertTrue(count instanceof ReadyGoCountDownActivity);
        // Five seconds of looper time let the countdown finish and start the tracking screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The tracking screen is built from the intent the countdown started, so its extras are
        // kept, and gpsStatusDevice runs before setup().
        ActivityController<NewTrackServiceActivity> started = Robolectric.buildActivity(NewTrackServiceActivity.class,
                shadowOf(count).getNextStartedActivity());
        gpsStatusDevice(started.get());
        NewTrackServiceActivity run = started.setup().get();
        // A new row with runStatus "1" shows the run has been created on the backend.
        idleUntil("the run is created", () -> lastRun() != before && "1".equals(lastRun().get("runStatus").getAsString()));
        idleUntil("the run is timed", () -> !SPUtil.getSPData(run, SPUtil.RUN_REOCRD_DATE, "").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        return run;
    }

    private static void holdEnd(Activity run) {
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the two idle seconds that follow count
        // as a held press.
        run.findViewById(R.id.pb_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The app dates a run 4 s after its screen starts (setData): the runner sets off then. */
    private static void setOff(NewTrackServiceActivity run) {
        try {
            Field start = NewTrackServiceActivity.class.getDeclaredField("startTime");
            start.setAccessible(true);
            // Sleeps in real time, because startTime is a wall-clock value; if it is already past,
            // max(0, …) skips the sleep, and the 10 ms put the runner just after it.
            Thread.sleep(Math.max(0, start.getLong(run) - System.currentTimeMillis() + 10));
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs two kilometres with a pause between them, then holds the end button. */
    private static NewTrackServiceActivity runTwoKilometres() {
        NewTrackServiceActivity run = startRun();
        setOff(run);
        // ten minutes for the first kilometre
        for (int i = 0; i <= 20; i++) {
            // Each step of 0.0005° of latitude is about 55 m, so twenty steps make about 1.11 km,
            // all at the 600 s mark.
            runAt(run, 600, 31.3000 + i * 0.0005, 121.4800);
        }
        tickUntil(run, 600, "the first kilometre", () -> text(run, R.id.tv_basic_distance).startsWith("1.11"));
        click(run, R.id.ll_pause_begin);
        assertEquals("跑步已暂停", text(run, R.id.tv_running_status));
        // runStatus "2" marks the pause as stored on the backend.
        idleUntil("the pause is stored", () -> "2".equals(lastRun().get("runStatus").getAsString()));
        click(run, R.id.ll_pause_begin);
        // One tick after resuming lets the status text change back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("跑步中", text(run, R.id.tv_running_status));
        for (int i = 21; i <= 40; i++) {
            // The second kilometre continues north from the 21st point and is timed at 1200 s.
            runAt(run, 1200, 31.3000 + i * 0.0005, 121.4800);
        }
        tickUntil(run, 1200, "the second kilometre", () -> text(run, R.id.tv_basic_distance).startsWith("2.16"));
        holdEnd(run);
        // runStatus "4" marks the run as ended on the backend.
        idleUntil("the run is stored as ended", () -> "4".equals(lastRun().get("runStatus").getAsString()));
        return run;
    }

    private static void positive() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openHistory() {
        mainTab();
        runTab.findViewById(R.id.layout_readygo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The records screen is checked by type; its toString is the failure message.
        Activity records = follow(main);
        assertTrue(records.toString(), records instanceof ReadyGoRecordActivity);
        // More than five texts means the rows have loaded, not just the empty list.
        idleUntil("the run records", () -> texts(records.findViewById(R.id.rcv_readygo_record)).size() > 5);
        return records;
    }

    /** The row of the list that shows this distance. */
    private static View row(Activity records, String km) {
        RecyclerView list = records.findViewById(R.id.rcv_readygo_record);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView mile = list.getChildAt(i).findViewById(R.id.tv_item_mile);
            // Rows are matched on the exact distance text, so "2.16" does not match "12.16".
            if (mile != null && mile.getText().toString().equals(km)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + km + " km in " + texts(list));
    }

    @Test
    public void recordARunAndUploadIt() {
        SpeechSynthesizer.spokenTexts.clear();
        NewTrackServiceActivity run = runTwoKilometres();
        assertEquals(View.VISIBLE, run.findViewById(R.id.rl_share).getVisibility());
        assertEquals("2.16", text(run, R.id.tv_distance_share));
        // The shown total is the clock forced to 1200 s: 00:20:00.
        assertEquals("00:20:00", text(run, R.id.tv_total_time_share));
        List<String> shown = texts(run.findViewById(R.id.rcy_stage_race));
        assertTrue(shown.toString(), shown.contains("10'00\"") && shown.contains("最后不足1公里用时00:00"));
        JsonObject stored = lastRun();
        // 2.16 km is stored as 2160.0 m, and the pace 9'16" follows from 20 minutes over 2.16 km,
        // about 9.26 minutes a kilometre.
        assertEquals("2160.0", stored.get("mileage").getAsString());
        assertEquals("00:20:00", stored.get("duration").getAsString());
        assertEquals("9'16\"", stored.get("pace").getAsString());
        // Three stage paces: two whole kilometres and the remainder.
        assertEquals(3, JsonParser.parseString(stored.get("stagePaces").getAsString()).getAsJsonArray().size());
        // The spoken summary must name the distance and the same calories that were stored.
        assertTrue(SpeechSynthesizer.spokenTexts.contains("本次运动已结束，您共完成了2.16公里, 消耗卡路里" + stored.get("calories").getAsString() + "千卡(ka3)"));
        // the run is listed first in the history, and a long press deletes it
        Activity records = openHistory();
        row(records, "2.16").performLongClick();
        positive();
        // The deletion is seen when the last row is gone or has a different id.
        idleUntil("the run is deleted", () -> lastRun() == null || lastRun().get("id").getAsInt() != stored.get("id").getAsInt());
    }

    @Test
    public void aTooShortRunIsDroppedAndACutOffRunIsUploadedAtTheNextStart() {
        NewTrackServiceActivity shortRun = startRun();
        JsonObject dropped = lastRun();
        // Ending at once gives the too-short dialog; confirming it finishes the screen.
        holdEnd(shortRun);
        assertEquals("您本次运动距离过短，是否结束运动？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message)).getText().toString());
        positive();
        assertTrue(shortRun.isFinishing());
        // A dropped run leaves no saved figures on the device, and its backend row stays at
        // runStatus "1".
        assertEquals("", SPUtil.getSPData(shortRun, SPUtil.SPORT_DATA, ""));
        assertEquals("1", lastRun().get("runStatus").getAsString());

        // a run cut off after 270 m keeps its figures on the device
        NewTrackServiceActivity cutOff = startRun();
        // The second start created a new row rather than reusing the dropped one.
        assertTrue(lastRun().get("id").getAsInt() != dropped.get("id").getAsInt());
        for (int i = 0; i <= 5; i++) {
            // Six fixes, five steps of about 55 m, all at the 150 s mark.
            runAt(cutOff, 150, 31.3000 + i * 0.0005, 121.4800);
        }
        tickUntil(cutOff, 150, "the kept figures", () -> SPUtil.getSPData(cutOff, SPUtil.SPORT_DATA, "").contains("\"totalMileage\":\"270.0\""));
        JsonObject kept = lastRun();
        // The run tab belongs to the second mainTab call; pressing start again finds the kept
        // figures and offers to upload them.
        runTab.findViewById(R.id.btn_readygo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_message)).getText().toString().startsWith("您有意外结束的运动纪录("));
        positive();
        idleUntil("the kept run is uploaded", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // kept is the row object from the backend state, so it shows the upload's changes without
        // being read again.
        assertEquals("4", kept.get("runStatus").getAsString());
        assertEquals("270.0", kept.get("mileage").getAsString());
        assertEquals("", SPUtil.getSPData(cutOff, SPUtil.SPORT_DATA, ""));
    }

    @Test
    public void aCampusRunClocksInAtItsPointsAndIsJudged() {
        // At the campus coordinates the task dialog offers btn_know, and the run is tied to campus
        // task 1.
        NewTrackServiceActivity run = startRun(31.2304, 121.4737, R.id.btn_know);
        JsonObject stored = lastRun();
        assertEquals("1", stored.get("collegesRunTaskId").getAsString());
        assertEquals("东门", text(run, R.id.tv_next_clock_in));
        // The first fix at the start place clocks in the first point, so the next point shown
        // changes.
        runAt(run, 300, 31.2304, 121.4737);
        assertEquals("体育场", text(run, R.id.tv_next_clock_in));
        // to the stadium, then three kilometres north, five minutes a kilometre
        for (int i = 1; i <= 60 && !"4".equals(stored.get("runStatus").getAsString()); i++) {
            // Integer division sets the time: i 1–17 gives 300 s, 18–35 600 s, 36–53 900 s, 54–60
            // 1200 s; the first six steps head to the stadium, then each 0.0005° north is about 55
            // m, so 18 steps, about a kilometre, take 300 s.
            runAt(run, 300 * (1 + i / 18), i <= 6 ? 31.2304 + i * 0.00045 : 31.2331 + (i - 6) * 0.0005, i <= 6 ? 121.4737 + i * 0.00038 : 121.4760);
        }
        tickUntil(run, 900, "the run's end", () -> run.findViewById(R.id.rl_share).getVisibility() == View.VISIBLE);
        idleUntil("the judged run", () -> "4".equals(stored.get("runStatus").getAsString()));
        // Both clock-in points are stored, and the run is judged as passed.
        assertEquals("1,2", stored.get("haveClockPoint").getAsString());
        assertEquals("1", stored.get("isPass").getAsString());
        idleUntil("the verdict", () -> text(run, R.id.tv_reach_status).equals("任务已达标"));
    }

    /** The seeded runner's run of yesterday, opened from the history list as a user does. */
    private static Activity seededTrack() {
        Activity records = openHistory();
        row(records, "5.20").performClick();
        Activity track = follow(records);
        // The seeded run is ready once its distance is shown.
        idleUntil("the track", () -> text(track, R.id.tv_distance_share).equals("5.20"));
        return track;
    }

    @Test
    public void runHistoryAndOneRunsTrack() {
        NewTrackServiceActivity run = runTwoKilometres();
        Activity records = openHistory();
        row(records, "2.16").performClick();
        Activity track = follow(records);
        idleUntil("the track", () -> text(track, R.id.tv_distance_share).equals("2.16"));
        // The track screen must show the same time, speed and energy the run screen showed when it
        // ended.
        for (int id : new int[] {R.id.tv_total_time_share, R.id.tv_speed_share, R.id.tv_emergy_share}) {
            assertEquals(text(run, id), text(track, id));
        }
        AMap map = ((TextureMapView) track.findViewById(R.id.activity_track_service_map)).getMap();
        // both ends and one a kilometre
        assertEquals(4, map.markers.size());
        // The drawn track needs at least one polyline with more than one point.
        assertTrue(map.polylines.size() > 0 && map.polylines.get(0).getPoints().size() > 1);
    }

    @Test
    public void shareARunAsAPicture() {
        Activity track = seededTrack();
        click(track, R.id.iv_right_share);
        Activity share = follow(track);
        assertTrue(share instanceof LongGraphShareActivity);
        // The long-image layout is chosen, and its bottom marker shows the choice.
        click(share, R.id.layout_long);
        assertEquals(View.VISIBLE, share.findViewById(R.id.line_bottom2).getVisibility());
        click(share, R.id.iv_share_wechat);
        // Sharing goes to the chosen platform and ends with the success toast.
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShare.getPlatform());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests that start the app against the backend TestApp runs. Tests read that backend's
 * JSON state, and some change it before building the screen that reads it. launch() builds
 * SplashActivity from the launcher intent and idles past the splash, and TestApp.follow takes the
 * activities the start opens until it lands. waitForPicture turns a Glide load timeout into a
 * report of the view, its request and Glide's threads, and show prints a screen's texts and writes
 * it to a PNG.
 */
package cn.com.readygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.com.belrelin.running.activity.AdsActivity;
import cn.com.belrelin.running.activity.MainTabActivity;
import cn.com.belrelin.running.activity.SplashActivity;
import cn.com.belrelin.running.utils.SPUtil;

/**
 * Job 1, and the start: the launcher intent, the splash, the ad, the update check, the config,
 * an unfinished run, then the tabs filled from the server. The README's start command runs the
 * first test, which prints the screens it reaches and writes target/start.png (the tabs) and target/start-ad.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest {

    @Test
    public void startReachesTheTabsWithTheHomeTabFilledFromTheServer() throws Exception {
        JsonObject state = TestApp.startBackend().state();
        Activity main = TestApp.follow(launch());
        assertTrue(main instanceof MainTabActivity);
        // The first match's name in the backend state must appear among the home tab's texts.
        String match = state.getAsJsonArray("matches").get(0).getAsJsonObject().get("matchName").getAsString();
        TestApp.idleUntil("the home tab", () -> TestApp.texts(main.getWindow().getDecorView()).toString().contains(match));
        // The first start must store both the ad flag and the integral-display config "1" before
        // the second launch.
        TestApp.idleUntil("the ad and the config", () -> SPUtil.getSPData(main, SPUtil.HAS_AD, false)
                && "1".equals(SPUtil.getSPData(main, SPUtil.isIntegralDisplay, "")));
        waitForPicture("the ad's picture, fetched ahead", main.findViewById(R.id.iv_ad_img));
        show(main, "target/start.png");

        // The second launch finds the ad flag stored by the first, so the start now lands on the
        // ad screen.
        Activity ads = TestApp.follow(launch());
        assertTrue(ads instanceof AdsActivity);
        waitForPicture("the ad's picture", ads.findViewById(R.id.iv_ad_img));
        show(ads, "target/start-ad.png");
        ads.findViewById(R.id.iv_ad_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent target = shadowOf(ads).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), target.getComponent().getClassName());
        // Clicking the ad must open the main screen with the first ad's type as the "ad_type"
        // extra.
        assertEquals(state.getAsJsonArray("ads").get(0).getAsJsonObject().get("type").getAsString(),
                target.getStringExtra("ad_type"));

        // Leaving the ad by Back ends its countdown: the main screen does not open later.
        ActivityController<AdsActivity> left = Robolectric.buildActivity(AdsActivity.class).setup();
        // Drains every start recorded during setup, so the later check sees only starts that come
        // after Back.
        while (shadowOf(left.get()).getNextStartedActivity() != null) {
            // the permission request the screen makes as it opens
        }
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // Advances the main looper's clock five seconds; a countdown still pending would have
        // started an activity by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void aNewerVersionOnTheServerAsksForTheUpdate() {
        JsonObject version = TestApp.startBackend().state().getAsJsonObject("appVersion");
        // The backend state is shared with later tests, so the original values are kept and put
        // back in finally.
        JsonObject kept = version.deepCopy();
        version.addProperty("versionInternal", "220041002");
        version.addProperty("versionExternal", "2.3.0");
        version.addProperty("updateType", 2);
        try {
            Robolectric.buildActivity(MainTabActivity.class).setup();
            Dialog dialog = TestApp.dialogWith(R.id.tv_version);
            assertEquals("V2.3.0更新内容", ((TextView) dialog.findViewById(R.id.tv_version)).getText());
            // With updateType 2 the update dialog must show the new external version and hide its
            // close button.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_close).getVisibility());
        } finally {
            for (String key : kept.keySet()) {
                // Overwrites each key changed above with its kept value.
                version.add(key, kept.get(key));
            }
        }
    }

    @Test
    public void anUnfinishedRunIsOfferedAndUploadedAtTheNextStart() {
        Activity login = TestApp.logIn();
        JsonObject state = TestApp.startBackend().state();
        // The copied run gets id 900001 and runStatus "2", so the backend holds the run that the
        // saved SPORT_DATA names.
        JsonObject run = state.getAsJsonArray("runs").get(0).getAsJsonObject().deepCopy();
        run.addProperty("id", 900001);
        run.addProperty("runStatus", "2");
        state.getAsJsonArray("runs").add(run);
        // The saved run ended one minute ago.
        long end = System.currentTimeMillis() - 60000;
        SPUtil.setSPData(login, SPUtil.SPORT_DATA, "{\"id\":\"900001\",\"totalMileage\":\"1500\",\"totalDuration\":\"00:09:00\","
                + "\"totalPace\":\"6'00\\\"\",\"totalCalories\":\"110\",\"runStatus\":\"2\",\"endTime\":" + end + "}");
        // The sporter id is set to the logged-in user's id, so the saved run counts as this
        // user's.
        SPUtil.setSPData(login, SPUtil.SPORTER_ID, String.valueOf(SPUtil.getSPData(login, SPUtil.USER_ID, 0)));
        SPUtil.setSPData(login, SPUtil.IS_ENABLE_ERROR_ALERT, true);

        Robolectric.buildActivity(MainTabActivity.class).setup();
        Dialog dialog = TestApp.dialogWith(R.id.tv_alert_message);
        // The alert must start with the text about a run that ended unexpectedly; the positive
        // button uploads it.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_alert_message)).getText().toString().startsWith("您有意外结束的运动纪录"));
        dialog.findViewById(R.id.tv_alert_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.idleUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the upload the backend's run must have runStatus "4" and the saved mileage 1500.
        // Locally, SPORT_DATA must be emptied and the alert flag turned off.
        assertEquals("4", run.get("runStatus").getAsString());
        assertEquals("1500", run.get("mileage").getAsString());
        assertEquals("", SPUtil.getSPData(login, SPUtil.SPORT_DATA, ""));
        assertFalse(SPUtil.getSPData(login, SPUtil.IS_ENABLE_ERROR_ALERT, true));
    }

    /** Starts the app from its launcher intent and waits out the splash. */
    private static Activity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.com.readygo");
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Idles 1.3 seconds of looper time so the splash's delayed move to the next screen has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        return splash;
    }

    /** Waits for the picture that Glide loads into the view; a timeout tells where the load stands. */
    private static void waitForPicture(String what, ImageView view) {
        try {
            TestApp.idleUntil(what, () -> view.getDrawable() != null);
        } catch (AssertionError e) {
            // The report adds the CPU architecture, the view's size and whether it still waits for
            // layout.
            StringBuilder state = new StringBuilder(e.getMessage()).append(" on ").append(System.getProperty("os.arch"))
                    .append(": view ").append(view.getWidth()).append('x').append(view.getHeight())
                    .append(view.isLayoutRequested() ? " awaiting layout" : "");
            // Glide keeps its Request as the view's tag, so the request's state can be read from
            // there.
            if (view.getTag() instanceof Request) {
                Request r = (Request) view.getTag();
                state.append(", request running=").append(r.isRunning()).append(" complete=").append(r.isComplete())
                        .append(" failed=").append(r.isFailed()).append(" cleared=").append(r.isCleared());
            }
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                // Adds each Glide thread's name, state and top stack frame, which shows where the
                // load stopped.
                if (t.getKey().getName().startsWith("glide") && t.getValue().length > 0) {
                    state.append("; ").append(t.getKey().getName()).append(' ').append(t.getKey().getState())
                            .append(" in ").append(t.getValue()[0].getClassName()).append('.').append(t.getValue()[0].getMethodName());
                }
            }
            throw new AssertionError(state.toString(), e);
        }
    }

    /** Prints what the screen shows and writes it to a PNG. */
    private static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = TestApp.texts(root);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts);
        // The root's size comes from the layout done for the w360dp-h740dp configuration.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(file);
        // Creates the target directory so the PNG can be written on a fresh checkout.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}

package cn.com.readygo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import cn.com.belrelin.running.activity.LoginPasswordActivity;
import cn.com.belrelin.running.utils.SPUtil;
import com.pingan.ai.face.entity.PaFaceDetectFrame;

/** What the tests share: the backend replacement, idling until replies arrive, following intents. */
public final class TestApp {

    private TestApp() {
    }

    /** The manifest's MainUrl points at this port. */
    public static backend.BackendServer startBackend() {
        return backend.BackendServer.start(18080);
    }

    /** Idles the main looper until the condition holds (replies come from the server's thread). */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Taps the view and lets the screen answer. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The seeded runner with a password, a passport and a real name. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "12345678";

    /** Logs in through the password screen, as a user does; returns the screen it left. */
    public static Activity logIn() {
        startBackend();
        Activity login = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone_num)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        idleUntil("log in", () -> SPUtil.getSPData(login, SPUtil.IS_LOGIN, false));
        return login;
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    public static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            // an implicit intent (a browser, the dialler, a settings page) is no screen of the app
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            fail(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for a shown dialog holding the view with this id (loading dialogs come and go beside it). */
    public static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        idleUntil("a dialog with view " + viewId, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Lets the face screen open: the camera permission, a back camera and a front one. */
    public static void addCameras(int frontOrientation) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = frontOrientation;
        ShadowCamera.addCameraInfo(1, front);
    }

    /** One live, lit, sharp face for the detector, turned by yaw and pitch. */
    public static PaFaceDetectFrame face(float yaw, float pitch) {
        PaFaceDetectFrame f = new PaFaceDetectFrame();
        f.faceNum = 1;
        f.brightness = 120;
        f.blurness = 0.1f;
        f.frmaeWidth = 64;
        f.frameHeight = 48;
        f.eyeDistance = 10;
        f.yaw = yaw;
        f.pitch = pitch;
        f.liveScore = 0.95f;
        f.frame = new byte[64 * 48 * 3 / 2];
        return f;
    }

    /** A small picture in the screen's cache, as the album hands one back. */
    public static File png(Activity a) throws IOException {
        File f = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}

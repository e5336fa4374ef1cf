package com.telravo.facedetect.library.facedetector;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.pingan.ai.face.entity.PaFaceDetectFrame;
import com.telravo.facedetect.library.camera.CameraSurfaceView;
import com.telravo.facedetect.library.common.OcftSdkInfo;
import com.telravo.facedetect.library.common.OcftTips;
import com.telravo.facedetect.library.facedetector.listener.OcftFaceDetectorResult;
import com.telravo.facedetect.library.facedetector.listener.OnOcftFaceDetectorListener;

import java.util.ArrayList;

/**
 * Runs one liveness check: the front camera previews into getSurfaceView(), the face SDK's frames
 * arrive through feed(), and the listener hears tips, the motion asked for and the result.
 * <p>
 * A check first waits for a frontal face of good quality, keeps that frame as the picture, then
 * asks for each motion in turn. Frame values are read as: brightness the mean luminance 0..255,
 * blurness 0 (sharp) .. 1, eyeDistance in pixels of the frame, yaw/pitch/roll in degrees with yaw
 * positive when the head turns right, liveScore 0..1.
 */
public class OcftFaceDetector {

    public static final int MOTION_BLINK = 2000;
    public static final int MOTION_MOUTH = 2010;
    public static final int MOTION_NOD = 2020;
    public static final int MOTION_TURN_RIGHT = 2030;
    public static final int MOTION_TURN_LEFT = 2040;

    public static final int FAIL_CAMERA = 301;
    public static final int FAIL_SDK = 302;

    private static final float MIN_BRIGHTNESS = 40f;
    private static final float MAX_BRIGHTNESS = 220f;
    private static final float MAX_BLURNESS = 0.5f;
    /**
     * Eye distance relative to the shorter side of the frame.
     */
    private static final float MIN_EYE_RATIO = 0.1f;
    private static final float MAX_EYE_RATIO = 0.35f;
    /**
     * The preview height CameraSurfaceView asks for, used when a frame has no size.
     */
    private static final int DEFAULT_FRAME_SIDE = 480;
    private static final float FRONTAL_ANGLE = 10f;
    private static final float FRONTAL_ROLL = 15f;
    private static final float TURN_ANGLE = 20f;
    private static final float NOD_ANGLE = 15f;
    private static final float MIN_LIVE_SCORE = 0.8f;

    private static final OcftSdkInfo SDK_INFO = new OcftSdkInfo();
    /**
     * The started detector frames are delivered to; only one check runs at a time.
     */
    private static OcftFaceDetector runningDetector;
    private static Handler mainHandler;

    private OnOcftFaceDetectorListener listener;
    private CameraSurfaceView cameraSurfaceView;
    private ArrayList<Integer> motions = new ArrayList<>();
    private ArrayList<OcftFaceDetectorResult> results = new ArrayList<>();
    private OcftFaceDetectorResult frontalResult;
    /**
     * -1 while waiting for the frontal face, then the index of the motion asked for.
     */
    private int motionIndex = -1;
    private int lastTips = OcftTips.TIPS_NORMAL;
    private boolean running = false;

    public OcftFaceDetector(Activity activity, OnOcftFaceDetectorListener listener) {
        this.listener = listener;
        cameraSurfaceView = new CameraSurfaceView(activity);
        cameraSurfaceView.initPreview(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static OcftSdkInfo getSDKInfo() {
        return SDK_INFO;
    }

    /**
     * Hands one frame of the face SDK to the started detector, on the main thread. Frames that
     * arrive while no detector runs are dropped.
     */
    public static void feed(final PaFaceDetectFrame frame) {
        synchronized (OcftFaceDetector.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (runningDetector != null) {
                    runningDetector.onFrame(frame);
                }
            }
        });
    }

    public OcftFaceDetectorSurfaceView getSurfaceView() {
        return cameraSurfaceView.getSurfaceView();
    }

    /**
     * Opens the camera and starts a new check of the given motions, in their order.
     */
    public void start(ArrayList<Integer> motionList) {
        if (listener == null) {
            return;
        }
        for (Integer motion : motionList) {
            if (OcftTips.getMotionTypeTips(motion).isEmpty()) {
                listener.onDetectStartFail(FAIL_SDK);
                return;
            }
        }
        boolean opened;
        try {
            opened = cameraSurfaceView.openCamera();
            if (opened) {
                cameraSurfaceView.startPreview();
            }
        } catch (RuntimeException e) {
            // Camera parameters or the preview start can be refused by the device.
            opened = false;
        }
        if (!opened) {
            listener.onDetectStartFail(FAIL_CAMERA);
            return;
        }
        motions = new ArrayList<>(motionList);
        restart();
        running = true;
        runningDetector = this;
    }

    /**
     * Ends the check and frees the camera; start begins a new one.
     */
    public void stop() {
        running = false;
        if (runningDetector == this) {
            runningDetector = null;
        }
        cameraSurfaceView.stopPreview();
        cameraSurfaceView.relaseCamera();
    }

    public void destroy() {
        stop();
        cameraSurfaceView.relase();
        listener = null;
    }

    private void restart() {
        motionIndex = -1;
        results.clear();
        frontalResult = null;
        lastTips = OcftTips.TIPS_NORMAL;
    }

    private void onFrame(PaFaceDetectFrame frame) {
        if (!running) {
            return;
        }
        if (frame.faceNum > 1) {
            // Another face during the motions could be someone else doing them.
            if (motionIndex >= 0) {
                restart();
                listener.onRestartDetect();
            }
            showTips(OcftTips.TIPS_MULTI_FACE);
            return;
        }
        int tips = checkQuality(frame, motionIndex < 0);
        showTips(tips);
        if (tips != OcftTips.TIPS_NORMAL) {
            return;
        }
        if (motionIndex < 0) {
            frontalResult = OcftFaceDetectorResult.getFromFaceDetectorResult(-1, frame);
            nextMotion();
        } else if (isMotionDone(motions.get(motionIndex), frame)) {
            results.add(OcftFaceDetectorResult.getFromFaceDetectorResult(motions.get(motionIndex), frame));
            nextMotion();
        }
    }

    private void nextMotion() {
        motionIndex++;
        if (motionIndex < motions.size()) {
            listener.onDetectMotionType(motions.get(motionIndex));
        } else {
            running = false;
            ArrayList<OcftFaceDetectorResult> motionResults = new ArrayList<>(results);
            motionResults.add(frontalResult);
            listener.onDetectComplete(motionResults);
        }
    }

    private void showTips(int tips) {
        if (tips != lastTips) {
            lastTips = tips;
            listener.onDetectTips(tips);
        }
    }

    /**
     * The angles are checked only while waiting for the frontal face, since the motions move the
     * head on purpose.
     */
    private int checkQuality(PaFaceDetectFrame frame, boolean frontal) {
        if (frame.faceNum < 1) {
            return OcftTips.TIPS_NO_FACE;
        }
        if (frame.brightness < MIN_BRIGHTNESS) {
            return OcftTips.TIPS_TOO_DARK;
        }
        if (frame.brightness > MAX_BRIGHTNESS) {
            return OcftTips.TIPS_TOO_BRIGHT;
        }
        if (frame.blurness > MAX_BLURNESS) {
            return OcftTips.TIPS_BLUR;
        }
        int side = Math.min(frame.frmaeWidth, frame.frameHeight);
        if (side <= 0) {
            side = DEFAULT_FRAME_SIDE;
        }
        if (frame.eyeDistance < side * MIN_EYE_RATIO) {
            return OcftTips.TIPS_TOO_FAR;
        }
        if (frame.eyeDistance > side * MAX_EYE_RATIO) {
            return OcftTips.TIPS_TOO_CLOSE;
        }
        if (frontal && !isFrontal(frame)) {
            return OcftTips.TIPS_NOT_FRONTAL;
        }
        return OcftTips.TIPS_NORMAL;
    }

    private boolean isFrontal(PaFaceDetectFrame frame) {
        return Math.abs(frame.yaw) <= FRONTAL_ANGLE && Math.abs(frame.pitch) <= FRONTAL_ANGLE
                && Math.abs(frame.roll) <= FRONTAL_ROLL;
    }

    /**
     * The frame carries no eye or mouth state, so a blink or an open mouth counts as done when
     * the SDK scores the facing frame as live.
     */
    private boolean isMotionDone(int motion, PaFaceDetectFrame frame) {
        switch (motion) {
            case MOTION_BLINK:
            case MOTION_MOUTH:
                return isFrontal(frame) && frame.liveScore >= MIN_LIVE_SCORE;
            case MOTION_NOD:
                return Math.abs(frame.pitch) >= NOD_ANGLE;
            case MOTION_TURN_RIGHT:
                return frame.yaw >= TURN_ANGLE;
            case MOTION_TURN_LEFT:
                return frame.yaw <= -TURN_ANGLE;
            default:
                return false;
        }
    }
}

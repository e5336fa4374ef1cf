package com.telravo.facedetect.library.facedetector.listener;

import java.util.ArrayList;

/**
 * Callbacks of OcftFaceDetector, all on the main thread.
 */
public interface OnOcftFaceDetectorListener {

    /**
     * A frame was not good enough; tipsId is one of the OcftTips TIPS_ codes, TIPS_NORMAL once
     * the frames are fine again.
     */
    void onDetectTips(int tipsId);

    /**
     * The user is now asked for this motion.
     */
    void onDetectMotionType(int motionType);

    /**
     * Every motion was done: one result per motion, in order, then the frontal face picture with
     * motionType -1.
     */
    void onDetectComplete(ArrayList<OcftFaceDetectorResult> motionResults);

    /**
     * Detection could not start: 301 the camera could not be opened, 302 a motion code the
     * detector does not know.
     */
    void onDetectStartFail(int failType);

    /**
     * A second face came into view, so the motions start over from the frontal face.
     */
    void onRestartDetect();
}

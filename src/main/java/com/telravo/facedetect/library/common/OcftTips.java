/*
 * Maps detector codes to Chinese user prompts: quality tip codes through getTipsDescription, and
 * motion codes from OcftFaceDetector through getMotionTypeTips. Both return an empty string for
 * any code they do not list, TIPS_NORMAL included, so an empty result means no prompt to show.
 */
package com.telravo.facedetect.library.common;

import com.telravo.facedetect.library.facedetector.OcftFaceDetector;

/**
 * Tip codes the detector reports for frames that are not good enough, and the texts shown for
 * them and for each motion.
 */
public class OcftTips {
    /**
     * Code for an acceptable frame; it has no text of its own.
     */
    public static final int TIPS_NORMAL = 0;
    /**
     * The problem codes run from 3001 to 3008, and each has one case in getTipsDescription.
     */
    public static final int TIPS_NO_FACE = 3001;
    public static final int TIPS_MULTI_FACE = 3002;
    public static final int TIPS_TOO_FAR = 3003;
    public static final int TIPS_TOO_CLOSE = 3004;
    public static final int TIPS_TOO_DARK = 3005;
    public static final int TIPS_TOO_BRIGHT = 3006;
    public static final int TIPS_BLUR = 3007;
    public static final int TIPS_NOT_FRONTAL = 3008;

    public static String getTipsDescription(int tipsId) {
        switch (tipsId) {
            case TIPS_NO_FACE:
                return "未检测到人脸，请将脸部移入框内";
            case TIPS_MULTI_FACE:
                return "请确保画面中只有一张人脸";
            case TIPS_TOO_FAR:
                return "请靠近一点";
            case TIPS_TOO_CLOSE:
                return "请离远一点";
            case TIPS_TOO_DARK:
                return "光线太暗，请到明亮的地方";
            case TIPS_TOO_BRIGHT:
                return "光线太强，请避开强光";
            case TIPS_BLUR:
                return "请保持手机稳定";
            case TIPS_NOT_FRONTAL:
                return "请正对屏幕";
            default:
                return "";
        }
    }

    /**
     * The cases use OcftFaceDetector's constants, which must be distinct compile-time values for
     * this switch to compile.
     */
    public static String getMotionTypeTips(int motionType) {
        switch (motionType) {
            case OcftFaceDetector.MOTION_BLINK:
                return "请眨眨眼";
            case OcftFaceDetector.MOTION_MOUTH:
                return "请张张嘴";
            case OcftFaceDetector.MOTION_NOD:
                return "请点点头";
            case OcftFaceDetector.MOTION_TURN_RIGHT:
                return "请向右转头";
            case OcftFaceDetector.MOTION_TURN_LEFT:
                return "请向左转头";
            default:
                return "";
        }
    }
}

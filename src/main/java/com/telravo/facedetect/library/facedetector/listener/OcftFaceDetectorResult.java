/*
 * Carries one face-detection result to listeners as a plain mutable holder. It holds a motion
 * state, the face rectangle, head angles, blur and brightness, the raw frame with its size and
 * orientation, eye distance and a liveness score. getFromFaceDetectorResult fills it field by
 * field from a PaFaceDetectFrame, so readers get public fields instead of the detector's type.
 */
package com.telravo.facedetect.library.facedetector.listener;

import com.pingan.ai.face.entity.PaFaceDetectFrame;

public class OcftFaceDetectorResult {
    /**
     * 当前的识别状态
     */
    public int motionType;
    /**
     * 矩形区域左上角坐标X
     */
    public int rectX;
    /**
     * 矩形区域的左上角坐标Y
     */
    public int rectY;
    /**
     * 矩形区域的宽
     */
    public int rectW;
    /**
     * 矩形区域的高
     */
    public int rectH;
    /**
     * 协议字段，可以忽略
     */
    public int faceNum;
    /**
     * 人脸与摄像机的角度偏差Yaw（左右摇头）
     */
    public float yaw;
    /**
     * 人脸与摄像机的角度偏差pitch（上下点头）
     */
    public float pitch;
    /**
     * 人脸与摄像机的角度偏差roll（左右倾斜）
     */
    public float roll;
    /**
     * 模糊度
     */
    public float blurness;
    /**
     * 明亮度
     */
    public float brightness;
    /**
     * 每帧数据（包括人脸框之外的背景图片数据）
     */
    public byte[] frame;
    /**
     * 图片的宽度
     */
    public int frmaeWidth;
    /**
     * 图片的高度
     */
    public int frameHeight;
    /**
     * 图片的角度
     */
    public int frmaeOri;
    /**
     * 两眼间距 能够说明人脸离摄像头的距离
     */
    public float eyeDistance;
    /**
     * 静默活体分数
     */
    public float liveScore;
    public float confidence;

    /**
     * motionType comes from the argument; every other assigned value is read from
     * paFaceDetectFrame, which must not be null.
     */
    public static OcftFaceDetectorResult getFromFaceDetectorResult(int motionType,PaFaceDetectFrame paFaceDetectFrame) {
        OcftFaceDetectorResult result = new OcftFaceDetectorResult();
        result.motionType = motionType;
        result.rectX = paFaceDetectFrame.rectX;
        result.rectY = paFaceDetectFrame.rectY;
        result.rectW = paFaceDetectFrame.rectW;
        result.rectH = paFaceDetectFrame.rectH;
        result.faceNum = paFaceDetectFrame.faceNum;
        result.yaw = paFaceDetectFrame.yaw;
        result.pitch = paFaceDetectFrame.pitch;
        result.roll = paFaceDetectFrame.roll;
        result.blurness = paFaceDetectFrame.blurness;
        result.brightness = paFaceDetectFrame.brightness;
        // Only the array reference is copied, so this result and paFaceDetectFrame share one
        // buffer, and later writes to either show in both.
        result.frame = paFaceDetectFrame.frame;
        result.frmaeWidth = paFaceDetectFrame.frmaeWidth;
        result.frameHeight = paFaceDetectFrame.frameHeight;
        result.frmaeOri = paFaceDetectFrame.frmaeOri;
        result.eyeDistance = paFaceDetectFrame.eyeDistance;
        result.liveScore = paFaceDetectFrame.liveScore;
        return result;

    }
}

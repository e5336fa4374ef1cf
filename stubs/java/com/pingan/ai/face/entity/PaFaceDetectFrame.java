// Stand-in for the PingAn face-detection SDK (not served): one analysed camera frame, as the detector reports it.
package com.pingan.ai.face.entity;

public class PaFaceDetectFrame {
    public int rectX;
    public int rectY;
    public int rectW;
    public int rectH;
    public int faceNum;
    public float yaw;
    public float pitch;
    public float roll;
    public float blurness;
    public float brightness;
    public float eyeDistance;
    public float liveScore;
    public byte[] frame;
    public int frmaeWidth;
    public int frameHeight;
    public int frmaeOri;
}

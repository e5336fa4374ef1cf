package com.telravo.facedetect.library.camera;

/**
 * Receives the NV21 bytes of each preview frame from CameraSurfaceView.
 */
public interface PreviewCallback {
    void onPreviewFrame(byte[] data);
}

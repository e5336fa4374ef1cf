package com.telravo.facedetect.library.facedetector;

import android.content.Context;
import android.view.SurfaceView;

/**
 * The surface the camera preview is drawn on.
 */
public class OcftFaceDetectorSurfaceView extends SurfaceView {

    public OcftFaceDetectorSurfaceView(Context context) {
        super(context);
    }
}

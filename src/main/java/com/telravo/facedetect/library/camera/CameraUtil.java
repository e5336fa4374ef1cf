package com.telravo.facedetect.library.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;

public class CameraUtil {

    /**
     * Picks the preview size for a wanted height x width (camera sizes are landscape, width the
     * longer side). An exact match wins; otherwise the smallest size at least that large, so the
     * face keeps enough pixels; otherwise the largest size there is.
     */
    public static Camera.Size getPropPreviewSize(List<Camera.Size> sizes, int height, int width) {
        Camera.Size bigEnough = null;
        Camera.Size largest = null;
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                return size;
            }
            if (size.width >= width && size.height >= height
                    && (bigEnough == null || size.width * size.height < bigEnough.width * bigEnough.height)) {
                bigEnough = size;
            }
            if (largest == null || size.width * size.height > largest.width * largest.height) {
                largest = size;
            }
        }
        return bigEnough != null ? bigEnough : largest;
    }

    /**
     * Rotation to pass to Camera.setDisplayOrientation so the preview stands upright on the
     * current display rotation. The front camera's result is mirrored.
     */
    public static int getCameraDisplayOrientation(Context context, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }
}

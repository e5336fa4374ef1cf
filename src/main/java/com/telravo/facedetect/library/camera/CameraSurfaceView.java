/*
 * Wraps the old android.hardware.Camera API for a face-detection preview. initPreview creates the
 * OcftFaceDetectorSurfaceView and keeps its holder. openCamera checks, opens and configures a
 * camera matching cameraMode. startPreview binds that camera to the holder and passes NV21 frames
 * through onPreviewFrame to the registered PreviewCallback. The calls must run in that order
 * because each one reads state the previous one set, and surface callbacks later restart or
 * release the camera.
 */
package com.telravo.facedetect.library.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.telravo.facedetect.library.facedetector.OcftFaceDetectorSurfaceView;

import java.io.IOException;
import java.util.List;

public class CameraSurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Camera.Parameters parameters;
    private Camera camera;
    private PreviewCallback previewCallback;
    private OcftFaceDetectorSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private Context context;

    /**
     * Compared with Camera.CameraInfo.facing, where 1 is the front camera and 0 the back camera,
     * so the default asks for the front one; openCamera may overwrite it with a camera index.
     */
    private int cameraMode = 1;
    /**
     * Preview size chosen by openCamera; it stays 0 until a camera has been configured.
     */
    private int cameraWidth;
    private int cameraHeight;
    private int cameraOri;

    public CameraSurfaceView(Context context) {
        this.context = context;
    }

    private boolean canUseCamera() {
        return cameraIsCanUse();
    }

    /**
     * Tests the camera by opening the default one and writing its parameters back unchanged; any
     * exception marks it unusable. The test handle is released whenever it was opened, so the
     * later Camera.open(j) is not refused because this handle still holds the device.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        try {
            if (mCamera != null)
                mCamera.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isCanUse;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int getCameraOri() {
        return cameraOri;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public OcftFaceDetectorSurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * surfaceview的初始化
     *
     * @param mode 摄像头朝向
     */
    public void initPreview(int mode) {
        cameraMode = mode;
        surfaceView = new OcftFaceDetectorSurfaceView(context);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewCallback != null) {
            previewCallback.onPreviewFrame(data);
        }
    }

    /**
     * 开启摄像头
     */
    public boolean openCamera() {
        // Registered before opening, so surfaceChanged and surfaceDestroyed act on whatever camera
        // this call opens.
        surfaceHolder.addCallback(this);

        // A device cannot be opened twice, so a camera left over from an earlier call is released
        // first.
        if (camera != null) {
            relaseCamera();
        }

        if (canUseCamera()) {
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            try {
                // Takes the first camera whose facing equals cameraMode. With exactly one camera
                // and no match, it uses that camera and sets cameraMode to index 0. For example, a
                // back-only phone asked for 1 ends with cameraMode 0, and startPreview then uses 0
                // for orientation. With two or more cameras and no match, camera stays null and
                // false is returned.
                for (int j = 0; j < cameraCount; j++) {
                    Camera.getCameraInfo(j, cameraInfo);
                    if (cameraInfo.facing == cameraMode) {
                        camera = Camera.open(j);
                        break;
                    } else if (cameraCount == 1) {
                        camera = Camera.open(j);
                        cameraMode = j;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (camera == null) {
                return false;
            }

            parameters = camera.getParameters();
            final List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();

            // Whatever CameraUtil returns for 480 and 640 becomes the size reported by
            // getCameraWidth and getCameraHeight.
            Camera.Size targetSize = CameraUtil.getPropPreviewSize(supportedPreviewSizes, 480, 640);
            cameraWidth = targetSize.width;
            cameraHeight = targetSize.height;
            parameters.setPreviewFormat(ImageFormat.NV21);
            parameters.setPreviewSize(cameraWidth, cameraHeight);
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Focus modes are tried in order: continuous picture, fixed, infinity, continuous
            // video, then the first mode the camera lists.
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {//自动对焦模式的一种

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {//如果是视频的话

                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);//自动视频模式
            } else {

                parameters.setFocusMode(supportedFocusModes.get(0));
            }

            //设置预览帧率
            parameters.setPreviewFrameRate(30);
            camera.setParameters(parameters);
            return true;
        }
        return false;
    }

    /**
     * Drops only the context and callback references; the camera is left as it is.
     */
    public void relase() {
        if (context != null) {
            context = null;
        }

        if (previewCallback != null) {
            previewCallback = null;
        }
    }

    /**
     * 释放摄像头
     */
    public void relaseCamera() {
        // camera is set to null only after release returns; exceptions are logged and swallowed.
        try {
            if (camera != null) {
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPreviewCallback(PreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    public void startPreview() {
        if (camera != null) {
            try {
                cameraOri = CameraUtil.getCameraDisplayOrientation(context, cameraMode);
                camera.setPreviewDisplay(surfaceHolder);
                camera.setDisplayOrientation(cameraOri);
                // Frames come back to this object for forwarding; an IOException from
                // setPreviewDisplay skips startPreview.
                camera.setPreviewCallback(this);

                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 关闭相机预览
     */
    public void stopPreview() {
        try {
            if (camera != null) {
                // The callback is cleared first so that no more frames reach onPreviewFrame while
                // stopping.
                camera.setPreviewCallback(null);
                camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Restarting re-binds the holder and recomputes the display orientation after a size or
        // format change.
        if (camera != null) {
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops, then releases, then unregisters, so the camera is freed whenever the surface goes
        // away.
        stopPreview();
        relaseCamera();
        surfaceHolder.removeCallback(this);
    }
}

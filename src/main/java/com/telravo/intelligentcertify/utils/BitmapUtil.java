package com.telravo.intelligentcertify.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * Turns an NV21 camera frame into an upright ARGB bitmap: the pixels are converted with the
     * BT.601 formulas, then the bitmap is rotated by ori degrees. Returns null when data is
     * shorter than width * height * 3 / 2 bytes.
     */
    public static Bitmap getBitmap(int width, int height, byte[] data, int ori) {
        if (width <= 0 || height <= 0 || data == null || data.length < width * height * 3 / 2) {
            return null;
        }
        int frameSize = width * height;
        int[] pixels = new int[frameSize];
        for (int row = 0; row < height; row++) {
            // Each V,U pair is shared by a 2x2 block of Y values.
            int uvRow = frameSize + (row >> 1) * width;
            for (int col = 0; col < width; col++) {
                int y = (data[row * width + col] & 0xff) - 16;
                if (y < 0) {
                    y = 0;
                }
                int uvIndex = uvRow + (col & ~1);
                int v = (data[uvIndex] & 0xff) - 128;
                int u = (data[uvIndex + 1] & 0xff) - 128;
                int y1192 = 1192 * y;
                int r = clamp(y1192 + 1634 * v);
                int g = clamp(y1192 - 833 * v - 400 * u);
                int b = clamp(y1192 + 2066 * u);
                pixels[row * width + col] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (ori % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(ori);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Keeps a channel within the 18-bit range the shifts above expect.
     */
    private static int clamp(int value) {
        if (value < 0) {
            return 0;
        }
        return Math.min(value, 262143);
    }
}

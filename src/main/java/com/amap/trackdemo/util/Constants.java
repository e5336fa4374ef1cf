package com.amap.trackdemo.util;

import android.graphics.Bitmap;

/**
 * Pictures of a finished run, captured by the run screens and read by the share screen.
 */
public class Constants {
    /**
     * Run data panel.
     */
    public static Bitmap shareBmpRun;
    /**
     * User head image.
     */
    public static Bitmap shareBmpHead;
    /**
     * Whole scrolled data page; null when there is no per-km pace to show.
     */
    public static Bitmap shareLongBmp;
    /**
     * Map screenshot with the track.
     */
    public static Bitmap shareBmpMap;
}

package com.amap.trackdemo.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Smooths a track for drawing. Points closer than NOISE_DISTANCE metres to the last kept point are
 * dropped first; then every inner point is replaced by the weighted mean (1/4, 1/2, 1/4) of
 * itself and its two neighbours, once per level of intensity. The first and last points stay put.
 */
public class PathSmoothTool {

    /**
     * Metres; closer fixes are GPS jitter of a standing runner.
     */
    static final float NOISE_DISTANCE = 1.0f;

    private int mIntensity = 3;

    public void setIntensity(int intensity) {
        this.mIntensity = intensity;
    }

    public List<LatLng> pathOptimize(List<LatLng> originList) {
        List<LatLng> kept = new ArrayList<>();
        if (originList == null || originList.isEmpty()) {
            return kept;
        }
        for (LatLng latLng : originList) {
            if (kept.isEmpty() || AMapUtils.calculateLineDistance(kept.get(kept.size() - 1), latLng) >= NOISE_DISTANCE) {
                kept.add(latLng);
            }
        }
        keepEnd(kept, originList.get(originList.size() - 1));

        double[] lats = new double[kept.size()];
        double[] lngs = new double[kept.size()];
        for (int i = 0; i < kept.size(); i++) {
            lats[i] = kept.get(i).latitude;
            lngs[i] = kept.get(i).longitude;
        }
        lats = smooth(lats, mIntensity);
        lngs = smooth(lngs, mIntensity);

        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < lats.length; i++) {
            result.add(new LatLng(lats[i], lngs[i]));
        }
        return result;
    }

    /**
     * The track must still end where the runner stopped, even if that fix was within the noise
     * distance of the one before.
     */
    static <T> void keepEnd(List<T> kept, T last) {
        if (kept.get(kept.size() - 1) != last) {
            if (kept.size() > 1) {
                kept.set(kept.size() - 1, last);
            } else {
                kept.add(last);
            }
        }
    }

    /**
     * Runs the 1-2-1 filter over values the given number of times; ends are not moved.
     */
    static double[] smooth(double[] values, int times) {
        double[] current = values.clone();
        for (int t = 0; t < times; t++) {
            double[] next = current.clone();
            for (int i = 1; i < current.length - 1; i++) {
                next[i] = (current[i - 1] + 2 * current[i] + current[i + 1]) / 4;
            }
            current = next;
        }
        return current;
    }
}

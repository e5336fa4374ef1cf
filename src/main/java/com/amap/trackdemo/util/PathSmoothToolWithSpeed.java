/*
 * Shares NOISE_DISTANCE, keepEnd and smooth with PathSmoothTool, so a change to any of them
 * affects both tools. Each output point is a new object that pairs a smoothed position with the
 * speed and time of the kept input at the same index.
 */
package com.amap.trackdemo.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.track.query.entity.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * PathSmoothTool for track points: the same noise removal and smoothing of the position, while
 * each point keeps its own speed and time. The given points are not changed.
 */
public class PathSmoothToolWithSpeed {

    /**
     * Number of smoothing passes; 0 or a negative value leaves positions as filtered.
     */
    private int mIntensity = 3;

    public void setIntensity(int intensity) {
        this.mIntensity = intensity;
    }

    public List<Point> pathOptimize(List<Point> originList) {
        List<Point> kept = new ArrayList<>();
        if (originList == null || originList.isEmpty()) {
            return kept;
        }
        for (Point point : originList) {
            if (kept.isEmpty() || distance(kept.get(kept.size() - 1), point) >= PathSmoothTool.NOISE_DISTANCE) {
                kept.add(point);
            }
        }
        // For fixes at 0 m, 5 m and 5.5 m, the first two are kept, and then the 5.5 m fix replaces
        // the 5 m one so the track ends where the run did.
        PathSmoothTool.keepEnd(kept, originList.get(originList.size() - 1));

        double[] lats = new double[kept.size()];
        double[] lngs = new double[kept.size()];
        for (int i = 0; i < kept.size(); i++) {
            lats[i] = kept.get(i).getLat();
            lngs[i] = kept.get(i).getLng();
        }
        lats = PathSmoothTool.smooth(lats, mIntensity);
        lngs = PathSmoothTool.smooth(lngs, mIntensity);

        List<Point> result = new ArrayList<>();
        // kept and the smoothed arrays have equal length, so index i ties each position to the
        // speed and time of the point it came from.
        for (int i = 0; i < kept.size(); i++) {
            Point point = new Point();
            point.setLat(lats[i]);
            point.setLng(lngs[i]);
            point.setSpeed(kept.get(i).getSpeed());
            point.setTime(kept.get(i).getTime());
            result.add(point);
        }
        return result;
    }

    /**
     * Point holds raw coordinates, so they are wrapped in LatLng for the metre distance from
     * AMapUtils.
     */
    private static float distance(Point from, Point to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLat(), from.getLng()), new LatLng(to.getLat(), to.getLng()));
    }
}

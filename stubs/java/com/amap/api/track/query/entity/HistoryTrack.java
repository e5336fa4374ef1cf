// Stand-in for the AMap track SDK's HistoryTrack: one page of points and the count of all that matched.
package com.amap.api.track.query.entity;

import java.util.List;

public class HistoryTrack {

    private final int count;
    private final List<Point> points;

    public HistoryTrack(int count, List<Point> points) {
        this.count = count;
        this.points = points;
    }

    public int getCount() {
        return count;
    }

    public List<Point> getPoints() {
        return points;
    }
}

// Stand-in for the AMap map SDK's PolylineOptions: a fluent builder keeping its values.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the AMap SDK's class, only points have a getter here, and LineJoinType holds one of its
 * several join types.
 */
public class PolylineOptions {

    public enum LineJoinType {
        LineJoinRound
    }

    private List<LatLng> points = new ArrayList<>();
    private List<Integer> colorValues;
    private int color;
    private float width = 10f;
    private boolean useGradient;
    private LineJoinType lineJoinType;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }

    public PolylineOptions lineJoinType(LineJoinType lineJoinType) {
        this.lineJoinType = lineJoinType;
        return this;
    }
}

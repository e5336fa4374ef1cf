// Stand-in for the AMap track SDK's track Point: position, speed and time of one fix.
package com.amap.api.track.query.entity;

public class Point {

    private double lat;
    private double lng;
    private double speed;
    private long time;

    public Point() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

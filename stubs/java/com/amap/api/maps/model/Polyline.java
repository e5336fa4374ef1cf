// Stand-in for the AMap map SDK's Polyline: keeps the options last set on it.
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {

    private PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public void setOptions(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }
}

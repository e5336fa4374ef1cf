// Stand-in for the AMap map SDK's Marker: a marker kept in its map's list until removed.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {

    private final List<Marker> mapMarkers;
    private final MarkerOptions options;
    private Object object;

    public Marker(List<Marker> mapMarkers, MarkerOptions options) {
        this.mapMarkers = mapMarkers;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        mapMarkers.remove(this);
    }
}

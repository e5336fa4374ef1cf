// Stand-in for the AMap track SDK's query callback interface.
package com.amap.api.track.query.model;

public interface OnTrackListener {

    void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse);
}

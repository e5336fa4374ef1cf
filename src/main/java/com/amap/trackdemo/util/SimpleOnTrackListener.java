package com.amap.trackdemo.util;

import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;

/**
 * Query listener that ignores every callback; subclasses override the ones they need.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
    }
}

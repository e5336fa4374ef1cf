// Stand-in for the AMap track SDK's TrackParam: the service and terminal ids of a track.
package com.amap.api.track;

public class TrackParam {

    private final long sid;
    private final long tid;

    public TrackParam(long sid, long tid) {
        this.sid = sid;
        this.tid = tid;
    }

    public long getSid() {
        return sid;
    }

    public long getTid() {
        return tid;
    }
}

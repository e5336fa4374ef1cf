// Stand-in for the AMap track SDK's AMapTrackClient: records delivered locations while gathering, answers queries,
// and uploads each gathered point to the track service, here the backend replacement at the manifest's MainUrl.
package com.amap.api.track;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapTrackClient {

    private static final int BIND_SERVICE_SUCCESS = 0;
    private static final int START_TRACK_SUCCESS = 2005;
    private static final int START_TRACK_ALREADY_STARTED = 2007;
    private static final int START_GATHER_ALREADY_STARTED = 2009;
    private static final int START_GATHER_SUCCESS = 2010;
    private static final int STOP_GATHER_SUCCESS = 2013;
    private static final int STOP_TRACK_SUCCESS = 2014;

    // recorded points of every client, by "sid/tid"
    private static final Map<String, List<Point>> tracks = new HashMap<>();
    // uploads in the order gathered, off the main thread
    private static final ExecutorService uploads = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "track-upload");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    // the track service: the manifest's MainUrl, where the app finds its server
    private final String serviceUrl;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long serviceId;
    private long terminalId;
    private long trackId;
    private int gatherInterval;
    private int packInterval;
    private int locationMode;
    private boolean trackStarted = false;
    private AMapLocationClient gatherClient;

    public AMapTrackClient(Context context) {
        this.context = context;
        try {
            serviceUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("MainUrl");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both intervals are kept but never read: every fix the location client delivers is recorded
     * and uploaded at once, unlike AMap, where they set how often points are gathered and how
     * often they are packed for upload.
     */
    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    /**
     * The mode is kept but never read; no location options are passed to the gathering location
     * client.
     */
    public void setLocationMode(int locationMode) {
        this.locationMode = locationMode;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    public void startTrack(TrackParam trackParam, final OnTrackLifecycleListener listener) {
        serviceId = trackParam.getSid();
        terminalId = trackParam.getTid();
        final boolean bind = !trackStarted;
        trackStarted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bind) {
                    listener.onBindServiceCallback(BIND_SERVICE_SUCCESS, "bind service success");
                    listener.onStartTrackCallback(START_TRACK_SUCCESS, "start track success");
                } else {
                    listener.onStartTrackCallback(START_TRACK_ALREADY_STARTED, "track already started");
                }
            }
        });
    }

    /**
     * Stopping the track also stops gathering.
     */
    public void stopTrack(TrackParam trackParam, final OnTrackLifecycleListener listener) {
        stopGatherClient();
        trackStarted = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopTrackCallback(STOP_TRACK_SUCCESS, "stop track success");
            }
        });
    }

    public void startGather(final OnTrackLifecycleListener listener) {
        final boolean already = gatherClient != null;
        if (!already) {
            final List<Point> points = pointsOf(serviceId, terminalId);
            gatherClient = new AMapLocationClient(context);
            gatherClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    Point point = toPoint(aMapLocation);
                    points.add(point);
                    upload(point);
                }
            });
            gatherClient.startLocation();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (already) {
                    listener.onStartGatherCallback(START_GATHER_ALREADY_STARTED, "gather already started");
                } else {
                    listener.onStartGatherCallback(START_GATHER_SUCCESS, "start gather success");
                }
            }
        });
    }

    public void stopGather(final OnTrackLifecycleListener listener) {
        stopGatherClient();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStopGatherCallback(STOP_GATHER_SUCCESS, "stop gather success");
            }
        });
    }

    /**
     * Answers with the recorded points of the request's terminal between its start and end time,
     * in time order, one page (from 1) of pageSize; the count is that of all matching points.
     */
    public void queryHistoryTrack(HistoryTrackRequest request, final OnTrackListener listener) {
        // Answered only from points gathered in this process, with the request's correction,
        // recoup, gap and order not applied, unlike AMap, which sends the query to its track
        // service.
        List<Point> matching = new ArrayList<>();
        for (Point p : pointsOf(request.getSid(), request.getTid())) {
            if (p.getTime() >= request.getStartTime() && p.getTime() <= request.getEndTime()) {
                matching.add(copy(p));
            }
        }
        Collections.sort(matching, new Comparator<Point>() {
            @Override
            public int compare(Point o1, Point o2) {
                return Long.compare(o1.getTime(), o2.getTime());
            }
        });
        int from = Math.max(request.getPage() - 1, 0) * request.getPageSize();
        int to = Math.min(from + request.getPageSize(), matching.size());
        List<Point> page = from < to ? new ArrayList<>(matching.subList(from, to)) : new ArrayList<Point>();
        final HistoryTrackResponse response = new HistoryTrackResponse(0, "success",
                new HistoryTrack(matching.size(), page));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }

    /** Posts a gathered point, under the service, terminal and track set, to the track service. */
    private void upload(Point p) {
        // Points go to the server at the manifest's MainUrl instead of AMap's track service, one
        // POST per point with its values in the query string; a failed upload is only logged.
        final String url = serviceUrl + String.format(Locale.US,
                "/track/point/upload?sid=%d&tid=%d&trid=%d&latitude=%f&longitude=%f&speed=%f&locatetime=%d",
                serviceId, terminalId, trackId, p.getLat(), p.getLng(), p.getSpeed(), p.getTime());
        uploads.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setRequestMethod("POST");
                    c.getResponseCode();
                    c.disconnect();
                } catch (IOException e) {
                    Log.w("AMapTrackClient", "point not uploaded: " + e);
                }
            }
        });
    }

    private void stopGatherClient() {
        if (gatherClient != null) {
            gatherClient.stopLocation();
            gatherClient = null;
        }
    }

    private static List<Point> pointsOf(long sid, long tid) {
        String key = sid + "/" + tid;
        List<Point> points = tracks.get(key);
        if (points == null) {
            points = new ArrayList<>();
            tracks.put(key, points);
        }
        return points;
    }

    /**
     * A fix without a time is stamped with the time it arrives.
     */
    private static Point toPoint(AMapLocation location) {
        Point point = new Point();
        point.setLat(location.getLatitude());
        point.setLng(location.getLongitude());
        point.setSpeed(location.getSpeed());
        point.setTime(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis());
        return point;
    }

    private static Point copy(Point p) {
        Point point = new Point();
        point.setLat(p.getLat());
        point.setLng(p.getLng());
        point.setSpeed(p.getSpeed());
        point.setTime(p.getTime());
        return point;
    }
}

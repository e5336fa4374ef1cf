// Stand-in for the AMap location SDK's AMapLocationClient: the device is deliver(), fed by a run or test.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final List<AMapLocationClient> startedClients = new ArrayList<>();
    private static AMapLocation lastLocation;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;

    public AMapLocationClient(Context context) {
    }

    /**
     * Hands the location to every started client's listener on the main looper. A one-shot client
     * stops after its first location.
     */
    public static void deliver(final AMapLocation location) {
        lastLocation = location;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationClient client : new ArrayList<>(startedClients)) {
                    client.receive(location);
                }
            }
        });
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * A one-shot client started after a location was delivered gets the last one.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        startedClients.add(this);
        final AMapLocation last = lastLocation;
        if (last != null && option.isOnceLocation()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    receive(last);
                }
            });
        }
    }

    public void stopLocation() {
        started = false;
        startedClients.remove(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void receive(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}

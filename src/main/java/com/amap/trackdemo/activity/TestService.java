package com.amap.trackdemo.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.com.belrelin.running.utils.MLog;

import com.amap.trackdemo.R;

/**
 * Foreground service that runs while a run is being recorded, so the process keeps its priority
 * when the screen is off. It holds no run data; the activity stops it when the run ends.
 */
public class TestService extends Service {

    private static final String CHANNEL_ID = "CHANNEL_ID_RUN_RECORDING";
    private static final int NOTIFICATION_ID = 1101;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart after the process was killed comes with a null intent.
        long runId = intent == null ? 0 : intent.getLongExtra("runId", 0);
        MLog.e("TestService", "recording run " + runId);
        startForeground(NOTIFICATION_ID, createNotification());
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    private Notification createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "run recording", NotificationManager.IMPORTANCE_LOW);
            nm.createNotificationChannel(channel);
            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // Tapping the notification returns to the running screen instead of opening a new one.
        Intent nfIntent = new Intent(this, NewTrackServiceActivity.class);
        nfIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("跑步记录中")
                .setContentText("正在记录您的跑步轨迹");
        return builder.build();
    }
}

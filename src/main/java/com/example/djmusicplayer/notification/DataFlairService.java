/*
 * A sticky service that never accepts binding clients: it asks AdManager.scheduleNotificationJob
 * to schedule the notification job when it is created. When the app's task is removed, it starts a
 * scheduler that calls startService on itself once a second. The static scheduler is the state
 * kept between task removals, and each removal shuts down the previous one before creating the
 * next.
 */
package com.example.djmusicplayer.notification;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;

public class DataFlairService extends Service {
    /** The one restart scheduler: a later task removal replaces it. */
    static ScheduledExecutorService scheduler;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY asks the system to recreate the service after the process is killed, which
        // runs onCreate again.
        return Service.START_STICKY;

    }

    @Override
    public final IBinder onBind(Intent intent) {

        return null;

    }

    @Override

    public final void onCreate() {

        Log.e("DataFlairService", "---------------------- :onCreate:restart job from service: --------------------");

        // Runs only when a new instance is created; while the service is alive, the per-second
        // startService calls reach onStartCommand instead.
        AdManager.scheduleNotificationJob(getApplicationContext());

    }

    @Override
    public final boolean onUnbind(Intent intent) {

        Log.e("DataFlairService", "in onUnbind");

        // Returning true lets onRebind() be called when clients bind again.

        return true;

    }

    @Override
    public final void onRebind(Intent intent) {

        Log.e("DataFlairService", "in onRebind");

        super.onRebind(intent);

    }

    @Override

    public final void onTaskRemoved(Intent rootIntent) {

        // Each task removal replaces the five-thread scheduler, which restarts this service
        // every second.
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler =

                Executors.newScheduledThreadPool(5);

        Runnable restart = new Runnable() {

            public void run() {

                startService(new Intent(getApplicationContext(), DataFlairService.class));

            }

        };

        // Initial delay 0 and period 1 second, so the first restart is immediate; in this class
        // only the next task removal shuts it down.
        scheduler.scheduleAtFixedRate(restart, 0, 1, TimeUnit.SECONDS);

    }

}

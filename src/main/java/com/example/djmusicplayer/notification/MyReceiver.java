/*
 * Broadcast receiver that, for any intent it receives, schedules the notification job through
 * AdManager.scheduleNotificationJob with the given context.
 */
package com.example.djmusicplayer.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.AdManager;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        AdManager.scheduleNotificationJob(context);
    }

}

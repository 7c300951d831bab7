/*
 * A foreground service that keeps a custom two-deck notification in step with
 * DJMusicPlayerActivity and relays the notification's buttons back to it. Each button fires a
 * PendingIntent aimed at this service with an action string, and onStartCommand handles that
 * action through Utilities.runOnUiThread. Play/pause, record and record-list taps are forwarded as
 * "DJPlayer" broadcasts carrying KEY_ACTION, and the other actions edit the shared RemoteViews for
 * track changes, play state and recording. ACTION_SHOW, the only path to updateNotification with
 * isShow true, builds the channel, views and builder and must run before any other action, because
 * the others edit remoteViews and rebuild from the stored builder. Every update reposts through
 * startForeground with id 111.
 */
package com.example.djmusicplayer.service;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.widget.RemoteViews;

import timer.NotificationRecordTimer;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.services.core.misc.Utilities;

import java.io.IOException;

import app.handlers.RecordActivity;

import app.ads.AdManager;

public class DJMixerService extends Service {

    public static final int defaultFlags = 0;
    /**
     * One layout used for both the collapsed and the expanded notification; it is created only on
     * show and edited in place by the other actions before each repost.
     */
    public RemoteViews remoteViews;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;

    /**
     * Track titles copied from the activity's left and right title views.
     */
    public String titleL;
    public String titleR;
    /**
     * A new timer is created on each recording start and cancelled on stop.
     */
    public NotificationRecordTimer recordTimer;
    /**
     * Set back to -1 and 0 when recording stops; nothing in this class reads them.
     */
    public int elapsedSeconds = -1;
    public int recordState;

    public DJMixerService() {
    }

    /**
     * Sets each deck's button to the pause icon when that deck's player exists and is playing, and
     * to the play icon otherwise; players[0] drives the L ids and players[1] the R ids. It only
     * edits remoteViews, so an updateNotification call must follow for the change to show.
     */
    public static void updatePlayPauseIcons(DJMixerService djMixerService) {
        if (DJMusicPlayerActivity.players[0] != null && DJMusicPlayerActivity.players[0].isPlaying()) {
            djMixerService.remoteViews.setImageViewResource(R.id.iv_play_pauseL, R.drawable.nic_pause);
        } else {
            djMixerService.remoteViews.setImageViewResource(R.id.iv_play_pauseL, R.drawable.nic_play);
        }
        if (DJMusicPlayerActivity.players[1] != null && DJMusicPlayerActivity.players[1].isPlaying()) {
            djMixerService.remoteViews.setImageViewResource(R.id.iv_play_pauseR, R.drawable.nic_pause);
        } else {
            djMixerService.remoteViews.setImageViewResource(R.id.iv_play_pauseR, R.drawable.nic_play);
        }
    }

    public static void updateNotification(DJMixerService djMixerService, boolean isShow) {

        // Both branches read these, so the activity's static title views must already exist when
        // any update runs.
        djMixerService.titleL = DJMusicPlayerActivity.trackTitleL.getText().toString();
        djMixerService.titleR = DJMusicPlayerActivity.trackTitleR.getText().toString();

        if (isShow) {
            NotificationChannel channel;
            // A channel is needed from API 26, and re-creating an existing id keeps its settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channel = new NotificationChannel("DJPlayerService Channel", "DJ Player Service Channel", NotificationManager.IMPORTANCE_HIGH);
                NotificationManager notificationManager = (NotificationManager) djMixerService.getSystemService(NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            // A fresh RemoteViews returns to the layout defaults: thumbnails, titles and record
            // state set by earlier actions are not carried over, only the click targets and disc
            // circles set below.
            djMixerService.remoteViews = new RemoteViews(djMixerService.getPackageName(), R.layout.player_notification_view);
            djMixerService.notificationBuilder = new NotificationCompat.Builder(djMixerService, "DJPlayerService Channel");

            Intent notificationIntent = new Intent(djMixerService, DJMusicPlayerActivity.class);
            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= 23) {
                pendingIntent = PendingIntent.getActivity(djMixerService, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(djMixerService, 0, notificationIntent, 0);
            }

            // All four service PendingIntents use request code 0 with FLAG_UPDATE_CURRENT; they
            // stay separate because their intents differ by action, which counts when
            // PendingIntents are matched.
            Intent playPauseIntentL = new Intent(djMixerService, DJMixerService.class);
            playPauseIntentL.setAction("ACTION_PLAY_PAUSE_L");
            PendingIntent playPausePiL = null;
            if (Build.VERSION.SDK_INT >= 23) {
                playPausePiL = PendingIntent.getService(djMixerService, 0, playPauseIntentL, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                playPausePiL = PendingIntent.getService(djMixerService, 0, playPauseIntentL, 0);
            }

            Intent playPauseIntentR = new Intent(djMixerService, DJMixerService.class);
            playPauseIntentR.setAction("ACTION_PLAY_PAUSE_R");
            PendingIntent playPausePiR = null;
            if (Build.VERSION.SDK_INT >= 23) {
                playPausePiR = PendingIntent.getService(djMixerService, 0, playPauseIntentR, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                playPausePiR = PendingIntent.getService(djMixerService, 0, playPauseIntentR, 0);
            }

            Intent recordIntent = new Intent(djMixerService, DJMixerService.class);
            recordIntent.setAction("ACTION_RECORD");
            PendingIntent recordPI = null;
            if (Build.VERSION.SDK_INT >= 23) {
                recordPI = PendingIntent.getService(djMixerService, 0, recordIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                recordPI = PendingIntent.getService(djMixerService, 0, recordIntent, 0);
            }

            Intent recordListIntent = new Intent(djMixerService, DJMixerService.class);
            recordListIntent.setAction("ACTION_RECORD_LIST");
            PendingIntent recordListPI = null;
            if (Build.VERSION.SDK_INT >= 23) {
                recordListPI = PendingIntent.getService(djMixerService, 0, recordListIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                recordListPI = PendingIntent.getService(djMixerService, 0, recordListIntent, 0);
            }

            djMixerService.remoteViews.setOnClickPendingIntent(R.id.iv_play_pauseL, playPausePiL);
            djMixerService.remoteViews.setOnClickPendingIntent(R.id.iv_play_pauseR, playPausePiR);
            djMixerService.remoteViews.setOnClickPendingIntent(R.id.ly_record, recordPI);
            djMixerService.remoteViews.setOnClickPendingIntent(R.id.ly_recorded_list, recordListPI);

            // SELECTED_DISC_THEME 2 gives yellow on both decks and 1 gives sky on both; any other
            // value, including the default 0, gives orange left and blue right.
            if (AdManager.getPrefInt(djMixerService.getApplicationContext(), 0, "SELECTED_DISC_THEME") == 2) {
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleL, R.drawable.ic_disc_circle_yellow);
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleR, R.drawable.ic_disc_circle_yellow);
            } else if (AdManager.getPrefInt(djMixerService.getApplicationContext(), 0, "SELECTED_DISC_THEME") == 1) {
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleL, R.drawable.ic_disc_circle_sky);
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleR, R.drawable.ic_disc_circle_sky);
            } else {
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleL, R.drawable.ic_disc_circle_orange);
                djMixerService.remoteViews.setImageViewResource(R.id.iv_disc_circleR, R.drawable.ic_disc_circle_blue);
            }

            NotificationCompat.Builder channelNotificationBuilder = djMixerService.notificationBuilder;
            String title = djMixerService.getResources().getString(R.string.app_name);
            channelNotificationBuilder.setContentTitle(title);
            channelNotificationBuilder.setSmallIcon(R.drawable.app_icon);
            channelNotificationBuilder.setContentIntent(pendingIntent);
            channelNotificationBuilder.setCustomContentView(djMixerService.remoteViews).setCustomBigContentView(djMixerService.remoteViews);
            channelNotificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            // Silent, so the repost on every button tap makes no sound.
            channelNotificationBuilder.setSilent(true);
            djMixerService.notification = djMixerService.notificationBuilder.build();

            // Calling startForeground again with the same id 111 replaces the shown notification
            // rather than adding one.
            djMixerService.startForeground(111, djMixerService.notification);
        } else {
            // Rebuilds from the builder created on the last show, so ACTION_SHOW must have run
            // before this branch is reached.
            djMixerService.notification = djMixerService.notificationBuilder.build();

            djMixerService.startForeground(111, djMixerService.notification);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The action is handled in a runnable passed to Utilities.runOnUiThread; START_NOT_STICKY
        // below means the system does not recreate the service after a kill.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null intent or one without an action does nothing.
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "ACTION_PLAY_PAUSE_L":
                            // Forwards the deck tap as a "DJPlayer" broadcast, then recomputes
                            // both deck icons from the players and reposts.
                            Intent intentL = new Intent("DJPlayer");
                            intentL.putExtra("KEY_ACTION", "ACTION_PLAY_PAUSE_L");
                            sendBroadcast(intentL);
                            updatePlayPauseIcons(DJMixerService.this);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_PLAY_PAUSE_R":
                            Intent intentR = new Intent("DJPlayer");
                            intentR.putExtra("KEY_ACTION", "ACTION_PLAY_PAUSE_R");
                            sendBroadcast(intentR);
                            updatePlayPauseIcons(DJMixerService.this);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_CHANGE_TRACK":
                            // For each deck, the thumbnail URI comes from KEY_TRACK_THUMB_L or
                            // KEY_TRACK_THUMB_R; an empty preference, an IOException while loading
                            // or a null bitmap all fall back to the ic_disc drawable.
                            Bitmap thumbL = null;
                            if (!AdManager.getPrefString(getApplicationContext(), "KEY_TRACK_THUMB_L", "").equals("")) {
                                Uri thumbUriL = Uri.parse(AdManager.getPrefString(getApplicationContext(), "KEY_TRACK_THUMB_L", ""));
                                try {
                                    thumbL = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), thumbUriL);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (thumbL != null) {
                                    remoteViews.setImageViewBitmap(R.id.civ_thumbL, thumbL);
                                } else {
                                    remoteViews.setImageViewResource(R.id.civ_thumbL, R.drawable.ic_disc);
                                }

                            } else {
                                remoteViews.setImageViewResource(R.id.civ_thumbL, R.drawable.ic_disc);
                            }

                            if (!AdManager.getPrefString(getApplicationContext(), "KEY_TRACK_THUMB_R", "").equals("")) {
                                Uri thumbUriR = Uri.parse(AdManager.getPrefString(getApplicationContext(), "KEY_TRACK_THUMB_R", ""));
                                Bitmap thumbR = null;
                                try {
                                    thumbR = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), thumbUriR);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                if (thumbR != null) {
                                    remoteViews.setImageViewBitmap(R.id.civ_thumbR, thumbR);
                                } else {
                                    remoteViews.setImageViewResource(R.id.civ_thumbR, R.drawable.ic_disc);
                                }

                            } else {
                                remoteViews.setImageViewResource(R.id.civ_thumbR, R.drawable.ic_disc);
                            }

                            // Titles are copied into the fields and the views, and play icons are
                            // refreshed, so one track change brings the whole notification up to
                            // date.
                            titleL = DJMusicPlayerActivity.trackTitleL.getText().toString();
                            titleR = DJMusicPlayerActivity.trackTitleR.getText().toString();

                            remoteViews.setTextViewText(R.id.tv_trackL, titleL);
                            remoteViews.setTextViewText(R.id.tv_trackR, titleR);

                            updatePlayPauseIcons(DJMixerService.this);
                            updateNotification(DJMixerService.this, false);

                            break;
                        case "ACTION_RECORD":
                            // The record tap is only forwarded; the record icon and timer change
                            // in the ACTION_RECORD_ACTIVITY case instead.
                            Intent intentRecord = new Intent("DJPlayer");
                            intentRecord.putExtra("KEY_ACTION", "ACTION_RECORD");
                            sendBroadcast(intentRecord);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_RECORD_ACTIVITY":
                            // RecordActivity.recording decides between start and stop. Stopping
                            // cancels the timer created by an earlier start, so a stop expects a
                            // start to have come first.
                            if (RecordActivity.recording) {
                                // Each start makes a new timer bound to this service and shows the
                                // stop icon.
                                recordTimer = new NotificationRecordTimer(DJMixerService.this);
                                recordTimer.start();
                                remoteViews.setImageViewResource(R.id.iv_record, R.drawable.ic_stop_record);
                            } else {
                                recordTimer.cancel();
                                // Stopping restores the timer fields, the "REC" label and the
                                // start icon.
                                elapsedSeconds = -1;
                                recordState = 0;
                                remoteViews.setTextViewText(R.id.tv_record_time, "REC");
                                remoteViews.setImageViewResource(R.id.iv_record, R.drawable.ic_start_record);
                            }
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_RECORD_LIST":

                            // Sent only below API 31, where apps may still send it; it closes
                            // system dialogs such as the notification shade.
                            if (Build.VERSION.SDK_INT < 31) {
                                Intent it = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                                sendBroadcast(it);
                            }
                            Intent intentRecordList = new Intent("DJPlayer");
                            intentRecordList.putExtra("KEY_ACTION", "ACTION_RECORD_LIST");
                            // No repost here, because the notification's content does not change.
                            sendBroadcast(intentRecordList);
                            break;

                        case "ACTION_PLAY_PAUSE_ACTIVITY":
                            // Icons are recomputed from the players' real state here, while the
                            // PAUSE and PLAY cases below set one deck's icon directly without
                            // checking its player.
                            updatePlayPauseIcons(DJMixerService.this);
                            updateNotification(DJMixerService.this, false);
                            break;

                        case "ACTION_PAUSE_L":
                            remoteViews.setImageViewResource(R.id.iv_play_pauseL, R.drawable.nic_play);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_PAUSE_R":
                            remoteViews.setImageViewResource(R.id.iv_play_pauseR, R.drawable.nic_play);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_PLAY_L":
                            remoteViews.setImageViewResource(R.id.iv_play_pauseL, R.drawable.nic_pause);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_PLAY_R":
                            remoteViews.setImageViewResource(R.id.iv_play_pauseR, R.drawable.nic_pause);
                            updateNotification(DJMixerService.this, false);
                            break;
                        case "ACTION_SHOW":
                            // The one path that builds the notification from scratch, replacing
                            // remoteViews and the builder.
                            updateNotification(DJMixerService.this, true);
                            break;

                    }
                }
            }
        });
        return START_NOT_STICKY;
    }


    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}

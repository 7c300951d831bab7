/*
 * A JobService that, once started, polls every five seconds on a background scheduler to decide
 * whether to post a local notification. Each poll first clears every time slot's noti_done flag on
 * the first poll of a new calendar day, using the day stored in RESET_DATE. If IS_NOTIFICATION is
 * "1", it then looks in the TIME_SLOT JSON array for a slot whose fromhour to tohour range holds
 * the current hour. A slot fires once and is then marked done. If the screen is off at that
 * moment, a pendingCount in the "counters" preferences is raised, and the owed notifications are
 * posted together on a later poll once the screen is on. onStartJob and onStopJob share the static
 * scheduler.
 */
package com.example.djmusicplayer.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.djmusicplayer.trendingapp.SplashActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ads.AdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends JobService {
    /** The one polling scheduler: a new start of the job replaces it, and a stop ends it. */
    static ScheduledExecutorService scheduler;

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {

        return START_STICKY;

    }


    @Override
    public final boolean onUnbind(Intent intent) {

        Log.e("NotificationService", "in onUnbind");
        // Returning true lets onRebind() be called when clients bind again.
        return true;

    }

    @Override
    public final void onRebind(Intent intent) {
        Log.e("NotificationService", "in onRebind");
        super.onRebind(intent);
    }


    /**
     * Returning true means the job is still running after this method returns. A scheduler left
     * from an earlier start is shut down first, and onStopJob shuts this one down.
     */
    @Override
    public final boolean onStartJob(JobParameters params) {
        Log.e("NotificationService", "--------------------------- onStartJob ---------------------------------------");

        if (scheduler != null) {
            scheduler.shutdown();
        }
        // One fixed-rate task runs on this pool, and scheduleAtFixedRate never runs two executions
        // of the same task at once, so polls do not overlap.
        scheduler = Executors.newScheduledThreadPool(5);

        Runnable poll = new Runnable() {
            public void run() {

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
                String dateString = formatter.format(date);
                Log.e("NotificationService", "onStartJob: " + dateString);

                Context mContext = getApplicationContext();

                // Days are compared as strings in this pattern, so only the calendar day matters
                // and the time of day is ignored.
                DateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                // "0" is the default when RESET_DATE was never stored; storing today here makes
                // the very first poll count as the same day, so no reset happens on it.
                if (AdManager.getPrefString(mContext, "RESET_DATE", "0").equals("0")) {

                    String today = format.format(Calendar.getInstance().getTime());
                    AdManager.putPrefStringValue(mContext, "RESET_DATE", today);

                }

                String resetDate = AdManager.getPrefString(mContext, "RESET_DATE", "0");
                if (resetDate != null && resetDate.length() > 0) {
                    String strResetDate;
                    strResetDate = format.format(Calendar.getInstance().getTime());

                    // Same day means nothing to reset. A different day stores today and clears
                    // every slot's done flag so each slot can fire once more; this covers the
                    // first poll after midnight or after days without polling.
                    if (strResetDate.equals(resetDate)) {
                        AdManager.logAdEvent("AdsCallMethod", "isRestAllSlot: false");
                    } else {
                        AdManager.putPrefStringValue(mContext, "RESET_DATE", format.format(Calendar.getInstance().getTime()));
                        AdManager.logAdEvent("AdsCallMethod", "isRestAllSlot: true");

                        try {
                            // "[]" when TIME_SLOT was never stored, so the loop is skipped and
                            // nothing is written back.
                            JSONArray array = new JSONArray(AdManager.getPrefString(mContext, "TIME_SLOT", "[]"));
                            if (array.length() > 0) {

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject obj = array.optJSONObject(i);
                                    obj.put("noti_done", false);
                                    array.put(i, obj);
                                    AdManager.logAdEvent("AdsCallMethod",  "resetAllNotificationSlot: " + i + "   " + obj.optBoolean("noti_done"));
                                }
                                // The whole array is written back as one string, and the slot
                                // check below reads it again from preferences, so it sees the
                                // cleared flags.
                                AdManager.putPrefStringValue(mContext, "TIME_SLOT", array.toString());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }


                }


                // Everything below runs only when IS_NOTIFICATION equals "1"; an unset preference
                // gives "" and skips it, while the daily reset above still runs on every poll.
                if (AdManager.getPrefString(getApplicationContext(), "IS_NOTIFICATION", "").equals("1")) {

                // Read once per poll, this decides at the end whether anything is shown; the loop
                // reads the screen state again for each matching slot.
                boolean isScreenON = ((android.os.PowerManager) getSystemService(Context.POWER_SERVICE)).isScreenOn();

                Context mCon = getApplicationContext();

                boolean notificationFlag = false;

                try {

                    float time = AdManager.getCurrentHour24();
                    JSONArray array = new JSONArray(AdManager.getPrefString(mCon, "TIME_SLOT", "[]"));
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject obj = array.optJSONObject(i);
                        // optDouble returns NaN for a missing key, and every comparison with NaN
                        // is false, so a slot without both bounds never matches.
                        float from = (float) obj.optDouble("fromhour");
                        float to = (float) obj.optDouble("tohour");

                        // Both bounds are inclusive: with fromhour 9 and tohour 12, a time of
                        // exactly 9 or exactly 12 matches.
                        if (time >= from && time <= to) {

                            boolean slotScreenOn = ((android.os.PowerManager) mCon.getSystemService(Context.POWER_SERVICE)).isScreenOn();

                            // The first matching slot not yet done is marked done and the loop
                            // stops, so one poll fires at most one new slot.
                            if (obj.optBoolean("noti_done") == false) {

                                SharedPreferences pref = mCon.getSharedPreferences("counters", Context.MODE_PRIVATE);
                                int pendingCount = pref.getInt("pendingCount", 0);

                                // With the screen off, the notification is owed by raising the
                                // stored counter, because the final block shows nothing unless the
                                // screen is on.
                                if (!slotScreenOn) {
                                    pendingCount += 1;
                                    SharedPreferences pref1 = mCon.getSharedPreferences("counters", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref1.edit();
                                    editor.putInt("pendingCount", pendingCount);
                                    // commit writes synchronously on this scheduler thread, so the
                                    // counter is stored before the slot is marked done.
                                    editor.commit();

                                    AdManager.logAdEvent("AdsCallMethod", "add pendingCount: " + pendingCount);

                                }

                                notificationFlag = true;
                                obj.put("noti_done", true);
                                array.put(i, obj);
                                AdManager.putPrefStringValue(mCon, "TIME_SLOT", array.toString());

                                break;
                            }

                            // A slot already done still sets the flag when notifications are owed
                            // and the screen is on, so owed ones are delivered within any matching
                            // slot; the loop then goes on to later slots.
                            SharedPreferences pref = mCon.getSharedPreferences("counters", Context.MODE_PRIVATE);
                            int pendingCount = pref.getInt("pendingCount", 0);
                            if (slotScreenOn && pendingCount > 0) {
                                notificationFlag = true;
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }


                Intent customTabsIntent = new Intent(Intent.ACTION_VIEW);
                customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0);

                // Example: the screen is off when a 9-to-12 slot first matches, which gives
                // pendingCount 1 and no notification. A later poll at hour 10 with the screen on
                // finds the slot done and the count at 1, shows one notification, and resets the
                // count to 0. If the screen was on at the first match, the count stays 0 and
                // exactly one is shown.
                if (notificationFlag) {


                    SharedPreferences pref = getApplicationContext().getSharedPreferences("counters", Context.MODE_PRIVATE);
                    int pendingCount = pref.getInt("pendingCount", 0);
                    if (isScreenON) {

                        if (pendingCount > 0) {
                            // With 2 owed and a new slot firing while the screen is on, two are
                            // posted, not three, because the counter is raised only while the
                            // screen is off.
                            for (int i = 0; i < pendingCount; i++) {
                                showNotification(getApplicationContext());
                            }
                            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("counters", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref1.edit();
                            // Reset right after posting, so the next poll five seconds later does
                            // not show the same owed notifications again.
                            editor.putInt("pendingCount", 0);
                            editor.commit();

                        } else {
                            showNotification(getApplicationContext());
                        }
                    }
                }

            }
            }
        };

        // The first poll runs at once, then one every five seconds until this scheduler is shut
        // down.
        scheduler.scheduleAtFixedRate(poll, 0, 5, TimeUnit.SECONDS);

        // true tells the system the job keeps running after this returns; polling continues until
        // onStopJob or the next onStartJob.
        return true;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Log.e("NotificationService", "onStopJob: ");
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        // Returning true from onStopJob asks JobScheduler to reschedule the job under its retry
        // policy.
        return true;
    }


    /**
     * Posts one high-priority notification on channel "222" that opens SplashActivity, with its
     * body chosen at random from the NOTI_TEXT preference.
     */
    public final void showNotification(Context mContext) {
        try {

            Intent intent1 = new Intent(mContext, SplashActivity.class);
            // CLEAR_TOP with SINGLE_TOP hands the tap to an existing SplashActivity at the top of
            // the task instead of stacking a new one.
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = null;
            if (Build.VERSION.SDK_INT >= 23) {
                // Fixed request code 101 with FLAG_UPDATE_CURRENT means every notification shares
                // and refreshes one PendingIntent; FLAG_IMMUTABLE is added from API 23.
                pendingIntent = PendingIntent.getActivity(mContext, 101, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(mContext, 101, intent1, PendingIntent.FLAG_UPDATE_CURRENT);

            }

            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


            NotificationChannel channel;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();
                // Creating a channel whose id already exists is allowed and keeps the settings the
                // user gave it, so this can run on every notification.
                channel = new NotificationChannel("222", "my_channel", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, "222");

            String title = getResources().getString(R.string.app_name);

            notificationBuilder.setContentTitle(title);

            notificationBuilder.setAutoCancel(true);
            Context mCon = getApplicationContext();


            String notificationText = AdManager.getPrefString(mCon, "NOTI_TEXT", "");
            // split takes a regex, so the pipe is escaped; trailing empty pieces are dropped, so
            // "a|b" gives two choices and the default text below is used only when no piece
            // remains, as with "||".
            String[] texts = notificationText.split("\\|");
            if (texts.length > 0) {
                int textIndex = new Random().nextInt(texts.length);
                notificationBuilder.setContentText(texts[textIndex]);
            } else {
                title = mCon.getResources().getString(R.string.notification_default_title);
                notificationBuilder.setContentText(title);
            }


            notificationBuilder.setSmallIcon(com.gama.djmixer.musicmixer.player.R.drawable.app_icon);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
            notificationBuilder.setContentIntent(pendingIntent);

            // A random id from 0 to 897 usually gives each notification its own entry; two equal
            // draws make the later one replace the earlier.
            notificationManager.notify(new Random().nextInt(898), notificationBuilder.build());

        } catch (Resources.NotFoundException e) {
            Log.e("NotificationService", "showNotification: " + e.getMessage());

        }
    }

}

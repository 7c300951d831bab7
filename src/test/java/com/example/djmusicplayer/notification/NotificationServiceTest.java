/*
 * Tests daily notifications in Robolectric. AdTestSupport serves the remote config, the home
 * screen's start button launches the flow, and AdManager preferences hold NOTI_TIME, the derived
 * TIME_SLOT windows and RESET_DATE. The notification job runs on its own thread, so the tests poll
 * in real time with Thread.sleep after advancing the Host clock.
 */
package com.example.djmusicplayer.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.example.djmusicplayer.trendingapp.SplashActivity;

import java.util.List;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Daily notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private Host host;
    /**
     * Read through its Robolectric shadow to count every notification that has been posted.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        // No song list is given, since these tests use no songs.
        host = new Host(System.out).prepare(false, null);
        notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // Stops the config serving that serveConfig started, so it does not carry into the next
        // test.
        AdTestSupport.stopServing();
    }

    /** Home starts the service; when the job falls due inside a slot, a notification opens Splash. */
    @Test
    public void jobInsideSlotPostsNotification() throws Exception {
        int hour = AdManager.getCurrentHour24();
        // The current hour and the next one form a window around now. For example, at hour 9
        // noti_time is "9|10".
        AdTestSupport.serveConfig("is_notification", "1", "noti_text", "Drop a new mix", "noti_time", hour + "|" + (hour + 1),
                "app_open_onstart", "0");
        AdTestSupport.launch(host);
        host.steps("click:btnStartApp");
        // Right after the start click nothing is posted yet. The job only falls due once the clock
        // is advanced.
        assertEquals(0, notifications.getActiveNotifications().length);
        // After 5500 ms on the Host clock, real time is still needed because the job posts from
        // its own thread.
        host.waitFor(5500);
        List<Notification> posted = waitForNotifications(1);
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Drop a new mix", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** NOTI_TIME "8|14|20" gives the windows 8-14, 14-20 and 20-8; a job outside them posts nothing. */
    @Test
    public void slotWindowsFromNotiTime() throws Exception {
        AdManager.putPrefStringValue(host.app, "NOTI_TIME", "8|14|20");
        AdManager.updateTimeSlots(host.app);
        JSONArray slots = new JSONArray(AdManager.getPrefString(host.app, "TIME_SLOT", ""));
        // Neighbouring times pair up, and the last pairs back to the first, as in 20 to 8.
        // optDouble prints each bound as 8.0.
        assertEquals("8.0-14.0 14.0-20.0 20.0-8.0", window(slots, 0) + " " + window(slots, 1) + " " + window(slots, 2));

        int hour = AdManager.getCurrentHour24();
        AdManager.putPrefStringValue(host.app, "IS_NOTIFICATION", "1");
        // TIME_SLOT is cleared before recomputing, so the slots come only from the NOTI_TIME set
        // next.
        AdManager.putPrefStringValue(host.app, "TIME_SLOT", "[]");
        AdManager.putPrefStringValue(host.app, "NOTI_TIME", (hour + 1) + "|" + (hour + 2));
        AdManager.updateTimeSlots(host.app);
        AdManager.scheduleNotificationJob(host.app);
        host.waitFor(5500);
        // The job runs on its own thread: it seeds RESET_DATE first, and checks the slots right after.
        for (int i = 0; i < 500 && AdManager.getPrefString(host.app, "RESET_DATE", "0").equals("0"); i++) {
            Thread.sleep(20);
        }
        assertNotEquals("0", AdManager.getPrefString(host.app, "RESET_DATE", "0"));
        // Gives the slot check that follows the seeding time to finish before counting.
        Thread.sleep(500);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    private static String window(JSONArray slots, int i) {
        return slots.optJSONObject(i).optDouble("fromhour") + "-" + slots.optJSONObject(i).optDouble("tohour");
    }

    /** The job posts from its own thread: waits up to ten seconds of real time for the count. */
    private List<Notification> waitForNotifications(int count) throws InterruptedException {
        // Stops as soon as the count is reached, or after 500 × 20 ms, and returns whatever has
        // been posted by then.
        for (int i = 0; i < 500 && shadowOf(notifications).getAllNotifications().size() < count; i++) {
            Thread.sleep(20);
        }
        return shadowOf(notifications).getAllNotifications();
    }
}

package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.util.DataSource;

/**
 * What Android's host would provide beside the app: the content providers named in the manifest
 * (Robolectric creates none), the MediaStore stand-in, and media durations for MediaPlayer.
 */
final class HostProviders {

    /** Durations of the songs given with -Dsongs, by path. */
    static final Map<String, Integer> DURATIONS = new HashMap<>();

    private HostProviders() {
    }

    static void register(Application app, String songsFile) throws Exception {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        // A device has its own ANDROID_ID (the app sends it with the config request).
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a6c2e81d04b57");
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A sound opened from the app's assets (openFd) is named by its asset path.
        Map<Long, String> assets = new HashMap<>();
        collectAssets(app.getAssets(), "", assets);
        DataSource.setFileDescriptorTransform((fd, offset) -> assets.containsKey(offset) ? "asset:" + assets.get(offset) : fd + "@" + offset);
        DURATIONS.clear();
        if (songsFile != null && !songsFile.isEmpty()) {
            media.loadSongs(new File(songsFile));
            try (BufferedReader reader = new BufferedReader(new FileReader(songsFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] f = line.split("\\|");
                    if (f.length >= 6) {
                        DURATIONS.put(f[0].trim(), Integer.parseInt(f[5].trim()));
                    }
                }
            }
        }
    }

    /** The app's assets that open as a file descriptor, by their start offset in the package. */
    private static void collectAssets(AssetManager assets, String dir, Map<Long, String> found) throws IOException {
        String[] names = assets.list(dir);
        for (String name : names == null ? new String[0] : names) {
            String path = dir.isEmpty() ? name : dir + "/" + name;
            try (AssetFileDescriptor fd = assets.openFd(path)) {
                found.put(fd.getStartOffset(), path);
            } catch (IOException e) {
                // a folder, or a compressed file
                collectAssets(assets, path, found);
            }
        }
    }

    /** The text a MediaPlayer's source stands for: a path or URI, or "asset:NAME". */
    static String text(DataSource source) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(source);
        } catch (ReflectiveOperationException e) {
            return String.valueOf(source);
        }
    }

    /** A song from the songs file plays for its duration; any other sound for two seconds. */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String s = text(source);
        for (Map.Entry<String, Integer> e : DURATIONS.entrySet()) {
            if (s.contains(e.getKey())) {
                return new ShadowMediaPlayer.MediaInfo(e.getValue(), 0);
            }
        }
        return new ShadowMediaPlayer.MediaInfo(2000, 0);
    }

    /** Each scheduled job as first seen (its latency counts from then), and whether it has run. */
    private static final Map<JobInfo, Long> JOBS_SEEN = new IdentityHashMap<>();
    private static final Set<JobInfo> JOBS_RUN = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Work that falls due as the clock moves, as Android would run it: alarms whose time has come
     * are fired (a repeating one is set again), and each pending job whose minimum latency has
     * passed is started once in its JobService.
     */
    @SuppressWarnings("unchecked")
    static void dueWork(Host host) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // The app's System.currentTimeMillis() is the host's clock (ShadowSystem), as is the alarm's.
            boolean rtc = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            if (alarm.getTriggerAtMs() <= (rtc ? ShadowSystem.currentTimeMillis() : SystemClock.elapsedRealtime())) {
                alarms.fireAlarm(alarm);
            }
        }
        JobScheduler scheduler = (JobScheduler) host.app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            long seen = JOBS_SEEN.computeIfAbsent(job, j -> SystemClock.uptimeMillis());
            if (JOBS_RUN.contains(job) || SystemClock.uptimeMillis() - seen < job.getMinLatencyMillis()) {
                continue;
            }
            JOBS_RUN.add(job);
            try {
                Class<? extends JobService> cls = (Class<? extends JobService>) Class.forName(job.getService().getClassName());
                JobService service = Robolectric.buildService(cls).create().get();
                service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), job.getTransientExtras(),
                        null, 0, false, false, false, null, null, null));
            } catch (ClassNotFoundException e) {
                host.out.println("  -> job outside the app: " + job.getService());
            }
        }
    }
}

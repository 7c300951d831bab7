package launcher;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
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
        MediaStoreProvider media = Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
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

    /** A song from the songs file plays for its duration; any other sound for two seconds. */
    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String s = String.valueOf(source);
        for (Map.Entry<String, Integer> e : DURATIONS.entrySet()) {
            if (s.contains(e.getKey())) {
                return new ShadowMediaPlayer.MediaInfo(e.getValue(), 0);
            }
        }
        return new ShadowMediaPlayer.MediaInfo(2000, 0);
    }

    /** Work that falls due as the clock moves: alarms and scheduled jobs. */
    static void dueWork(Host host) {
    }
}

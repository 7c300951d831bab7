package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import app.ads.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamplerPackStartTest {
    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty("CONFIG_BASE_URL");
        if (server != null) {
            server.stop(0);
        }
    }

    /** J34, J23: from home, a locked pack unlocked by its rewarded video replaces the right side's pads. */
    @Test
    public void aPackUnlockedByARewardedVideoReplacesThatSidesPads() throws Exception {
        AdTestSupport.freshProcess();
        server = AdTestSupport.serveConfig();
        File songs = File.createTempFile("songs", ".txt");
        Files.write(songs.toPath(), "/music/beat_one.mp3|Beat One|DJ|A|House|180000\n".getBytes());
        Host host = AdTestSupport.launch(new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, songs.getPath()));
        steps(host, "click:btnStartApp;click:iv_lets_play_dj;click:iv_add_trackR;click:tv_song_name#1;wait:600;"
                + "click:iv_sampler;click:ly_change_samplerR;click:ly_store4");
        assertTrue(host.top() instanceof PurchaseStoreActivity);

        steps(host, "click:iv_watch_video;click:ly_store4;click:rl_bg#1");
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals("Club Classics", ((TextView) host.find("tv_name_samplerR")).getText().toString());
        assertEquals("Air Horn", ((TextView) host.find("tv_name")).getText().toString());
        assertEquals(R.raw.air_horn, shadowOf(dj.samplerPlayerR).getSourceResId());
        assertTrue(dj.samplerPlayerR.isPlaying());
    }

    static void steps(Host host, String steps) {
        for (String step : steps.split(";")) {
            host.step(step);
            host.settle();
        }
    }
}

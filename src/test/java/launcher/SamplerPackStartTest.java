/*
 * Drives the app through Host from a fresh start with the ad configuration served, opening the
 * right side's sampler store for a locked pack and then unlocking it with its rewarded video. The
 * assertions check that the DJ screen is back on top with the pack's name and first pad shown and
 * the right sampler player playing that pad's raw sound. JUnit runs the @After step even when an
 * assertion fails.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.OutputStream;
import java.io.PrintStream;

import app.ads.AdTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SamplerPackStartTest {

    @After
    public void tearDown() {
        AdTestSupport.stopServing();
    }

    /** From home, a locked pack unlocked by its rewarded video replaces the right side's pads. */
    @Test
    public void aPackUnlockedByARewardedVideoReplacesThatSidesPads() throws Exception {
        AdTestSupport.freshProcess();
        AdTestSupport.serveConfig();
        // Screen prints go to a null stream, so only the assertions report anything.
        Host host = AdTestSupport.launch(new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, "src/test/resources/recording/songs.txt"));
        host.steps("click:btnStartApp;click:iv_lets_play_dj;click:iv_add_trackR;click:tv_song_name#1;wait:600;"
                + "click:iv_sampler;click:ly_change_samplerR;click:ly_store4");
        assertTrue(host.top() instanceof PurchaseStoreActivity);

        host.steps("click:iv_watch_video;click:ly_store4;click:rl_bg#1");
        // If the store were still on top, this cast would throw and fail the test.
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals("Club Classics", host.text("tv_name_samplerR"));
        assertEquals("Air Horn", host.text("tv_name"));
        assertEquals(R.raw.air_horn, shadowOf(dj.samplerPlayerR).getSourceResId());
        assertTrue(dj.samplerPlayerR.isPlaying());
    }
}

package app.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.example.djmusicplayer.activity.SamplerStoreActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rewarded video behind a pack's unlock: the networks in the config's order, and no unlock without a video. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdClickListenerTest {
    private Host host;

    @After
    public void tearDown() {
        AdTestSupport.stopServing();
    }

    /** The app started with this config ("name", "value", ...), on the sampler store. */
    private void openStore(String... flags) throws Exception {
        AdTestSupport.freshProcess();
        AdTestSupport.serveConfig(flags);
        host = AdTestSupport.launch(new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, null));
        host.open(new Intent(host.app, SamplerStoreActivity.class));
    }

    /** The rewarded videos played to their end: g (AdMob), u (Unity). */
    private static List<String> videosWatched() {
        List<String> watched = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("Ad was dismissed.")) {
                watched.add("g");
            } else if (item.msg.startsWith("onUnityAdsFinish:005")) {
                watched.add("u");
            }
        }
        return watched;
    }

    /** With show_reward "g,u" the videos go g, u, g, and each unlocks the pack whose title was shown. */
    @Test
    public void eachVideoComesFromTheNextNetworkAndUnlocksTheShownPack() throws Exception {
        openStore();
        host.steps("click:ly_store2;click:iv_watch_video");
        assertTrue(host.top() instanceof SamplerStoreActivity);
        assertEquals(Collections.singletonList("g"), videosWatched());
        assertEquals(R.drawable.ic_store_play, host.image("iv_store2"));
        assertEquals(R.drawable.ic_store_unlock, host.image("iv_store5"));

        host.steps("click:ly_store5;click:iv_watch_video;wait:1000");
        assertEquals(Arrays.asList("g", "u"), videosWatched());
        assertEquals(R.drawable.ic_store_play, host.image("iv_store5"));

        host.steps("click:ly_store6;click:iv_watch_video");
        assertEquals(Arrays.asList("g", "u", "g"), videosWatched());
        assertEquals(R.drawable.ic_store_play, host.image("iv_store6"));
        assertEquals(R.drawable.ic_store_unlock, host.image("iv_store3"));
    }

    /** An empty rewarded id shows no video, so the pack stays locked and its unlock screen stays. */
    @Test
    public void anEmptyRewardedIdShowsNoVideoAndUnlocksNothing() throws Exception {
        openStore("show_reward", "gs", "google_reward", "");
        host.steps("click:ly_store2;click:iv_watch_video;wait:1000");
        assertTrue(host.top() instanceof PurchaseStoreActivity);
        assertEquals(Collections.emptyList(), videosWatched());
        host.steps("click:iv_close");
        assertEquals(R.drawable.ic_store_unlock, host.image("iv_store2"));
    }
}

/*
 * Runs the app from its launcher screen through a whole DJ session with host.run, whose screen
 * printouts go to a discarded stream. It adds a song to the left deck, lets 600 ms of clock pass
 * and plays it. It then checks the deck title, a seek bar sized to the song's 300000 ms duration,
 * and that the static players[0] is playing. Leaving through the dialog's positive button returns
 * home with that player in the END state.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.MainActivity;

import java.io.OutputStream;
import java.io.PrintStream;

import app.ads.AdTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DJMixerStartTest {

    /** From home: the DJ tile, a song picked for the left deck and played, then leaving through the dialog. */
    @Test
    public void aSongPickedFromHomePlaysOnTheDeckUntilTheMixerIsLeft() throws Exception {
        AdTestSupport.freshProcess();
        Host host = AdTestSupport.launch(new Host(new PrintStream(OutputStream.nullOutputStream())).prepare(false, "src/test/resources/recording/songs.txt"));
        host.run("click:iv_lets_play_dj;click:iv_add_trackL;click:tv_song_name#1;wait:600;click:iv_playL");
        DJMusicPlayerActivity dj = (DJMusicPlayerActivity) host.top();
        assertEquals("Deck Song", host.text("tv_trackL"));
        assertEquals(300000, dj.trackSeekL.getMax());
        assertTrue(DJMusicPlayerActivity.players[0].isPlaying());

        // button1 is the platform id of a dialog's positive button, which Host's id lookup falls
        // back to.
        host.run("back;click:button1");
        assertTrue(host.top() instanceof MainActivity);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(DJMusicPlayerActivity.players[0]).getState());
    }
}

/*
 * Opens the music player's Folders tab in a fresh process seeded from the shared song list. It
 * waits for the tab's background load, then checks how songs are grouped into folders. Last, it
 * taps the first folder and checks that the folder screen opens on that folder's songs.
 */
package app.library;

import static org.junit.Assert.assertEquals;

import com.example.djmusicplayer.audio_player.AudioPlayerActivityTest;
import com.example.djmusicplayer.song_library.activity.FolderActivity;

import app.ads.AdTestSupport;
import launcher.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music player's Folders tab: songs grouped by their folder, and a folder's screen. */
@RunWith(RobolectricTestRunner.class)
public class AudioLoaderFragmentTest {

    @Test
    public void foldersListTheirSongsAndOpenTheFolderScreen() throws Exception {
        AdTestSupport.freshProcess();
        Host host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
        AudioLoaderFragment tab = AudioPlayerActivityTest.clickTab(host, AudioPlayerActivityTest.openFromHome(host), "Folders", AudioLoaderFragment.class);
        // The loader queries on a background thread: wait, within bounds, until it delivers.
        for (int i = 0; i < 30 && tab.foldersAdapter == null; i++) {
            // Each settle runs the work queued on the main looper. The cap of 30 passes stops a
            // load that never arrives from hanging the test; the test then fails on the null
            // adapter below.
            host.settle();
        }

        assertEquals(3, tab.foldersAdapter.getItemCount());
        assertEquals("Rock", tab.folders.get(0).name);
        assertEquals(3, tab.folders.get(0).songs.size());
        assertEquals("Download", tab.folders.get(2).name);

        // The click goes through the row's own click handler. The settle that follows lets the
        // folder screen start before top() reads it.
        tab.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.settle();
        FolderActivity folder = (FolderActivity) host.top();
        assertEquals("Rock", folder.titleView.getText().toString());
        assertEquals("Highway Song", folder.items.get(0).title);
    }
}

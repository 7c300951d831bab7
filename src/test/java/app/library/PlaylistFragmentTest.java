/*
 * Walks the playlist flow of the DJ song picker with Host's scripted steps. It creates a playlist
 * from its dialog, adds the first song through a row's menu, removes that song inside the playlist
 * screen, then deletes the playlist from the Playlists tab. After each step it checks storage
 * through PlaylistLoader and SongLoader. setUp stores the DJ_MIXER instrument type before it opens
 * the picker.
 */
package app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.activity.AddSongActivity;
import com.example.djmusicplayer.song_library.activity.PlaylistActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.AdTestSupport;
import launcher.Host;
import loader.PlaylistLoader;
import loader.SongLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playlists in the DJ picker: create one, add a song, remove it, delete the playlist. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistFragmentTest {

    private Host host;
    private AddSongActivity picker;

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshProcess();
        host = new Host(System.out).prepare(false, "src/test/resources/library/songs.txt");
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "DJ_MIXER");
        host.open(new Intent(host.app, AddSongActivity.class));
        picker = (AddSongActivity) host.top();
    }

    /**
     * Returns the first fragment of the given class that the picker's fragment manager holds. If
     * none matches, it fails with an AssertionError naming the class, instead of a null pointer
     * later.
     */
    private <T extends Fragment> T tab(Class<T> type) {
        for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** Taps the more button of a row of this list. */
    private void more(RecyclerView list, int position) {
        // Only a row that has been laid out has a view holder; a row that is not bound yet gives
        // null, and the call throws a NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_more).performClick();
        host.settle();
    }

    /**
     * Opens the create dialog, types the name and confirms. The duplicate test calls it twice in a
     * row.
     */
    private void create(String name) {
        host.step("click:iv_create_playlist");
        host.step("text:et_enter_name=" + name);
        host.steps("click:tv_create");
    }

    @Test
    public void aPlaylistIsCreatedFilledEmptiedAndDeleted() {
        create("Party");
        assertEquals("Party", host.text("tv_playlist_name"));
        // The id of the only playlist, used to read its songs straight from storage.
        long party = PlaylistLoader.loadPlaylists(host.app).get(0).id;

        more(tab(AddSongFragment.class).recyclerView, 0);
        host.steps("menu:add_to_playlist");
        // Picks the first row of the chooser, the only playlist, Party. It receives the song from
        // the first row of the Songs tab.
        host.steps("click:text1");
        assertEquals("Blue Night", SongLoader.getPlaylistSongs(party, host.app).get(0).title);

        host.steps("click:tv_playlist_name");
        PlaylistActivity playlist = (PlaylistActivity) host.top();
        host.step("click:iv_more");
        host.step("menu:remove_from_playlist");
        host.steps("click:tv_remove");
        assertEquals(0, SongLoader.getPlaylistSongs(party, host.app).size());
        assertEquals(View.VISIBLE, playlist.emptyView.getVisibility());

        // Back returns to the picker, where the Playlists tab must show the deletion.
        host.steps("back");
        PlaylistFragment playlists = tab(PlaylistFragment.class);
        more(playlists.recyclerView, 0);
        host.step("menu:remove_the_playlist");
        host.steps("click:tv_remove");
        assertTrue(PlaylistLoader.loadPlaylists(host.app).isEmpty());
        assertEquals(View.VISIBLE, playlists.emptyView.getVisibility());
    }

    @Test
    public void aDuplicateNameIsRefused() {
        create("Party");
        create("Party");
        // The second create is refused with a toast, and only one playlist is stored.
        assertEquals("Playlist Party already exists", Host.lastToast());
        assertEquals(1, PlaylistLoader.loadPlaylists(host.app).size());
    }
}

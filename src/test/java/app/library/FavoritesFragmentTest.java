package app.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import launcher.Host;
import loader.SongLoader2;
import model.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Favorite tab: the songs saved under FAVORITE_LIST come back as songs after a restart. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    private Host host;

    @Before
    public void setUp() throws Exception {
        AdManager.config = null;
        host = new Host(System.out).prepare(false, new File(getClass().getResource("/library/songs.txt").toURI()).getPath());
        AdManager.putPrefStringValue(host.app, "INSTRUMENT_TYPE", "MUSIC_PLAYER");
    }

    /** A fresh player screen showing the Favorite tab, as after the app is started again. */
    private FavoritesFragment openTab() {
        FragmentActivity player = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FavoritesFragment tab = new FavoritesFragment();
        player.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        host.settle();
        return tab;
    }

    @Test
    public void savedFavoritesComeBackAndAPickGoesToThePlayer() {
        ArrayList<SongItem> songs = SongLoader2.fromCursor(SongLoader2.query(host.app, null, null, "title_key"));
        ArrayList<SongItem> favorites = new ArrayList<>();
        favorites.add(songs.get(4));
        favorites.add(songs.get(1));
        AdManager.saveFavoriteList(host.app, favorites);

        FavoritesFragment tab = openTab();
        assertEquals(2, tab.adapter.getItemCount());
        SongItem first = tab.favorites.get(0);
        assertEquals("Smoke Rings", first.title);
        assertEquals(songs.get(4).path, first.path);
        assertEquals(songs.get(4).albumId, first.albumId);

        tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        List<Intent> sent = shadowOf(host.app).getBroadcastIntents();
        Intent play = sent.get(sent.size() - 1);
        assertEquals("MUSIC_PLAYER_BROADCAST", play.getAction());
        assertEquals(1, play.getIntExtra("KEY_SELECTED_MUSIC_POS", -1));
        ArrayList<SongItem> list = play.getParcelableArrayListExtra("KEY_MUSIC_LIST");
        assertEquals("Dance Floor", list.get(1).title);
    }

    @Test
    public void noFavoritesShowTheEmptyList() {
        FavoritesFragment tab = openTab();
        assertEquals(View.VISIBLE, tab.emptyView.getVisibility());
        assertEquals(View.GONE, tab.recyclerView.getVisibility());
    }
}

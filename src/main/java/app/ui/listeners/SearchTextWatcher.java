/*
 * Runs a live library search each time the search text changes, filling the search activity's
 * results list and rebuilding its list view. Songs are matched by title, albums by album name and
 * artists by artist name, each through SongLoader, with matches grouped by AlbumGrouper and then
 * ArtistGrouper. The results list mixes section headings as Strings with the model objects under
 * them, and a section appears only when it has matches.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.djmusicplayer.song_library.activity.SearchSongActivity;

import java.util.ArrayList;

import adapter.SearchSongsAdapter;
import loader.ArtistGrouper;
import loader.AlbumGrouper;
import loader.SongLoader;
import model.Album;
import model.Artist;
import model.SongItem;

public final class SearchTextWatcher implements TextWatcher {

    public final SearchSongActivity activity;

    public SearchTextWatcher(SearchSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable editable) {

        // Stays empty for empty text, which shows the empty view below.
        ArrayList<Object> results = new ArrayList<>();

        // The emptiness test uses the untrimmed text while the patterns use trimmed text, so text
        // of only spaces becomes the pattern "%%".
        if (!TextUtils.isEmpty(editable.toString())) {

            // Songs
            ArrayList<SongItem> songs =
                    SongLoader.fromCursor(
                            SongLoader.query(
                                    activity,
                                    "title LIKE ?",
                                    new String[]{"%" + editable.toString().trim() + "%"},
                                    "title_key"
                            )
                    );
            if (!songs.isEmpty()) {
                // Adds a String heading before the section's items, so the adapter receives a list
                // of mixed types.
                results.add("Songs");
                results.addAll(songs);
            }

            // Albums
            ArrayList<Album> albums =
                    AlbumGrouper.group(
                            SongLoader.fromCursor(
                                    SongLoader.query(
                                            activity,
                                            "album LIKE ?",
                                            new String[]{"%" + editable.toString().trim() + "%"},
                                            "album_key, track, title_key"
                                    )
                            )
                    );
            if (!albums.isEmpty()) {
                results.add("Albums");
                results.addAll(albums);
            }

            // Artists
            ArrayList<Artist> artists =
                    ArtistGrouper.group(
                            AlbumGrouper.group(
                                    SongLoader.fromCursor(
                                            SongLoader.query(
                                                    activity,
                                                    "artist LIKE ?",
                                                    new String[]{"%" + editable.toString().trim() + "%"},
                                                    "artist_key, year DESC, track, title_key"
                                            )
                                    )
                            )
                    );
            if (!artists.isEmpty()) {
                results.add("Artists");
                results.addAll(artists);
            }
        }

        // The activity shares this list with the new adapter below.
        activity.results = results;

        activity.emptyView.setVisibility(
                results.size() < 1 ? View.VISIBLE : View.GONE
        );

        // Each text change installs a new layout manager and adapter instead of updating the old
        // adapter.
        activity.recyclerView.setHasFixedSize(true);
        activity.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        activity.adapter = new SearchSongsAdapter(activity, activity.results);
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
    }
}

/*
 * Forwards a click on a search song row to SearchSongActivity.onItemAction, with the row position
 * and the "play" action.
 */
package adapter;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.SearchSongActivity;

public final class SearchPlayClickListener implements View.OnClickListener {
    public final SearchSongsAdapter adapter;
    public final int position;

    public SearchPlayClickListener(SearchSongsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter's activity must be a SearchSongActivity for this cast to succeed.
     */
    @Override
    public void onClick(View view) {
        ((SearchSongActivity) this.adapter.activity).onItemAction(this.position, view, "play");
    }
}

/*
 * Click listener that leaves the song search screen by calling its activity's onBackPressed, just
 * as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.SearchSongActivity;

public final class SearchBackClickListener implements View.OnClickListener {

    public final SearchSongActivity activity;

    public SearchBackClickListener(SearchSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Click listener that returns from the playlist screen by calling its activity's onBackPressed,
 * just as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.PlaylistActivity;

public final class PlaylistBackClickListener implements View.OnClickListener {

    public final PlaylistActivity activity;

    public PlaylistBackClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

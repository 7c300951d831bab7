/*
 * Click listener that returns from the artist screen by calling its activity's onBackPressed, just
 * as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.ArtistActivity;

public final class ArtistBackClickListener implements View.OnClickListener {

    public final ArtistActivity activity;

    public ArtistBackClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

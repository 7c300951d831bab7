/*
 * Click listener that leaves the song library screen by calling its activity's onBackPressed,
 * exactly as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;

public final class SongLibraryBackClickListener implements View.OnClickListener {

    public final SongLibraryActivity activity;

    public SongLibraryBackClickListener(SongLibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

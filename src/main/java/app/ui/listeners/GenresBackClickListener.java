/*
 * Click listener that returns from the genres screen by calling its activity's onBackPressed, just
 * as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.GenresActivity;

public final class GenresBackClickListener implements View.OnClickListener {

    public final GenresActivity activity;

    public GenresBackClickListener(GenresActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

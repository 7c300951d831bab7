/*
 * Click listener that returns from the albums screen by calling its activity's onBackPressed, as
 * if the system back button were pressed.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.AlbumsActivity;

public final class AlbumsBackClickListener implements View.OnClickListener {

    public final AlbumsActivity activity;

    public AlbumsBackClickListener(AlbumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

/*
 * Click listener that returns from the folder screen by calling its activity's onBackPressed, just
 * as the system back button would.
 */
package app.ui.listeners;

import android.view.View;

import com.example.djmusicplayer.song_library.activity.FolderActivity;

public final class FolderBackClickListener implements View.OnClickListener {

    public final FolderActivity activity;

    public FolderBackClickListener(FolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

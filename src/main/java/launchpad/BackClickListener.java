package launchpad;

import android.view.View;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;

/**
 * Treats the click exactly like a back press on the song picker.
 */
public final class BackClickListener implements View.OnClickListener {

    public final SelectLauchpadSongActivity activity;

    public BackClickListener(SelectLauchpadSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

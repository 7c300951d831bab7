/*
 * Opens the song picker for the kick drum screen by creating an intent and giving it, together
 * with the activity, to AdManager.showFullscreenAd.
 */
package cynelix.listeners;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;

import app.ads.AdManager;

public final class KickDrumSelectSongListener implements View.OnClickListener {
    public final KickDrumActivity activity;

    public KickDrumSelectSongListener(KickDrumActivity kickDrumActivity) {
        this.activity = kickDrumActivity;
    }

    @Override
    public void onClick(View _ignored) {
        Intent selectSongIntent = new Intent(activity, SelectLauchpadSongActivity.class);
        // The keys and the value 33 are the same as in the acoustic and hip hop select-song
        // listeners. This code only passes the intent on and never starts it.
        selectSongIntent.putExtra("START_ACTIVITY_RESULT", true);
        selectSongIntent.putExtra("START_ACTIVITY_RESULT_CODE", 33);
        AdManager.showFullscreenAd(activity, selectSongIntent);
    }
}

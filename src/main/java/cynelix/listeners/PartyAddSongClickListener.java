/*
 * Starts the song picker from the party drum screen, flagging that a result is wanted with request
 * code 33. The intent goes to AdManager.showFullscreenAd instead of being started here.
 */
package cynelix.listeners;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;

import app.ads.AdManager;

/**
 * Opens the song picker. The extras ask it to report back with result code 33.
 */
public final class PartyAddSongClickListener implements View.OnClickListener {
    public final PartyDrumActivity activity;

    public PartyAddSongClickListener(PartyDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent selectSongIntent = new Intent(activity, SelectLauchpadSongActivity.class);
        selectSongIntent.putExtra("START_ACTIVITY_RESULT", true);
        selectSongIntent.putExtra("START_ACTIVITY_RESULT_CODE", 33);
        // The activity does not start the intent itself; AdManager.showFullscreenAd is given it.
        AdManager.showFullscreenAd(activity, selectSongIntent);
    }
}

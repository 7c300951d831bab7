package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;

/**
 * Forwards the click to the activity's back handling. The suppression covers the deprecated
 * onBackPressed call.
 */
@SuppressWarnings("deprecation")
public final class PartyBackClickListener implements View.OnClickListener {
    public final PartyDrumActivity activity;

    public PartyBackClickListener(PartyDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

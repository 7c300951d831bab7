package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * Forwards the click to the activity's back handling. The suppression covers the deprecated
 * onBackPressed call.
 */
@SuppressWarnings("deprecation")
public final class ElectroBackClickListener implements View.OnClickListener {
    public final ElectroDrumsActivity activity;

    public ElectroBackClickListener(ElectroDrumsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

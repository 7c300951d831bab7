package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;

/**
 * Forwards the click to the activity's back handling. The suppression covers the deprecated
 * onBackPressed call.
 */
@SuppressWarnings("deprecation")
public final class ElectricBackClickListener implements View.OnClickListener {
    public final ElectricDrumActivity activity;

    public ElectricBackClickListener(ElectricDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

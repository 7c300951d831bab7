/*
 * Forwards a click on the attached view to the acoustic drum activity's onBackPressed, so the
 * button goes through the same back handling as the system back key.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

@SuppressWarnings("deprecation")
public final class AcousticDrumBackListener implements View.OnClickListener {
    public final AcousticDrumActivity activity;

    public AcousticDrumBackListener(AcousticDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

/*
 * Hands a click on its view to the hip hop drum activity's onBackPressed, so the button gets the
 * same handling as the system back key.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;

@SuppressWarnings("deprecation")
public final class HipHopBackListener implements View.OnClickListener {
    public final HipHopDrumActivity activity;

    public HipHopBackListener(HipHopDrumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}

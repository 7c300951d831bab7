/*
 * Passes a click to KickDrumActivity.onBackPressed, so the button goes through the same back
 * handling as the system key.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;

public final class KickDrumBackListener implements View.OnClickListener {
    public final KickDrumActivity activity;

    public KickDrumBackListener(KickDrumActivity kickDrumActivity) {
        this.activity = kickDrumActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Passes a click straight to CyneLixActivity.onBackPressed, so the button gets the same back
 * handling as the system key.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLixBackListener implements View.OnClickListener {
    public final CyneLixActivity activity;

    public CyneLixBackListener(CyneLixActivity cyneLixActivity) {
        this.activity = cyneLixActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

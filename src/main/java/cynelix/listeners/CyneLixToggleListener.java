/*
 * Swaps which of the CyneLix activity's mainView and subView is visible on each click, keeping the
 * activity's public paused flag in step with the views.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLixToggleListener implements View.OnClickListener {
    public final CyneLixActivity activity;

    public CyneLixToggleListener(CyneLixActivity cyneLixActivity) {
        this.activity = cyneLixActivity;
    }

    @Override
    public void onClick(View view) {
        // Flips the flag and shows whichever of the two views was hidden
        if (this.activity.paused) {
            this.activity.paused = false;
            this.activity.mainView.setVisibility(View.VISIBLE);
            this.activity.subView.setVisibility(View.GONE);
            return;
        }
        // Rule kept across both branches: paused is true exactly while subView shows. The next
        // click reads only the flag, not the views.
        this.activity.paused = true;
        this.activity.mainView.setVisibility(View.GONE);
        this.activity.subView.setVisibility(View.VISIBLE);
    }
}

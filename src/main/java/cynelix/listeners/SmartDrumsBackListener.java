/*
 * Forwards a click on its view to SmartDrumsActivity.onBackPressed, so the button gets the same
 * handling as the system back key.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;

public final class SmartDrumsBackListener implements View.OnClickListener {
    public final SmartDrumsActivity activity;

    public SmartDrumsBackListener(SmartDrumsActivity smartDrumsActivity) {
        this.activity = smartDrumsActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

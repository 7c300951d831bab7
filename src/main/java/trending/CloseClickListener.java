package trending;

import android.view.View;

import com.example.djmusicplayer.trendingapp.TrendingAppActivity;

/**
 * Close button of the screen shown on leaving home: asks through the exit dialog, whose Exit
 * finishes home and this screen and whose Cancel goes back to home.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final TrendingAppActivity activity;

    public CloseClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}

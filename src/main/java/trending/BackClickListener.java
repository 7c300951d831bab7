package trending;

import android.view.View;

import com.example.djmusicplayer.trendingapp.TrendingAppActivity;

/**
 * Treats the click exactly like a back press on the activity.
 */
public final class BackClickListener implements View.OnClickListener {

    public final TrendingAppActivity activity;

    public BackClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

package trending;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import app.ads.AdManager;

/**
 * Opens the Play Store listing of the tapped app (its app_id), as the popup's OpenAppClickListener
 * does.
 */
public final class TrendingAppClickListener implements View.OnClickListener {
    public final Activity activity;
    public final JSONObject trendingApp;

    public TrendingAppClickListener(Activity activity, JSONObject trendingApp) {
        this.activity = activity;
        this.trendingApp = trendingApp;
    }

    @Override
    public final void onClick(View view) {
        AdManager.openPlayStoreListing(activity, trendingApp.optString("app_id"));
    }
}

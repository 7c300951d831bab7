/*
 * Click listener that records RATE_APP as 1 in preferences, opens the store listing for this app's
 * own package, then dismisses the rating dialog.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class RateAppClickListener implements View.OnClickListener {
    public RateAppClickListener(Activity activity, Dialog inAppRateUsDialog) {
        this.activity = activity;
        dialog = inAppRateUsDialog;
    }

    @Override
    public void onClick(View view) {
        AdManager.putPrefIntValue(activity, 1, "RATE_APP");
        AdManager.openPlayStoreListing(activity, activity.getPackageName());
        dialog.dismiss();
    }

    public final Activity activity;
    public final Dialog dialog;
}

/*
 * Click listener that dismisses its dialog and opens the store listing for appInfo's "app_id". A
 * missing key gives optString's empty string as the id.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

public final class OpenAppClickListener implements View.OnClickListener {
    public OpenAppClickListener(Dialog dialog, Activity activity, JSONObject appInfo) {
        this.dialog = dialog;
        this.activity = activity;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AdManager.openPlayStoreListing(activity, appInfo.optString("app_id"));
    }

    public final Dialog dialog;
    public final Activity activity;
    public final JSONObject appInfo;
}

/*
 * Receives the back-press app-open load that BackButtonAdHelper starts. A failed load dismisses
 * the loading dialog and finishes the activity at once. A loaded ad gets a
 * BackButtonFullScreenCallback, which finishes the activity later, and is shown after the dialog
 * is dismissed.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class BackButtonAppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public BackButtonAppOpenLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.logAdEvent("BackButtonAd", "AppOpenAd: Fail 2 app_open_onstart");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(activity);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AdManager.logAdEvent("BackButtonAd", "AppOpenAd: Loaded ad app_open_onstart");
        // The content callback is attached before show() so that the dismissal, which finishes the
        // activity, is reported.
        appOpenAd.setFullScreenContentCallback(new BackButtonFullScreenCallback(this));
        AdManager.dismissLoadingDialog();
        appOpenAd.show(activity);
    }

    public final Activity activity;
}

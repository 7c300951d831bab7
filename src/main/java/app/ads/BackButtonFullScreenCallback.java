/*
 * Ends the back press after its app-open ad. It reaches the activity through the load callback it
 * was built with and finishes that activity when the ad is dismissed or fails to show. Only the
 * failure path dismisses the loading dialog, which BackButtonAppOpenLoadCallback already dismissed
 * before calling show().
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class BackButtonFullScreenCallback extends FullScreenContentCallback {
    public BackButtonFullScreenCallback(BackButtonAppOpenLoadCallback backButtonAppOpenLoadCallback) {
        callback = backButtonAppOpenLoadCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.logAdEvent("BackButtonAd", "AppOpenAd: close ad app_open_onstart");
        BackButtonAdHelper.finishActivity(callback.activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.logAdEvent("BackButtonAd", "AppOpenAd: Fail 1 app_open_onstart");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(callback.activity);
    }

    public final BackButtonAppOpenLoadCallback callback;
}

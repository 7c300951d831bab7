/*
 * Follows the app-open ad shown at app start and then opens the next screen. Dismissal and a
 * failed show both call AdManager.startActivityDelayed with the stored activity and intent, so the
 * app moves on whether or not the ad appears. A successful show does nothing until the ad is
 * dismissed.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public AppOpenFullScreenCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdManager.logAdEvent("OnlyAdsCallMethod", "AppOpenAd: close ad app_open_onstart");
        AdManager.startActivityDelayed(activity, intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "AppOpenAd: Fail 1 app_open_onstart");
        AdManager.startActivityDelayed(activity, intent);
    }

    public final Activity activity;
    public final Intent intent;
}

/*
 * Handles the full-screen events of a preloaded Google interstitial. When the ad is dismissed or
 * fails to show, it clears PreloadAds.googleAd, starts the next preload in the rotation and opens
 * the intent that showPreloadAd stored, so the navigation the ad interrupted still happens.
 */
package ads.preload;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;

public final class GoogleAdCallback extends FullScreenContentCallback {
    /**
     * Used only to start the next preload; the pending intent opens on PreloadAds.currentActivity.
     */
    public final Activity activity;

    public GoogleAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdDismissedFullScreenContent: Google InterstitialAd");
        // Cleared so showPreloadAd cannot show this used ad again; it stays null until a later
        // Google load succeeds.
        PreloadAds.googleAd = null;
        PreloadAds.preloadNextAd(activity);
        AdManager.openIntentTarget(PreloadAds.currentActivity, PreloadAds.showIntent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logAdEvent("PreloadAdMethod", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        PreloadAds.googleAd = null;
        PreloadAds.preloadNextAd(activity);
        AdManager.openIntentTarget(PreloadAds.currentActivity, PreloadAds.showIntent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("PreloadAdMethod", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}

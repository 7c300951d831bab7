// Stand-in helper, not a class of the Google Mobile Ads SDK: what the stand-ins of its full-screen ads
// (InterstitialAd, AppOpenAd, RewardedAd) share. No network, no real ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A blank full-screen ad. A load with an empty ad unit id fails with no fill; any other id loads.
 * It can be shown once: shown, then dismissed; a second show fails.
 */
public abstract class BlankFullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    /** Reports on the main looper the ad loaded, or no fill when the ad unit id is empty or missing. */
    protected static <T> void load(String adUnitId, AdLoadCallback<T> loadCallback, T ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /** Shows the blank ad once (logged as shownLine): shown, then whileShown, then dismissed. */
    protected void showBlank(String shownLine, Runnable whileShown) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(() -> {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "The ad has already been shown.", "com.google.android.gms.ads"));
                }
            });
            return;
        }
        shown = true;
        Log.i("Ads", shownLine);
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
        });
        handler.post(whileShown);
        handler.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}

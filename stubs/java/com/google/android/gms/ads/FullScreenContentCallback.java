// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.FullScreenContentCallback (no network, no real ads).
package com.google.android.gms.ads;

/**
 * Show events of a full-screen ad; each callback does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {
    public FullScreenContentCallback() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}

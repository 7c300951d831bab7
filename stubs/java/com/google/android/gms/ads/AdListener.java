// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdListener (no network, no real ads).
package com.google.android.gms.ads;

/**
 * Load events of an AdLoader; each callback does nothing unless overridden.
 */
public abstract class AdListener {
    public AdListener() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

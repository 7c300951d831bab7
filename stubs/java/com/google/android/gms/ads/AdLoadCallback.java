// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdLoadCallback (no network, no real ads).
package com.google.android.gms.ads;

/**
 * Load result of a full-screen ad: the loaded ad or the error.
 */
public abstract class AdLoadCallback<AdT> {
    public AdLoadCallback() {
    }

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}

// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback (no network, no real ads).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Load result of an interstitial ad.
 */
public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
    public InterstitialAdLoadCallback() {
    }
}

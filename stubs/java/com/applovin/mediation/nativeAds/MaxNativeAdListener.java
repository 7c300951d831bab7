// Stand-in for the AppLovin MAX class com.applovin.mediation.nativeAds.MaxNativeAdListener (no network, no real ads).
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Load and click events of a native ad; each callback does nothing unless overridden.
 */
public abstract class MaxNativeAdListener {
    public MaxNativeAdListener() {
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd ad) {
    }
}

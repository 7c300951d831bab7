// Stand-in for the AppLovin MAX interface com.applovin.mediation.MaxAdListener (no network, no real ads).
package com.applovin.mediation;

/**
 * Load, display and click events of a full-screen ad.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}

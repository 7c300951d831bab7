// Stand-in for the Meta Audience Network interface com.facebook.ads.InterstitialAdListener (no network, no real ads).
package com.facebook.ads;

/**
 * Events of an interstitial ad: the AdListener ones, and when it is displayed and dismissed.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

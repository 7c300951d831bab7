// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.interstitial.InterstitialAd (no network, no real ads).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

/**
 * A blank full-screen ad. A load with an empty ad unit id fails with no fill; any other id loads.
 * It can be shown once: shown, then dismissed; a second show fails.
 */
public class InterstitialAd extends BlankFullScreenAd {

    InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        load(adUnitId, loadCallback, new InterstitialAd());
    }

    public void show(Activity activity) {
        showBlank("Google interstitial ad shown (blank)", () -> {
        });
    }
}

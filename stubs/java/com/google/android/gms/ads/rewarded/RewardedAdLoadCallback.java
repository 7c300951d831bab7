// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.rewarded.RewardedAdLoadCallback (no network, no real ads).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Load result of a rewarded ad.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
    public RewardedAdLoadCallback() {
    }
}

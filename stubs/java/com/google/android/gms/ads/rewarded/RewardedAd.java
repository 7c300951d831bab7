// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.rewarded.RewardedAd (no network, no real ads).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A blank rewarded ad. A load with an empty ad unit id fails with no fill; any other id loads.
 * It can be shown once: the blank ad plays to its end, so it reports shown, then the reward
 * earned, then dismissed; a second show fails and grants nothing.
 */
public class RewardedAd extends BlankFullScreenAd {

    RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback loadCallback) {
        load(adUnitId, loadCallback, new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        showBlank("Google rewarded ad shown (blank, played to its end)", () -> {
            if (onUserEarnedRewardListener != null) {
                onUserEarnedRewardListener.onUserEarnedReward(new RewardItem() {
                });
            }
        });
    }
}

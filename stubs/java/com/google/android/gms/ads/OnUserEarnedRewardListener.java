// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.OnUserEarnedRewardListener (no network, no real ads).
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Told when a rewarded ad has been watched to its end.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

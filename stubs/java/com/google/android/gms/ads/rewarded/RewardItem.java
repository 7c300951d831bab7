// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.rewarded.RewardItem (no network, no real ads).
package com.google.android.gms.ads.rewarded;

/**
 * The reward that a rewarded ad grants when it is watched to its end.
 */
public interface RewardItem {
}

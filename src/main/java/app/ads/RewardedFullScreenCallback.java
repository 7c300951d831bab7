/*
 * Turns the end of an AdMob rewarded ad into one result on AdManager.rewardCallback. A dismissal
 * reports true only if AdManager.rewardLoaded is set at that moment. A failed show clears
 * rewardLoaded and reports false. rewardCallback must be non-null when either event arrives.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public RewardedFullScreenCallback() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("OnlyAdsCallMethod", "Ad was shown.");
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("OnlyAdsCallMethod", "Ad failed to show.");
        // No dismissal follows a failed show, so no reward is reported here.
        AdManager.rewardLoaded = false;
        AdManager.dismissLoadingDialog();
        AdManager.rewardCallback.onRewardResult(false);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("OnlyAdsCallMethod", "Ad was dismissed.");
        AdManager.dismissLoadingDialog();
        if (AdManager.rewardLoaded) {
            AdManager.rewardCallback.onRewardResult(true);
        } else {
            AdManager.rewardCallback.onRewardResult(false);
        }
    }
}

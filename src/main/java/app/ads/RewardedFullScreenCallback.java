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
        // Clearing the flag makes any later dismissal report no reward.
        AdManager.rewardLoaded = false;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("OnlyAdsCallMethod", "Ad was dismissed.");
        AdManager.dismissLoadingDialog();
        // The reward result mirrors rewardLoaded at dismissal time.
        if (AdManager.rewardLoaded) {
            AdManager.rewardCallback.onRewardResult(true);
        } else {
            AdManager.rewardCallback.onRewardResult(false);
        }
    }
}

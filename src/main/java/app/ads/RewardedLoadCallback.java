/*
 * Handles the AdMob rewarded-ad load for PurchaseStoreActivity. A loaded ad gets a
 * RewardedFullScreenCallback before show(), so its dismissal or show failure reaches
 * rewardCallback. It is then shown at once with an AppDefaults reward listener. A failed load only
 * logs and dismisses the loading dialog, without calling rewardCallback.
 */
package app.ads;

import android.app.Activity;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import image.transcode.AppDefaults;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public RewardedLoadCallback(PurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onAdFailedToLoad: Google RewardedAd");
        AdManager.dismissLoadingDialog();
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onAdLoaded: Google RewardedAd");
        rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback());
        AdManager.dismissLoadingDialog();
        rewardedAd.show(activity, new AppDefaults());
    }

    public final Activity activity;
}

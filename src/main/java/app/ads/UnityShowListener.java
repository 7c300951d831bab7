package app.ads;

import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * This listener is shared through AdManager.unityListener, and its callbacks only log except for
 * rewarded completion.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowClick(String placementId) {
        androidx.activity.e.w("onUnityAdsShowClick: ", placementId, "OnlyAdsCallMethod");
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState showCompletionState) {
        androidx.activity.e.w("onUnityAdsFinish:005 Next ", placementId, "OnlyAdsCallMethod");
        // Only the rewarded placement reports a result. MyApplication.instance and
        // AdManager.rewardCallback must both be set before that placement finishes showing.
        if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_rewarded_video))) {
            // Only COMPLETED grants the reward. SKIPPED and any other state report false.
            if (showCompletionState.name().equals("COMPLETED")) {
                AdManager.rewardCallback.onRewardResult(true);
            } else if (showCompletionState.name().equals("SKIPPED")) {
                AdManager.rewardCallback.onRewardResult(false);
            } else {
                AdManager.rewardCallback.onRewardResult(false);
            }
        }
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        androidx.activity.e.w("onUnityAdsShowFailure: ", placementId, "OnlyAdsCallMethod");
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        androidx.activity.e.w("onUnityAdsShowStart: ", placementId, "OnlyAdsCallMethod");
    }
}

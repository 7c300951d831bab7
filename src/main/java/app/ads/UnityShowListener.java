/*
 * Forwards the result of a Unity Ads show to AdManager.rewardCallback when the placement equals
 * the rewarded-video placement string resource, and logs each callback at debug level.
 */
package app.ads;

import android.util.Log;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * This listener is shared through AdManager.unityListener, and its callbacks only log except for
 * the rewarded placement's completion or failed show.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.d("OnlyAdsCallMethod", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState showCompletionState) {
        Log.d("OnlyAdsCallMethod", "onUnityAdsFinish:005 Next " + placementId);
        // MyApplication.instance and AdManager.rewardCallback are used without null checks, so
        // both must be set before a rewarded show ends; other placements only log.
        if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_rewarded_video))) {
            // COMPLETED grants the reward; SKIPPED and any other state report false.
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
        Log.d("OnlyAdsCallMethod", "onUnityAdsShowFailure: " + placementId);
        // A failed show of the rewarded placement reports false, so the caller gets an answer even
        // when nothing played.
        if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_rewarded_video))) {
            AdManager.rewardCallback.onRewardResult(false);
        }
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.d("OnlyAdsCallMethod", "onUnityAdsShowStart: " + placementId);
    }
}

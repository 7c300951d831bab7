/*
 * Shared Unity show callback, held as InterstitialLoader.unityShowListener, that navigates to
 * InterstitialLoader.currentIntent once a show ends or fails; start and click only log.
 */
package app.ads2;

import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
         AdManager.logAdEvent(
                    "LoadDialogAd",
                    "onUnityAdsShowFailure: " + placementId
            );
         // A failed show navigates straight away, with no fail-ad fallback as on load failure.
         AdManager.openIntentTarget(InterstitialLoader.currentActivity, InterstitialLoader.currentIntent);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
         AdManager.logAdEvent(
                    "LoadDialogAd",
                    "onUnityAdsShowStart: " + placementId
            );
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
         AdManager.logAdEvent(
                    "LoadDialogAd",
                    "onUnityAdsShowClick: " + placementId
             );
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        AdManager.logAdEvent(
                "LoadDialogAd",
                "onUnityAdsFinish:0002 Next " +
                        placementId
        );
        // For the fullscreen placement, navigation happens whatever the completion state; any
        // other placement navigates only for states named SKIPPED or COMPLETED. The placement is
        // read through MyApplication.instance, not currentActivity.
        if (
            placementId.equals(
                MyApplication
                    .instance
                    .getResources()
                    .getString(R.string.unity_ad_placement_fullscreen)
            ) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")
        ) {
            // The static activity and intent are those of the latest loadNextFullscreenAd call.
            AdManager.openIntentTarget(InterstitialLoader.currentActivity, InterstitialLoader.currentIntent);
        }
    }

}

/*
 * Records the result of the Unity fullscreen load in shared flags: success marks the ad ready and
 * clears the failure flag, while failure only sets the failure flag.
 */
package ads.backpress;

import android.util.Log;
import android.app.Activity;


import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        Log.d("PreloadBackButtonAd", "onUnityAdsReady: " + placementId);
        // Loads of other placements are ignored, so they never set unityAdReady.
        if (placementId.equals(this.activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            BackPressAdLoader.unityAdReady = true;
            BackButtonAdHelper.isUnityAdFailed = false;
            AdManager.showToast(this.activity, "onAdLoaded:PreloadOnBackPress Unity InterstitialAd");
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        Log.d("PreloadBackButtonAd", "onUnityAdsError: " + message);
        // Set for any failed placement, and unityAdReady is left unchanged.
        BackButtonAdHelper.isUnityAdFailed = true;
        AdManager.logAdEvent("PreloadBackButtonAd",
                new StringBuilder("isUnityFailAd: ").append(BackButtonAdHelper.isUnityAdFailed).toString());
    }
}

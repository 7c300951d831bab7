/*
 * Marks the Unity fullscreen placement as ready once it loads; showPreloadAd checks that flag
 * before calling UnityAds.show and otherwise falls back.
 */
package ads.preload;

import android.util.Log;
import android.app.Activity;


import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityLoadCallback implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        Log.d("PreloadAdMethod", "onUnityAdsReady: " + placementId);
        // Loads for other placements are ignored, so only the placement named by the resource sets
        // the flag.
        if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            PreloadAds.unityAdReady = true;
            AdManager.showToast(activity, "onAdLoaded:Preload Unity InterstitialAd");
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementID, UnityAds.UnityAdsLoadError error, String message) {
        Log.d("PreloadAdMethod", "onUnityAdsError: " + message);
    }
}

// Stand-in for the Unity Ads 4 interface com.unity3d.ads.IUnityAdsLoadListener (no network, no real ads).
package com.unity3d.ads;

/**
 * Told when a placement has loaded or failed to load.
 */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}

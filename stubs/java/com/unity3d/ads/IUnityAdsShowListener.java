// Stand-in for the Unity Ads 4 interface com.unity3d.ads.IUnityAdsShowListener (no network, no real ads).
package com.unity3d.ads;

/**
 * Events of one show of a placement.
 */
public interface IUnityAdsShowListener {
    void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message);

    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowClick(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}

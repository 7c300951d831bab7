// Stand-in for the Unity Ads 4 interface com.unity3d.ads.IUnityAdsInitializationListener (no network, no real ads).
package com.unity3d.ads;

/**
 * Told when UnityAds.initialize has completed or failed.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}

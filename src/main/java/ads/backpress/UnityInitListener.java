/*
 * Starts the Unity back-press preload once the SDK is initialized, by loading the fullscreen
 * placement with a UnityLoadListener bound to the same activity.
 */
package ads.backpress;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;

    public UnityInitListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete() {
        AdManager.logAdEvent("PreloadBackButtonAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity));
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String str) {
        // A failed initialization only logs; nothing loads until loadNextAd runs again.
        AdManager.logAdEvent("PreloadBackButtonAd", "onInitializationFailed: ");
    }
}

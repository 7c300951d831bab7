/*
 * First step of the Unity reward chain for PurchaseStoreActivity. When Unity Ads finishes
 * initializing, it loads the rewarded-video placement named in the string resources and passes a
 * UnityLoadListener for the same activity. A failed initialization only logs, so no load is
 * started.
 */
package app.ads;

import android.app.Activity;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public UnityInitListener(PurchaseStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationFailed(
            UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onInitializationFailed: ");
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_rewarded_video), new UnityLoadListener(activity));
    }

    public final Activity activity;
}

/*
 * Continues a Unity preload once the SDK finishes initializing. On success it loads the fullscreen
 * placement with a UnityLoadCallback for the same activity; on failure it only logs, so
 * unityAdReady is not set and showPreloadAd takes its fallback path.
 */
package ads.preload;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityInitCallback implements IUnityAdsInitializationListener {
    public final Activity activity;

    public UnityInitCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete() {
        AdManager.logAdEvent("PreloadAdMethod", "onInitializationComplete: ");
        String mPlacementId = activity.getResources().getString(R.string.unity_ad_placement_fullscreen);
        UnityAds.load(mPlacementId, new UnityLoadCallback(activity));
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        AdManager.logAdEvent("PreloadAdMethod", "onInitializationFailed: ");
    }
}

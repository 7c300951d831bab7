/*
 * Initialization callback used when Unity Ads was not ready for a fallback ad. On success it loads
 * the fullscreen placement with a UnityLoadListener holding the same activity and backupType.
 */
package ads.interstitial;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final String backupType;

    public UnityInitListener(Activity activity, String backupType) {
        this.activity = activity;
        this.backupType = backupType;
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public void onInitializationComplete() {
        AdManager.logAdEvent("AdFailBackButtonAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, backupType));
    }

    @Override // com.unity3d.ads.IUnityAdsInitializationListener
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // Failure only logs; the running UnityTimer then finishes the activity after 30 s.
        AdManager.logAdEvent("AdFailBackButtonAd", "onInitializationFailed: ");
    }
}

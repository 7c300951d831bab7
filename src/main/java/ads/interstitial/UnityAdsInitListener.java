/*
 * Loads the fullscreen Unity placement once the Unity SDK finishes initializing, and passes the
 * same activity and sequence token on to UnityAdsLoadListener, which shows the ad. A failed
 * initialization is only logged and nothing else happens, so the wait ends when
 * UnityAdTimeoutTimer runs out.
 */
package ads.interstitial;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    public final Activity activity;
    public final String adSequence;

    public UnityAdsInitListener(Activity activity, String adSequence) {
        this.activity = activity;
        this.adSequence = adSequence;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logAdEvent("LoadBackButtonDialogAd", "onInitializationComplete: ");
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityAdsLoadListener(activity, adSequence));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String errorMsg) {
        AdManager.logAdEvent("LoadBackButtonDialogAd", "onInitializationFailed: ");
    }
}

package app.ads2;

import android.app.Activity;
import android.content.Intent;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

/**
 * Loads the fullscreen placement once the SDK initializes. The stored adType is the caller's type
 * and is only forwarded to the fallback.
 */
public class UnityInitListener implements IUnityAdsInitializationListener{

    private final Activity activity;
    private final String adType;
    private final Intent intent;
    
    public UnityInitListener(Activity activity, Intent intent,final String adType) {
        this.activity = activity;
        this.adType = adType;
        this.intent = intent;
    }

	@Override
	public void onInitializationComplete() {
		AdManager.logAdEvent("LoadDialogAd", "onInitializationComplete: ");
		UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, intent,adType));
		}

	@Override
	public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
		// Only logs. No fallback or navigation starts here, so the timer is left to open the
		// target.
		AdManager.logAdEvent("LoadDialogAd", "onInitializationFailed: ");
		}
}

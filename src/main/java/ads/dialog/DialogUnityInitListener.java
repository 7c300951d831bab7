/*
 * Once the Unity ads SDK reports that it has initialized, this starts loading the fullscreen
 * placement and hands the same activity and intent to DialogUnityLoadListener, which either shows
 * the ad or opens the intent's target.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Intent;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

/**
 * Starts the fullscreen placement load once the Unity SDK finishes initializing.
 */
public final class DialogUnityInitListener implements IUnityAdsInitializationListener {
    private final Activity activity;
    private final Intent intent;

    public DialogUnityInitListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onInitializationComplete() {
        AdManager.logAdEvent("LoadDialogAd", "onInitializationComplete: ");

        // The placement id is read from resources, the same string DialogUnityLoadListener
        // compares the loaded id against, so the two must stay equal.
        UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new DialogUnityLoadListener(activity, intent));
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
        // Only logs; unlike the load-failure path, this touches neither the loading dialog nor the
        // countdown.
        AdManager.logAdEvent("LoadDialogAd", "onInitializationFailed: ");
    }
}

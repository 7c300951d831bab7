package ads.interstitial;

import android.util.Log;
import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Receives the Unity fullscreen load result for the back-press ad. It shows the ad once, through
 * the shared show listener.
 */
public final class UnityAdsLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final String adSequence;

    public UnityAdsLoadListener(Activity activity, String adSequence) {
        this.activity = activity;
        this.adSequence = adSequence;
    }

    /**
     * The fallback runs only while the request has not timed out (isAttemptOver is false).
     * Otherwise the timer is cancelled and nothing else happens.
     */
    public void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String unityAdsError) {
        Log.d("LoadBackButtonDialogAd", "onUnityAdsError: " + unityAdsError);
        BackButtonAdHelper.isUnityAdFailed = true;
        AdManager.cancelCountDown();
        if (!BackButtonAdHelper.isAttemptOver) {
            BackButtonAdHelper.isAttemptOver = true;
            FailAdLoader.showOnFailAd(activity, this.adSequence);
        }
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        Log.d("LoadBackButtonDialogAd", "onUnityAdsReady: " + placementId);
        // Clearing isUnityShowPending before showing means a repeated loaded callback cannot show
        // the ad twice. Loads for other placements are ignored.
        if (BackButtonAdHelper.isUnityShowPending) {
            if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
                BackButtonAdHelper.isUnityAdFailed = false;
                BackButtonAdHelper.isUnityShowPending = false;
                AdManager.dismissLoadingDialog();
                // The timer is cancelled before the show, so the timeout cannot finish the
                // activity under the ad.
                AdManager.cancelCountDown();
                UnityAds.show(activity, activity.getResources().getString(R.string.unity_ad_placement_fullscreen), BackButtonAdLoader.showListener);
            }
        }
    }
}

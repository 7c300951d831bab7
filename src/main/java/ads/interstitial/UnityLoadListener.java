/*
 * Handles the load result for the Unity fullscreen placement in the fallback chain. A matching
 * load with a show pending clears the loading dialog and timer and shows the ad with
 * FailAdLoader's shared show listener. A failed load either passes backupType on or, with
 * interstitial config disabled, records the failure and finishes.
 */
package ads.interstitial;

import android.util.Log;
import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import ads.dialog.BackPressAdHelper;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;
    public final String backupType;

    public UnityLoadListener(Activity activity, String backupType) {
        this.activity = activity;
        this.backupType = backupType;
    }

    @Override // com.unity3d.ads.IUnityAdsLoadListener
    public void onUnityAdsAdLoaded(String placementId) {
        Log.d("AdFailBackButtonAd", "onUnityAdsReady: " + placementId);
        // FailAdLoader sets isUnityShowPending before loading and it is cleared here, so only the
        // first matching load shows. Other placements are ignored.
        if (BackButtonAdHelper.isUnityShowPending && placementId.equals(this.activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            // isUnityAdFailed is cleared here and set only by a failed load below.
            BackButtonAdHelper.isUnityAdFailed = false;
            BackButtonAdHelper.isUnityShowPending = false;
            AdManager.dismissLoadingDialog();
            AdManager.cancelCountDown();
            UnityAds.show(this.activity, this.activity.getResources().getString(R.string.unity_ad_placement_fullscreen), FailAdLoader.unityShowListener);
        }
    }

    @Override // com.unity3d.ads.IUnityAdsLoadListener
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        AdManager.logAdEvent("AdFailBackButtonAd", "onUnityAdsError: " + message);
        // When handing off, the dialog and UnityTimer are left running and isUnityAdFailed is not
        // set.
        if (AdManager.isInterstitialConfigEnabled()) {
            BackPressAdHelper.showOnFailAd(this.activity, this.backupType);
            return;
        }
        // Set before finishing so the recorded flag is already true when the activity ends.
        BackButtonAdHelper.isUnityAdFailed = true;
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        AdManager.logAdEvent("AdFailBackButtonAd", "isUnityFailAd: " + BackButtonAdHelper.isUnityAdFailed);
        BackButtonAdHelper.finishActivity(this.activity);
    }
}

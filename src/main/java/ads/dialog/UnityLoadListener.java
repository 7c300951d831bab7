/*
 * Receives the Unity load result for the back-press attempt. A loaded fullscreen placement is
 * shown once through BackPressAdHelper.unityShowListener, and a failed load ends the attempt
 * through finishActivity.
 */
package ads.dialog;

import android.app.Activity;
import android.util.Log;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class UnityLoadListener implements IUnityAdsLoadListener {
  public final Activity activity;

  public UnityLoadListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onUnityAdsAdLoaded(String placementId) {
    Log.d("AdFailBackButtonAd","onUnityAdsReady: " + placementId);
    // The pending flag set in showOnFailAd is cleared before the show, so a second load callback
    // for this placement shows nothing.
    if (BackButtonAdHelper.isUnityShowPending) {
      if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
        BackButtonAdHelper.isUnityAdFailed = false;
        BackButtonAdHelper.isUnityShowPending = false;
        AdManager.dismissLoadingDialog();
        // Cancelling the timeout keeps UnityAdTimer from finishing the activity while the ad
        // plays.
        AdManager.cancelCountDown();
        UnityAds.show(activity,activity.getResources().getString(R.string.unity_ad_placement_fullscreen),BackPressAdHelper.unityShowListener);
      }
    }
  }

  @Override
  public void onUnityAdsFailedToLoad(String placementId,UnityAds.UnityAdsLoadError error,  String message) {
    Log.d("AdFailBackButtonAd","onUnityAdsError: " + message);
    // Records the failure in the shared isUnityAdFailed flag; a later successful load resets it to
    // false.
    BackButtonAdHelper.isUnityAdFailed = true;
    AdManager.dismissLoadingDialog();
    AdManager.cancelCountDown();
    AdManager.logAdEvent("AdFailBackButtonAd", "isUnityFailAd: "+ BackButtonAdHelper.isUnityAdFailed);
    BackButtonAdHelper.finishActivity(activity);
  }
}

/*
 * Shows the Unity rewarded video once it loads, if it is still wanted. On the UI thread it
 * requires the placement to match the rewarded-video resource and AdManager.adShowing to be set.
 * It then cancels the countdown, dismisses the dialog and clears adShowing, so a repeated load
 * callback cannot show the ad again. A failed load only logs and dismisses the dialog.
 */
package app.ads;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

public final class UnityLoadListener implements IUnityAdsLoadListener {
    public UnityLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onUnityAdsAdLoaded: ");
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (placementId.equals(
                        activity.getResources().getString(R.string.unity_ad_placement_rewarded_video)) && AdManager.adShowing) {
                    AdManager.cancelCountDown();
                    AdManager.dismissLoadingDialog();
                    AdManager.adShowing = false;
                    // appOpenShowing is set by LoadTimeoutTimer after it has already reported
                    // failure, so a load that arrives that late is not shown.
                    if (!AdManager.appOpenShowing) UnityAds.show(activity, placementId, AdManager.unityListener);
                }
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(
            String placementId,
            UnityAds.UnityAdsLoadError error,
            String message) {
        AdManager.logAdEvent("OnlyAdsCallMethod", "onUnityAdsError: 2222" + message);
        AdManager.dismissLoadingDialog();
    }

    public final Activity activity;
}

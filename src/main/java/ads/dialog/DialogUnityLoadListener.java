/*
 * Receives Unity load results for the fallback flow; on success it claims the load by clearing
 * AdManager.adShowing and shows the ad unless the timeout has already navigated, and on failure it
 * navigates to the stored intent.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Intent;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import app.ads.AdManager;

public final class DialogUnityLoadListener implements IUnityAdsLoadListener {

    private final Activity activity;
    private final Intent intent;

    public DialogUnityLoadListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        AdManager.logAdEvent("LoadDialogAd", "onUnityAdsReady: " + placementId);

        // Unity may call back off the main thread, so the dialog and timer work is moved onto the
        // UI thread.
        Utilities.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Requiring adShowing lets only the first matching load act; clearing it below
                // also stops UnityLoadTimer from navigating afterwards.
                if (placementId.equals(activity.getResources().getString(R.string.unity_ad_placement_fullscreen)) && AdManager.adShowing) {
                    AdManager.cancelCountDown();
                    AdManager.dismissLoadingDialog();
                    AdManager.adShowing = false;
                    // After a timeout, appOpenShowing is true: the load is still claimed here, but
                    // nothing is shown, because navigation has already happened.
                    if (!AdManager.appOpenShowing) {
                        UnityAds.show(activity, placementId, DialogAdLoader.showListener);
                    }
                }
            }
        });
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
        AdManager.logAdEvent("LoadDialogAd", "onUnityAdsError: 2222" + message);
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        if (!AdManager.appOpenShowing) {
            // Setting the flag before navigating keeps paths gated on appOpenShowing from showing
            // or navigating again.
            AdManager.appOpenShowing = true;
            AdManager.openIntentTarget(activity, intent);
        }
    }
}

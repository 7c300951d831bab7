/*
 * Unity load callback for a fullscreen request. A successful load is handed to ShowUnityAdTask on
 * the UI thread. A failure cancels the fallback timer and passes the activity, intent and caller's
 * type to DialogAdLoader.showOnFailAd.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.misc.Utilities;

import app.ads.AdManager;
import ads.dialog.DialogAdLoader;

public class UnityLoadListener implements IUnityAdsLoadListener{
	
	private final Activity activity;
    private final String adType;
    private final Intent intent;
    
    public UnityLoadListener(Activity activity, Intent intent,final String adType) {
        this.activity = activity;
        this.intent = intent;
        this.adType = adType;
    }
	

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
          AdManager.logAdEvent(
                "LoadDialogAd",
                "onUnityAdsReady: " +
                        placementId
        );

        Utilities.runOnUiThread(new ShowUnityAdTask(placementId));
    }

    @Override
    public void onUnityAdsFailedToLoad(
        String placementId,
        UnityAds.UnityAdsLoadError error,
        String message
    ) {
        AdManager.logAdEvent(
            "LoadDialogAd",
            "onUnityAdsError: 2222" + message
        );

        AdManager.cancelCountDown();
        // The fallback runs only if the timer has not already navigated. Setting appOpenShowing
        // first also keeps ShowUnityAdTask from showing afterwards.
        if (!AdManager.appOpenShowing) {
            AdManager.appOpenShowing = true;
            DialogAdLoader.showOnFailAd(activity, intent,this.adType);
        }
    }

}

/*
 * Runnable posted to the UI thread when Unity reports a load. It shows the ad only for the
 * fullscreen placement and only while AdManager.adShowing marks a pending load. Before showing it
 * clears that flag, the timer and the loading dialog, and it skips the show if the timeout has
 * already navigated (appOpenShowing).
 */
package app.ads2;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public class ShowUnityAdTask implements Runnable {
	
	private final String placementId;

    public ShowUnityAdTask(String placementId) {
        this.placementId = placementId;
    }
	@Override
	public void run() {
        if (
            placementId.equals(
                InterstitialLoader.currentActivity.getResources().getString(R.string.unity_ad_placement_fullscreen)
            )
        ) {
            if (AdManager.adShowing) {
                AdManager.cancelCountDown();

                AdManager.dismissLoadingDialog();
                AdManager.adShowing = false;

                if (!AdManager.appOpenShowing) {
                    UnityAds.show(
                        InterstitialLoader.currentActivity,
                        placementId,
                        InterstitialLoader.unityShowListener
                    );


                }
            }

        }
    }
}

/*
 * Waits for the Unity Ads initialization started by showOnFailAd, then loads the fullscreen
 * placement with a UnityLoadListener. A failed initialization is only logged, which leaves
 * UnityAdTimer to end the attempt.
 */
package ads.dialog;

import android.app.Activity;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityInitListener implements IUnityAdsInitializationListener {
  public final Activity activity;
  public UnityInitListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onInitializationComplete() {
    AdManager.logAdEvent("AdFailBackButtonAd","onInitializationComplete: ");
    // The new listener reuses this activity, so a later show or finish targets the activity that
    // started the attempt.
    UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen),new UnityLoadListener(activity));
  }

  @Override
  public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
    AdManager.logAdEvent("AdFailBackButtonAd","onInitializationFailed: ");
  }
}

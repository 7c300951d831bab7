/*
 * Handles full-screen events for a loaded Google interstitial and is bound to the activity that
 * requested it. When the ad is dismissed or fails to show, it dismisses the loading dialog and
 * calls BackButtonAdHelper.finishActivity on that activity; showing the ad is only logged.
 */
package ads.dialog;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class GoogleFullScreenCallback extends FullScreenContentCallback {
  /**
   * Final, so every callback acts on the activity that loadGoogle passed in.
   */
  public final Activity loader;

  public GoogleFullScreenCallback(Activity activity) {
    this.loader = activity;
  }

  @Override
  public void onAdShowedFullScreenContent() {
    Log.d("AdFailBackButtonAd","onAdShowedFullScreenContent: Google InterstitialAd");
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdDismissedFullScreenContent: Google InterstitialAd");
    AdManager.dismissLoadingDialog();
    // Dismissal, like a failed show, closes the screen.
    BackButtonAdHelper.finishActivity(loader);
  }

  @Override
  public void onAdFailedToShowFullScreenContent(AdError adError) {
    super.onAdFailedToShowFullScreenContent(adError);
    AdManager.logAdEvent("AdFailBackButtonAd","onAdFailedToShowFullScreenContent: Google InterstitialAd");
    AdManager.dismissLoadingDialog();
    BackButtonAdHelper.finishActivity(loader);
  }
}

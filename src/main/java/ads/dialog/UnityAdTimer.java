/*
 * Acts as the timeout for a Unity back-press attempt. Thirty seconds after start, unless
 * AdManager.cancelCountDown stops it first, it dismisses the loading dialog and ends the attempt.
 */
package ads.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class UnityAdTimer extends CountDownTimer {
  public final Activity activity;
  public UnityAdTimer(Activity activity) {
    // Runs 30000 ms with 1000 ms ticks; onTick logs whole seconds, so 4500 ms left logs 4.
    super(30000, 1000);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    Log.d("AdFailBackButtonAd","loadUnityAd onTick: "+millisUntilFinished / 1000);
  }
  @Override
  public void onFinish() {
    AdManager.dismissLoadingDialog();
    AdManager.cancelCountDown();
    // Finishes only after showOnFailAd has set isUnityAdRequested. Setting isAttemptOver
    // stops the show listener from finishing again.
    if (BackButtonAdHelper.isUnityAdRequested) {
      BackButtonAdHelper.isAttemptOver = true;
      BackButtonAdHelper.finishActivity(activity);
    }
  }
}

/*
 * Thirty-second countdown that logs once per second. On expiry it dismisses the dialog and cancels
 * the countdown. If AdManager.adShowing is still set, it marks appOpenShowing and reports a failed
 * reward, so UnityLoadListener skips a late load.
 */
package app.ads;

import android.util.Log;
import android.os.CountDownTimer;

public final class LoadTimeoutTimer extends CountDownTimer {
    public LoadTimeoutTimer() {
        super(30000, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.d("OnlyAdsCallMethod", "loadUnityAd onTick: " + millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        if (AdManager.adShowing) {
            AdManager.appOpenShowing = true;
            AdManager.rewardCallback.onRewardResult(false);
        }
    }
}

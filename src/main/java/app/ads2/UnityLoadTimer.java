/*
 * Thirty-second fallback timer for Unity loads that logs once per second. On finish it closes the
 * loading dialog; if adShowing shows the ad never appeared, it sets appOpenShowing and navigates
 * with InterstitialLoader's static activity and intent.
 */
package app.ads2;

import android.os.CountDownTimer;

import app.ads.AdManager;

public class UnityLoadTimer extends CountDownTimer {
    public UnityLoadTimer() {
        super(30000L,
              1000L);
    }

    @Override
    public void onTick(long millisUntilFinished) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "loadUnityAd onTick: " +
                                (millisUntilFinished / 1000)
                        );
    }

    @Override
    public void onFinish() {

        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
                        // ShowUnityAdTask clears adShowing when it shows the ad, so a timeout
                        // after that point does not navigate over it.
                        if (AdManager.adShowing) {
                            AdManager.appOpenShowing = true;
                            AdManager.openIntentTarget(
                                InterstitialLoader.currentActivity,
                                InterstitialLoader.currentIntent
                            );
                        }
    }

}

package ads.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * 30 s countdown with 1 s ticks. It finishes the activity only if showBackButtonAd is set, and
 * marks isRewardedShowing so a late show completion does nothing.
 */
public final class UnityTimer extends CountDownTimer {
    public final Activity activity;

    public UnityTimer(Activity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        androidx.activity.e.v("loadUnityAd onTick: ", millisUntilFinished / 1000, "AdFailBackButtonAd");
    }

    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        if (BackButtonAdHelper.showBackButtonAd) {
            BackButtonAdHelper.isRewardedShowing = true;
            BackButtonAdHelper.finishActivity(this.activity);
        }
    }
}

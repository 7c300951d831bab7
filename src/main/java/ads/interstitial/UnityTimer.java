package ads.interstitial;

import android.util.Log;
import android.app.Activity;
import android.os.CountDownTimer;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * 30 s countdown with 1 s ticks. It finishes the activity only if isUnityAdRequested is set, and
 * marks isAttemptOver so a late show completion does nothing.
 */
public final class UnityTimer extends CountDownTimer {
    public final Activity activity;

    public UnityTimer(Activity activity) {
        super(30000, 1000);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        Log.d("AdFailBackButtonAd", "loadUnityAd onTick: " + millisUntilFinished / 1000);
    }

    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        if (BackButtonAdHelper.isUnityAdRequested) {
            BackButtonAdHelper.isAttemptOver = true;
            BackButtonAdHelper.finishActivity(this.activity);
        }
    }
}

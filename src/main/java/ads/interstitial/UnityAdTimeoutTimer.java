package ads.interstitial;

import android.util.Log;
import android.app.Activity;
import android.os.CountDownTimer;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * 30-second timeout for the Unity back-press ad. It ticks every second, and its onFinish finishes
 * the activity only while isUnityAdRequested is set.
 */
public final class UnityAdTimeoutTimer extends CountDownTimer {
    public final Activity activity;


    public UnityAdTimeoutTimer(Activity activity) {
        super(30000L, 1000L);
        this.activity = activity;
    }

    public void onTick(long j) {
        Log.d("LoadBackButtonDialogAd", "loadUnityAd onTick: " + j / 1000L);
    }

    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        if (BackButtonAdHelper.isUnityAdRequested) {
            // Marks the request as timed out, so later Unity results are not shown.
            BackButtonAdHelper.isAttemptOver = true;
            BackButtonAdHelper.finishActivity(this.activity);
        }
    }
}

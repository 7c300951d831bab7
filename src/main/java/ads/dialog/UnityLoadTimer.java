/*
 * Timeout for the Unity fallback: it ticks each second for 30 s, then closes the dialog and opens
 * the intent. This happens only if no load has claimed the ad by clearing AdManager.adShowing.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import app.ads.AdManager;

public final class UnityLoadTimer extends CountDownTimer {
    private final Activity activity;
    private final Intent intent;

    public UnityLoadTimer(Activity activity, Intent intent) {
        super(30000L, 1000L);
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onTick(long l) {
        Log.d("LoadDialogAd", "loadUnityAd onTick: " + l / 1000L);
    }

    @Override
    public void onFinish() {
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();

        if (AdManager.adShowing) {
            // Setting appOpenShowing makes a load that arrives after the timeout skip
            // UnityAds.show in DialogUnityLoadListener.
            AdManager.appOpenShowing = true;
            AdManager.openIntentTarget(activity, intent);
        }
    }
}

/*
 * Opens the caller's intent when a Google interstitial is either dismissed or fails to show full
 * screen; the show event itself is only logged.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;

public final class FullScreenCallback extends FullScreenContentCallback {
    private final Activity activity;
    private final Intent intent;

    public FullScreenCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdManager.logAdEvent("LoadDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.openIntentTarget(activity, intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logAdEvent("LoadDialogAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        // A show failure navigates just as dismissal does, so the user is not left on the current
        // screen.
        AdManager.openIntentTarget(activity, intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("LoadDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}

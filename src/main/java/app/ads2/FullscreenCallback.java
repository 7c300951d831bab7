/*
 * Google interstitial content callback that finishes the ad step for one activity and intent. When
 * the shown ad is dismissed or fails to show, it closes the loading dialog the loader left up and
 * navigates to the held intent through AdManager; a successful show only logs.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;

public class FullscreenCallback extends FullScreenContentCallback {

    /**
     * Both fields are fixed at construction, so each loaded Google ad gets its own callback bound
     * to the navigation it was loaded for.
     */
    private final Activity activity;
    private final Intent intent;

    public FullscreenCallback(Activity activity, Intent intent){
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d(
                "LoadDialogAd",
                "onAdDismissedFullScreenContent: " +
                        "Google InterstitialAd"
        );
        // The Google loader's onAdLoaded shows the ad without closing the loading dialog, so it is
        // closed here.
        AdManager.dismissLoadingDialog();
        AdManager.openIntentTarget(
                activity,
                intent
        );
    }

    @Override
    public void onAdFailedToShowFullScreenContent(
            @NonNull AdError adError
    ) {
        // As on dismissal, the loading dialog closes and the target opens.
        super.onAdFailedToShowFullScreenContent(
                adError
        );
        AdManager.logAdEvent(
                "LoadDialogAd",
                "onAdFailedToShowFullScreenContent: " +
                        "Google InterstitialAd"
        );
        AdManager.dismissLoadingDialog();
        AdManager.openIntentTarget(activity, intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(
                "LoadDialogAd",
                "onAdShowedFullScreenContent: " +
                        "Google InterstitialAd"
        );
    }
}

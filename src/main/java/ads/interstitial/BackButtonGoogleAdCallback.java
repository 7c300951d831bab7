/*
 * Handles full-screen events of a Google back-press interstitial and finishes the activity held by
 * the GoogleLoadCallback that loaded it. A dismissal and a show failure both dismiss the loading
 * dialog and finish that activity, while the shown event only logs.
 */
package ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class BackButtonGoogleAdCallback extends FullScreenContentCallback {
    public final BackButtonAdLoader.GoogleLoadCallback loadCallback;

    public BackButtonGoogleAdCallback(BackButtonAdLoader.GoogleLoadCallback googleLoadCallback) {
        this.loadCallback = googleLoadCallback;
    }

    public void onAdDismissedFullScreenContent() {
        Log.d("LoadBackButtonDialogAd", "onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(this.loadCallback.activity);
    }

    /**
     * A show failure ends the same way as a dismissal, with no fallback to another network.
     */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(this.loadCallback.activity);
    }

    public void onAdShowedFullScreenContent() {
        Log.d("LoadBackButtonDialogAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }
}

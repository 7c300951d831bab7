package ads.backpress;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Callback of the preloaded back-press Google interstitial. The callbacks read the static activity,
 * not the one passed to the load methods, so that field must point at the current screen before
 * any ad closes.
 */
public final class BackPressFullScreenCallback extends FullScreenContentCallback {
    /**
     * Clears the used ad so it is never shown twice. Then it preloads the next network in the
     * sequence and finishes the back-press activity.
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("PreloadBackButtonAd", "onAdDismissedFullScreenContent: Google loadPreloadGoogleOnBackPress");
        BackPressAdLoader.googleAd = null;
        BackPressAdLoader.loadNextAd(BackPressAdLoader.activity);
        BackButtonAdHelper.finishActivity(BackPressAdLoader.activity);

    }

    /**
     * As on dismissal, drops the ad, preloads the next one and finishes the activity.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logAdEvent("PreloadBackButtonAd", "onAdFailedToShowFullScreenContent: Google loadPreloadGoogleOnBackPress");
        BackPressAdLoader.googleAd = null;
        BackPressAdLoader.loadNextAd(BackPressAdLoader.activity);
        BackButtonAdHelper.finishActivity(BackPressAdLoader.activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("PreloadBackButtonAd", "onAdShowedFullScreenContent: Google loadPreloadGoogleOnBackPress");
    }

}

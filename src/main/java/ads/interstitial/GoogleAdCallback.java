package ads.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Full-screen callback for the AdMob fallback interstitial. Closing the ad, or failing to show it,
 * finishes the activity held here.
 */
public final class GoogleAdCallback extends FullScreenContentCallback {
    public final Activity activity;

    public GoogleAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        Log.d("AdFailBackButtonAd", "onAdShowedFullScreenContent: Google InterstitialAd");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdManager.logAdEvent("AdFailBackButtonAd", "onAdFailedToShowFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(this.activity);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Dismissal, like a failed show, leaves the screen. The loading dialog is cleared first.
        AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdDismissedFullScreenContent: Google InterstitialAd");
        AdManager.dismissLoadingDialog();
        BackButtonAdHelper.finishActivity(this.activity);
    }
}

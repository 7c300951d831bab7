/*
 * Receives the loaded Google native ad, logs it, and stores it in NativeAdPreloader.loadedAd,
 * replacing any ad stored there before.
 */
package ads.nativeload;

import app.ads.AdManager;

import com.google.android.gms.ads.nativead.NativeAd;

public final class GoogleNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "onNativeAdLoaded: Google Native");
        NativeAdPreloader.loadedAd = nativeAd;
    }
}

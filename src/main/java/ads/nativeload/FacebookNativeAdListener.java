/*
 * Receives Facebook Audience Network callbacks for one native ad load. Every callback logs under
 * the tag NatiPreloadAdFailMeth, and a successful load publishes the ad into the shared static
 * NativeAdPreloader.loadedAd slot.
 */
package ads.nativeload;

import android.util.Log;

import app.ads.AdManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FacebookNativeAdListener implements NativeAdListener {
    /**
     * The ad this listener was registered on; onAdLoaded stores this instance rather than the
     * callback's Ad argument.
     */
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onAdClicked: Facebook Native");
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "onAdLoaded: Facebook Native");
        // Overwrites any ad stored before; onError leaves the slot as it was.
        NativeAdPreloader.loadedAd = this.nativeAd;
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "onError: Facebook Native");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onLoggingImpression: Facebook Native");
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
        Log.d("NatiPreloadAdFailMeth", "onMediaDownloaded: Facebook Native");
    }
}

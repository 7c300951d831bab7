/*
 * Logs each successful Google native ad load through AdManager; the ad itself is not stored here.
 */
package ads.nativeload;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;

public final class GoogleAdLoadListener extends AdListener {

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "onAdLoaded: Google Native");
    }
}

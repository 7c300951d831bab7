/*
 * Logs each failed Google native ad load through AdManager.logAdEvent; the LoadAdError details are
 * not put into the message.
 */
package ads.nativeload;

import app.ads.AdManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GoogleAdFailListener extends AdListener {
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "onAdFailedToLoad: Google Native");
    }
}

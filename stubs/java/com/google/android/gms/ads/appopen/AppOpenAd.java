// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.appopen.AppOpenAd (no network, no real ads).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BlankFullScreenAd;

/**
 * A blank app-open ad. A load with an empty ad unit id fails with no fill; any other id loads.
 * It can be shown once: shown, then dismissed; a second show fails.
 */
public class AppOpenAd extends BlankFullScreenAd {
    /** Orientation of an app-open ad shown in portrait. */
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation, AppOpenAdLoadCallback loadCallback) {
        load(adUnitId, loadCallback, new AppOpenAd());
    }

    public void show(Activity activity) {
        showBlank("Google app-open ad shown (blank)", () -> {
        });
    }

    /**
     * Load result of an app-open ad.
     */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
        public AppOpenAdLoadCallback() {
        }
    }
}

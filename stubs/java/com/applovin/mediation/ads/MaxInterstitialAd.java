// Stand-in for the AppLovin MAX class com.applovin.mediation.ads.MaxInterstitialAd (no network, no real ads).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * A blank interstitial ad. A load with an empty ad unit id fails with no fill; any other id loads.
 * A loaded ad is shown once (displayed, then hidden); showing an ad that is not ready reports a
 * display failure.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, error("No fill"));
                }
                return;
            }
            loadedAd = new MaxAd() {
            };
            if (listener != null) {
                listener.onAdLoaded(loadedAd);
            }
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    public void showAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        final MaxAd ad = loadedAd;
        if (ad == null) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(new MaxAd() {
                    }, error("The ad is not ready to display"));
                }
            });
            return;
        }
        loadedAd = null;
        Log.i("Ads", "AppLovin MAX interstitial ad shown (blank)");
        handler.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }

    public void destroy() {
        loadedAd = null;
        listener = null;
    }

    private static MaxError error(final String message) {
        return new MaxError() {
            @Override
            public String getMessage() {
                return message;
            }
        };
    }
}

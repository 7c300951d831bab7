// Stand-in for the Meta Audience Network class com.facebook.ads.InterstitialAd (no network, no real ads).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A blank interstitial ad. A load with an empty placement id fails with no fill; any other id
 * loads. A loaded ad is shown once (displayed, then dismissed); showing an ad that is not loaded
 * returns false and reports an error.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean adLoaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig loadAdConfig) {
        listener = loadAdConfig.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
            } else {
                adLoaded = true;
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public boolean show() {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!adLoaded) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "show() called before the ad was loaded"));
                }
            });
            return false;
        }
        adLoaded = false;
        Log.i("Ads", "Meta interstitial ad shown (blank)");
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
            }
        });
        handler.post(() -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        return true;
    }

    public void destroy() {
        adLoaded = false;
        listener = null;
    }

    /**
     * The settings of one load: the listener that gets its events.
     */
    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }

    public static final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }
}

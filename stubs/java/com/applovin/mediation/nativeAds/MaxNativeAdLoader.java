// Stand-in for the AppLovin MAX class com.applovin.mediation.nativeAds.MaxNativeAdLoader (no network, no real ads).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Loads native ads into a given view. A load with an empty ad unit id fails with no fill; any
 * other id renders a blank ad into the view and hands the view back.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener nativeAdListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (nativeAdListener != null) {
                    nativeAdListener.onNativeAdLoadFailed(adUnitId, new MaxError() {
                        @Override
                        public String getMessage() {
                            return "No fill";
                        }
                    });
                }
                return;
            }
            nativeAdView.renderBlankAd();
            if (nativeAdListener != null) {
                nativeAdListener.onNativeAdLoaded(nativeAdView, new MaxAd() {
                });
            }
        });
    }
}

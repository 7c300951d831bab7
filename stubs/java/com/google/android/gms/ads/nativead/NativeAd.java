// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.nativead.NativeAd (no network, no real ads).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/**
 * A loaded native ad and its assets; an asset the ad does not have is null.
 */
public abstract class NativeAd {
    public NativeAd() {
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    /**
     * An image asset of a native ad.
     */
    public abstract static class Image {
        public Image() {
        }

        public abstract Drawable getDrawable();
    }

    /**
     * Told when an AdLoader has loaded a native ad.
     */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

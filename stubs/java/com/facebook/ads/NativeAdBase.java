// Stand-in for the Meta Audience Network class com.facebook.ads.NativeAdBase (no network, no real ads).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A native ad and its text assets. A load with an empty placement id fails with no fill; any
 * other id loads a blank ad (empty texts, no call to action, media that holds nothing).
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean adLoaded;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig loadAdConfig) {
        final NativeAdListener listener = loadAdConfig.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                }
                return;
            }
            adLoaded = true;
            if (listener != null) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return adLoaded ? "" : null;
    }

    public String getAdBodyText() {
        return adLoaded ? "" : null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return adLoaded ? "" : null;
    }

    /** Clears the views that registerViewForInteraction registered. */
    public abstract void unregisterView();

    /**
     * How much of the media is downloaded before onAdLoaded.
     */
    public enum MediaCacheFlag {
        ALL
    }

    /**
     * The settings of one load: the listener that gets its events and the media caching.
     */
    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;
        final MediaCacheFlag mediaCacheFlag;

        NativeLoadAdConfig(NativeAdListener listener, MediaCacheFlag mediaCacheFlag) {
            this.listener = listener;
            this.mediaCacheFlag = mediaCacheFlag;
        }
    }

    public static final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;
        private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.ALL;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag mediaCacheFlag) {
            this.mediaCacheFlag = mediaCacheFlag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener, mediaCacheFlag);
        }
    }
}

// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.VideoOptions (no network, no real ads).
package com.google.android.gms.ads;

/**
 * Options for video assets of native ads.
 */
public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(this);
        }
    }
}

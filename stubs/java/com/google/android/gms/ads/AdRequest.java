// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdRequest (no network, no real ads).
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in sends it nowhere.
 */
public class AdRequest {
    /** Code of the error reported when no ad is served for the ad unit. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}

// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.AdError (no network, no real ads).
package com.google.android.gms.ads;

/**
 * An error reported by a load or a show, with its code, message and domain.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public String getMessage() {
        return message;
    }
}

// Stand-in for the Meta Audience Network class com.facebook.ads.AdError (no network, no real ads).
package com.facebook.ads;

/**
 * An error reported by a load or a show; the app reads neither its code nor its message.
 */
public class AdError {
    /** Code of the error reported when no ad is served for the placement. */
    public static final int NO_FILL_ERROR_CODE = 1001;
    /** Code of the error reported when an ad is used in a way it does not allow. */
    public static final int INTERNAL_ERROR_CODE = 2001;

    public AdError(int errorCode, String errorMessage) {
    }
}

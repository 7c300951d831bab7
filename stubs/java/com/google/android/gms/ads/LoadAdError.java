// Stand-in for the Google Mobile Ads class com.google.android.gms.ads.LoadAdError (no network, no real ads).
package com.google.android.gms.ads;

/**
 * The error handed to onAdFailedToLoad.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

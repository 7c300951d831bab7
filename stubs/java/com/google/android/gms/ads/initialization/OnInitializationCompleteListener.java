// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.initialization.OnInitializationCompleteListener (no network, no real ads).
package com.google.android.gms.ads.initialization;

/**
 * Told when MobileAds.initialize has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}

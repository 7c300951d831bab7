// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.initialization.InitializationStatus (no network, no real ads).
package com.google.android.gms.ads.initialization;

/**
 * The state of the SDK when its initialisation completes.
 */
public interface InitializationStatus {
}

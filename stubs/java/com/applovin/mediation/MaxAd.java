// Stand-in for the AppLovin MAX interface com.applovin.mediation.MaxAd (no network, no real ads).
package com.applovin.mediation;

/**
 * A loaded ad, as handed to the listener callbacks.
 */
public interface MaxAd {
}

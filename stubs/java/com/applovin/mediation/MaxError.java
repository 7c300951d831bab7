// Stand-in for the AppLovin MAX interface com.applovin.mediation.MaxError (no network, no real ads).
package com.applovin.mediation;

/**
 * An error reported by a load or a display.
 */
public interface MaxError {
    String getMessage();
}

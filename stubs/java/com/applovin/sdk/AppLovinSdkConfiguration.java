// Stand-in for the AppLovin MAX interface com.applovin.sdk.AppLovinSdkConfiguration (no network, no real ads).
package com.applovin.sdk;

/**
 * The configuration handed over when the SDK has initialised.
 */
public interface AppLovinSdkConfiguration {
}

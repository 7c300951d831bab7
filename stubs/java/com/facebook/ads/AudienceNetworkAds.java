// Stand-in for the Meta Audience Network class com.facebook.ads.AudienceNetworkAds (no network, no real ads).
package com.facebook.ads;

import android.content.Context;

/**
 * Starts the SDK; the stand-in has nothing to set up.
 */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}

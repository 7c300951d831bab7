// Stand-in for the Meta Audience Network interface com.facebook.ads.NativeAdListener (no network, no real ads).
package com.facebook.ads;

/**
 * Events of a native ad: the AdListener ones, and when its media has been downloaded.
 */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}

// Stand-in for the Google Mobile Ads interface com.google.android.gms.ads.MediaContent (no network, no real ads).
package com.google.android.gms.ads;

/**
 * The media (image or video) of a native ad; a blank ad's media has nothing in it.
 */
public interface MediaContent {
}

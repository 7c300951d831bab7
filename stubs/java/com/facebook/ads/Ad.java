// Stand-in for the Meta Audience Network interface com.facebook.ads.Ad (no network, no real ads).
package com.facebook.ads;

/**
 * An ad of any format, as handed to the listener callbacks.
 */
public interface Ad {
}

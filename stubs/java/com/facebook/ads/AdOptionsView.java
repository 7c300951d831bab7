// Stand-in for the Meta Audience Network class com.facebook.ads.AdOptionsView (no network, no real ads).
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The AdChoices slot of a native ad; a blank ad has no options to show, so it stays empty.
 */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

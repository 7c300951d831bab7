// Stand-in for the Meta Audience Network class com.facebook.ads.NativeAd (no network, no real ads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad whose views the app lays out and registers.
 */
public class NativeAd extends NativeAdBase {
    private View adView;
    private List<View> clickableViews;

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        this.adView = view;
        this.clickableViews = clickableViews;
    }

    @Override
    public void unregisterView() {
        adView = null;
        clickableViews = null;
    }
}

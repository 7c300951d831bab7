/*
 * Forwards a click on the Google native ad view to its bound views: the call-to-action view is
 * clicked when the ad has call-to-action text, otherwise the headline view is clicked.
 */
package app.ads3;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdClickListener implements View.OnClickListener {
    public final NativeAd nativeAd;
    public final NativeAdView adView;

    public NativeAdClickListener(NativeAd nativeAd, NativeAdView adView) {
        this.nativeAd = nativeAd;
        this.adView = adView;
    }

    @Override
    public void onClick(View view) {
        if (this.nativeAd.getCallToAction() != null) {
            this.adView.getCallToActionView().performClick();
        } else {
            this.adView.getHeadlineView().performClick();
        }
    }
}

/*
 * Forwards a tap on a Google native ad view to its call-to-action view, or to its headline view
 * when the ad has no call to action.
 */
package ads.nativeload;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GoogleAdClickListener implements View.OnClickListener {

  public GoogleAdClickListener(NativeAd ad, NativeAdView ad_view) {
    this.ad       = ad;
    this.ad_view  = ad_view;
  }

  public final NativeAd      ad;
  public final NativeAdView  ad_view;

  @Override
  public void onClick(View v) {
    if (ad.getCallToAction() != null) {
      ad_view.getCallToActionView().performClick();
    } else {
      ad_view.getHeadlineView().performClick();
    }
  }
}

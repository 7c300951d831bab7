/*
 * Forwards a click on the ad view into the Google native ad's bound asset views. When the ad has
 * call-to-action text, the call-to-action view is clicked; otherwise the headline view is.
 */
package app.ads3;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class GoogleClickListener implements View.OnClickListener
{
    public final NativeAd nativeAd;
    public final NativeAdView adView;

    public GoogleClickListener( NativeAd nativeAd, NativeAdView adView )
    {
        this.nativeAd = nativeAd;
        this.adView = adView;
    }

    @Override
    public void onClick( View view )
    {
        if ( nativeAd.getCallToAction() != null )
        {
            adView.getCallToActionView().performClick();
        }
        else
        {
            adView.getHeadlineView().performClick();
        }
    }
}

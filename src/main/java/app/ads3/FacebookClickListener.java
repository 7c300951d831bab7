/*
 * Forwards a click on any view it is attached to into the Facebook native ad's registered views.
 * When the ad reports a call to action, the button gets a normal click; otherwise the title gets a
 * long click.
 */
package app.ads3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public final class FacebookClickListener implements View.OnClickListener{
    public final NativeAd nativeAd;
    public final Button callToActionButton;
    public final TextView titleView;

    public FacebookClickListener(final NativeAd nativeAd, final Button callToActionButton, final TextView titleView)
    {
        this.nativeAd = nativeAd;
        this.callToActionButton = callToActionButton;
        this.titleView = titleView;
    }

    @Override
    public void onClick( final View view )
    {
        if ( nativeAd.hasCallToAction() )
        {
            callToActionButton.performClick();
        }
        else
        {
            // This is a long click rather than a plain click, unlike the headline click in
            // GoogleClickListener.
            titleView.performLongClick();
        }
    }
}

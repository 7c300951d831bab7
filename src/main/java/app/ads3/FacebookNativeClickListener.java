/*
 * Forwards a click on a container view to the Facebook native ad's own views: when the ad has a
 * call to action, the call-to-action button gets a click, otherwise the headline view gets a long
 * click.
 */
package app.ads3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public final class FacebookNativeClickListener implements View.OnClickListener {
    public final NativeAd nativeAd;
    public final Button callToActionButton;
    public final TextView headlineView;

    public FacebookNativeClickListener(NativeAd nativeAd, Button callToActionButton, TextView headlineView) {
        this.nativeAd = nativeAd;
        this.callToActionButton = callToActionButton;
        this.headlineView = headlineView;
    }

    @Override
    public void onClick(View view) {
        if (this.nativeAd.hasCallToAction()) {
            this.callToActionButton.performClick();
        } else {
            this.headlineView.performLongClick();
        }
    }
}

/*
 * Forwards a tap on a Facebook native ad's container to the views that the preloader registered
 * with the Facebook SDK for clicks.
 */
package ads.nativeload;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

public final class FacebookAdClickListener implements View.OnClickListener {

  public FacebookAdClickListener(NativeAd mNativeAd, Button button, TextView titleView) {
    this.mNativeAd  = mNativeAd;
    this.button     = button;
    this.textview   = titleView;
  }

  public final NativeAd      mNativeAd;
  public final Button        button;
  public final TextView      textview;

  @Override
  public void onClick(View v) {
    // With no call to action the preloader leaves the button invisible, so the title gets a long
    // click instead.
    if (mNativeAd.hasCallToAction()) {
      button.performClick();
    } else {
      textview.performLongClick();
    }
  }

}

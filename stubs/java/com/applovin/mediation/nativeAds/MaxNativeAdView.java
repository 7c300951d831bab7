// Stand-in for the AppLovin MAX class com.applovin.mediation.nativeAds.MaxNativeAdView (no network, no real ads).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A native ad view: it inflates the binder's layout and finds the asset views by the binder's ids.
 */
public class MaxNativeAdView extends FrameLayout {
    private TextView titleTextView;
    private TextView bodyTextView;
    private ImageView iconImageView;
    private Button callToActionButton;

    public MaxNativeAdView(Context context) {
        super(context);
    }

    public MaxNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        View layout = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
        addView(layout);
        titleTextView = find(layout, binder.titleTextViewId);
        bodyTextView = find(layout, binder.bodyTextViewId);
        iconImageView = find(layout, binder.iconImageViewId);
        callToActionButton = find(layout, binder.callToActionButtonId);
    }

    private static <T extends View> T find(View layout, int id) {
        return id != 0 ? layout.findViewById(id) : null;
    }

    public Button getCallToActionButton() {
        return callToActionButton;
    }

    /** Puts a blank ad's assets in the bound views: empty texts and no icon. */
    void renderBlankAd() {
        if (titleTextView != null) {
            titleTextView.setText("");
        }
        if (bodyTextView != null) {
            bodyTextView.setText("");
        }
        if (iconImageView != null) {
            iconImageView.setImageDrawable(null);
        }
        if (callToActionButton != null) {
            callToActionButton.setText("");
        }
    }
}

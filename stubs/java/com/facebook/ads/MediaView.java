// Stand-in for the Meta Audience Network class com.facebook.ads.MediaView (no network, no real ads).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The view that shows a native ad's media or icon; a blank ad draws nothing in it.
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package app.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

/**
 * Runs its check once, on the first pre-draw after the view has a measured height, and then
 * unregisters itself.
 */
public final class MDRootLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MDRootLayout layout;
    public final View view;
    public final boolean resetScrollFlag;
    public final boolean resetFlag;

    public MDRootLayoutPreDrawListener(MDRootLayout rootLayout, View view, boolean resetScrollFlag) {
        this.layout = rootLayout;
        this.view = view;
        this.resetScrollFlag = resetScrollFlag;
        this.resetFlag = true;
    }

    @Override
    public final boolean onPreDraw() {
        // A height of 0 means layout has not happened yet, so the listener stays registered and
        // checks again on the next pre-draw.
        if (this.view.getMeasuredHeight() != 0) {
            // The watched view must be a WebView, or this cast throws.
            WebView webView = (WebView) this.view;
            int i = MDRootLayout.t;
            // The WebView can scroll when its scaled content is taller than the view.
            boolean canScroll = webView.getMeasuredHeight() < webView.getContentHeight() * webView.getScale();
            // Content height 1000 at scale 2.0 gives 2000, which is taller than a 1500 view, so
            // that page can scroll.
            if (!canScroll) {
                if (this.resetScrollFlag) {
                    this.layout.e_3 = false;
                }
                if (this.resetFlag) {
                    this.layout.f = false;
                }
            } else {
                this.layout.b((ViewGroup) this.view, this.resetScrollFlag, this.resetFlag);
            }
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets the current frame draw whether or not the check ran.
        return true;
    }
}

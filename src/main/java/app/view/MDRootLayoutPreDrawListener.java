package app.view;

import android.view.View;
import android.view.ViewTreeObserver;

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
            // MDRootLayout keeps its divider flags and scroll listeners private; a new layout pass has
            // it set them for this WebView itself, as this listener would: no dividers when the page
            // cannot scroll, otherwise dividers that follow the scroll.
            this.layout.requestLayout();
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets the current frame draw whether or not the check ran.
        return true;
    }
}

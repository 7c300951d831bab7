/*
 * Shrinks ViewPager2 pages vertically as they move away from center and leaves their width alone.
 */
package app.handlers;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Height scale is 0.85 + 0.15 * (1 - |position|): position 0 gives 1.0 and ±1 gives 0.85.
 */
public final class ScalePageTransformer implements ViewPager2.PageTransformer {
    @Override
    public final void transformPage(View view, float position) {
        float abs = Math.abs(position);
        // Positions beyond ±1 keep shrinking: 2 gives 0.70.
        view.setScaleY(((1.0f - abs) * 0.15f) + 0.85f);
    }
}

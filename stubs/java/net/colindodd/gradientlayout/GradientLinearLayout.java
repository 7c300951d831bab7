// Stand-in for the GradientLayout library class net.colindodd.gradientlayout.GradientLinearLayout.
package net.colindodd.gradientlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout with a two-colour gradient background, set from colorState on each update().
 */
public class GradientLinearLayout extends LinearLayout {
    public final ColorState colorState = new ColorState();

    public GradientLinearLayout(Context context) {
        super(context);
    }

    public GradientLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The gradient's two colours, from top to bottom.
     */
    public final class ColorState {
        public int primaryColor;
        public int secondaryColor;

        /** Draws the layout's background from the current colours. */
        public void update() {
            setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{primaryColor, secondaryColor}));
        }
    }
}

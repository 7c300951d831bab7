package com.example.djmusicplayer.instruments.record_drum;

import compat.StyleableAttrs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A view that shows either an idle frame or an active frame, depending on how far a drag has
 * moved.
 */
@SuppressLint("AppCompatCustomView")
public class RealDrumImageView extends ImageView {

    public RectF bounds;
    public int idleResId, activeResId;
    public int state = 0;

    public int startPosition;
    public int lastPosition;
    public int speedLimit;
    public int range;

    public int idleFrame;
    public int activeFrame;
    public int offsetX;

    /**
     * Reads the idle and active drawable ids from XML. Index 0 is idle, index 1 is active, and -1
     * marks an attribute that was not set.
     */
    public RealDrumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableAttrs.realDrumImageView);

        idleResId = a.getResourceId(0, -1);
        activeResId = a.getResourceId(1, -1);

        a.recycle();

    }

    /**
     * Returns the frame for a drag position and records it in state (0 idle, 1 active). For
     * example, with startPosition 100 and range 50, the active frame shows once currentPosition is
     * above 130.
     */
    public final int selectFrame(int currentPosition) {
        // If activeResId is not set, then there is no active state set in xml
        if (activeResId == -1) {
            state = 0;
            return idleFrame;
        }

        // Switch to the active frame once the position passes 60% of the range
        if ((currentPosition - startPosition) > (range * 0.6)) {
            state = 1;
            return activeFrame;
        } else {
            state = 0;
            return idleFrame;
        }
    }

}

package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Upright EQ band slider of the left deck. It runs from 0 to 3000, a band level of -1500..1500
 * millibels raised by 1500, and each touch move is reported to its CrossSliderChangeListener1.
 */
public class CrossSlider1 extends VerticalSeekbar {

    public interface CrossSliderChangeListener1 {
        /**
         * Called when the user moves the slider, with its new progress.
         */
        void onCrossSliderChanged(CrossSlider1 crossSlider, int progress);
    }

    public CrossSliderChangeListener1 listener;

    public CrossSlider1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(3000);
    }

    public void setOnCrossSliderChangeListener(CrossSliderChangeListener1 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (listener != null) {
            listener.onCrossSliderChanged(this, getProgress());
        }
        return handled;
    }
}

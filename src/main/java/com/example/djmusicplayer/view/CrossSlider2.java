package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EQ band slider of the right deck: the same slider as CrossSlider1.
 */
public class CrossSlider2 extends CrossSlider1 {

    public interface CrossSliderChangeListener2 extends CrossSliderChangeListener1 {
    }

    public CrossSlider2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

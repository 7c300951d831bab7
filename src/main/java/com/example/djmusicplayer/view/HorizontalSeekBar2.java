package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tempo bar of the right deck: the same bar as HorizontalSeekBar1.
 */
public class HorizontalSeekBar2 extends HorizontalSeekBar1 {

    public HorizontalSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The beat maker's mixer bars: the same upright seek bar as the DJ mixer's VerticalSeekbar.
 */
public class MixerVerticalSeekBar extends VerticalSeekbar {

    public MixerVerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

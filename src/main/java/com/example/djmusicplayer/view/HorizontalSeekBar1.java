package com.example.djmusicplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Tempo bar centred on zero: its value runs from -50.0 to +50.0 percent in steps of 0.1, with 0
 * in the middle. Each change is reported as that value to its OnSeekBarChangeListener.
 */
public class HorizontalSeekBar1 extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(HorizontalSeekBar1 seekBar, double progress);
    }

    public OnSeekBarChangeListener listener;

    public HorizontalSeekBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(1000);
        setProgress(500);
        super.setOnSeekBarChangeListener(this);
    }

    public void setProgress(double progress) {
        setProgress(500 + (int) Math.round(progress * 10));
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (listener != null) {
            listener.onProgressChanged(this, (progress - 500) / 10.0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

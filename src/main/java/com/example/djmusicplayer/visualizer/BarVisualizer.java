package com.example.djmusicplayer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bars that follow the sound of one deck: a Visualizer on the deck's audio session hands over
 * the waveform, and each bar shows the loudness of one slice of it.
 */
public class BarVisualizer extends View implements Visualizer.OnDataCaptureListener {

    public static final int BAR_COUNT = 32;

    /**
     * Bound to the current track's session; the mixer releases it when it closes.
     */
    public Visualizer visualizer;
    public byte[] waveform;
    public Paint paint = new Paint();

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    /**
     * Function called when a deck gets a new track: listens to that track's audio session.
     */
    public void setAudioSessionId(int audioSessionId) {
        if (visualizer != null) {
            visualizer.release();
        }
        visualizer = new Visualizer(audioSessionId);
        visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate(), true, false);
        visualizer.setEnabled(true);
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
        this.waveform = waveform;
        invalidate();
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null || waveform.length < BAR_COUNT) {
            return;
        }
        float barWidth = getWidth() / (float) BAR_COUNT;
        for (int i = 0; i < BAR_COUNT; i++) {
            // Samples are unsigned 8-bit, with silence at 128.
            int sample = waveform[i * waveform.length / BAR_COUNT] & 0xFF;
            float height = Math.abs(sample - 128) / 128f * getHeight();
            canvas.drawRect(i * barWidth + 1, getHeight() - height, (i + 1) * barWidth - 1, getHeight(), paint);
        }
    }
}

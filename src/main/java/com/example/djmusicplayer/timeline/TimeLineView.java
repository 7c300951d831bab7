package com.example.djmusicplayer.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * One waveform strip: the bitmaps of bitmapList drawn side by side from left to right, so the
 * strip is as wide as all of them together.
 */
public class TimeLineView extends View {

    public ArrayList<Bitmap> bitmapList = new ArrayList<>();

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (Bitmap bitmap : bitmapList) {
            width += bitmap.getWidth();
            height = Math.max(height, bitmap.getHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = 0;
        for (Bitmap bitmap : bitmapList) {
            canvas.drawBitmap(bitmap, left, (getHeight() - bitmap.getHeight()) / 2f, null);
            left += bitmap.getWidth();
        }
    }
}

package com.example.djmusicplayer.instruments.real_drum;

import android.view.MotionEvent;
import android.view.View;

public final class DrumTouchListener implements View.OnTouchListener {

    public final DrumTouchCallback callback;

    public DrumTouchListener(DrumTouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The mask drops the pointer-index bits.
        switch (event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                callback.activity.touchHandler.onTouch(((int)event.getX(0)), ((int)event.getY(0)));
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the finger that has just come down sounds its pad; the fingers already
                // held do not sound again.
                int pointer = event.getActionIndex();
                callback.activity.touchHandler.onTouch(((int)event.getX(pointer)), ((int)event.getY(pointer)));
            // Falls through. Every event is consumed, so the view keeps receiving the gesture.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            default:
                return true;
        }
    }
}

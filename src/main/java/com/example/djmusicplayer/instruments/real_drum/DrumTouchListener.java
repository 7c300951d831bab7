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
        // The mask drops the pointer-index bits. 0 is DOWN, 5 is POINTER_DOWN, 1 is UP and 6 is
        // POINTER_UP.
        switch (event.getAction() & 0xff){
            case 0:
                callback.activity.touchHandler.onTouch(((int)event.getX(0)), ((int)event.getY(0)));
                return true;
            case 5:
                // Only the finger that has just come down sounds its pad; the fingers already
                // held do not sound again.
                int pointer = event.getActionIndex();
                callback.activity.touchHandler.onTouch(((int)event.getX(pointer)), ((int)event.getY(pointer)));
            // Falls through. Every event is consumed, so the view keeps receiving the gesture.
            case 1:
            case 6:
            default:
                return true;
        }
    }
}

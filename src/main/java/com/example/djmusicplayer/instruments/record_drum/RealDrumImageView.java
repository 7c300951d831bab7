package com.example.djmusicplayer.instruments.record_drum;

import compat.StyleableAttrs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.gama.djmixer.musicmixer.player.R;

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
     * Hit rectangle in touch_view coordinates, filled in by the drum screen once laid out.
     */
    public int boundsLeft, boundsTop, boundsWidth, boundsHeight;
    /**
     * Raw sound resources from XML (-1 when not set) and their SoundPool sample ids. soundIndex 0
     * is the first sound, 1 the second.
     */
    public int soundRes, secondSoundRes;
    public int soundId, secondSoundId;
    public int soundIndex;
    /**
     * SoundPool stream of this drum's last hit, stopped before the next one.
     */
    public int streamId;

    /**
     * Reads the idle and active drawable ids from XML, then the first and second sound. Index 0 is
     * idle, index 1 is active, 2 and 3 the sounds, and -1 marks an attribute that was not set.
     */
    public RealDrumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableAttrs.realDrumImageView);

        idleResId = attributes.getResourceId(R.styleable.RealDrumImageView_drumIdle, -1);
        activeResId = attributes.getResourceId(R.styleable.RealDrumImageView_drumPressed, -1);
        soundRes = attributes.getResourceId(R.styleable.RealDrumImageView_drumSound, -1);
        secondSoundRes = attributes.getResourceId(R.styleable.RealDrumImageView_drumSoundSecond, -1);

        attributes.recycle();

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

    /**
     * Returns the sample for a touch at height y and records it in soundIndex: the second sound
     * in the upper half of a drum that has one, else the first.
     */
    public final int soundIdAt(int y) {
        soundIndex = (secondSoundRes != -1 && y < bounds.centerY()) ? 1 : 0;
        return soundIndex == 0 ? soundId : secondSoundId;
    }
}

/*
 * Keeps a reference to the drum activity so that DrumTouchListener can reach its current touch
 * handler.
 */
package com.example.djmusicplayer.instruments.real_drum;

import cynelix.DrumSoundPlayer;

public final class DrumTouchCallback implements DrumSoundPlayer.DrumPlayerCallback {

    public final CynelixPlayerActivity activity;

    public DrumTouchCallback(final CynelixPlayerActivity activity) {
        this.activity = activity;
    }
}

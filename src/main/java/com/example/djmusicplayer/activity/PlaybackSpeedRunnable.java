/*
 * Sets both the speed and the pitch of the player at index pos in DJMusicPlayerActivity.players to
 * the same factor, so the pitch follows the tempo. It acts only on API 23 and above, where
 * PlaybackParams exists, and only while that player is playing; otherwise it does nothing. pos
 * must be a valid index into that array.
 */
package com.example.djmusicplayer.activity;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;

public final class PlaybackSpeedRunnable implements Runnable {

    public final int pos;
    public final float speed;

    public PlaybackSpeedRunnable(float speed, int position) {
        pos = position;
        this.speed = speed;
    }

    @Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= 23) {
            MediaPlayer[] players = DJMusicPlayerActivity.players;
            if (players[pos].isPlaying()) {
                PlaybackParams params = players[pos].getPlaybackParams();
                params.setSpeed(speed);
                params.setPitch(speed);
                players[pos].setPlaybackParams(params);
            }
        }
    }
}

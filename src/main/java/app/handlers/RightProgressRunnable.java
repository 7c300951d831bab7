package app.handlers;

import android.media.MediaPlayer;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

import util.MediaUtils;

/**
 * Keeps the right deck's seek bar on the playing position and its time label on the time left,
 * every 100 ms while the track is loaded.
 */
public final class RightProgressRunnable implements Runnable {

    public final DJMusicPlayerActivity activity;
    public final int position;

    public RightProgressRunnable(DJMusicPlayerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The runnable of a newer track takes the slot over; this one then stops.
        if (activity.progressRunnables[position] != this) {
            return;
        }
        MediaPlayer player = DJMusicPlayerActivity.players[position];
        activity.trackSeekR.setProgress(player.getCurrentPosition());
        activity.durationLabelR.setText(MediaUtils.formatTime(player.getDuration() - player.getCurrentPosition()));
        activity.progressHandlers[position].postDelayed(this, 100);
    }
}

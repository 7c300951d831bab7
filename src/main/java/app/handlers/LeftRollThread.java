package app.handlers;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

/**
 * While a left roll pad is held, jumps the left deck back to the roll start every rollLength ms,
 * so the same slice of the track repeats until the pad is let go.
 */
public final class LeftRollThread implements Runnable {

    public final DJMusicPlayerActivity activity;
    public final int rollLength;

    public LeftRollThread(DJMusicPlayerActivity activity, int rollLength) {
        this.activity = activity;
        this.rollLength = rollLength;
    }

    @Override
    public void run() {
        while (activity.rollActiveL) {
            try {
                Thread.sleep(rollLength);
            } catch (InterruptedException e) {
                return;
            }
            if (activity.rollActiveL) {
                DJMusicPlayerActivity.players[0].seekTo(activity.rollStartL);
            }
        }
    }
}

package app.handlers;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;

/**
 * While a right roll pad is held, jumps the right deck back to the roll start every rollLength ms,
 * so the same slice of the track repeats until the pad is let go.
 */
public final class RightRollThread implements Runnable {

    public final DJMusicPlayerActivity activity;
    public final int rollLength;

    public RightRollThread(DJMusicPlayerActivity activity, int rollLength) {
        this.activity = activity;
        this.rollLength = rollLength;
    }

    @Override
    public void run() {
        while (activity.rollActiveR) {
            try {
                Thread.sleep(rollLength);
            } catch (InterruptedException e) {
                return;
            }
            if (activity.rollActiveR) {
                DJMusicPlayerActivity.players[1].seekTo(activity.rollStartR);
            }
        }
    }
}

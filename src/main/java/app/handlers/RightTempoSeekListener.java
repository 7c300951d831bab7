package app.handlers;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.PlaybackSpeedRunnable;
import com.example.djmusicplayer.view.HorizontalSeekBar1;
import com.example.djmusicplayer.view.HorizontalSeekBar2;

/**
 * The right tempo bar moves the right deck's speed around 1.00x by its percent, pitch along with it;
 * the deck keeps that speed when it starts again.
 */
public final class RightTempoSeekListener implements HorizontalSeekBar2.OnSeekBarChangeListener {

    public final DJMusicPlayerActivity activity;

    public RightTempoSeekListener(DJMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar1 seekBar, double progress) {
        activity.speedR = (float) (1.0 + progress / 100.0);
        activity.runOnUiThread(new PlaybackSpeedRunnable(activity.speedR, 1));
    }
}

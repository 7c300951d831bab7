package app.handlers;

import com.example.djmusicplayer.activity.DJMusicPlayerActivity;
import com.example.djmusicplayer.activity.PlaybackSpeedRunnable;
import com.example.djmusicplayer.view.HorizontalSeekBar1;

/**
 * The left tempo bar moves the left deck's speed around 1.00x by its percent, pitch along with it;
 * the deck keeps that speed when it starts again.
 */
public final class LeftTempoSeekListener implements HorizontalSeekBar1.OnSeekBarChangeListener {

    public final DJMusicPlayerActivity activity;

    public LeftTempoSeekListener(DJMusicPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(HorizontalSeekBar1 seekBar, double progress) {
        activity.speedL = (float) (1.0 + progress / 100.0);
        activity.runOnUiThread(new PlaybackSpeedRunnable(activity.speedL, 0));
    }
}

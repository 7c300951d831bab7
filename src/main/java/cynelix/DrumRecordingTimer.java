package cynelix;

import android.os.CountDownTimer;

import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;

import java.util.Locale;

/**
 * Counts a take's recording time up, once a second, into the screen's timer text (mm:ss). It runs
 * until onRecordClicked cancels it.
 */
public final class DrumRecordingTimer extends CountDownTimer {

    public final CynelixPlayerActivity activity;

    public DrumRecordingTimer(CynelixPlayerActivity activity) {
        super(Long.MAX_VALUE, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick comes at start, so lastTick (from -1) counts the seconds recorded.
        activity.recordSeconds = ++activity.lastTick;
        activity.recordingTime.setText(String.format(Locale.US, "%02d:%02d", activity.recordSeconds / 60 % 60, activity.recordSeconds % 60));
    }

    @Override
    public void onFinish() {
    }
}

package app.handlers;

import android.os.CountDownTimer;

import java.util.Locale;

/**
 * Counts the mix's recording time up, once a second, into the screen's record label (mm:ss). It
 * runs until stopRecording cancels it.
 */
public final class RecordingTimer extends CountDownTimer {

    public final RecordActivity activity;

    public RecordingTimer(RecordActivity activity) {
        super(Long.MAX_VALUE, 1000L);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick comes at start, so position (from -1) counts the seconds recorded.
        activity.elapsedSeconds = ++activity.position;
        activity.statusText.setText(String.format(Locale.US, "%02d:%02d", activity.elapsedSeconds / 60 % 60, activity.elapsedSeconds % 60));
    }

    @Override
    public void onFinish() {
    }
}

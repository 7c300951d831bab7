/*
 * Counts recording time once per second into the recorder's minutes and seconds and shows it as
 * MM:SS.
 */
package app.zenmevia.ui;

import android.os.CountDownTimer;

public final class RecordTimer extends CountDownTimer {

    public final RecorderActivity recorder;

    public RecordTimer(RecorderActivity recorder) {
        // With Long.MAX_VALUE millis the countdown in effect never finishes, so only cancel stops
        // it.
        super(Long.MAX_VALUE, 1000L);
        this.recorder = recorder;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.recorder.seconds++;
        if (this.recorder.seconds == 60) {
            this.recorder.minutes++;
            this.recorder.seconds = 0;
        }

        // Minutes wrap from 59 back to 0, so a full hour shows 00:00.
        if (this.recorder.minutes == 60) {
            this.recorder.minutes = 0;
        }

        recorder.timerText.setText(String.format("%02d:%02d", this.recorder.minutes,
            this.recorder.seconds));
    }
}

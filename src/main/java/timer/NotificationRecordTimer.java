package timer;

import android.os.CountDownTimer;

import com.example.djmusicplayer.service.DJMixerService;
import com.gama.djmixer.musicmixer.player.R;

import java.util.Locale;

/**
 * Counts the mix's recording time up, once a second, into the notification's record label
 * (mm:ss). It runs until ACTION_RECORD_ACTIVITY reports the recording stopped.
 */
public final class NotificationRecordTimer extends CountDownTimer {

    public final DJMixerService service;

    public NotificationRecordTimer(DJMixerService service) {
        super(Long.MAX_VALUE, 1000L);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The first tick comes at start, so elapsedSeconds (from -1) counts the seconds recorded.
        service.recordState = ++service.elapsedSeconds;
        service.remoteViews.setTextViewText(R.id.tv_record_time, String.format(Locale.US, "%02d:%02d", service.recordState / 60 % 60, service.recordState % 60));
        DJMixerService.updateNotification(service, false);
    }

    @Override
    public void onFinish() {
    }
}

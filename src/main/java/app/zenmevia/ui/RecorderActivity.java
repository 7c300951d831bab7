package app.zenmevia.ui;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import com.example.djmusicplayer.service.RecorderService;

import playlist.SongQueue;

import linc.com.pcmdecoder.PCMDecoder;

public class RecorderActivity extends BaseActivity {

    /**
     * Static, so every instance of this activity shares the flag.
     */
    public static boolean recording;
    public RecordTimer timer;
    public MediaRecorder recorder;
    public TextView timerText;
    public ImageView recordIcon;
    /**
     * Starts at -1 because CountDownTimer ticks once right at start, so the first display reads
     * 00:00.
     */
    public int seconds = -1;
    public int minutes;

    public final void stopRecording() {

        // The capture service is used only on API 29 and 30. Other levels call stop on recorder,
        // which fails when no audio has come in since start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // API 29-30: stop the capture service and encode its PCM output
            Intent svc = new Intent(getApplicationContext(), RecorderService.class);
            svc.setAction("AudioCaptureService:Stop");
            startService(svc);
            PCMDecoder.init(SongQueue.getCapturePath(getApplicationContext()), 1, 96000, 22000,
                    SongQueue.createRecordingFile(getApplicationContext(), "Beat Maker_").getAbsolutePath());
            PCMDecoder.encode();
            PCMDecoder.destroy();
        } else {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio came in: there is nothing to save in the file.
                e.printStackTrace();
            }
            recorder.release();
        }

        if (timer != null) {
            timer.cancel();
        }
        // Resets the count so the next recording's display restarts at 00:00.
        this.seconds = -1;
        minutes = 0;
        timerText.setText("REC");
        recording = false;
        Toast.makeText(this, "Recording Saved", Toast.LENGTH_LONG).show();
        recordIcon.setImageResource(R.drawable.nic_start_record);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only a successful result for request 13 that carries data starts a recording.
        if (resultCode == RESULT_OK) {
            if (result != null) {
                if (requestCode == 13) {
                    Intent svc = new Intent(this, RecorderService.class);
                    svc.setAction("AudioCaptureService:Start");
                    svc.putExtra("AudioCaptureService:Extra:ResultData", result);
                    // startForegroundService needs API 26 or later. The result intent travels to
                    // the service in the extra.
                    startForegroundService(svc);
                    Toast.makeText(RecorderActivity.this, "Recording Started", Toast.LENGTH_LONG)
                            .show();

                    timer = new RecordTimer(this);
                    timer.start();
                    recording = true;
                    recordIcon.setImageResource(R.drawable.nic_stop_record);
                }
            }
        }
    }

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}

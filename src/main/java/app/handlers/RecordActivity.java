/*
 * Starts and stops an audio recording, and the Android version decides how. On API 29 and 30,
 * startRecording asks for screen-capture consent, and onActivityResult starts RecorderService with
 * the granted data. stopRecording later stops that service and encodes the captured PCM into a new
 * recording file. On other levels a MediaRecorder is set up and started directly. Both start paths
 * then create a RecordingTimer, set the static recording flag, switch to the stop icon and notify
 * DJMixerService, and stopRecording undoes all of this; it needs a prior start, because it uses
 * the timer that the start created.
 */
package app.handlers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.service.DJMixerService;
import com.example.djmusicplayer.service.RecorderService;
import com.gama.djmixer.musicmixer.player.R;

import playlist.SongQueue;

import linc.com.pcmdecoder.PCMDecoder;

// Records audio: screen-capture service on API 29-30, MediaRecorder otherwise
public class RecordActivity extends BaseActivity {

    /**
     * Static, so every instance shares the flag and other code can read it without a reference to
     * this activity. It is true from a successful start until stopRecording.
     */
    public static boolean recording;
    /**
     * Cleared to 0 by stopRecording, while position is reset to -1.
     */
    public int elapsedSeconds;
    public int position = -1;
    public MediaRecorder mediaRecorder;
    public ImageView recordButton;
    public TextView statusText;
    public RecordingTimer recordingTimer;


    /**
     * Sends an intent with the given action to DJMixerService. Start and stop both send
     * ACTION_RECORD_ACTIVITY, so the same action signals either change.
     */
    public final void startServiceWithAction(String action) {
        Intent serviceIntent = new Intent(this, DJMixerService.class);
        serviceIntent.setAction(action);
        startService(serviceIntent);
    }

    @SuppressLint("WrongConstant")
    public final void startRecording() {
        try {
            if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
                sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                // The consent result comes back to onActivityResult under request code 13, and
                // nothing is recorded until the user accepts.
                startActivityForResult(((MediaProjectionManager) getApplication().getSystemService("media_projection")).createScreenCaptureIntent(), 13);
            } else {
                // MediaRecorder path outside API 29-30
                mediaRecorder = new MediaRecorder();
                mediaRecorder.reset();
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // The output path comes from SongQueue.createRecordingFile with the same prefix
                // the API 29-30 encoder uses, so both paths name their files alike.
                mediaRecorder.setOutputFile(SongQueue.createRecordingFile(this, "DJ Mixer_").getAbsolutePath());
                mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                mediaRecorder.setAudioEncodingBitRate(128000);
                mediaRecorder.setAudioChannels(2);
                mediaRecorder.setAudioSamplingRate(44100);
                mediaRecorder.prepare();
                mediaRecorder.start();
                Toast.makeText(this, "Recording Started", Toast.LENGTH_LONG).show();
                recordingTimer = new RecordingTimer(this);
                recordingTimer.start();
                // Set only after prepare and start have returned. An earlier throw leaves the flag
                // false and the icon unchanged.
                recording = true;
                recordButton.setImageResource(R.drawable.ic_stop_record);
                startServiceWithAction("ACTION_RECORD_ACTIVITY");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A recorder that could not start is not kept.
            if (mediaRecorder != null) mediaRecorder.release();
        }
    }

    public final void stopRecording(boolean notifyService) {
        // This repeats the API check in startRecording, so each recording is stopped by the same
        // path that started it.
        if (Build.VERSION.SDK_INT >= 29 && Build.VERSION.SDK_INT < 31) {
            Intent intent = new Intent(getApplicationContext(), RecorderService.class);
            intent.setAction("AudioCaptureService:Stop");
            startService(intent);
            // Reads the raw capture from SongQueue.getCapturePath and writes the encoded result to
            // a new recording file; init, encode and destroy must run in this order.
            PCMDecoder.init(SongQueue.getCapturePath(getApplicationContext()), 1, 96000, 22000, SongQueue.createRecordingFile(getApplicationContext(), "DJ Mixer_").getAbsolutePath());
            PCMDecoder.encode();
            PCMDecoder.destroy();
        } else {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio came in: there is nothing to save in the file.
                e.printStackTrace();
            }
            // release runs even when stop threw, so the recorder is freed either way.
            mediaRecorder.release();
        }

        recordingTimer.cancel();
        position = -1;
        elapsedSeconds = 0;
        statusText.setText("REC");
        recording = false;
        Toast.makeText(this, "Recording Saved", Toast.LENGTH_LONG).show();
        recordButton.setImageResource(R.drawable.ic_start_record);
        // When false, DJMixerService gets no intent, whereas both start paths always send one.
        if (notifyService) {
            startServiceWithAction("ACTION_RECORD_ACTIVITY");
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or refused capture starts nothing and leaves recording false.
        if (resultCode == RESULT_OK && data != null) {
            // 13 matches the request code used for the capture intent in startRecording; results
            // with other codes are ignored.
            if (requestCode == 13) {
                Intent serviceIntent = new Intent(this, RecorderService.class);
                serviceIntent.setAction("AudioCaptureService:Start");
                serviceIntent.putExtra("AudioCaptureService:Extra:ResultData", data);
                // Hands the consent result to RecorderService as an extra and starts it in the
                // foreground. The steps after this mirror the MediaRecorder start.
                startForegroundService(serviceIntent);
                Toast.makeText(this, "Recording Started", Toast.LENGTH_LONG).show();
                recordingTimer = new RecordingTimer(this);
                recordingTimer.start();
                recording = true;
                recordButton.setImageResource(R.drawable.ic_stop_record);
                startServiceWithAction("ACTION_RECORD_ACTIVITY");
            }
        }
    }
}

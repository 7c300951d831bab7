/*
 * Records the app's own playback to a raw PCM file from a foreground service driven by start
 * intents. A start action posts the notification, turns the screen-capture grant into a
 * MediaProjection and calls startCapture. startCapture builds an AudioRecord on that projection
 * and starts a worker thread that copies blocks to the file while the capturing flag is true. A
 * stop action, or the service being destroyed, runs stopCapture: it clears the flag, waits for the
 * thread, then releases the AudioRecord and the projection, in that order.
 */
package com.example.djmusicplayer.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.gama.djmixer.musicmixer.player.R;

import java.io.FileOutputStream;
import java.io.IOException;

import playlist.SongQueue;

/**
 * Records what the app plays, on API 29-30: "AudioCaptureService:Start", with the screen-capture
 * grant in "AudioCaptureService:Extra:ResultData", captures the playback as 16-bit mono PCM at
 * 22000 Hz into SongQueue.getCapturePath until "AudioCaptureService:Stop". The recording screens
 * then turn that file into the saved recording.
 */
@TargetApi(29)
public class RecorderService extends Service {

    /**
     * Used for both the format and the minimum buffer size. At 16-bit mono this is 44,000 bytes of
     * file per second, so a 440,000-byte capture holds 10 seconds.
     */
    public static final int SAMPLE_RATE = 22000;

    public MediaProjection mediaProjection;
    public AudioRecord audioRecord;
    public Thread captureThread;
    /**
     * Volatile because the worker thread reads it while stopCapture writes false on another
     * thread; without it the loop might never see the change and the join would not return.
     */
    public volatile boolean capturing;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any action other than the two below does nothing and the method just returns.
        String action = intent.getAction();
        if ("AudioCaptureService:Start".equals(action)) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("Recorder Channel", "Recorder Channel", NotificationManager.IMPORTANCE_LOW));
            // The notification channel and the foreground state are set up before the projection
            // is requested and capture begins.
            startForeground(112, new NotificationCompat.Builder(this, "Recorder Channel")
                    .setSmallIcon(R.drawable.app_icon)
                    .setContentTitle("Recording")
                    .build());
            MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // The grant Intent from the screen-capture consent is paired with RESULT_OK to rebuild
            // the projection. startCapture needs this field set, because it builds the capture
            // config from it.
            mediaProjection = projectionManager.getMediaProjection(Activity.RESULT_OK,
                    (Intent) intent.getParcelableExtra("AudioCaptureService:Extra:ResultData"));
            startCapture();
        } else if ("AudioCaptureService:Stop".equals(action)) {
            stopCapture();
            stopForeground(true);
            stopSelf();
        }
        // If the process is killed, the system does not restart the service, so a recording is
        // never resumed by itself.
        return START_NOT_STICKY;
    }

    /** Captures the app's media playback on a thread, writing each block to the capture file. */
    @SuppressLint("MissingPermission")
    public void startCapture() {
        // Only playback tagged as media or unknown usage is captured; sounds with other usages are
        // left out of the file.
        AudioPlaybackCaptureConfiguration config = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(SAMPLE_RATE)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();
        // The platform minimum for this format also sizes the read buffer, so each read returns at
        // most this many bytes.
        final int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord.Builder()
                .setAudioFormat(format)
                .setBufferSizeInBytes(bufferSize)
                .setAudioPlaybackCaptureConfig(config)
                .build();
        final String path = SongQueue.getCapturePath(this);
        // The flag is set before the thread starts, so the loop does not exit on its first check.
        capturing = true;
        audioRecord.startRecording();
        captureThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                // Unbuffered, so that the file holds every block read when the screen encodes it.
                try (FileOutputStream out = new FileOutputStream(path)) {
                    while (capturing) {
                        // Only a positive count is written. A zero or negative error code is
                        // skipped and the loop keeps reading until the flag is cleared.
                        int read = audioRecord.read(buffer, 0, buffer.length);
                        if (read > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    // If the file cannot be opened or written, the thread ends. The AudioRecord
                    // keeps running until stopCapture releases it.
                    e.printStackTrace();
                }
            }
        });
        captureThread.start();
    }

    /**
     * The join comes before the AudioRecord is released, so the worker never calls read on a
     * released recorder. Each field is nulled, so a second call, such as Stop followed by
     * onDestroy, skips what is already gone.
     */
    public void stopCapture() {
        capturing = false;
        if (captureThread != null) {
            try {
                captureThread.join();
            } catch (InterruptedException e) {
                // The interrupt status is restored, and the release steps below still run.
                Thread.currentThread().interrupt();
            }
            captureThread = null;
        }
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    @Override
    public void onDestroy() {
        // This also covers a service destroyed without a Stop action, so the recorder and the
        // projection are still released.
        stopCapture();
        super.onDestroy();
    }
}

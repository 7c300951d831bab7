package launcher;

import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * MediaRecorder with the device's microphone: from start to stop the microphone hears silence,
 * which is written to the output file (16-bit mono PCM at 8 kHz in a WAV container), and the file
 * is given its recorded length for MediaMetadataRetriever and MediaPlayer. As on a device, a stop
 * before any audio has come in (no time since start) fails with a RuntimeException. Registered in
 * robolectric.properties.
 */
@Implements(MediaRecorder.class)
public class HostMediaRecorder extends ShadowMediaRecorder {

    private static final int RATE = 8000;
    private long startedAt;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
        write(0);
    }

    @Override
    @Implementation
    protected void stop() {
        int millis = (int) (SystemClock.uptimeMillis() - startedAt);
        if (millis == 0) {
            throw new RuntimeException("stop failed.");
        }
        super.stop();
        write(millis);
        String path = getOutputPath();
        if (path != null) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            HostProviders.DURATIONS.put(path, millis);
        }
    }

    private void write(int millis) {
        String path = getOutputPath();
        if (path == null) {
            return;
        }
        int bytes = RATE * 2 * millis / 1000;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + bytes));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(bytes));
            out.write(new byte[bytes]);
        } catch (IOException e) {
            throw new IllegalStateException("the microphone cannot write " + path, e);
        }
    }
}

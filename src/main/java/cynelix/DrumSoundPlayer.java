/*
 * Plays drum samples through one SoundPool limited to four streams on the music stream, and
 * returns stream ids so callers can stop a hit later. Its load listener counts finished sample
 * loads on the activity reached through the callback. Once enough are loaded, it enables touch
 * input, hands the drum views to the activity's player as pads and marks the kit loaded.
 */
package cynelix;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;
import com.example.djmusicplayer.instruments.real_drum.DrumTouchCallback;
import com.example.djmusicplayer.instruments.real_drum.DrumTouchListener;

public final class DrumSoundPlayer {

    public Context context;

    public SoundPool soundPool;
    public DrumPlayerCallback callback;

    public SoundPool.OnLoadCompleteListener loadListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            if (DrumSoundPlayer.this.callback != null) {
                // The callback must be a DrumTouchCallback, or this cast throws on the first load.
                DrumTouchCallback soundCallback = (DrumTouchCallback) DrumSoundPlayer.this.callback;
                CynelixPlayerActivity activity = soundCallback.activity;

                // Pre-increment: touch turns on when the new count equals soundCount - 1,
                // e.g. 4 when 5 sounds are loaded.
                if (++activity.loadedCount == activity.soundCount - 1) {
                    activity.touchView.setOnTouchListener(new DrumTouchListener(soundCallback));
                    activity.player.pads = activity.drumViews;
                    activity.drumsLoaded = true;
                }
            }
        }
    };

    @SuppressWarnings("deprecation")
    public DrumSoundPlayer(Context ctx) {
        int MAX_STREAMS = 4;
        int srcQuality = 0;

        SoundPool pool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, srcQuality);
        this.context = ctx;
        this.soundPool = pool;
        this.soundPool.setOnLoadCompleteListener(loadListener);
    }

    public int playSound(int id) {
        // Plays both channels at 0.8 volume, priority 1, no loop, normal rate.
        return this.soundPool.play(id, 0.8f, 0.8f, 1, 0, 1.0f);
    }

    public void stopSound(int streamId) {
        soundPool.stop(streamId);
    }

    public interface DrumPlayerCallback {
    }
}

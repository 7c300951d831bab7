package launcher;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * MediaPlayer as Android's host runs it: a new player is at full volume, the playback params
 * (speed, pitch) that the app sets are kept and read back (Robolectric's shadow keeps none) in the
 * states where a device takes them, and a seek or a position read from another thread is safe, as
 * on a device.
 * Registered in robolectric.properties.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    private PlaybackParams params = new PlaybackParams().setSpeed(1f).setPitch(1f);

    /** A new player plays at full volume, as on a device. */
    @Override
    @Implementation
    protected void __constructor__() {
        super.__constructor__();
        setVolume(1f, 1f);
    }

    /** As on a device: no params while the player has no data source (Idle) or is released. */
    @Implementation
    protected PlaybackParams getPlaybackParams() {
        checkInitialized();
        return params;
    }

    /**
     * As on a device: refused while Idle or released; before prepare only kept. Once prepared, a
     * non-zero speed starts playback (as start() does) and speed 0 pauses it, keeping the last
     * speed for the next start.
     */
    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        checkInitialized();
        State state = getState();
        if (params.getSpeed() == 0f) {
            if (state == State.STARTED) {
                _pause();
            }
            return;
        }
        this.params = params;
        if (state == State.PREPARED || state == State.PAUSED || state == State.PLAYBACK_COMPLETED) {
            start();
        }
    }

    private void checkInitialized() {
        if (getState() == State.IDLE || getState() == State.END) {
            throw new IllegalStateException("playback params on a player in state " + getState());
        }
    }

    @Override
    @Implementation
    protected synchronized void seekTo(long msec, int mode) {
        super.seekTo(msec, mode);
    }

    @Override
    public synchronized void invokeSeekCompleteListener() {
        // A seek from another thread can post a second completion for a seek already completed.
        if (getPendingSeek() >= 0) {
            super.invokeSeekCompleteListener();
        }
    }

    @Override
    public synchronized int getCurrentPositionRaw() {
        return super.getCurrentPositionRaw();
    }

    @Override
    public synchronized void doStart() {
        super.doStart();
    }

    @Override
    public synchronized void doStop() {
        super.doStop();
    }
}

package player;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;

import loader.SongLoader;

/**
 * Fills the music player's queue with every song, ordered by title_key, so that play starts the
 * first one before any song is chosen from the tabs.
 */
public final class PlayerUiTask implements Runnable {

    public final AudioPlayerActivity activity;

    public PlayerUiTask(AudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playlist = SongLoader.fromCursor(SongLoader.query(activity, null, null, "title_key"));
    }
}

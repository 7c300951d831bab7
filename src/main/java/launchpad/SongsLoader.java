package launchpad;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;

import loader.SongLoader;

public final class SongsLoader implements Runnable {
    public final SelectLauchpadSongActivity activity;

    public SongsLoader(SelectLauchpadSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Replaces the picker's list with every song on the device, ordered by title_key.
        activity.songs = SongLoader.fromCursor(SongLoader.query(activity, null, null, "title_key"));
    }
}

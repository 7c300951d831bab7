package launchpad;

import com.example.djmusicplayer.instruments.activity.SelectLauchpadSongActivity;

import loader.SongLoader2;

public final class SongsLoader implements Runnable {
    public final SelectLauchpadSongActivity activity;

    public SongsLoader(SelectLauchpadSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Replaces the picker's list with every song on the device, ordered by title_key.
        activity.songs = SongLoader2.fromCursor(SongLoader2.query(activity, null, null, "title_key"));
    }
}

/*
 * Fills an AddSongFragment. It queries all songs, with no selection, ordered by title key, and
 * replaces the fragment's list.
 */
package app.library;

import loader.SongLoader;

public final class SongsLoadTask implements Runnable {
    public final AddSongFragment addSongFragment;

    public SongsLoadTask(AddSongFragment addSongFragment) {
        this.addSongFragment = addSongFragment;
    }

    @Override
    public final void run() {
        addSongFragment.songs = SongLoader.fromCursor(SongLoader.query(addSongFragment.getContext(), null, null, "title_key"));
    }
}

/*
 * Fills an AlbumsFragment with albums. It queries songs ordered by album key, track and title,
 * groups them with AlbumGrouper and replaces the fragment's list.
 */
package app.library;

import loader.AlbumGrouper;
import loader.SongLoader;

public final class AlbumsLoadTask implements Runnable {
    public final AlbumsFragment fragment;

    public AlbumsLoadTask(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.albums = AlbumGrouper.group(SongLoader.fromCursor(SongLoader.query(fragment.getContext(), null, null, "album_key, track, title_key")));
    }
}

/*
 * Fills an ArtistsFragment. It queries songs ordered by artist key, newest year first, then track
 * and title. It groups them into albums, then the albums into artists, and replaces the fragment's
 * list.
 */
package app.library;

import loader.AlbumGrouper;
import loader.ArtistGrouper;
import loader.SongLoader;

public final class ArtistsLoadTask implements Runnable {
    public final ArtistsFragment fragment;

    public ArtistsLoadTask(ArtistsFragment artistsFragment) {
        this.fragment = artistsFragment;
    }

    @Override
    public final void run() {
        fragment.artists = ArtistGrouper.group(AlbumGrouper.group(SongLoader.fromCursor(SongLoader.query(fragment.getContext(), null, null, "artist_key, year DESC, track, title_key"))));
    }
}

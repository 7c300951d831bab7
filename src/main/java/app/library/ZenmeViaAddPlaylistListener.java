/*
 * Opens the create-playlist dialog. PlaylistFragment sets it on SongLibraryActivity's shared
 * button when INSTRUMENT_TYPE is BEAT_MAKER.
 */
package app.library;

import android.view.View;

public final class ZenmeViaAddPlaylistListener implements View.OnClickListener {

    public final PlaylistFragment fragment;

    public ZenmeViaAddPlaylistListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlaylistFragment.showCreatePlaylistDialog(fragment);
    }
}

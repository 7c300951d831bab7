/*
 * Opens the create-playlist dialog. PlaylistFragment sets it on AudioPlayerActivity's shared
 * button when INSTRUMENT_TYPE is neither BEAT_MAKER nor DJ_MIXER.
 */
package app.library;

import android.view.View;

public final class DefaultAddPlaylistListener implements View.OnClickListener {

    public final PlaylistFragment fragment;

    public DefaultAddPlaylistListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlaylistFragment.showCreatePlaylistDialog(fragment);
    }
}

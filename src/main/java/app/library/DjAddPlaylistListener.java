/*
 * Opens the create-playlist dialog from the fragment's own create button, which PlaylistFragment
 * shows only when INSTRUMENT_TYPE is DJ_MIXER.
 */
package app.library;

import android.view.View;

public final class DjAddPlaylistListener implements View.OnClickListener {

    public final PlaylistFragment fragment;

    public DjAddPlaylistListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        PlaylistFragment.showCreatePlaylistDialog(fragment);
    }
}

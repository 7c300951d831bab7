/*
 * Handles the create view of the dialog built in PlaylistFragment.showCreatePlaylistDialog. It
 * checks the typed name, creates the playlist through PlaylistStore and refreshes the fragment's
 * list.
 */
package app.library;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gama.djmixer.musicmixer.player.R;

import store.PlaylistStore;

public final class CreatePlaylistListener implements View.OnClickListener {

    public final EditText nameInput;
    public final Dialog dialog;
    public final PlaylistFragment fragment;

    public CreatePlaylistListener(PlaylistFragment fragment, EditText nameInput, Dialog dialog) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The name is trimmed, so a name of only spaces counts as empty, and " Rock " and "Rock"
        // are treated as the same name.
        String playlistName = nameInput.getText().toString().trim();

        if (!playlistName.isEmpty()) {
            if (!PlaylistStore.exists(fragment.getActivity(), playlistName)) {
                PlaylistStore.create(fragment.getActivity(), playlistName);
                fragment.refreshPlaylists();
                // The dialog closes only on success. On either error it stays open with the typed
                // text, so the name can be corrected.
                dialog.dismiss();
            } else {
                Toast.makeText(
                        fragment.getActivity(),
                        fragment.getActivity().getResources().getString(R.string.playlist_exists, new Object[] {playlistName}),
                        Toast.LENGTH_SHORT
                ).show();
            }
        } else {
            Toast.makeText(fragment.getActivity(), "Enter Your Playlist Name", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Handles the remove view of the confirm dialog. It deletes the chosen playlist from MediaStore,
 * refreshes the fragment's list and closes the dialog.
 */
package app.library;

import android.app.Dialog;
import android.content.Context;
import android.provider.MediaStore;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import model.PlaylistItem;

public final class DeletePlaylistListener implements View.OnClickListener {

    public final Dialog dialog;
    public final PlaylistItem playlist;
    public final PlaylistFragment fragment;

    public DeletePlaylistListener(PlaylistFragment fragment, PlaylistItem playlist, Dialog dialog) {
        this.fragment = fragment;
        this.playlist = playlist;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.getActivity();
        ArrayList<PlaylistItem> playlistsToDelete = new ArrayList<>(Collections.singleton(playlist));
        // Builds a selection such as _id IN (42). With several entries the ids would be
        // comma-separated, as in (42,57).
        StringBuilder where = new StringBuilder();
        where.append(MediaStore.Audio.Playlists._ID + " IN (");
        for (int i = 0; i < playlistsToDelete.size(); i++) {
            where.append(playlistsToDelete.get(i).id);
            if (i < playlistsToDelete.size() - 1) {
                where.append(",");
            }
        }
        where.append(")");
        try {
            context.getContentResolver().delete(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, where.toString(), null);
            // notifyChange tells observers of the playlists URI, such as cursor loaders, that the
            // data changed.
            context.getContentResolver().notifyChange(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        // This runs even when the delete threw SecurityException, so the list is reloaded and the
        // dialog closes either way.
        fragment.refreshPlaylists();
        dialog.dismiss();
    }
}

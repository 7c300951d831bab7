/*
 * Removes one song from a device playlist through MediaStore when clicked. It takes the song at
 * the stored position, deletes its member row from that playlist's members table, reloads the
 * activity's song list and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.example.djmusicplayer.song_library.activity.PlaylistActivity;

import java.util.ArrayList;
import java.util.Collections;

import model.PlaylistSong;

public final class PlaylistDeleteClickListener implements View.OnClickListener {

    public final PlaylistActivity activity;
    public final int position;
    public final Dialog dialog;

    public PlaylistDeleteClickListener(PlaylistActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        Context context = activity;
        // A one-item list, so the id and placeholder loops below each run once.
        ArrayList<PlaylistSong> songsToRemove =
                new ArrayList<>(Collections.singleton((PlaylistSong) activity.songs.get(position)));

        // The first song's playlist id picks the members table, so every song in the list must
        // belong to that playlist.
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri(
                "external", songsToRemove.get(0).playlistId);

        int size = songsToRemove.size();
        String[] ids = new String[size];

        for (int i = 0; i < size; i++) {
            ids[i] = String.valueOf(songsToRemove.get(i).memberId);
        }

        // One placeholder per id
        StringBuilder selection = new StringBuilder("_id in (");
        for (int i = 0; i < size; i++) {
            selection.append("?, ");
        }
        // Drops the trailing ", ": for one id the text goes from "_id in (?, " to "_id in (?" and
        // then "_id in (?)".
        selection.setLength(selection.length() - 2);
        selection.append(")");

        try {
            context.getContentResolver().delete(uri, selection.toString(), ids);
            context.getContentResolver().notifyChange(uri, null);
        } catch (SecurityException ignored) {}

        activity.loadSongs();
        dialog.dismiss();
    }
}

/*
 * Lists the device's playlists by name in an AlertDialog and, when one is tapped, inserts the
 * given song as a new member of that playlist through the content resolver. addToPlaylist loads
 * the playlists once, and the click handler maps the tapped position back into that same list.
 */
package playlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

import loader.PlaylistLoader;
import loader.SongLoader;
import model.PlaylistItem;
import model.SongItem;

/**
 * The "add to playlist" menu action: a chooser over the device's playlists.
 */
public final class PlaylistHelper {

    public static void addToPlaylist(final Activity activity, final SongItem song) {
        // With no playlists, or no permission to read them, the dialog still opens with no rows
        // and only Cancel.
        final ArrayList<PlaylistItem> playlists = PlaylistLoader.loadPlaylists(activity);
        String[] names = new String[playlists.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).name;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Add to playlist")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position, the same index i used for names and
                        // playlists.
                        addSong(activity, playlists.get(which).id, song);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Appends the song to the end of the playlist's members. */
    public static void addSong(Context context, long playlistId, SongItem song) {
        Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, song.id);
        // Play order is the current member count plus one, so with three members the song gets 4.
        // The count comes from reading the whole member list.
        values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, SongLoader.getPlaylistSongs(playlistId, context).size() + 1);
        try {
            context.getContentResolver().insert(uri, values);
            // Notifying the members URI tells observers registered on it that the playlist
            // changed.
            context.getContentResolver().notifyChange(uri, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}

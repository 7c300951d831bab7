/*
 * Queries MediaStore's external playlists table for the _id and name columns and turns every row
 * into a PlaylistItem, giving an empty list when nothing can be read.
 */
package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.PlaylistItem;

/**
 * Reads the device's playlists from MediaStore, ordered by name.
 */
public final class PlaylistLoader {

    public static ArrayList<PlaylistItem> loadPlaylists(Context context) {
        ArrayList<PlaylistItem> playlists = new ArrayList<>();
        Cursor cursor = null;
        // A SecurityException, as when the storage permission is missing, leaves cursor null, so
        // the caller gets an empty list rather than an exception.
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{"_id", "name"}, null, null, MediaStore.Audio.Playlists.DEFAULT_SORT_ORDER);
        } catch (SecurityException ignored) {
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is _id and column 1 is name, following the projection order above.
                playlists.add(new PlaylistItem(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return playlists;
    }
}

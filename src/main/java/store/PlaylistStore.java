/*
 * Checks for and adds MediaStore audio playlists by name through the content resolver. exists and
 * create are independent, and create does not call exists itself. Both catch SecurityException, so
 * without storage permission a lookup reads as not found and a create does nothing but print the
 * trace.
 */
package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Looks up and creates MediaStore playlists by name.
 */
public final class PlaylistStore {

    public static boolean exists(Context context, String name) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                    new String[]{"_id"}, "name=?", new String[]{name}, null);
        } catch (SecurityException ignored) {
        }
        // A query that threw leaves cursor null, which counts as not found; a real cursor is
        // closed on either branch before the result returns.
        boolean found = cursor != null && cursor.getCount() > 0;
        if (cursor != null) {
            cursor.close();
        }
        return found;
    }

    public static void create(Context context, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Playlists.NAME, name);
        try {
            context.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
            context.getContentResolver().notifyChange(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}

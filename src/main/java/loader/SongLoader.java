package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import model.PlaylistSong;
import model.SongItem;
import util.MediaUtils;

/**
 * Reads the device's songs from MediaStore: all music, a selection of it, or a playlist's members.
 */
public final class SongLoader {

    /** The song columns read by fromCursor, valid for the audio media and genre members URIs. */
    public static final String[] SONG_PROJECTION = {"_id", "title", "artist", "artist_id", "album", "album_id", "duration", "_data"};

    /**
     * Music with a non-empty title, narrowed by selection (with its selectionArgs) when one is
     * given. Returns null when the storage permission is missing.
     */
    public static Cursor query(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where = "is_music=1 AND title != ''";
        if (selection != null && !selection.isEmpty()) {
            where = where + " AND (" + selection + ")";
        }
        try {
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_PROJECTION, where, selectionArgs, sortOrder);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Every row of the cursor as a song, then closes it; a null cursor gives an empty list. */
    public static ArrayList<SongItem> fromCursor(Cursor cursor) {
        ArrayList<SongItem> songs = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(readSong(cursor, new SongItem()));
            }
            cursor.close();
        }
        return songs;
    }

    /** The members of a playlist in play order, each a PlaylistSong that knows its member row. */
    public static ArrayList<SongItem> getPlaylistSongs(long playlistId, Context context) {
        ArrayList<SongItem> songs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                    null, null, null, MediaStore.Audio.Playlists.Members.DEFAULT_SORT_ORDER);
        } catch (SecurityException ignored) {
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PlaylistSong song = (PlaylistSong) readSong(cursor, new PlaylistSong());
                song.playlistId = playlistId;
                song.memberId = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                songs.add(song);
            }
            cursor.close();
        }
        return songs;
    }

    /** Fills song from the current row; on member rows the song's id is the audio_id column. */
    public static SongItem readSong(Cursor cursor, SongItem song) {
        int audioId = cursor.getColumnIndex("audio_id");
        song.id = cursor.getLong(audioId >= 0 ? audioId : cursor.getColumnIndexOrThrow("_id"));
        song.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        song.artist = cursor.getString(cursor.getColumnIndexOrThrow("artist"));
        song.artistName = song.artist;
        song.artistId = cursor.getLong(cursor.getColumnIndexOrThrow("artist_id"));
        song.album = cursor.getString(cursor.getColumnIndexOrThrow("album"));
        song.albumName = song.album;
        song.albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
        song.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        song.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        song.thumbPath = MediaUtils.getAlbumArtUri(song.albumId).toString();
        song.artUri = song.thumbPath;
        song.albumArt = song.thumbPath;
        return song;
    }
}

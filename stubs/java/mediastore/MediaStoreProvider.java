// Stands in for Android's MediaStore provider (authority "media"), which Robolectric does not have.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Answers content://media/external/audio/media, .../genres, .../genres/ID/members,
 * .../playlists and .../playlists/ID/members by running the caller's projection, selection,
 * arguments and sort order as SQL on an in-memory SQLite database whose columns carry
 * MediaStore's names. Inserts and deletes on playlists, genres and members change it likewise.
 * <p>
 * Songs come from a UTF-8 text file handed to {@link #loadSongs(File)}, one song a line:
 * <pre>path|title|artist|album|genre|duration_ms</pre>
 * for example {@code /sdcard/Music/one.mp3|One|The Band|First Album|Rock|215000}. Empty lines
 * are skipped; an empty genre puts the song in no genre. Songs with the same album and artist
 * share an album_id, songs with the same artist an artist_id.
 * <p>
 * Register: {@code Robolectric.setupContentProvider(MediaStoreProvider.class, "media")}, then
 * call {@code loadSongs(file)} on the provider it returns.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String AUDIO_COLUMNS = "_data, title, title_key, artist, artist_id, artist_key, album, album_id, album_key, duration, track, year, is_music";

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    /** Per URI kind: the table or view read, the table written, the column naming the owner. */
    private static final String[] READ_TABLES = {"audio", "genres", "genre_members", "playlists", "playlist_members"};
    private static final String[] WRITE_TABLES = {"audio", "genres", "genres_map", "playlists", "playlists_map"};
    private static final String[] OWNER_COLUMNS = {null, null, "genre_id", null, "playlist_id"};

    static {
        MATCHER.addURI("media", "external/audio/media", 0);
        MATCHER.addURI("media", "external/audio/genres", 1);
        MATCHER.addURI("media", "external/audio/genres/#/members", 2);
        MATCHER.addURI("media", "external/audio/playlists", 3);
        MATCHER.addURI("media", "external/audio/playlists/#/members", 4);
    }

    public SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        database = SQLiteDatabase.create(null);
        database.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, title_key TEXT, artist TEXT, artist_id INTEGER, artist_key TEXT, album TEXT, album_id INTEGER, album_key TEXT, duration INTEGER, track INTEGER, year INTEGER, is_music INTEGER)");
        database.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY, name TEXT UNIQUE)");
        database.execSQL("CREATE TABLE genres_map (_id INTEGER PRIMARY KEY, audio_id INTEGER, genre_id INTEGER)");
        database.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY, name TEXT)");
        database.execSQL("CREATE TABLE playlists_map (_id INTEGER PRIMARY KEY, audio_id INTEGER, playlist_id INTEGER, play_order INTEGER)");
        database.execSQL("CREATE VIEW genre_members AS SELECT audio._id AS _id, audio_id, genre_id, " + AUDIO_COLUMNS + " FROM genres_map JOIN audio ON audio._id = audio_id");
        database.execSQL("CREATE VIEW playlist_members AS SELECT playlists_map._id AS _id, audio_id, playlist_id, play_order, " + AUDIO_COLUMNS + " FROM playlists_map JOIN audio ON audio._id = audio_id");
        database.execSQL("CREATE TRIGGER genre_deleted AFTER DELETE ON genres BEGIN DELETE FROM genres_map WHERE genre_id = old._id; END");
        database.execSQL("CREATE TRIGGER playlist_deleted AFTER DELETE ON playlists BEGIN DELETE FROM playlists_map WHERE playlist_id = old._id; END");
        return true;
    }

    /** Adds every song of the file (format in the class comment) to the library. */
    public void loadSongs(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] fields = line.split("\\|", -1);
            ContentValues song = new ContentValues();
            song.put("_data", fields[0]);
            song.put("title", fields[1]);
            song.put("artist", fields[2]);
            song.put("album", fields[3]);
            song.put("duration", Long.parseLong(fields[5].trim()));
            song.put("is_music", 1);
            long audioId = database.insert("audio", null, song);
            if (!fields[4].isEmpty()) {
                database.execSQL("INSERT OR IGNORE INTO genres (name) VALUES (?)", new Object[]{fields[4]});
                database.execSQL("INSERT INTO genres_map (audio_id, genre_id) SELECT ?, _id FROM genres WHERE name = ?", new Object[]{audioId, fields[4]});
            }
        }
        reader.close();
        database.execSQL("UPDATE audio SET title_key = lower(title), artist_key = lower(artist), album_key = lower(album),"
                + " album_id = (SELECT MIN(_id) FROM audio a WHERE a.album = audio.album AND a.artist = audio.artist),"
                + " artist_id = (SELECT MIN(_id) FROM audio a WHERE a.artist = audio.artist)");
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match < 0) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    /** The caller's selection, narrowed to the genre or playlist that a members URI names. */
    private static String where(int match, String selection) {
        if (OWNER_COLUMNS[match] == null) {
            return selection;
        }
        return OWNER_COLUMNS[match] + " = ?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
    }

    /** The caller's arguments, led by the owner id where the URI names one. */
    private static String[] arguments(int match, Uri uri, String[] selectionArgs) {
        if (OWNER_COLUMNS[match] == null) {
            return selectionArgs;
        }
        String[] arguments = new String[selectionArgs == null ? 1 : selectionArgs.length + 1];
        arguments[0] = uri.getPathSegments().get(3);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, arguments, 1, selectionArgs.length);
        }
        return arguments;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        return database.query(READ_TABLES[match], projection, where(match, selection), arguments(match, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        ContentValues row = new ContentValues(values);
        if (OWNER_COLUMNS[match] != null) {
            row.put(OWNER_COLUMNS[match], Long.parseLong(uri.getPathSegments().get(3)));
        }
        return ContentUris.withAppendedId(uri, database.insert(WRITE_TABLES[match], null, row));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        return database.delete(WRITE_TABLES[match], where(match, selection), arguments(match, uri, selectionArgs));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app updates no media rows");
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}

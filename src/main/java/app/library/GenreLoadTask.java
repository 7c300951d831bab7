/*
 * Reads the external genres from MediaStore and counts each one's music tracks. Genres with at
 * least one track are kept, and the others are deleted from MediaStore. The kept genres then
 * replace GenreListFragment.genres. The fragment runs this task through runOnUiThread from
 * onCreateView, so the queries run on the UI thread before the list is read.
 */
package app.library;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import loader.SongLoader;
import model.Genre;

public final class GenreLoadTask implements Runnable {

    public final GenreListFragment fragment;

    public GenreLoadTask(final GenreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final GenreListFragment fragment = this.fragment;
        Context context = fragment.getContext();
        String[] genresProjection = {"_id", "name"};
        Cursor cursor = null;
        try {
            // A SecurityException, such as from a missing storage permission, leaves the cursor
            // null, and the fragment then gets an empty list.
            cursor = context.getContentResolver().query(
                    MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                    genresProjection, null, null,
                    MediaStore.Audio.Genres.DEFAULT_SORT_ORDER);
        } catch (SecurityException ignored) { }

        ArrayList<Genre> genreList = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    long genreId = cursor.getLong(0);
                    String genreName = cursor.getString(1);

                    Cursor memberCursor = null;
                    try {
                        // Member rows are limited to is_music=1 with a non-empty title, so only
                        // those tracks count toward the genre.
                        memberCursor = context.getContentResolver().query(
                                MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                                SongLoader.SONG_PROJECTION,
                                "is_music=1 AND title != ''", null,
                                MediaStore.Audio.Genres.Members.DEFAULT_SORT_ORDER);
                    } catch (SecurityException ignored) { }

                    int songCount = SongLoader.fromCursor(memberCursor).size();
                    Genre genre = new Genre(genreId, genreName, songCount);

                    if (songCount > 0) {
                        genreList.add(genre);
                    } else {
                        try {
                            // A genre with no counted tracks is deleted from MediaStore, not only
                            // hidden. A failed delete is printed and skipped.
                            context.getContentResolver().delete(
                                    MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
                                    "_id == " + genreId, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (cursor.moveToNext());
            }

            cursor.close();
        }

        // The list is assigned once, at the end, as a new list, which also drops any ad
        // placeholders inserted into the previous one.
        fragment.genres = genreList;
    }
}

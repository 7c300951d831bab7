package util;

import android.content.ContentUris;
import android.net.Uri;

import java.util.Locale;

/**
 * Formatting and URI helpers for songs and recordings.
 */
public final class MediaUtils {

    public static Uri toUri(String uri) {
        return Uri.parse(uri);
    }

    /** The MediaStore album art URI of an album. */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String formatTime(int millis) {
        return formatDuration(millis);
    }

    public static String formatSongCount(int count) {
        return count == 1 ? "1 Song" : count + " Songs";
    }

    /** Joins two texts with a bullet; an empty one is left out. */
    public static String concat(String first, String second) {
        if (first.isEmpty()) {
            return second;
        }
        if (second.isEmpty()) {
            return first;
        }
        return first + " • " + second;
    }
}

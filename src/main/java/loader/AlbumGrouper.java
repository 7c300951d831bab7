package loader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.Album;
import model.SongItem;

/**
 * Groups songs into albums by album id, in the order the albums first appear.
 */
public final class AlbumGrouper {

    public static ArrayList<Album> group(ArrayList<SongItem> songs) {
        LinkedHashMap<Long, Album> albums = new LinkedHashMap<>();
        for (SongItem song : songs) {
            if (!albums.containsKey(song.albumId)) {
                albums.put(song.albumId, new Album(new ArrayList<SongItem>()));
            }
            albums.get(song.albumId).songs.add(song);
        }
        return new ArrayList<>(albums.values());
    }
}

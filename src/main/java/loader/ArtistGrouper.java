package loader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import model.Album;
import model.Artist;

/**
 * Groups albums into artists by artist id, in the order the artists first appear.
 */
public final class ArtistGrouper {

    public static ArrayList<Artist> group(ArrayList<Album> albums) {
        LinkedHashMap<Long, Artist> artists = new LinkedHashMap<>();
        for (Album album : albums) {
            long artistId = album.getInfo().artistId;
            if (!artists.containsKey(artistId)) {
                artists.put(artistId, new Artist(new ArrayList<Album>()));
            }
            artists.get(artistId).albums.add(album);
        }
        return new ArrayList<>(artists.values());
    }
}

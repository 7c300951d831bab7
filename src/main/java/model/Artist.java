package model;

import java.util.ArrayList;

/**
 * The albums of one artist; the first album's first song carries the artist's id and name.
 */
public class Artist {
    public ArrayList<Album> albums;

    public Artist(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public Album getAlbum() {
        return albums.get(0);
    }

    public String getName() {
        return getAlbum().getInfo().artistName;
    }

    public String getArtistName() {
        return getName();
    }
}

package model;

import java.util.ArrayList;

/**
 * The songs of one album; the first song carries the album's id, name and artist.
 */
public class Album {
    public ArrayList<SongItem> songs;

    public Album(ArrayList<SongItem> songs) {
        this.songs = songs;
    }

    public SongItem getFirstSong() {
        return songs.get(0);
    }

    public SongItem getInfo() {
        return getFirstSong();
    }
}

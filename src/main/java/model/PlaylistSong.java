package model;

/**
 * A song read from a playlist's members: memberId is the member row's _id in that playlist.
 */
public class PlaylistSong extends SongItem {
    public long playlistId;
    public long memberId;
}

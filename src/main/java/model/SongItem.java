/*
 * Holds one song's ids, duration, path and text fields and writes all thirteen fields to a Parcel
 * and back. SongLoader.readSong fills them from a cursor row, and Folder carries lists of them.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One song of the device's media library, as read from MediaStore. The art fields all hold the
 * album art URI string; artist/artistName and album/albumName hold the same values.
 */
public class SongItem implements Parcelable {
    /**
     * The audio row's _id. For playlist members SongLoader takes it from audio_id, and
     * PlaylistHelper inserts it as a member's AUDIO_ID.
     */
    public long id;
    public long albumId;
    public long artistId;
    /**
     * MediaStore's duration column, in milliseconds.
     */
    public long duration;
    public String path;
    public String title;
    public String artist;
    public String album;
    public String albumName;
    public String artistName;
    public String thumbPath;
    public String artUri;
    public String albumArt;

    /**
     * Always rebuilds a plain SongItem, so a PlaylistSong read back from a Parcel comes back
     * without its playlistId and memberId.
     */
    public static final Creator<SongItem> CREATOR = new Creator<SongItem>() {
        @Override
        public SongItem createFromParcel(Parcel in) {
            return new SongItem(in);
        }

        @Override
        public SongItem[] newArray(int size) {
            return new SongItem[size];
        }
    };

    /**
     * Used by SongLoader, which then fills every field from a cursor row.
     */
    public SongItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: four longs, then nine strings. A new field
     * must be added at the same position in both methods.
     */
    public SongItem(Parcel in) {
        id = in.readLong();
        albumId = in.readLong();
        artistId = in.readLong();
        duration = in.readLong();
        path = in.readString();
        title = in.readString();
        artist = in.readString();
        album = in.readString();
        albumName = in.readString();
        artistName = in.readString();
        thumbPath = in.readString();
        artUri = in.readString();
        albumArt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(albumId);
        dest.writeLong(artistId);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeString(albumName);
        dest.writeString(artistName);
        dest.writeString(thumbPath);
        dest.writeString(artUri);
        dest.writeString(albumArt);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

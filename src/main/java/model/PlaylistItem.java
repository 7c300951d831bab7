/*
 * Carries a playlist's id and name through a Parcel. PlaylistLoader builds one per MediaStore row,
 * and PlaylistHelper uses the id to reach the playlist's members URI.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore playlist: its _id and name.
 */
public class PlaylistItem implements Parcelable {
    public long id;
    public String name;

    public static final Creator<PlaylistItem> CREATOR = new Creator<PlaylistItem>() {
        @Override
        public PlaylistItem createFromParcel(Parcel in) {
            // Reads the long and then the string, the same order writeToParcel writes them in.
            return new PlaylistItem(in.readLong(), in.readString());
        }

        @Override
        public PlaylistItem[] newArray(int size) {
            return new PlaylistItem[size];
        }
    };

    public PlaylistItem(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds a genre's MediaStore id, name and song count and writes all three to a Parcel so they can
 * pass between components.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A MediaStore genre with the number of songs it holds.
 */
public class Genre implements Parcelable {
    public long id;
    public String name;
    public int songCount;

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run long, string, int, the
            // order writeToParcel writes them in. Reordering either side would mix up the fields.
            return new Genre(in.readLong(), in.readString(), in.readInt());
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    public Genre(long id, String name, int songCount) {
        this.id = id;
        this.name = name;
        this.songCount = songCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeInt(songCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

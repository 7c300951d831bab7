/*
 * Holds a folder name and its songs and flattens both into a Parcel so they can pass between
 * Android components. They are read back in the order they were written.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A folder of the device with the songs stored in it.
 */
public class Folder implements Parcelable {
    public String name;
    /**
     * Starts as an empty list, so a new Folder has no null list before songs are added.
     */
    public ArrayList<SongItem> songs = new ArrayList<>();

    public static final Creator<Folder> CREATOR = new Creator<Folder>() {
        @Override
        public Folder createFromParcel(Parcel in) {
            Folder folder = new Folder();
            folder.name = in.readString();
            // Must match writeToParcel: the name first, then the typed list rebuilt through
            // SongItem.CREATOR.
            folder.songs = in.createTypedArrayList(SongItem.CREATOR);
            return folder;
        }

        @Override
        public Folder[] newArray(int size) {
            return new Folder[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(songs);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

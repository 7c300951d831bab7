/*
 * Supplies a case-insensitive title ordering, so "Zebra" sorts after "apple" and "ABC" ties with
 * "abc".
 */
package loader;

import java.util.Comparator;

import model.SongItem;

/**
 * Orders songs by title, ignoring case.
 */
public final class SongTitleComparator implements Comparator<SongItem> {

    @Override
    public int compare(SongItem first, SongItem second) {
        return first.title.compareToIgnoreCase(second.title);
    }
}

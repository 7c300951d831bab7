package app.ads;

import model.SongItem;
import reflect.TypeCapture;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<SongItem> as the generic superclass, readable at runtime despite
 * erasure.
 */
public final class AdItemListType extends TypeCapture<ArrayList<SongItem>> {
}

/*
 * Gson type token for a list of SongItem, keeping the generic type.
 */
package app.ads;

import model.SongItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class AdItemListType extends TypeToken<ArrayList<SongItem>> {
}

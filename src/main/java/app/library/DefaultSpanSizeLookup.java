/*
 * Sets span sizes for the 3-column album grid. A null placeholder in the fragment's albums fills
 * the whole row; every album takes one cell.
 */
package app.library;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DefaultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AlbumsFragment fragment;

    public DefaultSpanSizeLookup(AlbumsFragment albumsFragment) {
        this.fragment = albumsFragment;
    }

    @Override
    public final int getSpanSize(int n) {
        try {
            // Placeholder entries take the whole row.
            if (this.fragment.albums.get(n) == null) {
                return 3;
            }
            return 1;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // An index outside albums ends up here and gets a span of 0 after logging.
            return 0;
        }
    }
}

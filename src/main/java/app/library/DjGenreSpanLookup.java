/*
 * Sizes cells for the 6-column genre grid. A null entry in GenreListFragment.genres, which is an
 * ad placeholder, spans the full row of 6, and each genre takes one column.
 */
package app.library;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import model.Genre;

public final class DjGenreSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final GenreListFragment fragment;

    public DjGenreSpanLookup(GenreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // The span stays 0 if the lookup below throws, for example on a position past the list.
        int spanSize = 0;
        try {
            ArrayList<Genre> genres = fragment.genres;
            spanSize = genres.get(position) == null ? 6 : 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanSize;
    }
}

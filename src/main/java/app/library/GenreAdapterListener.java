/*
 * Serves as the click listener that GenreListFragment gives its GenresAdapter, and keeps a
 * reference to that fragment.
 */
package app.library;

import adapter.GenresAdapter;

public final class GenreAdapterListener implements GenresAdapter.GenreClickListener {

    public final GenreListFragment fragment;

    public GenreAdapterListener(GenreListFragment genreListFragment) {
        this.fragment = genreListFragment;
    }
}

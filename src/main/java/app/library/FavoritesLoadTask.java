/*
 * Replaces a FavoritesFragment's list with the one AdManager.loadFavoriteList returns for its
 * activity.
 */
package app.library;

import app.ads.AdManager;

public final class FavoritesLoadTask implements Runnable {
    public final FavoritesFragment fragment;

    public FavoritesLoadTask(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void run() {
        fragment.favorites = AdManager.loadFavoriteList(fragment.getActivity());
    }
}

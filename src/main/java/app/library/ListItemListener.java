/*
 * Holds the AudioLoaderFragment it was made for, as a FoldersAdapter folder click listener; it
 * declares no methods of its own.
 */
package app.library;

import adapter.FoldersAdapter;

public final class ListItemListener implements FoldersAdapter.FolderClickListener {
    public final AudioLoaderFragment fragment;

    public ListItemListener(AudioLoaderFragment audioLoaderFragment) {
        this.fragment = audioLoaderFragment;
    }
}

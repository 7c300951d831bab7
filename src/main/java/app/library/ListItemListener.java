package app.library;

import adapter.FoldersAdapter;

/**
 * Holds the owning fragment and adds no behaviour beyond the interface.
 */
public final class ListItemListener implements FoldersAdapter.FolderClickListener {
    public final AudioLoaderFragment owner;

    public ListItemListener(AudioLoaderFragment audioLoaderFragment) {
        this.owner = audioLoaderFragment;
    }
}

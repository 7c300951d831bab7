/*
 * Handles taps on the favourites list. A "more" action pops a themed menu whose add-to-playlist
 * item passes the tapped song to PlaylistHelper. Any other action picks the song and, depending on
 * the INSTRUMENT_TYPE preference, returns it to the calling activity or broadcasts it. Positions
 * index fragment.favorites, the same list the adapter shows, placeholders included.
 */
package app.library;

import adapter.MediaListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import app.ads.AdManager;

import com.gama.djmixer.musicmixer.player.R;

import util.MediaUtils;

import playlist.PlaylistHelper;

public final class FavoriteItemClickListener implements MediaListAdapter.MediaActionListener {
    public final FavoritesFragment fragment;

    public FavoriteItemClickListener(FavoritesFragment favoritesFragment) {
        this.fragment = favoritesFragment;
    }

    @Override
    public final void onItemAction(final int position, View view, String action) {
        // Only the exact action string "more" opens the menu; every other string counts as
        // choosing the song.
        if (action.equals("more")) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.fragment.getActivity(), R.style.PopupTheme);
            PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
            popupMenu.getMenuInflater().inflate(R.menu.songs_item_more, popupMenu.getMenu());
            popupMenu.show();
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.add_to_playlist) {
                        // position is fixed when the menu opens, but favorites is read at tap
                        // time. A resume in between replaces the list, so the same index may point
                        // at a different entry.
                        PlaylistHelper.addToPlaylist(FavoriteItemClickListener.this.fragment.getActivity(), FavoriteItemClickListener.this.fragment.favorites.get(position));
                    }
                    // Returning true marks every menu item as handled, not just add_to_playlist.
                    return true;
                }
            });
        } else {
            Uri uri = MediaUtils.toUri(this.fragment.favorites.get(position).thumbPath);
            // An unset preference reads as the empty string. It matches neither named mode and
            // falls through to the last branch.
            if (AdManager.getPrefString(this.fragment.getActivity(), "INSTRUMENT_TYPE", "").equals("BEAT_MAKER")) {
                Intent intent = new Intent();
                // The whole list goes back with the chosen index rather than a single track,
                // including any null placeholders in it.
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", this.fragment.favorites);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
            } else if (AdManager.getPrefString(this.fragment.getActivity(), "INSTRUMENT_TYPE", "").equals("MUSIC_PLAYER")) {
                // This mode leaves the activity open. It only broadcasts the same list and index
                // under the action MUSIC_PLAYER_BROADCAST.
                Intent intent = new Intent("MUSIC_PLAYER_BROADCAST");
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", this.fragment.favorites);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                this.fragment.getActivity().sendBroadcast(intent);
            } else {
                // The fallback returns one track's path, title and thumbnail URI string, then
                // closes the activity.
                Intent intent = new Intent();
                intent.putExtra("track_path", this.fragment.favorites.get(position).path);
                intent.putExtra("track_name", this.fragment.favorites.get(position).title);
                intent.putExtra("track_thumb", uri.toString());
                this.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                this.fragment.getActivity().finish();
            }
        }
    }
}

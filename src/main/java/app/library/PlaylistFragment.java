/*
 * Lists the device's playlists and lets the user create, remove and open them. refreshPlaylists
 * reloads the list through PlaylistLoader on each resume and after a create or delete. It then
 * inserts null ad placeholders and builds a new PlaylistAdapter. The adapter's actions either show
 * a remove menu or open PlaylistActivity through a fullscreen ad. Which create button opens
 * showCreatePlaylistDialog depends on the INSTRUMENT_TYPE preference, which onCreateView reads.
 */
package app.library;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.song_library.activity.PlaylistActivity;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.util.ArrayList;
import java.util.Objects;

import adapter.PlaylistAdapter;
import app.ads.AdManager;
import loader.PlaylistLoader;
import model.PlaylistItem;

public class PlaylistFragment extends Fragment {

    public static final int DEFAULT_VALUE;

    public TextView emptyView;

    public ImageView createPlaylistButton;

    public ArrayList<PlaylistItem> playlists = new ArrayList<>();

    public PlaylistAdapter playlistAdapter;

    public RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Builds and shows the name dialog. Its create view goes to CreatePlaylistListener and its
     * cancel view to CancelCreateListener. Because the dialog is non-cancelable, back presses and
     * outside taps leave it open, so only those two views close it.
     */
    public static void showCreatePlaylistDialog(final PlaylistFragment fragment) {
        Dialog dialog = new Dialog(fragment.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.create_playlists_dialog);
        // requireNonNull throws if the dialog has no window. The transparent background leaves
        // only the layout's own drawing visible.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        EditText nameInput = (EditText) dialog.findViewById(R.id.et_enter_name);
        TextView createTextView = (TextView) dialog.findViewById(R.id.tv_create);
        TextView cancelTextView = (TextView) dialog.findViewById(R.id.tv_cancel);
        createTextView.setOnClickListener(new CreatePlaylistListener(fragment, nameInput, dialog));
        cancelTextView.setOnClickListener(new CancelCreateListener(dialog));
        dialog.show();
    }

    /**
     * Must be called on the UI thread. It touches views, and it relies on runOnUiThread running
     * the reload at once, which happens only on that thread, so the checks below see the fresh
     * list. Each call starts from a newly loaded list, so placeholders from the last call are not
     * carried over.
     */
    public final void refreshPlaylists() {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                PlaylistFragment.this.playlists = PlaylistLoader.loadPlaylists(PlaylistFragment.this.getContext());
            }
        });
        if (this.playlists != null && this.playlists.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            try {
                // Placeholders are added only when an ad config exists and nativeSequence is not
                // "0". Example with adInterval 3: nulls go to indexes 0, 3, 6 and so on, giving
                // null, p0, p1, null, p2, p3, null. With an adInterval of 1, each playlist follows
                // its own null. An adInterval of 0 or less gives one null at the top.
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0")) {
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < this.playlists.size(); i++) {
                            if (i % AdManager.config.adInterval == 0 && this.playlists.size() > i) {
                                // Steps over the placeholder, so an interval of 1 still ends.
                                this.playlists.add(i++, null);
                            }
                        }
                    } else {
                        this.playlists.add(0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.recyclerView.setHasFixedSize(true);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // The adapter gets this same list, placeholders included, so adapter positions match
            // indexes into playlists in the listener below.
            this.playlistAdapter = new PlaylistAdapter(getActivity(), this.playlists);
            this.recyclerView.setAdapter(this.playlistAdapter);
            this.playlistAdapter.listener = new PlaylistAdapter.PlaylistActionListener() {

                @Override
                public final void onItemAction(final int position, View view, String action) {
                    if (action.equals("more")) {
                        ContextThemeWrapper themedContext = new ContextThemeWrapper(PlaylistFragment.this.getActivity(), R.style.PopupTheme);
                        PopupMenu popupMenu = new PopupMenu(themedContext, view);
                        popupMenu.getMenuInflater().inflate(R.menu.playlist_item_more, popupMenu.getMenu());
                        popupMenu.show();
                        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public final boolean onMenuItemClick(MenuItem item) {
                                // Only the remove item acts, and every menu click returns true as
                                // handled.
                                if (item.getItemId() == R.id.remove_the_playlist) {
                                    PlaylistFragment fragment = PlaylistFragment.this;
                                    // position indexes the list with placeholders, which matches
                                    // what the adapter showed.
                                    PlaylistItem playlist = fragment.playlists.get(position);
                                    Dialog dialog = new Dialog(fragment.getActivity());
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    dialog.setContentView(R.layout.remove_playlists_dialog);
                                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    dialog.setCancelable(false);
                                    ((TextView) dialog.findViewById(R.id.tv_content))
                                            .setText(new StringBuilder("remove the playlist \"")
                                                    .append(playlist.name).append('"').append(" ?").toString());
                                    // The remove view goes to DeletePlaylistListener, which
                                    // deletes the playlist, refreshes this list and closes the
                                    // dialog. The cancel view only closes the dialog.
                                    dialog.findViewById(R.id.tv_remove).setOnClickListener(new DeletePlaylistListener(fragment, playlist, dialog));
                                    dialog.findViewById(R.id.tv_cancel).setOnClickListener(new CancelRemoveListener(dialog));
                                    dialog.show();
                                }
                                return true;
                            }
                        });
                    } else {
                        // Opens PlaylistActivity for this playlist. The intent is handed to
                        // AdManager.showFullscreenAd instead of being started here, and it carries
                        // START_ACTIVITY_RESULT set to true and code 11 as extras.
                        Intent intent = new Intent(PlaylistFragment.this.getActivity(), PlaylistActivity.class);
                        intent.putExtra("playList", PlaylistFragment.this.playlists.get(position));
                        intent.putExtra("START_ACTIVITY_RESULT", true);
                        intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                        AdManager.showFullscreenAd(PlaylistFragment.this.getActivity(), intent);
                    }
                }
            };
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_song_playlists, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rv_songs_playlist);
        this.emptyView = (TextView) inflate.findViewById(R.id.tv_empty_data);
        // The create button depends on INSTRUMENT_TYPE. BEAT_MAKER uses SongLibraryActivity's
        // static button, and DJ_MIXER uses this layout's own button, which is made visible here.
        // Any other value, including a missing one, uses AudioPlayerActivity's static button. The
        // static buttons must already hold a view when this runs.
        if (AdManager.getPrefString(getActivity(), "INSTRUMENT_TYPE", "").equals("BEAT_MAKER")) {
            SongLibraryActivity.createPlaylistButton.setOnClickListener(new ZenmeViaAddPlaylistListener(this));
        } else if (AdManager.getPrefString(getActivity(), "INSTRUMENT_TYPE", "").equals("DJ_MIXER")) {
            this.createPlaylistButton = (ImageView) inflate.findViewById(R.id.iv_create_playlist);
            this.createPlaylistButton.setVisibility(View.VISIBLE);
            this.createPlaylistButton.setOnClickListener(new DjAddPlaylistListener(this));
        } else {
            AudioPlayerActivity.createPlaylistButton.setOnClickListener(new DefaultAddPlaylistListener(this));
        }
        return inflate;
    }

    @Override
    public final void onResume() {
        // Reloads on every resume, so a playlist changed while another screen was in front shows
        // up when this one returns.
        refreshPlaylists();
        super.onResume();
    }
}

/*
 * Shows the songs of one playlist passed in through the intent, mixes null ad placeholders into
 * that list, and hands a tapped song back in the way the INSTRUMENT_TYPE preference selects.
 * onCreate reads the playlist and then calls loadSongs. loadSongs fills the songs list that the
 * adapter receives and that onItemAction indexes into, so both use the same positions.
 * onItemAction either opens a per-song menu, whose remove entry goes through playlistRemoveDialog,
 * or ends the screen with the chosen track as an activity result or a broadcast.
 */
package com.example.djmusicplayer.song_library.activity;

import util.MediaUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.DialogDismissClickListener;
import app.ui.listeners.PlaylistBackClickListener;
import app.ui.listeners.PlaylistDeleteClickListener;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.MediaListAdapter;

import loader.SongLoader;

import model.PlaylistItem;
import model.SongItem;

import playlist.PlaylistHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.BackButtonAdHelper;

public class PlaylistActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Set from the "playList" extra in onCreate; loadSongs reads its id, so it must be non-null by
     * then.
     */
    public PlaylistItem playlist;

    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView emptyView;

    /**
     * Holds the playlist's songs plus null entries at ad slots; it is passed to MediaListAdapter,
     * and positions given to onItemAction index straight into it.
     */
    public ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fullscreen applies when the preference is DJ_MIXER and also when it is missing, because
        // DJ_MIXER is the fallback value here.
        if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "DJ_MIXER").equals("DJ_MIXER")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_song);

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty_list);

        Bundle b = getIntent().getExtras();
        // Throws a NullPointerException when the intent has no extras at all; a missing "playList"
        // key instead leaves playlist null below.
        Objects.requireNonNull(b);
        playlist = b.getParcelable("playList");
        if(playlist != null){
            titleView.setText(playlist.name == null? "": playlist.name);
        }

        findViewById(R.id.iv_back).setOnClickListener(new PlaylistBackClickListener(this));

        // Runs last, so the list and empty views looked up above are ready.
        loadSongs();
    }

    /**
     * Replaces songs with a fresh load for playlist.id using the application context, then shows
     * either the list or the empty message.
     */
    public void loadSongs(){
        Context context = getApplicationContext();
        songs = SongLoader.getPlaylistSongs(playlist.id, context);
        if (songs.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            try {
                // Insert null placeholders at the positions where ads are shown
                AdSettings config = AdManager.config;
                // Null settings or nativeSequence "0" leave the list without placeholders.
                if (config != null && !config.nativeSequence.equals("0")) {
                    if (config.adInterval > 0) {
                        // The list grows while it is walked, so each inserted null shifts the
                        // later songs and the next check lands on the padded list: with 5 songs
                        // and adInterval 3, nulls go in at 0, 3 and 6, giving N s0 s1 N s2 s3 N
                        // s4, so every run of adInterval slots starts with a placeholder.
                        for (int i = 0; i < songs.size(); i++) {
                            if (i % config.adInterval == 0) {
                                if (songs.size() > i) {
                                    songs.add(i, null);
                                }
                            }
                        }
                    } else {
                        // A zero or negative interval gives one placeholder at the top, and the
                        // modulo by zero above is never reached.
                        songs.add(0, null);
                    }
                }
            } catch (Exception e) {
                // Any failure here, such as a null nativeSequence, is only logged, and the list is
                // shown with whatever placeholders were already added.
                e.printStackTrace();
            }

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            MediaListAdapter adapter = new MediaListAdapter(this, songs, "playlists");
            recyclerView.setAdapter(adapter);
        }else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("Empty Playlist");
        }
    }

    /**
     * "more" opens the song's menu; any other action picks the song at position, whose fields are
     * read, so that slot must hold a real song and not an ad placeholder.
     */
    public void onItemAction(int position, View view, String action){
        if(action.equals("more")){
            Context wrapper = new ContextThemeWrapper(this, R.style.PopupTheme);
            PopupMenu popup = new PopupMenu(wrapper, view);
            popup.getMenuInflater().inflate(R.menu.playlist_songs_item_more, popup.getMenu());
            popup.show();

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.add_to_playlist) {
                        PlaylistHelper.addToPlaylist(PlaylistActivity.this, songs.get(position));
                    }else if (item.getItemId() == R.id.remove_from_playlist) {
                        PlaylistActivity.this.playlistRemoveDialog(position);
                    }
                    // Returning true marks every click as handled, including ids that match
                    // neither branch.
                    return true;
                }
            });
        }else
        {
            // The album-art URI is used only by the last branch, which sends it as track_thumb.
            Uri uri = MediaUtils.getAlbumArtUri(songs.get(position).albumId);
            if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "").equals("BEAT_MAKER"))
            {
                Intent intent = new Intent();
                // The whole songs list goes out with its ad placeholders, so
                // KEY_SELECTED_MUSIC_POS is a position in that padded list and not in the playlist
                // itself.
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", songs);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "").equals("MUSIC_PLAYER"))
            {
                Intent intent = new Intent("MUSIC_PLAYER_BROADCAST");
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", songs);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                sendBroadcast(intent);
                finish();
            }
            else
            {
                // Any other instrument type, including an unset one since the fallback here is an
                // empty string, returns only this track's path, title and art URI.
                Intent intent = new Intent();
                intent.putExtra("track_path", songs.get(position).path);
                intent.putExtra("track_name", songs.get(position).title);
                intent.putExtra("track_thumb", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Builds a title-less confirmation for removing the song at index; the remove button hands
     * index and the dialog to PlaylistDeleteClickListener, and cancel only dismisses.
     */
    private void playlistRemoveDialog(int index){

        Dialog mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.remove_playlists_dialog);

        // The transparent window background lets the layout's own background show, and
        // MATCH_PARENT stretches the dialog across the screen width.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Back presses and outside touches do not close it, so only the two buttons leave the
        // dialog.
        mDialog.setCancelable(false);

        TextView title = mDialog.findViewById(R.id.tv_title);
        TextView content = mDialog.findViewById(R.id.tv_content);
        title.setText(songs.get(index).title);
        title.setSelected(true);

        content.setText("remove this song from Playlist ?");

        mDialog.findViewById(R.id.tv_remove).setOnClickListener(new PlaylistDeleteClickListener(this, index, mDialog));

        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissClickListener(mDialog));

        mDialog.show();
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so this method does not finish the screen itself;
        // what happens is left to BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

/*
 * Lets the user search songs and hand one back in the way the INSTRUMENT_TYPE preference selects.
 * onCreate wires the search box to SearchTextWatcher and stores itself in the static instance
 * field. The results list and the adapter are public fields not filled in this class, and
 * onItemAction reads results by position. A picked song goes back as a one-item list, as a
 * broadcast, or as path, title and art extras. A successful result with request code 11 from a
 * child screen is passed straight through to this screen's caller.
 */
package com.example.djmusicplayer.song_library.activity;

import util.MediaUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners.SearchBackClickListener;
import app.ui.listeners.SearchTextWatcher;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.SearchSongsAdapter;

import model.SongItem;

import playlist.PlaylistHelper;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class SearchSongActivity extends BaseActivity {
    /**
     * Set to the latest created screen in onCreate and never cleared in this class.
     */
    public static SearchSongActivity instance;
    public SearchSongsAdapter adapter;
    /**
     * Typed as Object, but any entry at a position passed to onItemAction must be a SongItem,
     * because it is cast there.
     */
    public ArrayList<Object> results = new ArrayList<>();
    public EditText searchBox;
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "DJ_MIXER").equals("DJ_MIXER")){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_search_songs);
        instance = this;
        searchBox = findViewById(R.id.et_search_music);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty_list);

        findViewById(R.id.iv_back).setOnClickListener(new SearchBackClickListener(this));
        // Cleared before the watcher is added, so this reset does not reach SearchTextWatcher.
        searchBox.setText("");
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
    }

    @Override
    public void onResume() {
        // Redraws all rows on each return to the screen, but only once an adapter has been set.
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    public void onItemAction(int position, View view, String action){
        // The cast runs before the action is checked, so both the menu and the pick need a
        // SongItem at this position.
        SongItem item = (SongItem) results.get(position);
        if(action.equals("more")) {
            Context wrapper = new ContextThemeWrapper(this, R.style.PopupTheme);
            PopupMenu popup = new PopupMenu(wrapper, view);
            popup.getMenuInflater().inflate(R.menu.songs_item_more, popup.getMenu());
            popup.show();

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.add_to_playlist) {
                        PlaylistHelper.addToPlaylist(SearchSongActivity.this, item);
                    }
                    return true;
                }
            });
        }
        else
        {
            Uri uri = MediaUtils.getAlbumArtUri(item.albumId);
            if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "").equals("BEAT_MAKER"))
            {
                // Only the picked song is sent, so the selected position is always 0, unlike the
                // playlist screen, which sends its whole list.
                ArrayList<SongItem> selectedMusic = new ArrayList<>();
                selectedMusic.add(item);

                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", selectedMusic);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", 0);
                setResult(RESULT_OK, intent);
                finish();
            }
            else if (AdManager.getPrefString(this, "INSTRUMENT_TYPE", "").equals("MUSIC_PLAYER"))
            {
                ArrayList<SongItem> selectedMusic = new ArrayList<>();
                selectedMusic.add(item);

                Intent intent = new Intent("MUSIC_PLAYER_BROADCAST");
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", selectedMusic);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", 0);
                sendBroadcast(intent);
                finish();
            }
            else {
                // Any other or unset instrument type falls through to the single-track extras.
                Intent intent = new Intent();
                intent.putExtra("track_path", item.path);
                intent.putExtra("track_name", item.title);
                intent.putExtra("track_thumb", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a successful result from a screen started with request code 11 to this screen's
        // caller and closes, so a pick made further down the chain reaches the first requester.
        if (resultCode == RESULT_OK && requestCode == 11 && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Without super.onBackPressed(), closing on back is left to BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

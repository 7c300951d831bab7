/*
 * Shows the songs of one genre passed in by the caller and hands a picked song back. onCreate
 * takes a Parcelable Genre from the intent extras, queries the MediaStore members of that genre
 * directly, converts the rows with SongLoader.fromCursor, and inserts null placeholders according
 * to AdManager.config before giving the list to MediaListAdapter. handleItemClick takes a row
 * position in that same list and either opens an add-to-playlist menu or returns the selection and
 * finishes. The INSTRUMENT_TYPE preference decides fullscreen mode and which return path is used.
 */
package com.example.djmusicplayer.song_library.activity;

import util.MediaUtils;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.ui.listeners.GenresBackClickListener;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.MediaListAdapter;

import loader.SongLoader;

import model.Genre;
import model.SongItem;

import playlist.PlaylistHelper;

import java.util.ArrayList;
import java.util.Objects;

public class GenresActivity extends BaseActivity {
    public TextView titleView;
    public Genre genreData;
    public RecyclerView recyclerView;
    public TextView emptyView;
    /**
     * Rows shown by the adapter, null placeholders included; rebuilt from the query in onCreate.
     */
    public ArrayList<SongItem> items=new ArrayList<>();


    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen is left to the helper.
        BackButtonAdHelper.showBackButtonAd(GenresActivity.this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing preference is read as "DJ_MIXER", which turns fullscreen on.
        if (AdManager.getPrefString(GenresActivity.this,"INSTRUMENT_TYPE","DJ_MIXER").equals("DJ_MIXER")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_song);

        titleView = findViewById(R.id.tv_title);
        recyclerView = findViewById(R.id.recyclerView);
        emptyView = findViewById(R.id.tv_empty_list);


        // requireNonNull throws NullPointerException when the intent has no extras; the genre sits
        // under the key "genres".
        genreData = Objects.requireNonNull(getIntent().getExtras()).getParcelable("genres");

        if (genreData != null) {
            // A null name shows as empty text.
            titleView.setText(genreData.name == null ? "" : genreData.name);
        }


        findViewById(R.id.iv_back).setOnClickListener(new GenresBackClickListener(GenresActivity.this));

        // The genre's id selects which members URI is queried.
        long genreId=genreData.id;

        Cursor cursor = null;
        try {
            // Reads the genre's members on the "external" volume, keeping music rows with a
            // non-empty title and ordering them by title key; a SecurityException is swallowed and
            // leaves cursor null, which goes on to fromCursor as is.
            cursor = getContentResolver().query(
                    MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
                    SongLoader.SONG_PROJECTION,
                    "is_music=1 AND title != ''",
                    null,
                    "title_key");
        } catch (SecurityException ignored) {

        }

        items = SongLoader.fromCursor(cursor);

        // No null check is made here, unlike the album and folder screens.
        if (items.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // Insert null placeholders into the list as configured by the ad settings
            try {
                // nativeSequence "0" turns placeholders off. Any exception is logged, and the list keeps
                // whatever was inserted so far.
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0") ) {
                    if (AdManager.config.adInterval > 0) {
                        // Unlike the other screens, i is not stepped past the inserted
                        // placeholder. With interval 3 and songs A,B,C,D this still gives
                        // [null,A,B,null,C,D]: inserts happen at i=0 and i=3, and the loop stops
                        // at i=6.
                        for (int i = 0; i < items.size(); i++) {
                            if (i % AdManager.config.adInterval == 0 && items.size() > i) {
                                items.add(i, null);
                            }
                        }
                    } else {
                        // An interval of zero or less places one placeholder at the top.
                        items.add(0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(GenresActivity.this, RecyclerView.VERTICAL, false));
            // "genres" identifies this screen to the shared adapter.
            MediaListAdapter adapter=new MediaListAdapter(GenresActivity.this, items, "genres");
            recyclerView.setAdapter(adapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * sender "more" opens the row menu; any other value returns the song at position, where
     * position counts placeholders.
     */
    public final void handleItemClick(int position, View v, String sender) {
        if (sender.equals("more")) {

            PopupMenu popup = new PopupMenu(new ContextThemeWrapper(GenresActivity.this, R.style.PopupTheme), v);

            popup.getMenuInflater().inflate(R.menu.songs_item_more, popup.getMenu());
            popup.show();
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.add_to_playlist:
                            // Adds the song at the position captured when the menu was opened.
                            PlaylistHelper.addToPlaylist(GenresActivity.this, items.get(position));
                            break;
                    }
                    return true;
                }
            });

        } else {

            // Used only by the last branch below.
            Uri uri = MediaUtils.getAlbumArtUri(items.get(position).albumId);

            // The default "" here sends an unset preference to the last branch.
            if (AdManager.getPrefString(GenresActivity.this,"INSTRUMENT_TYPE","").equals("BEAT_MAKER")){
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", items);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                setResult(RESULT_OK, intent);
                finish();
            }else if (AdManager.getPrefString(GenresActivity.this,"INSTRUMENT_TYPE","").equals("MUSIC_PLAYER")){

                // This broadcast path does not close SearchSongActivity.
                Intent intent = new Intent("MUSIC_PLAYER_BROADCAST");
                intent.putParcelableArrayListExtra("KEY_MUSIC_LIST", items);
                intent.putExtra("KEY_SELECTED_MUSIC_POS", position);
                sendBroadcast(intent);
                finish();

            }else {
                Intent intent = new Intent();
                // Returns only the path, title and album-art URI string of the tapped song.
                intent.putExtra("track_path", items.get(position).path);
                intent.putExtra("track_name", items.get(position).title);
                intent.putExtra("track_thumb", uri.toString());
                setResult(RESULT_OK, intent);
                finish();
            }



        }
    }

}

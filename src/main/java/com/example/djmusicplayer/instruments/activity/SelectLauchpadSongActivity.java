/*
 * Lists launchpad songs in a vertical RecyclerView, or shows an empty-state text when there are
 * none. The public songs list is filled, if at all, by SongsLoader, which onCreate runs through
 * runOnUiThread just before it checks the list size. When songs exist and the ad config allows it,
 * null entries are inserted as ad placeholders, so SongAdapter receives a list mixing SongItem
 * objects and nulls.
 */
package com.example.djmusicplayer.instruments.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import model.SongItem;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.zenmevia.ui.BackClickListener;
import launchpad.SongsLoader;
import adapter.SongAdapter;

public class SelectLauchpadSongActivity extends BaseActivity {
    public RecyclerView songRecycler;
    public TextView emptyView;
    /**
     * Starts empty, so the empty view is shown unless SongsLoader adds items; the adapter later
     * gets this same list object, placeholders included.
     */
    public ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_launchpad_song);

        songRecycler = findViewById(R.id.rv_song);
        emptyView = findViewById(R.id.tv_empty_list);
        // Activity.runOnUiThread runs the Runnable at once when called on the UI thread, as
        // onCreate is, so anything SongsLoader adds is already in songs when the size check below
        // runs.
        runOnUiThread(new SongsLoader(this));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));

        if (songs == null || songs.size() <= 0) {
            songRecycler.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            songRecycler.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            try {
                // Insert null placeholders where ads go in the list
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0")) {
                    // Positions count in the growing list. With an interval of 3 and five songs,
                    // nulls land at indices 0, 3 and 6, which gives
                    // [null,s0,s1,null,s2,s3,null,s4].
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < songs.size(); i++) {
                            if (i % AdManager.config.adInterval == 0 && songs.size() > i) {
                                // Steps over the placeholder, so an interval of 1 still ends.
                                songs.add(i++, null);
                            }
                        }
                    } else {
                        // A zero or negative interval puts a single placeholder at the top.
                        songs.add(0, null);
                    }
                }
            } catch (Exception e) {
                // A failure, such as a null nativeSequence, ends insertion where it stopped; any
                // placeholders already added stay, and the list is still shown.
                e.printStackTrace();
            }
            songRecycler.setHasFixedSize(true);
            songRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            SongAdapter adapter = new SongAdapter(this, songs);
            songRecycler.setAdapter(adapter);
        }
    }
}

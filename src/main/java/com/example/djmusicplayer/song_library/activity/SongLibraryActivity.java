/*
 * Hosts the song library as five swipeable pages with a horizontal tab strip above them, opening
 * on a saved page. tabTitles feeds TabAdapter, while TabPagerAdapter's switch and getCount build
 * the pages. The three must agree in order and size for titles to match pages. On start, the tab
 * highlight and scroll position follow the pager's current page, and the create-playlist button is
 * turned on only when that page is Playlists. A result with request code 11 is forwarded to the
 * caller.
 */
package com.example.djmusicplayer.song_library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.listeners.SearchOpenClickListener;
import app.ui.listeners.SongLibraryBackClickListener;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import adapter.TabAdapter;

import app.library.AddSongFragment;
import app.library.AlbumsFragment;
import app.library.ArtistsFragment;
import app.library.GenreListFragment;
import app.library.PlaylistFragment;

import java.util.ArrayList;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class SongLibraryActivity extends BaseActivity {

    public ViewPager viewPager;
    public RecyclerView tabList;
    public TabAdapter tabAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Static, so it keeps pointing at the view of the most recently created screen.
     */
    public static ImageView createPlaylistButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_library);
        //iv_create_playlist
        createPlaylistButton = findViewById(R.id.iv_create_playlist);
        tabList = findViewById(R.id.rv_tab);
        viewPager = findViewById(R.id.viewPager);

        findViewById(R.id.iv_back).setOnClickListener(new SongLibraryBackClickListener(this));
        findViewById(R.id.iv_search).setOnClickListener(new SearchOpenClickListener(this));

        // Order must match TabPagerAdapter.getItem: index 3 is Playlists, index 2 is Songs.
        tabTitles.add("Albums");
        tabTitles.add("Artists");
        tabTitles.add("Songs");
        tabTitles.add("Playlists");
        tabTitles.add("Genres");

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side of the current one alive, so nearby tabs are not rebuilt on
        // every swipe.
        viewPager.setOffscreenPageLimit(2);
        // Restores the page saved under LAST_SELECTED_PAGE; the 2 passed along is the Songs tab
        // index.
        viewPager.setCurrentItem(AdManager.getPrefInt(this, 2, "LAST_SELECTED_PAGE"));

        tabList.setHasFixedSize(true);
        tabList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tabAdapter = new TabAdapter(this, tabTitles, "BEAT_MAKER");
        tabList.setAdapter(tabAdapter);
        // The tab highlight is taken from the pager, and notifyDataSetChanged redraws it because
        // the adapter was attached before selectedIndex changed.
        tabAdapter.selectedIndex = viewPager.getCurrentItem();
        tabAdapter.notifyDataSetChanged();
        tabList.scrollToPosition(viewPager.getCurrentItem());

        // Show the createPlaylistButton when the Playlists tab is selected
        if (viewPager.getCurrentItem() == 3) {
            createPlaylistButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Positions 0–4 follow tabTitles; getItem returns null for any other position.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new AlbumsFragment();
                case 1:
                    return new ArtistsFragment();
                case 2:
                    return new AddSongFragment();
                case 3:
                    return new PlaylistFragment();
                case 4:
                    return new GenreListFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the size of tabTitles and the number of cases in getItem.
            return 5;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a successful result from a screen started with request code 11 back to this
        // screen's caller and closes.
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

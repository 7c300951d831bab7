/*
 * Shows five library pages (albums, artists, songs, playlists and genres) as tabs over a
 * ViewPager, plus a search button. onCreate adds the tabs and gives the pager a TabPagerAdapter. A
 * TabLayoutOnPageChangeListener keeps the selected tab in step with swipes, and a
 * TabSelectedListener is registered on the tabs. Search opens SearchSongActivity through
 * AdManager's full-screen ad call. A RESULT_OK answer carrying data under request code 11 is
 * passed on as this activity's own result, and this activity then finishes.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import handlers.TabSelectedListener;
import app.library.AddSongFragment;
import app.library.AlbumsFragment;
import app.library.ArtistsFragment;
import app.library.GenreListFragment;
import app.library.PlaylistFragment;

import com.example.djmusicplayer.song_library.activity.SearchSongActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.material.tabs.TabLayout;

public class AddSongActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    /**
     * Looks up views in activity_add_song, so it must run after setContentView. The back icon
     * calls this class's onBackPressed, which hands off to BackButtonAdHelper.showBackButtonAd.
     */
    public final void init() {
        tabLayout = findViewById(R.id.add_music_tabs);
        viewPager = findViewById(R.id.viewPager);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddSongActivity.this, SearchSongActivity.class);
                // The extras carry a flag and the code 11, the same request code that
                // onActivityResult checks for.
                intent.putExtra("START_ACTIVITY_RESULT", true);
                intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                AdManager.showFullscreenAd(AddSongActivity.this, intent);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request 11 with non-null data is forwarded. A canceled
        // result or any other code leaves this screen open.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen is set here on every launch, whereas BaseActivity.onCreate sets it only when
        // the status bar is not taller than its 24dp estimate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_add_song);

        init();

        TabLayout.Tab tab;

        // Tab order must match the positions in TabPagerAdapter.getItem: albums 0, artists 1,
        // songs 2, playlists 3, genres 4.
        tab = tabLayout.newTab();
        tab.setText("albums");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("artists");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("songs");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("playlists");
        tabLayout.addTab(tab);

        tab = tabLayout.newTab();
        tab.setText("genres");
        tabLayout.addTab(tab);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side of the current one. On page 2 (songs), pages 0 to 4 are all
        // kept, which is every page.
        viewPager.setOffscreenPageLimit(2);
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The start page comes from the int preference LAST_PAGE. ViewPager clamps an out-of-range
        // value into 0 to 4, and the next line selects the tab for whichever page the pager landed
        // on.
        viewPager.setCurrentItem(AdManager.getPrefInt(this, 2, "LAST_PAGE"));
        tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()), true);

        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // TabLayout skips a listener that it already holds, so an equal one is not added twice.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager does not yet hold the
     * fragment for a position, so each page is normally built once and then reused.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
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
                default:
                    // getCount() reports 5 pages, matching cases 0 to 4; any other position
                    // yields null.
                    return null;
            }
        }

        @Override
        public final int getCount() {
            return 5;
        }
    }
}

package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.v_2;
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

import java.util.ArrayList;

/**
 * Tabbed library picker; an OK result from the search screen is handed back to this screen's
 * caller.
 */
public class AddSongActivity extends BaseActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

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
                intent.putExtra("START_ACTIVITY_RESULT", true);
                // 11 is the request code onActivityResult checks, so both must change together.
                intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                AdManager.showFullscreenAd(AddSongActivity.this, intent);
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying data is forwarded; anything else leaves this screen open.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so leaving this screen depends on BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_add_song);

        init();

        TabLayout.g_2 tab;

        // Tab order must match the positions in TabPagerAdapter.d: albums 0, artists 1, songs 2,
        // playlists 3, genres 4.
        tab = tabLayout.i();
        tab.a("albums");
        tabLayout.a(tab);

        tab = tabLayout.i();
        tab.a("artists");
        tabLayout.a(tab);

        tab = tabLayout.i();
        tab.a("songs");
        tabLayout.a(tab);

        tab = tabLayout.i();
        tab.a("playlists");
        tabLayout.a(tab);

        tab = tabLayout.i();
        tab.a("genres");
        tabLayout.a(tab);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side of the current one alive instead of rebuilding them.
        viewPager.setOffscreenPageLimit(2);
        TabLayout.h_2 pageChangeListener = new TabLayout.h_2(tabLayout);
        // Q is created on first use before the tab-sync listener is added.
        if (viewPager.Q == null) {
            viewPager.Q = new ArrayList<>();
        }
        viewPager.Q.add(pageChangeListener);
        // Opens on the page saved under LAST_PAGE.
        viewPager.setCurrentItem(AdManager.getPrefInt(this, 2, "LAST_PAGE"));
        // Selects the matching tab so the tab strip agrees with the pager's starting page.
        tabLayout.k(tabLayout.h(viewPager.getCurrentItem()), true);

        TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
        // The contains check keeps an equal listener from being added twice.
        if (!tabLayout.H.contains(tabSelectedListener)) {
            tabLayout.H.add(tabSelectedListener);
        }
    }

    public static final class TabPagerAdapter extends a0_2 {

        public TabPagerAdapter(v_2 fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment d(int position) {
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
                    // b() reports 5 pages, matching cases 0 to 4; any other position yields null.
                    return null;
            }
        }

        @Override
        public final int b() {
            return 5;
        }
    }
}

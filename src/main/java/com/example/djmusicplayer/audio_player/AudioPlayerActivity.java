/*
 * Music library and player screen: a ViewPager of seven library pages mirrored by a horizontal tab
 * strip, plus a sliding panel whose collapsed bar and expanded view both show and control the
 * current song. Songs arrive through a "MUSIC_PLAYER_BROADCAST" broadcast carrying a list and a
 * start index. The receiver replaces playlist and calls playSong, which rebuilds the MediaPlayer,
 * updates both views and starts a one-second progress loop. Buttons, seek bars and song completion
 * move currentIndex through playlist with wrap-around. Favourites live in favoriteSongs, are
 * matched by song id and are saved through AdManager.
 */
package com.example.djmusicplayer.audio_player;

import util.MediaUtils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import adapter.TabAdapter;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.library.AddSongFragment;
import app.library.ArtistsFragment;
import app.library.AlbumsFragment;
import app.library.AudioLoaderFragment;
import app.library.FavoritesFragment;
import app.library.GenreListFragment;
import app.library.PlaylistFragment;

import app.ui.listeners.SearchOpenClickListener;

import app.zenmevia.ui.ArtworkCallback;
import app.zenmevia.ui.BackClickListener;
import app.zenmevia.ui.SlidingPanelListener;

import com.bumptech.glide.Glide;
import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;
import com.gama.djmixer.musicmixer.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import imageloader.ImageLoader;

import model.SongItem;

import java.io.IOException;
import java.util.ArrayList;

import net.colindodd.gradientlayout.GradientLinearLayout;

import player.PlayerUiTask;

public class AudioPlayerActivity extends BaseActivity implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Index into playlist of the song shown and played. playNext, playPrevious and the receiver
     * keep it in range.
     */
    public int currentIndex = 0;
    /**
     * False until the first playSong; until then a play/pause press starts the current song
     * instead of toggling an empty player.
     */
    public boolean hasStarted = false;
    /**
     * Strip labels, in the same order as the TabPagerAdapter positions.
     */
    public ArrayList<String> tabTitles = new ArrayList<>();
    public TabAdapter tabAdapter;
    public RecyclerView tabRecycler;
    public ViewPager viewPager;
    /* Sliding up panel layout parameters */
    public SlidingUpPanelLayout slidingPanel;

    public GradientLinearLayout mainBackground;
    public ImageView unfavoriteButton;
    public ImageView favoriteButton;
    public ImageView bottomThumbImage;
    public ImageView bottomPlayPause;
    public TextView bottomTitle;
    public TextView bottomArtist;
    public SeekBar bottomSeekbar;
    public CircleImageView panelThumb;
    public TextView panelTitle;
    public TextView panelArtist;
    public LinearLayout bottomPanel;
    public SeekBar panelSeekbar;
    public TextView panelCurrentDuration;
    public TextView panelTotalDuration;
    public ImageView panelPlayPause;
    /**
     * Static, and reassigned by every onCreate; made visible at startup when the restored page is
     * 5.
     */
    public static ImageView createPlaylistButton;

    /* MediaPlayer object initialized */

    public MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Runs progressUpdater on the main thread; startProgressUpdates replaces it for each song.
     */
    public Handler handler = new Handler();
    /**
     * Task that reposts itself every second; releaseMediaPlayer removes it.
     */
    public Runnable progressUpdater;
    /**
     * Current queue. Each accepted broadcast replaces the whole list, and next/previous skip null
     * entries.
     */
    public ArrayList<SongItem> playlist = new ArrayList<>();
    /**
     * Filled in onCreate, where a null load is replaced by an empty list, so click handlers can
     * use it directly.
     */
    public ArrayList<SongItem> favoriteSongs ;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_song_play_pause_one:
            case R.id.iv_song_play_pause_two:


                // First press with a non-empty queue starts the current song instead of toggling.
                // The loop then sets the icons and stops at the first id match; for example, with
                // favourite ids [3, 7] and current id 7, i=0 shows unfavorite and i=1 flips to
                // favourite and breaks.
                if (!hasStarted && playlist != null && playlist.size() > 0){
                    hasStarted = true;
                    playSong();
                    if (favoriteSongs != null && favoriteSongs.size() > 0) {
                    for (int i = 0; i < favoriteSongs.size(); i++) {
                        if (playlist.get(currentIndex).id==favoriteSongs.get(i).id){
                            unfavoriteButton.setVisibility(View.GONE);
                            favoriteButton.setVisibility(View.VISIBLE);
                            break;
                        } else {
                            unfavoriteButton.setVisibility(View.VISIBLE);
                            favoriteButton.setVisibility(View.GONE);
                        }
                    }

                }
                    break;}
                /* Check if any song is available to play or not */
                if (playlist != null && playlist.size() > 0) {

                    // Later presses pause or resume the same player in place and swap both
                    // play/pause icons to match.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        bottomPlayPause.setImageResource(R.drawable.slider_play);
                        panelPlayPause.setImageResource(R.drawable.ic_song_play);


                    } else {
                        mediaPlayer.start();
                        bottomPlayPause.setImageResource(R.drawable.slider_pause);
                        panelPlayPause.setImageResource(R.drawable.ic_song_pause);

                    }

                }
                break;

            case R.id.iv_unfavorite:
                unfavoriteButton.setVisibility(View.GONE);
                favoriteButton.setVisibility(View.VISIBLE);
                // Adds the current song object itself, then saves the whole list.
                favoriteSongs.add(playlist.get(currentIndex));
                AdManager.saveFavoriteList(this, favoriteSongs);


                break;

            case R.id.iv_favorite:
                unfavoriteButton.setVisibility(View.VISIBLE);
                favoriteButton.setVisibility(View.GONE);
                // The saved favourites are copies, so the song is found by its id.
                for (int i = 0; i < favoriteSongs.size(); i++) {
                    if (favoriteSongs.get(i).id == playlist.get(currentIndex).id) {
                        favoriteSongs.remove(i);
                        break;
                    }
                }
                // Saved whether or not an id matched, so the stored list matches favoriteSongs.
                AdManager.saveFavoriteList(this, favoriteSongs);
                break;

            case R.id.ly_add_song:
                // The add-song area only ever opens the panel; iv_back_two and Back are the ways
                // to collapse it.
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                break;

            case R.id.iv_back_two:
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;

            case R.id.iv_play_previous_one:
            case R.id.iv_play_previous_two:
                playPrevious();
                break;

            case R.id.iv_play_next_one:
            case R.id.iv_play_next_two:
                playNext();
                break;

        }
    }

    /**
     * Stops the progress loop first so it cannot query a released player, then stops playback and
     * releases. Exceptions from a player in a wrong state are printed and swallowed, so a second
     * call only prints a trace.
     */
    public final void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                if (handler != null) {
                    handler.removeCallbacks(progressUpdater);
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop(); // Stop the MediaPlayer
                }
                mediaPlayer.release(); // Release the resources used by MediaPlayer
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Precondition: currentIndex is in range and its item is non-null. The song fields are read
     * first and the view updates are queued. The player is then replaced in order: release the old
     * one, create a new one, set the path, prepare, start, and begin progress updates. On
     * IOException a trace is printed and the new, unstarted player stays in the field, with no
     * progress loop and no icon change.
     */
    public final void playSong() {
        final String songPath = playlist.get(currentIndex).path;
        final Uri artUri = MediaUtils.toUri(playlist.get(currentIndex).albumArt);
        final String title = playlist.get(currentIndex).title;
        final String artist = playlist.get(currentIndex).artist;
        final long songId = playlist.get(currentIndex).id;
        // Marks playback as started, so play/pause pauses or resumes this song.
        hasStarted = true;

        // Activity.runOnUiThread runs the block at once when called on the UI thread, as from
        // clicks, the receiver and completion, and otherwise posts it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(AudioPlayerActivity.this).load(artUri).placeholder(R.drawable.ic_songs_thumb).into(bottomThumbImage);
                bottomTitle.setText(title);
                bottomTitle.setSelected(true);
                bottomArtist.setText(artist);

                ImageLoader.with(AudioPlayerActivity.this)
                        .load(artUri.toString())
                        .into(new ArtworkCallback(AudioPlayerActivity.this));

                Glide.with(AudioPlayerActivity.this).load(artUri).placeholder(R.drawable.ic_rounded_song_thumb).into(panelThumb);
                panelTitle.setText(title);
                panelTitle.setSelected(true);
                panelArtist.setText(artist);

                // The favourite icons follow the song now playing.
                boolean favorite = false;
                // OR over the whole list, so any id match marks the song as a favourite; a null
                // list leaves it unmarked.
                for (int i = 0; favoriteSongs != null && i < favoriteSongs.size(); i++) {
                    favorite |= favoriteSongs.get(i).id == songId;
                }
                unfavoriteButton.setVisibility(favorite ? View.GONE : View.VISIBLE);
                favoriteButton.setVisibility(favorite ? View.VISIBLE : View.GONE);

            }
        });


        // The old song must stop and its progress task be removed before the field is overwritten,
        // or the old player would keep playing unreferenced.
        releaseMediaPlayer();

        /* initialized mediaPlayer object to play new song through MediaPlayer */
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songPath);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() is synchronous and blocks the calling thread until the file is ready;
            // getDuration in startProgressUpdates needs this prepared state.
            mediaPlayer.prepare();
            mediaPlayer.start();

            /* apply pause images */
            bottomPlayPause.setImageResource(R.drawable.slider_pause);
            panelPlayPause.setImageResource(R.drawable.ic_song_pause);

            // Initialize progress updater
            startProgressUpdates();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances with wrap-around, so the last index goes to 0; for example, with size 3, index 2
     * becomes 0. Null entries are skipped by recursing until a non-null song is reached. An empty
     * or null playlist does nothing.
     */
    public final void playNext() {
        if (playlist != null && playlist.size() > 0) {
            if (currentIndex < playlist.size() - 1) {
                currentIndex++;
            } else {
                currentIndex = 0;
            }
            if (playlist.get(currentIndex) == null) {
                playNext();
            }else {
                playSong();
            }
        }}

    /**
     * Mirror of playNext: index 0 wraps to size - 1, so with size 3, index 0 becomes 2. Null
     * entries are skipped the same way.
     */
    public final void playPrevious() {
        if (playlist != null && playlist.size() > 0) {
            if (currentIndex > 0) {
                currentIndex--;
            } else {
                currentIndex = playlist.size() - 1;
            }
            if (playlist.get(currentIndex) == null) {
                playPrevious();
            } else {
                playSong();
            }
        }
    }

    /**
     * Needs a prepared player. Both seek bars take the duration in milliseconds as their max, so
     * progress values and seekTo share that unit: a 185000 ms song gives max 185000, and after one
     * minute progress is about 60000.
     */
    public final void startProgressUpdates() {
        bottomSeekbar.setMax(mediaPlayer.getDuration());
        panelSeekbar.setMax(mediaPlayer.getDuration());

        panelTotalDuration.setText(MediaUtils.formatTime(mediaPlayer.getDuration()));
        // A new Handler for each song; the previous handler's task was already removed in
        // releaseMediaPlayer.
        handler = new Handler();
        progressUpdater = new Runnable() {
            @Override
            public void run() {
                try {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    panelCurrentDuration.setText(MediaUtils.formatTime(currentPosition));
                    bottomSeekbar.setProgress(currentPosition);
                    panelSeekbar.setProgress(currentPosition);
                    // Reposts only after a successful read, so an IllegalStateException from the
                    // player ends the loop.
                    handler.postDelayed(this, 1000);
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        };
        handler.post(progressUpdater);

        // Check if the song completes to play the next one
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            // Auto-advance: playNext wraps from the last song to the first, so the queue repeats.
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });
    }

    /**
     * Back first collapses an open panel; the back-button ad helper is called only when the panel
     * is not expanded.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED){
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            BackButtonAdHelper.showBackButtonAd(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        AdManager.showRateDialog(false, this);

        /* layout oy id's handling started */
        createPlaylistButton = findViewById(R.id.iv_create_playlist);
        tabRecycler = findViewById(R.id.rv_tab);
        viewPager = findViewById(R.id.viewPager);

        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new BackClickListener(this));

        ImageView searchButton = findViewById(R.id.iv_search);
        searchButton.setOnClickListener(new SearchOpenClickListener(this));

        // Set the sliding up panel layout parameter
        slidingPanel = findViewById(R.id.sliding_up_panel_ly);
        mainBackground = findViewById(R.id.main_bg);

        // Sliding panel top part components
        ImageView panelBackButton = findViewById(R.id.iv_back_two);
        unfavoriteButton = findViewById(R.id.iv_unfavorite);
        favoriteButton = findViewById(R.id.iv_favorite);
        panelThumb = findViewById(R.id.iv_song_thumb_two);
        panelTitle = findViewById(R.id.tv_song_name_two);
        panelArtist = findViewById(R.id.tv_song_artist_two);
        panelSeekbar = findViewById(R.id.sb_song_track_two);
        panelCurrentDuration = findViewById(R.id.tv_song_current_duration);
        panelTotalDuration = findViewById(R.id.tv_song_total_duration);
        ImageView panelPreviousButton = findViewById(R.id.iv_play_previous_two);
        panelPlayPause = findViewById(R.id.iv_song_play_pause_two);
        ImageView panelNextButton = findViewById(R.id.iv_play_next_two);

        // Sliding panel bottom part (collapsed) components
        bottomPanel = findViewById(R.id.ly_bottom_panel);
        bottomSeekbar = findViewById(R.id.sb_song_track_one);
        bottomThumbImage = findViewById(R.id.iv_song_thumb_one);
        LinearLayout addSong = findViewById(R.id.ly_add_song);
        bottomTitle = findViewById(R.id.tv_song_name_one);
        bottomArtist = findViewById(R.id.tv_song_artist_one);
        ImageView bottomPreviousButton = findViewById(R.id.iv_play_previous_one);
        bottomPlayPause = findViewById(R.id.iv_song_play_pause_one);
        ImageView bottomNextButton = findViewById(R.id.iv_play_next_one);

        /* set seekbar listener */
        bottomSeekbar.setOnSeekBarChangeListener(this);
        panelSeekbar.setOnSeekBarChangeListener(this);
        /* layout oy id's handling finished */

        /* tabs name */
        tabTitles.add("Favorite");
        tabTitles.add("Folders");
        tabTitles.add("Albums");
        tabTitles.add("Artists");
        tabTitles.add("Songs");
        tabTitles.add("Playlists");
        tabTitles.add("Genres");

        // The pager positions 0-6 must line up with tabTitles, since the strip and the pager share
        // indices.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side of the current one alive instead of recreating them.
        viewPager.setOffscreenPageLimit(2);
        // Opens on the page stored under "LAST_SELECTED_PAGE2".
        viewPager.setCurrentItem(AdManager.getPrefInt(this, 4, "LAST_SELECTED_PAGE2"));

        tabRecycler.setHasFixedSize(true);
        tabRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(AudioPlayerActivity.this, tabTitles, "MUSIC_PLAYER");
        tabRecycler.setAdapter(tabAdapter);

        // The strip's highlight and scroll position follow the restored page.
        tabAdapter.selectedIndex = viewPager.getCurrentItem();
        tabAdapter.notifyDataSetChanged();
        tabRecycler.scrollToPosition(viewPager.getCurrentItem());

        // Page 5 is PlaylistFragment; the create-playlist button starts visible only when that
        // page is restored.
        if (viewPager.getCurrentItem() == 5){
            createPlaylistButton.setVisibility(View.VISIBLE);
        }

        runOnUiThread(new PlayerUiTask(this));

        slidingPanel.setPanelSlideListener(new SlidingPanelListener(this));

        // Paired with unregisterReceiver in onDestroy; broadcasts deliver the queue and the start
        // index.
        registerReceiver(songReceiver,new IntentFilter("MUSIC_PLAYER_BROADCAST"));

        /* Load favorite list */
        favoriteSongs = AdManager.loadFavoriteList(this);

        // If no favorite songs found, initialize an empty list
        if (favoriteSongs == null) {
            favoriteSongs = new ArrayList<>();
        }
    }

    /**
     * Ignores broadcasts without a list, or whose index is out of range or points at a null song,
     * leaving current playback untouched. Otherwise it takes a copy of the list, sets the index
     * and plays the song at once.
     */
    public BroadcastReceiver songReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handle the received song data here
            // Retrieve the song data from the intent
            if (intent != null){
                ArrayList<SongItem> songs = intent.getParcelableArrayListExtra("KEY_MUSIC_LIST");
                if (songs != null) {
                    // Defaults to 0 when the sender gives no index.
                    int selectedPos = intent.getIntExtra("KEY_SELECTED_MUSIC_POS", 0);
                    if (selectedPos < 0 || selectedPos >= songs.size() || songs.get(selectedPos) == null) {
                        return;
                    }
                    // A new list owned by this activity, so later changes to the received list do
                    // not reach the queue.
                    playlist = new ArrayList<>(songs);
                    currentIndex = selectedPos;

                    // Start playing the newly selected song automatically.
                    playSong();


                    // Sets the same icons playSong already chose; the return ends onReceive at the
                    // first match.
                    if (favoriteSongs != null && favoriteSongs.size() > 0) {
                        for (int i = 0; i < favoriteSongs.size(); i++) {
                            if (playlist.get(currentIndex).id == favoriteSongs.get(i).id) {
                                unfavoriteButton.setVisibility(View.GONE);
                                favoriteButton.setVisibility(View.VISIBLE);
                                return;
                            } else {
                                unfavoriteButton.setVisibility(View.VISIBLE);
                                favoriteButton.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            }
        }
    };


    /**
     * Only user drags seek. Programmatic setProgress calls from the progress loop arrive with
     * fromUser false, so they never feed back into seekTo. Progress is in milliseconds because max
     * is the song duration.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {
            case R.id.sb_song_track_one:
            case R.id.sb_song_track_two: {

                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }

                break;
            }
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seven fixed pages, each a new fragment created on request. FragmentPagerAdapter calls
     * getItem only when it has no fragment for that position yet.
     */
    public static final class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Any position outside 0-6 falls through and returns null.
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = new FavoritesFragment();
                    break;
                case 1:
                    fragment = new AudioLoaderFragment();
                    break;
                case 2:
                    fragment = new AlbumsFragment();
                    break;
                case 3:
                    fragment = new ArtistsFragment();
                    break;
                case 4:
                    fragment = new AddSongFragment();
                    break;
                case 5:
                    fragment = new PlaylistFragment();
                    break;
                case 6:
                    fragment = new GenreListFragment();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {

            // Must equal the number of switch cases and of tabTitles entries.
            return 7;
        }
    }

    /**
     * Unregisters the receiver from onCreate and releases the player, which also stops the
     * progress loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (songReceiver != null ){
            unregisterReceiver(songReceiver);
        }
        releaseMediaPlayer();

    }
}

/*
 * Runs a beat-maker screen that mixes three kinds of sound. Five looping tracks (beat, bass, pad,
 * lead, arp) each have four sample choices and one MediaPlayer, and five vertical sliders set each
 * track's volume. A grid of 48 one-shot samples, in four banks switched by previous and next
 * arrows, shares a single player. A song player plays entries from the static SongQueue, which the
 * song library screen refills through onActivityResult, and a record button either starts
 * microphone capture or asks for screen-capture consent. onCreate must bind every view array
 * before any tap handler runs, and stopCurrentSong must run before songPlayer is replaced.
 */
package com.example.djmusicplayer.beat_maker;

import util.MediaUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import imageloader.ImageLoader;

import com.bumptech.glide.Glide;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;
import com.example.djmusicplayer.view.VerticalSeekbar;
import com.example.djmusicplayer.view.SlidingUpPanelLayout;
import com.gama.djmixer.musicmixer.player.R;

import de.hdodenhof.circleimageview.CircleImageView;

import model.SongItem;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import app.zenmevia.ui.ArtworkCallback;
import app.zenmevia.ui.BackClickListener;
import app.zenmevia.ui.BassPadClickListener;
import app.zenmevia.ui.CyneLixClickListener;
import app.zenmevia.ui.MultiClickListener;
import app.zenmevia.ui.PadClickListener;
import app.zenmevia.ui.RecordTimer;
import app.zenmevia.ui.RecorderActivity;
import app.zenmevia.ui.SlidingPanelListener;
import app.zenmevia.ui.SongLibraryClickListener;

import cynelix.listeners.ArpLoopClickListener;
import cynelix.listeners.ElectricPad15Listener;

import playlist.SongQueue;

import java.io.IOException;
import java.util.ArrayList;

import net.colindodd.gradientlayout.GradientLinearLayout;

/**
 * Extends RecorderActivity, which supplies the recording state used here (recording, recorder,
 * timer, recordIcon, timerText, stopRecording). Also acts as the click listener for the named
 * controls and as the change listener for every seek bar, and both callbacks dispatch on the view
 * id.
 */
public class ZenmeViaActivity extends RecorderActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Each of the five loop players holds at most one looping sample for its track. A toggle-off
     * sets it to null, and onDestroy releases whichever players are still non-null.
     */
    public MediaPlayer beatPlayer;
    public MediaPlayer bassPlayer;
    public MediaPlayer padPlayer;
    public MediaPlayer leadPlayer;
    public MediaPlayer arpPlayer;
    /**
     * Shared by all 48 one-shot pads, so a new tap cuts off the sample before it instead of
     * layering on top of it.
     */
    public MediaPlayer drumPlayer;
    // Beat Loop
    public ImageView beatIcons[] = {null, null, null, null};
    /**
     * The icon, id and sample-name arrays are parallel by index. For example, index 2 pairs
     * iv_loop_beat3 with the asset loop_beat3.mp3 at the asset root.
     */
    public int beatIconIds[] = {R.id.iv_loop_beat1, R.id.iv_loop_beat2, R.id.iv_loop_beat3, R.id.iv_loop_beat4};
    public String beatSampleNames[] = {"loop_beat1", "loop_beat2", "loop_beat3", "loop_beat4"};
    /**
     * Holds the view id of the beat loop started last, or 0 after a toggle-off. onClickBeatLoop
     * compares the tapped id with it to choose between stopping the loop and switching to a new
     * one.
     */
    public int currentBeatLoopId;

    // Bass Loop
    public ImageView bassIcons[] = {null, null, null, null};
    public int bassIconIds[] = {R.id.iv_loop_bass1, R.id.iv_loop_bass2, R.id.iv_loop_bass3, R.id.iv_loop_bass4};
    public String bassSampleNames[] = {"loop_bass1", "loop_bass2", "loop_bass3", "loop_bass4"};
    /**
     * Same scheme as currentBeatLoopId, for the bass track. The pad, lead and arp tracks below
     * follow the same pattern.
     */
    public int currentBassLoopId;

    // Pad Loop
    public ImageView padIcons[] = {null, null, null, null};
    public int padIconIds[] = {R.id.iv_loop_pad1, R.id.iv_loop_pad2, R.id.iv_loop_pad3, R.id.iv_loop_pad4};
    public String padSampleNames[] = {"loop_pad1", "loop_pad2", "loop_pad3", "loop_pad4"};
    public int currentPadLoopId;

    // Lead Loop
    public ImageView leadIcons[] = {null, null, null, null};
    public int leadIconIds[] = {R.id.iv_loop_lead1, R.id.iv_loop_lead2, R.id.iv_loop_lead3, R.id.iv_loop_lead4};
    public String leadSampleNames[] = {"loop_lead1", "loop_lead2", "loop_lead3", "loop_lead4"};
    public int currentLeadLoopId;

    // Arp Loop
    public ImageView arpIcons[] = {null, null, null, null};
    public int arpIconIds[] = {R.id.iv_loop_arp1, R.id.iv_loop_arp2, R.id.iv_loop_arp3, R.id.iv_loop_arp4};
    public String arpSampleNames[] = {"loop_arp1", "loop_arp2", "loop_arp3", "loop_arp4"};
    public int currentArpLoopId;

    /**
     * Filled in onCreate from mixerSeekBarIds in the order beat, bass, pad, lead, arp, which
     * matches the cases in onProgressChanged.
     */
    public VerticalSeekbar mixerSeekBars[] = {null, null, null, null, null};
    public int mixerSeekBarIds[] = {R.id.vs_beat, R.id.vs_bass, R.id.vs_pad, R.id.vs_lead, R.id.vs_arp};

    // Pad
    public String padNames[] = new String[]{"Drum Kit", "Pluck", "Vocal", "Synth"};
    /**
     * Indexes padNames and picks the visible bank in showSelectedPad (0 drum kit, 1 pluck, 2
     * vocal, 3 synth). onClick steps it with wraparound.
     */
    public int currentPadIndex = 0;
    /**
     * Must have as many slots as cyneLixIconIds has entries (48). onCreate fills one slot per id.
     */
    public ImageView cyneLixIcons[] = {null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null,
            null, null, null, null};

    /**
     * Grouped in blocks of twelve: drum kit, pluck, vocal, synth. The order matches padNames and
     * the four bank layouts.
     */
    public int cyneLixIconIds[] = {R.id.iv_djembe1, R.id.iv_djembe2, R.id.iv_djembe3,
            R.id.iv_hat1, R.id.iv_hat2, R.id.iv_hat3,
            R.id.iv_clap1, R.id.iv_clap2, R.id.iv_clap3,
            R.id.iv_kick1, R.id.iv_kick2, R.id.iv_kick3,

            R.id.iv_pluck_c1, R.id.iv_pluck_c2, R.id.iv_pluck_c3,
            R.id.iv_pluck_d1, R.id.iv_pluck_d2, R.id.iv_pluck_d3,
            R.id.iv_pluck_f1, R.id.iv_pluck_f2, R.id.iv_pluck_f3,
            R.id.iv_pluck_a1, R.id.iv_pluck_a2, R.id.iv_pluck_a3,

            R.id.iv_vocal_c1, R.id.iv_vocal_c2, R.id.iv_vocal_c3,
            R.id.iv_vocal_d1, R.id.iv_vocal_d2, R.id.iv_vocal_d3,
            R.id.iv_vocal_f1, R.id.iv_vocal_f2, R.id.iv_vocal_f3,
            R.id.iv_vocal_a1, R.id.iv_vocal_a2, R.id.iv_vocal_a3,

            R.id.iv_synth_c1, R.id.iv_synth_c2, R.id.iv_synth_c3,
            R.id.iv_synth_d1, R.id.iv_synth_d2, R.id.iv_synth_d3,
            R.id.iv_synth_f1, R.id.iv_synth_f2, R.id.iv_synth_f3,
            R.id.iv_synth_a1, R.id.iv_synth_a2, R.id.iv_synth_a3,
    };
    /**
     * Parallel to cyneLixIconIds, so index i names the asset beat_pad/<name>.ogg for the i-th pad
     * icon.
     */
    public String drumSampleNames[] = {"djembe1", "djembe2", "djembe3",
            "hat1", "hat2", "hat3",
            "clap1", "clap2", "clap3",
            "kick1", "kick2", "kick3",

            "pluck_c1", "pluck_c2", "pluck_c3",
            "pluck_d1", "pluck_d2", "pluck_d3",
            "pluck_f1", "pluck_f2", "pluck_f3",
            "pluck_a1", "pluck_a2", "pluck_a3",

            "vocal_c1", "vocal_c2", "vocal_c3",
            "vocal_d1", "vocal_d2", "vocal_d3",
            "vocal_f1", "vocal_f2", "vocal_f3",
            "vocal_a1", "vocal_a2", "vocal_a3",

            "synth_c1", "synth_c2", "synth_c3",
            "synth_d1", "synth_d2", "synth_d3",
            "synth_f1", "synth_f2", "synth_f3",
            "synth_a1", "synth_a2", "synth_a3",
    };
    /**
     * loopLayout, mixLayout and padLayout are swapped by showOnlyLayout. The four bank layouts
     * below them are swapped by showSelectedPad.
     */
    public LinearLayout loopLayout;
    public LinearLayout mixLayout;
    public LinearLayout padLayout;
    public LinearLayout drumKitLayout;
    public LinearLayout pluckLayout;
    public LinearLayout vocalLayout;
    public LinearLayout synthLayout;
    public TextView currentPadText;
    public SlidingUpPanelLayout slidingPanel;
    public GradientLinearLayout mainBackground;

    /**
     * The song widgets come in two sets: "One" sits in the bottom bar and "Two" in the sliding
     * panel. Every song change and every progress tick writes to both sets.
     */
    public CircleImageView songThumbTwo;
    public TextView songNameTwo, songArtistTwo;
    public SeekBar songSeekBarTwo;
    public ImageView playPauseTwo;
    public TextView currentDurationText, totalDurationText;
    public LinearLayout bottomPanel;
    public SeekBar songSeekBarOne;
    public ImageView songThumbOne;
    public TextView songNameOne, songArtistOne;
    public ImageView playPauseOne;
    public ImageView selectLoopIcon;
    public ImageView selectMixIcon;
    public ImageView selectPadIcon;
    /**
     * Maximum volume index of the music stream, read in onCreate. It is the upper bound of each
     * mixer slider and the divisor in setPlayerVolume.
     */
    public int maxVolume;
    // Player
    public MediaPlayer songPlayer = new MediaPlayer();
    /**
     * The no-argument constructor binds the Handler to the looper of the thread that builds the
     * activity. startProgressUpdates replaces it with a new Handler for each song.
     */
    public Handler progressHandler = new Handler();
    /**
     * Kept in a field so stopCurrentSong can remove exactly the runnable that keeps reposting
     * itself every second.
     */
    public Runnable progressRunnable;

    /**
     * Stops the song if it is playing and releases it, paused or finished too. The progress
     * callback is removed first so the repeating runnable never reads a player that has just been
     * released.
     */
    public void stopCurrentSong() {
        if (songPlayer != null) {
            // Any exception from removing the callback, stopping or releasing is printed and
            // swallowed. This lets playSelectedSong go on to build the next player.
            try {
                if (progressHandler != null) {
                    progressHandler.removeCallbacks(progressRunnable);
                }
                if (songPlayer.isPlaying()) songPlayer.stop();
                songPlayer.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Plays the SongQueue entry at SongQueue.index. The index must be in range and the entry
     * non-null; playNextSong and playPreviousSong skip null entries before calling this. View
     * updates go to the UI thread, while preparing the player runs on the calling thread.
     */
    public void playSelectedSong() {

        String selectedSongPath = SongQueue.songs.get(SongQueue.index).path;
        Uri selectedArtUri = MediaUtils.toUri(SongQueue.songs.get(SongQueue.index).artUri);
        String selectedSongTitle = SongQueue.songs.get(SongQueue.index).title;
        String selectedArtistName = SongQueue.songs.get(SongQueue.index).artist;

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so the labels and artwork change on the UI thread whichever thread called.
        ZenmeViaActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(ZenmeViaActivity.this)
                        .load(selectedArtUri)
                        .placeholder(R.drawable.ic_songs_thumb)
                        .into(songThumbOne);
                songNameOne.setText(selectedSongTitle);
                songNameOne.setSelected(true);
                songArtistOne.setText(selectedArtistName);

                ImageLoader.with(ZenmeViaActivity.this)
                        .load(selectedArtUri.toString())
                        .into(new ArtworkCallback(ZenmeViaActivity.this));

                Glide.with(ZenmeViaActivity.this)
                        .load(selectedArtUri)
                        .placeholder(R.drawable.ic_rounded_song_thumb)
                        .into(songThumbTwo);

                songNameTwo.setText(selectedSongTitle);
                songNameTwo.setSelected(true);
                songArtistTwo.setText(selectedArtistName);
            }
        });
        // Must run before songPlayer is reassigned. Once the field points to the new player, the
        // old one can no longer be reached to stop or release it.
        stopCurrentSong();

        try {
            songPlayer = new MediaPlayer();
            songPlayer.setDataSource(selectedSongPath);
            songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepare() blocks until the file is ready, and start() is only valid afterwards. An
            // IOException from setDataSource or prepare skips start, the icon change and the
            // progress setup.
            songPlayer.prepare();
            songPlayer.start();
            playPauseOne.setImageResource(R.drawable.slider_pause);
            playPauseTwo.setImageResource(R.drawable.ic_song_pause);
            // Track progress
            startProgressUpdates();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the slider value from 0..maxVolume linearly onto 0.0..1.0 and applies it to both
     * channels. For example, maxVolume 15 and value 12 give 12 / 15 = 0.8. A null player or one
     * that is not playing is left unchanged.
     */
    public void setPlayerVolume(MediaPlayer mediaPlayer, int value) {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            float vol = (value * 1.0f) / maxVolume;
            mediaPlayer.setVolume(vol, vol);
        }
    }

    /**
     * Moves forward with wraparound: with 3 songs, index 2 becomes 0. A null entry is skipped by
     * calling again, and a null or empty queue does nothing.
     */
    public void playNextSong() {
        if (SongQueue.songs != null && SongQueue.songs.size() > 0) {
            if (SongQueue.index < (SongQueue.songs.size() - 1)) {
                SongQueue.index++;
            } else {
                SongQueue.index = 0;
            }
            if (SongQueue.songs.get(SongQueue.index) == null) {
                playNextSong();
            } else {
                playSelectedSong();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 22) {
                ArrayList<SongItem> songList = data.getParcelableArrayListExtra("KEY_MUSIC_LIST");
                if (songList != null) {
                    SongQueue.songs = new ArrayList<>(songList);
                    SongQueue.index = data.getIntExtra("KEY_SELECTED_MUSIC_POS", 0);
                    playSelectedSong();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // If the sliding panel is expanded, back only collapses it. In any other state,
        // BackButtonAdHelper handles the press; super.onBackPressed is not called here.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            BackButtonAdHelper.showBackButtonAd(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. Ids with no case fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.iv_back_two:
                if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
                break;
            // With a non-empty queue, toggles songPlayer and swaps both play/pause icons. With an
            // empty, non-null queue (the state onCreate leaves), opens the song library through
            // AdManager with result code 22. A null queue does nothing.
            case R.id.iv_song_play_pause_one:
            case R.id.iv_song_play_pause_two:
                if (SongQueue.songs != null && SongQueue.songs.size() > 0) {
                    if (SongQueue.songs != null && SongQueue.songs.size() > 0) {
                        if (songPlayer.isPlaying()) {
                            songPlayer.pause();
                            playPauseOne.setImageResource(R.drawable.slider_play);
                            playPauseTwo.setImageResource(R.drawable.ic_song_play);
                        } else {
                            songPlayer.start();
                            playPauseOne.setImageResource(R.drawable.slider_pause);
                            playPauseTwo.setImageResource(R.drawable.ic_song_pause);
                        }
                    }
                } else if (SongQueue.songs != null) {
                    Intent intent = new Intent(ZenmeViaActivity.this, SongLibraryActivity.class);
                    intent.putExtra("START_ACTIVITY_RESULT", true);
                    intent.putExtra("START_ACTIVITY_RESULT_CODE", 22);
                    AdManager.showFullscreenAd(ZenmeViaActivity.this, intent);
                }
                break;
            case R.id.iv_play_previous_one:
            case R.id.iv_play_previous_two:
                playPreviousSong();
                break;
            case R.id.iv_play_next_one:
            case R.id.iv_play_next_two:
                playNextSong();
                break;
            case R.id.ly_add_song:
                // A null or non-empty queue expands the panel if it is collapsed. Only an empty,
                // non-null queue opens the song library with code 22.
                if (SongQueue.songs == null || SongQueue.songs.size() > 0) {
                    if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    }
                } else {
                    Intent intent = new Intent(ZenmeViaActivity.this, SongLibraryActivity.class);
                    intent.putExtra("START_ACTIVITY_RESULT", true);
                    intent.putExtra("START_ACTIVITY_RESULT_CODE", 22);
                    AdManager.showFullscreenAd(ZenmeViaActivity.this, intent);
                }
                break;
            case R.id.ly_recording_start_stop:
                // Toggles on the inherited recording flag. Stopping is left to stopRecording.
                if (recording) {
                    stopRecording();
                } else {
                    try {
                        int sdkValue = Build.VERSION.SDK_INT;
                        // Covers API 29 and 30 only, since S (31) is excluded. On those versions
                        // it sends the close-system-dialogs broadcast and asks for screen-capture
                        // consent with request code 13. The onActivityResult override here passes
                        // every code to super first and acts only on 22. The recording flag is not
                        // set on this path.
                        if (sdkValue >= Build.VERSION_CODES.Q && sdkValue < Build.VERSION_CODES.S) {
                            this.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
                            MediaProjectionManager manager = (MediaProjectionManager) getApplication().getSystemService(MEDIA_PROJECTION_SERVICE);
                            Intent permissionIntent = manager.createScreenCaptureIntent();
                            startActivityForResult(permissionIntent, 13);
                        } else {
                            // On every other version, records from the microphone into a file that
                            // SongQueue.createRecordingFile creates with the "Beat Maker_" prefix.
                            // prepare() has to follow all the set calls and come before start().
                            recorder = new MediaRecorder();
                            recorder.reset();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFile(SongQueue.createRecordingFile(ZenmeViaActivity.this, "Beat Maker_").getAbsolutePath());
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                            // Encodes at 128000 bits per second, in stereo, at 44100 Hz.
                            recorder.setAudioEncodingBitRate(128000);
                            recorder.setAudioChannels(2);
                            recorder.setAudioSamplingRate(44100);
                            recorder.prepare();
                            recorder.start();

                            // Runs only once start() returns. It shows a toast, starts a
                            // RecordTimer, sets recording to true and switches the icon to stop.
                            // Any exception in this block is printed and leaves recording false.
                            Toast.makeText(ZenmeViaActivity.this, "Recording Started", Toast.LENGTH_LONG).show();
                            timer = new RecordTimer(ZenmeViaActivity.this);
                            timer.start();
                            recording = true;
                            recordIcon.setImageResource(R.drawable.nic_stop_record);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case R.id.ly_select_loop:
                // The three tab cases differ only in TAB_POSITION: 0 for loop, 1 for mix, 2 for
                // pad. The Intent goes to AdManager.showTabMenuAd, and no layout is switched in
                // this method.
                Intent loopTabIntent = new Intent();
                loopTabIntent.putExtra("TAB_ACTION", true);
                loopTabIntent.putExtra("TAB_POSITION", 0);
                AdManager.showTabMenuAd(ZenmeViaActivity.this, loopTabIntent);
                break;
            case R.id.ly_select_mix:
                Intent mixTabIntent = new Intent();
                mixTabIntent.putExtra("TAB_ACTION", true);
                mixTabIntent.putExtra("TAB_POSITION", 1);
                AdManager.showTabMenuAd(ZenmeViaActivity.this, mixTabIntent);
                break;
            case R.id.ly_select_pad:
                Intent padTabIntent = new Intent();
                padTabIntent.putExtra("TAB_ACTION", true);
                padTabIntent.putExtra("TAB_POSITION", 2);
                AdManager.showTabMenuAd(ZenmeViaActivity.this, padTabIntent);
                break;
            case R.id.iv_previous_pad:
                // Adding padNames.length before subtracting keeps the operand non-negative,
                // because Java's % keeps the sign of the left side. For example, 0 becomes (0 + 4
                // - 1) % 4 = 3, which is Synth.
                currentPadIndex = (currentPadIndex + padNames.length - 1) % padNames.length;
                currentPadText.setText(padNames[currentPadIndex]);
                showSelectedPad();
                break;
            case R.id.iv_next_pad:
                // Wraps forward: 3 becomes (3 + 1) % 4 = 0, which is Drum Kit.
                currentPadIndex = (currentPadIndex + 1) % padNames.length;
                currentPadText.setText(padNames[currentPadIndex]);
                showSelectedPad();
                break;
            default:
                break;
        }
    }

    /**
     * Walks all four beat slots, and a tap has three possible outcomes. Tapping the current slot
     * stops that loop; tapping another slot starts its sample in place of the old one; and every
     * slot that was not tapped gets the unselected icon. Icons change only on API 23 and later.
     */
    public void onClickBeatLoop(View view) {
        for (int i = 0; i < beatIcons.length; i++) {
            if (view.getId() == beatIconIds[i]) {
                // A repeat tap only acts when the player exists and is playing. It then releases
                // the player, nulls it and clears currentBeatLoopId to 0. Otherwise nothing
                // changes and the id stays set.
                if (currentBeatLoopId == beatIconIds[i]) {
                    if (beatPlayer != null && beatPlayer.isPlaying()) {
                        beatPlayer.stop();
                        beatPlayer.release();
                        beatPlayer = null;
                        currentBeatLoopId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            beatIcons[i].setImageResource(R.drawable.nic_loop_beat_unselect);
                        }
                    }
                } else {
                    String sampleName = beatSampleNames[i];
                    // Only a player that is playing is stopped and released before a new one is
                    // created from "<name>.mp3".
                    if (beatPlayer != null && beatPlayer.isPlaying()) {
                        beatPlayer.stop();
                        beatPlayer.release();
                    }
                    try {
                        beatPlayer = new MediaPlayer();
                        // openFd returns a descriptor into the package with an offset and a
                        // length, and setDataSource needs all three to read just this asset. The
                        // descriptor can be closed as soon as setDataSource returns.
                        AssetFileDescriptor afd = getAssets().openFd(sampleName + ".mp3");
                        beatPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        beatPlayer.prepare();
                        beatPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Looping keeps the sample repeating until the same slot is tapped again
                        // or another slot replaces it.
                        beatPlayer.setLooping(true);
                        beatPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        beatIcons[i].setImageResource(R.drawable.nic_loop_beat);
                    }
                    currentBeatLoopId = beatIconIds[i];
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    beatIcons[i].setImageResource(R.drawable.nic_loop_beat_unselect);
                }
            }
        }
    }

    /**
     * Uses the same toggle-or-switch scheme as onClickBeatLoop, with bassPlayer, bassIcons,
     * bassSampleNames, currentBassLoopId and the bass drawables.
     */
    public void onClickBassLoop(View view) {
        for (int i = 0; i < bassIcons.length; i++) {
            if (view.getId() == bassIconIds[i]) {
                if (currentBassLoopId == bassIconIds[i]) {
                    if (bassPlayer != null && bassPlayer.isPlaying()) {
                        bassPlayer.stop();
                        bassPlayer.release();
                        bassPlayer = null;
                        currentBassLoopId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            bassIcons[i].setImageResource(R.drawable.nic_loop_bass_unselect);
                        }
                    }
                } else {
                    String sampleName = bassSampleNames[i];
                    if (bassPlayer != null && bassPlayer.isPlaying()) {
                        bassPlayer.stop();
                        bassPlayer.release();
                    }
                    try {
                        bassPlayer = new MediaPlayer();
                        AssetFileDescriptor afd = getAssets().openFd(sampleName + ".mp3");
                        bassPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        bassPlayer.prepare();
                        bassPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        bassPlayer.setLooping(true);
                        bassPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        bassIcons[i].setImageResource(R.drawable.nic_loop_bass);
                    }
                    currentBassLoopId = bassIconIds[i];
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    bassIcons[i].setImageResource(R.drawable.nic_loop_bass_unselect);
                }
            }
        }
    }

    /**
     * Uses the same scheme as onClickBeatLoop for the pad track, with the chord drawables as its
     * icons.
     */
    public void onClickPadLoop(View view) {
        for (int i = 0; i < padIcons.length; i++) {
            if (view.getId() == padIconIds[i]) {
                if (currentPadLoopId == padIconIds[i]) {
                    if (padPlayer != null && padPlayer.isPlaying()) {
                        padPlayer.stop();
                        padPlayer.release();
                        padPlayer = null;
                        currentPadLoopId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            padIcons[i].setImageResource(R.drawable.nic_loop_chord_unselect);
                        }
                    }
                } else {
                    String sampleName = padSampleNames[i];
                    if (padPlayer != null && padPlayer.isPlaying()) {
                        padPlayer.stop();
                        padPlayer.release();
                    }
                    try {
                        padPlayer = new MediaPlayer();
                        AssetFileDescriptor afd = getAssets().openFd(sampleName + ".mp3");
                        padPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        padPlayer.prepare();
                        padPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        padPlayer.setLooping(true);
                        padPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        padIcons[i].setImageResource(R.drawable.nic_loop_chord);
                    }
                    currentPadLoopId = padIconIds[i];
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    padIcons[i].setImageResource(R.drawable.nic_loop_chord_unselect);
                }
            }
        }
    }

    /**
     * Uses the same scheme as onClickBeatLoop for the lead track, with leadPlayer and
     * currentLeadLoopId.
     */
    public void onClickLeadLoop(View view) {
        for (int i = 0; i < leadIcons.length; i++) {
            if (view.getId() == leadIconIds[i]) {
                if (currentLeadLoopId == leadIconIds[i]) {
                    if (leadPlayer != null && leadPlayer.isPlaying()) {
                        leadPlayer.stop();
                        leadPlayer.release();
                        leadPlayer = null;
                        currentLeadLoopId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            leadIcons[i].setImageResource(R.drawable.nic_loop_lead_unselect);
                        }
                    }
                } else {
                    String sampleName = leadSampleNames[i];
                    if (leadPlayer != null && leadPlayer.isPlaying()) {
                        leadPlayer.stop();
                        leadPlayer.release();
                    }
                    try {
                        leadPlayer = new MediaPlayer();
                        AssetFileDescriptor afd = getAssets().openFd(sampleName + ".mp3");
                        leadPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        leadPlayer.prepare();
                        leadPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        leadPlayer.setLooping(true);
                        leadPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        leadIcons[i].setImageResource(R.drawable.nic_loop_lead);
                    }
                    currentLeadLoopId = leadIconIds[i];
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    leadIcons[i].setImageResource(R.drawable.nic_loop_lead_unselect);
                }
            }
        }
    }

    /**
     * Uses the same scheme as onClickBeatLoop for the arp track, with arpPlayer and
     * currentArpLoopId.
     */
    public void onClickArpLoop(View view) {
        for (int i = 0; i < arpIcons.length; i++) {
            if (view.getId() == arpIconIds[i]) {
                if (currentArpLoopId == arpIconIds[i]) {
                    if (arpPlayer != null && arpPlayer.isPlaying()) {
                        arpPlayer.stop();
                        arpPlayer.release();
                        arpPlayer = null;
                        currentArpLoopId = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            arpIcons[i].setImageResource(R.drawable.nic_loop_arp_unselect);
                        }
                    }
                } else {
                    String sampleName = arpSampleNames[i];
                    if (arpPlayer != null && arpPlayer.isPlaying()) {
                        arpPlayer.stop();
                        arpPlayer.release();
                    }
                    try {
                        arpPlayer = new MediaPlayer();
                        AssetFileDescriptor afd = getAssets().openFd(sampleName + ".mp3");
                        arpPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();

                        arpPlayer.prepare();
                        arpPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        arpPlayer.setLooping(true);
                        arpPlayer.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        arpIcons[i].setImageResource(R.drawable.nic_loop_arp);
                    }
                    currentArpLoopId = arpIconIds[i];
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    arpIcons[i].setImageResource(R.drawable.nic_loop_arp_unselect);
                }
            }
        }
    }

    /**
     * Mirrors playNextSong going backwards: index 0 wraps to the last entry, so with 3 songs it
     * becomes 2. Null entries are skipped by calling again.
     */
    public void playPreviousSong() {
        if (SongQueue.songs != null && SongQueue.songs.size() > 0) {
            if ((SongQueue.index) > 0) {
                SongQueue.index = SongQueue.index - 1;
            } else {
                SongQueue.index = SongQueue.songs.size() - 1;
            }
            if (SongQueue.songs.get(SongQueue.index) == null) {
                playPreviousSong();
            } else {
                playSelectedSong();
            }
        }
    }

    /**
     * Requires songPlayer to be prepared so getDuration returns milliseconds. Both seek bars then
     * work in milliseconds: a 215000 ms song gives a max of 215000, and setProgress and seekTo use
     * the same unit.
     */
    public void startProgressUpdates() {
        songSeekBarOne.setMax(songPlayer.getDuration());
        songSeekBarTwo.setMax(songPlayer.getDuration());
        totalDurationText.setText((MediaUtils.formatTime(songPlayer.getDuration())));

        // A new Handler is made for each song. The previous one's runnable was removed by
        // stopCurrentSong before the old player was released.
        progressHandler = new Handler();
        // Assigning inside post stores the runnable in the field before its first run. Each tick
        // copies the playback position to the label and both bars, then reposts itself after 1000
        // ms.
        progressHandler.post(progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    int currentPosition = songPlayer.getCurrentPosition();
                    currentDurationText.setText((MediaUtils.formatTime(currentPosition)));
                    songSeekBarOne.setProgress(currentPosition);
                    songSeekBarTwo.setProgress(currentPosition);
                    progressHandler.postDelayed(this, 1000);
                } catch (IllegalStateException ex) {
                    // An IllegalStateException skips postDelayed, which ends the update loop.
                    ex.printStackTrace();
                }
            }
        });
        // Moves to the next song when this one finishes, wrapping to the first after the last.
        songPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNextSong();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beat_maker);

        AdManager.showRateDialog(false, this);

        // Ads
        if (AdManager.config != null) {
            // Uses the native banner only when config exists and bannerFlag, trimmed, equals "1".
            // A null config, a null or blank flag, or any other value falls back to the native ad
            // view.
            if (AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0) {
                if (AdManager.config.bannerFlag.trim().equals("1")) {
                    AdManager.loadNativeBanner(ZenmeViaActivity.this, findViewById(R.id.adsLayout), "SMALL", false);
                } else {
                    AdManager.loadNativeAdView(ZenmeViaActivity.this, findViewById(R.id.adsLayout), "SMALL", false);
                }
            } else {
                AdManager.loadNativeAdView(ZenmeViaActivity.this, findViewById(R.id.adsLayout), "SMALL", false);
            }
        } else {
            AdManager.loadNativeAdView(ZenmeViaActivity.this, findViewById(R.id.adsLayout), "SMALL", false);
        }

        // Recording
        LinearLayout recordButton = findViewById(R.id.ly_recording_start_stop);
        // recordIcon and timerText are fields inherited from RecorderActivity.
        recordIcon = findViewById(R.id.iv_record_icon);
        timerText = findViewById(R.id.tv_recording_time);

        // Select Loop, Mix, Pad
        LinearLayout selectLoop = findViewById(R.id.ly_select_loop);
        selectLoopIcon = findViewById(R.id.iv_select_loop);
        LinearLayout selectMix = findViewById(R.id.ly_select_mix);
        selectMixIcon = findViewById(R.id.iv_select_mix);
        LinearLayout selectPad = findViewById(R.id.ly_select_pad);
        selectPadIcon = findViewById(R.id.iv_select_pad);

        loopLayout = findViewById(R.id.ly_loop);
        mixLayout = findViewById(R.id.ly_mix);
        padLayout = findViewById(R.id.ly_pad);

        ImageView previousPad = findViewById(R.id.iv_previous_pad);
        currentPadText = findViewById(R.id.tv_current_pad);
        ImageView nextPad = findViewById(R.id.iv_next_pad);

        drumKitLayout = findViewById(R.id.ly_drum_kit);
        pluckLayout = findViewById(R.id.ly_pluck);
        vocalLayout = findViewById(R.id.ly_vocal);
        synthLayout = findViewById(R.id.ly_synth);

        // Each loop icon gets a listener object built from this activity and an integer, and the
        // icon arrays are filled here by index from their id arrays.
        for (int i = 0; i < beatIcons.length; i++) {
            beatIcons[i] = findViewById(beatIconIds[i]);
            beatIcons[i].setOnClickListener(new PadClickListener(ZenmeViaActivity.this, 0));
        }
        for (int i = 0; i < bassIcons.length; i++) {
            bassIcons[i] = findViewById(bassIconIds[i]);
            bassIcons[i].setOnClickListener(new BassPadClickListener(ZenmeViaActivity.this, 0));
        }
        for (int i = 0; i < padIcons.length; i++) {
            padIcons[i] = findViewById(padIconIds[i]);
            padIcons[i].setOnClickListener(new MultiClickListener(ZenmeViaActivity.this, 0));
        }
        for (int i = 0; i < leadIcons.length; i++) {
            leadIcons[i] = findViewById(leadIconIds[i]);
            leadIcons[i].setOnClickListener(new ElectricPad15Listener(ZenmeViaActivity.this, 2));
        }
        for (int i = 0; i < arpIcons.length; i++) {
            arpIcons[i] = findViewById(arpIconIds[i]);
            arpIcons[i].setOnClickListener(new ArpLoopClickListener(ZenmeViaActivity.this, 2));
        }
        // Volume keys adjust the music stream. Each slider runs from 0 to maxVolume and starts 3
        // below the top, so a maximum of 15 starts at 12.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        for (int i = 0; i < mixerSeekBars.length; i++) {
            mixerSeekBars[i] = findViewById(mixerSeekBarIds[i]);
            mixerSeekBars[i].setMax(maxVolume);
            mixerSeekBars[i].setProgress(maxVolume - 3);
            mixerSeekBars[i].setOnSeekBarChangeListener(this);
        }

        // Walks cyneLixIconIds by index, so it relies on the two arrays having the same length.
        for (int i = 0; i < cyneLixIcons.length; i++) {
            // Every pad icon gets a CyneLixClickListener built with this activity and 0.
            cyneLixIcons[i] = findViewById(cyneLixIconIds[i]);
            cyneLixIcons[i].setOnClickListener(new CyneLixClickListener(ZenmeViaActivity.this, 0));
        }

        slidingPanel = findViewById(R.id.sliding_up_panel_ly);
        mainBackground = findViewById(R.id.main_bg);

        // Sliding UI
        ImageView backButtonTwo = findViewById(R.id.iv_back_two);
        songThumbTwo = findViewById(R.id.iv_song_thumb_two);
        songNameTwo = findViewById(R.id.tv_song_name_two);
        songArtistTwo = findViewById(R.id.tv_song_artist_two);

        songSeekBarTwo = findViewById(R.id.sb_song_track_two);
        currentDurationText = findViewById(R.id.tv_song_current_duration);
        totalDurationText = findViewById(R.id.tv_song_total_duration);

        ImageView playPreviousTwo = findViewById(R.id.iv_play_previous_two);
        playPauseTwo = findViewById(R.id.iv_song_play_pause_two);
        ImageView playNextTwo = findViewById(R.id.iv_play_next_two);

        // Bottom Sliding Panel
        bottomPanel = findViewById(R.id.ly_bottom_panel);

        songSeekBarOne = findViewById(R.id.sb_song_track_one);
        songThumbOne = findViewById(R.id.iv_song_thumb_one);
        LinearLayout addSongButton = findViewById(R.id.ly_add_song);
        songNameOne = findViewById(R.id.tv_song_name_one);
        songArtistOne = findViewById(R.id.tv_song_artist_one);

        ImageView playPreviousOne = findViewById(R.id.iv_play_previous_one);
        playPauseOne = findViewById(R.id.iv_song_play_pause_one);
        ImageView playNextOne = findViewById(R.id.iv_play_next_one);

        // The song bars share this listener with the mixer sliders, and onProgressChanged tells
        // them apart by id.
        songSeekBarOne.setOnSeekBarChangeListener(this);
        songSeekBarTwo.setOnSeekBarChangeListener(this);
        // Resets the static queue each time the activity is created. The play/pause and add-song
        // branches in onClick then see an empty, non-null list until the library returns songs.
        SongQueue.songs = new ArrayList<>();
        SongQueue.index = 0;

        slidingPanel.setPanelSlideListener(new SlidingPanelListener(ZenmeViaActivity.this));

        findViewById(R.id.iv_back_one).setOnClickListener(new BackClickListener(ZenmeViaActivity.this));
        findViewById(R.id.iv_music).setOnClickListener(new SongLibraryClickListener(ZenmeViaActivity.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopCurrentSong, like each loop and pad player here, releases the song whether or not
        // it is playing.
        stopCurrentSong();
        if (beatPlayer != null) {
            beatPlayer.release();
            beatPlayer = null;
        }
        if (bassPlayer != null) {
            bassPlayer.release();
            bassPlayer = null;
        }
        if (padPlayer != null) {
            padPlayer.release();
            padPlayer = null;
        }
        if (leadPlayer != null) {
            leadPlayer.release();
            leadPlayer = null;
        }
        if (arpPlayer != null) {
            arpPlayer.release();
            arpPlayer = null;
        }
        if (drumPlayer != null) {
            drumPlayer.release();
            drumPlayer = null;
        }
        // Ends an active recording through the inherited stopRecording.
        if (recording) {
            stopRecording();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_song_track_one:
            case R.id.sb_song_track_two:
                if (fromUser) {
                    songPlayer.seekTo(i);
                }
                break;
            // Each mixer slider sends its value to its track's player through setPlayerVolume.
            case R.id.vs_beat:
                setPlayerVolume(beatPlayer, i);
                break;
            case R.id.vs_bass:
                setPlayerVolume(bassPlayer, i);
                break;
            case R.id.vs_pad:
                setPlayerVolume(padPlayer, i);
                break;
            case R.id.vs_lead:
                setPlayerVolume(leadPlayer, i);
                break;
            case R.id.vs_arp:
                setPlayerVolume(arpPlayer, i);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Hides all three selector icons with INVISIBLE, so they keep their space, and the three
     * panels with GONE, then shows only selectedLayout. None of the selector icons is made visible
     * again here.
     */
    public void showOnlyLayout(LinearLayout selectedLayout) {
        selectLoopIcon.setVisibility(View.INVISIBLE);
        selectMixIcon.setVisibility(View.INVISIBLE);
        selectPadIcon.setVisibility(View.INVISIBLE);

        loopLayout.setVisibility(View.GONE);
        mixLayout.setVisibility(View.GONE);
        padLayout.setVisibility(View.GONE);

        selectedLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the sample whose index matches the tapped view's id. A sample still playing is stopped,
     * and the previous player released, so rapid taps restart rather than overlap.
     */
    public void onClickCyneLix(View view) {
        for (int i = 0; i < cyneLixIcons.length; i++) {
            // The index that matches the tapped id also picks the sample. For example, iv_hat2 is
            // index 4, which loads "beat_pad/hat2.ogg".
            if (view.getId() == cyneLixIconIds[i]) {
                String sampleName = drumSampleNames[i];
                if (drumPlayer != null) {
                    if (drumPlayer.isPlaying()) drumPlayer.stop();
                    drumPlayer.release();
                }
                try {
                    drumPlayer = new MediaPlayer();
                    AssetFileDescriptor afd = getAssets().openFd("beat_pad/" + sampleName + ".ogg");
                    drumPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();

                    drumPlayer.prepare();
                    drumPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // No looping is set, so each pad plays once.
                    drumPlayer.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Hides all four banks, then shows the one for currentPadIndex. Any value outside 0..3 falls
     * back to the drum kit.
     */
    public void showSelectedPad() {
        drumKitLayout.setVisibility(View.GONE);
        pluckLayout.setVisibility(View.GONE);
        vocalLayout.setVisibility(View.GONE);
        synthLayout.setVisibility(View.GONE);
        if (currentPadIndex == 0) {
            drumKitLayout.setVisibility(View.VISIBLE);
        } else if (currentPadIndex == 1) {
            pluckLayout.setVisibility(View.VISIBLE);
        } else if (currentPadIndex == 2) {
            vocalLayout.setVisibility(View.VISIBLE);
        } else if (currentPadIndex == 3) {
            synthLayout.setVisibility(View.VISIBLE);
        } else {
            drumKitLayout.setVisibility(View.VISIBLE);
        }
    }
}

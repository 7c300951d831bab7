/*
 * Runs a two-deck DJ mixer screen: the static `players` array holds one MediaPlayer per deck (0
 * left, 1 right), and each deck has its own disc, waveform strip, volume bar and six toggled
 * panels (sampler, tempo, FX, EQ, loop, cues). A track picked in another screen comes back through
 * onActivityResult with request 11, where loadTrack resets the deck's UI, the old player is
 * released, and a new prepared player is passed to initLeftPlayback/initRightPlayback and then
 * setupLeftEffects/setupRightEffects, in that order, since the effects attach to the new player's
 * audio session. Clicks are dispatched by view id in onClick, touches on discs, speed and roll
 * buttons in onTouch, and seek bars in onProgressChanged, all implemented by the activity itself.
 * Loop threads spin while loopActiveL/loopActiveR stay true, so clearing those flags is what ends
 * them. releasePlayers, called on a confirmed back press and in onDestroy, stops the players,
 * samplers, visualizers and bass boosts.
 */
package com.example.djmusicplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.handlers.DelayedTrackLoad;
import app.handlers.LeftCompletionListener;
import app.handlers.LeftProgressRunnable;
import app.handlers.LeftRollThread;
import app.handlers.LeftTempoSeekListener;
import app.handlers.RecordActivity;
import app.handlers.RightCompletionListener;
import app.handlers.RightProgressRunnable;
import app.handlers.RightRollThread;
import app.handlers.RightTempoSeekListener;
import app.snap.SamplerSnapHelper;
import app.ui.lists.FxListAdapter;
import app.ui.lists.SamplerPadAdapter;
import app.ui.lists.SamplerPadAdapterB;
import app.ui.lists.WaveListAdapter1;
import app.ui.lists.WaveListAdapter2;
import util.MediaUtils;

import com.example.djmusicplayer.service.DJMixerService;
import com.example.djmusicplayer.view.CrossSlider1;
import com.example.djmusicplayer.view.CrossSlider2;
import com.example.djmusicplayer.view.HorizontalSeekBar1;
import com.example.djmusicplayer.view.HorizontalSeekBar2;
import com.example.djmusicplayer.view.VerticalSeekbar;
import com.example.djmusicplayer.visualizer.BarVisualizer;
import com.gama.djmixer.musicmixer.player.R;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Inherits recording state and helpers (recording, startRecording, stopRecording, recordButton,
 * statusText) from RecordActivity, and registers itself as the click, touch, seek bar and EQ
 * slider listener on its views, so each callback below dispatches on the id of the view or bar
 * that fired it.
 */
public class DJMusicPlayerActivity extends RecordActivity implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, CrossSlider1.CrossSliderChangeListener1, CrossSlider2.CrossSliderChangeListener2 {
    /**
     * Static so the static helper loadTrack can set the titles; init assigns them from the layout
     * each time the activity is created.
     */
    public static TextView trackTitleL, trackTitleR;
    /**
     * Static and shared with the handler classes that receive this activity; onCreate fills both
     * slots, and each track load releases the old player for the chosen deck and stores a new one
     * in its slot.
     */
    public static MediaPlayer[] players = new MediaPlayer[2]; // [0] = left deck, [1] = right deck
    public CircleImageView discThumbL, discThumbR;
    public ImageView discPinL, discPinR;
    public ImageView playButtonL, playButtonR;
    public TextView speedLabelL, speedLabelR;
    public ImageView speedDownL, speedUpL, speedDownR, speedUpR;
    public LinearLayout fxButton;
    public ImageView fxDotL, fxDotR;  // indicator dot on FX button
    public LinearLayout fxPanelL, fxPanelR;
    public LinearLayout fxDisplayL, fxDisplayR;
    public TextView fxNameL, fxNameR, resetFxL, resetFxR;
    public RecyclerView fxListL, fxListR;
    public BarVisualizer visualizerL, visualizerR;
    /**
     * Order low, mid, high matches equalizer bands 0, 1, 2, the same index used for the sliders in
     * setupLeftEffects and onCrossSliderChanged.
     */
    public int[] eqLabelIdsL = {
            R.id.tv_eq_lowL, R.id.tv_eq_midL, R.id.tv_eq_highL
    };
    public int[] eqLabelIdsR = {
            R.id.tv_eq_lowR, R.id.tv_eq_midR, R.id.tv_eq_highR
    };
    /**
     * Filled by init from eqLabelIdsL/eqLabelIdsR; the labels show each band level in dB.
     */
    public TextView[] eqLabelsL = {null, null, null}, eqLabelsR = {null, null, null};
    /**
     * Six loop-size buttons per deck, filled in init; a click passes the button's text to
     * toggleLeftLoop or toggleRightLoop, so the text must be one of loopSizeLabels for the loop
     * thread to find its length.
     */
    public TextView[] loopLabelsL = {null, null, null, null, null, null},
            loopLabelsR = {null, null, null, null, null, null};
    /**
     * Button order is 8, 4, 2, 1, 1/2, 1/4; matching is by label text, not by index in this array.
     */
    public int[] loopIdsL = {
            R.id.tv_loop8L, R.id.tv_loop4L, R.id.tv_loop2L,
            R.id.tv_loop1L, R.id.tv_loop1_2L, R.id.tv_loop1_4L
    };
    public int[] loopIdsR = {
            R.id.tv_loop8R, R.id.tv_loop4R, R.id.tv_loop2R,
            R.id.tv_loop1R, R.id.tv_loop1_2R, R.id.tv_loop1_4R
    };
    public ImageView samplerButton;
    public ImageView tempoButton;
    public LinearLayout eqButton, loopButton, cuesButton;
    public ImageView eqDotL, eqDotR, loopDotL, loopDotR, cuesDotL, cuesDotR;
    /**
     * One handler and one progress runnable per deck, created in
     * initLeftPlayback/initRightPlayback; releasePlayers removes the runnables from these
     * handlers.
     */
    public Handler[] progressHandlers = new Handler[2];
    public Runnable[] progressRunnables = new Runnable[2];
    /**
     * Angle in degrees of the last touch on a disc, measured from the top of the disc; both discs
     * share these two values, and ACTION_UP resets both to 0.
     */
    public double discAngle = 0.0, prevDiscAngle = 0.0;
    /**
     * Counts move events during a scratch; scrubDisc seeks only when it reaches 3 and then resets
     * it, so one seek happens per four events.
     */
    public int scrubStep = 0;
    /**
     * One animation per disc, started on play and cancelled on pause, so each disc spins on its
     * own.
     */
    public Animation rotateAnimL, rotateAnimR;
    /**
     * Waveform auto-scroll runnables per deck, replaced on every start by
     * startLeftScroll/startRightScroll and removed in releasePlayers.
     */
    public Runnable[] scrollRunnables = new Runnable[2];
    public Handler[] scrollHandlers = new Handler[2];
    public LinearLayout samplerPanelL, samplerPanelR;
    public RecyclerView samplerListL;
    public VerticalSeekbar samplerVolumeL;
    public RecyclerView samplerListR;
    public VerticalSeekbar samplerVolumeR;
    public TextView samplerNameL, samplerNameR;
    public LinearLayout tempoPanelL, tempoPanelR;
    public HorizontalSeekBar1 tempoSeekL;
    public HorizontalSeekBar2 tempoSeekR;
    /**
     * Speed the user chose for each deck; it is reapplied after every start because
     * setPlaybackSpeed leaves a paused player unchanged.
     */
    public float speedL = 1.0f, speedR = 1.0f;
    /**
     * Index into speedValues/speedLabels, range 0 to 9; 3 is 1.00x, the value loadTrack restores.
     */
    public int speedIndexL = 3;
    public int speedIndexR = 3;
    public SeekBar crossFader;
    /**
     * Filled in setupLeftEffects rather than init, so entries stay null until a track with a valid
     * audio session is loaded on that deck; onCrossSliderChanged matches sliders by reference
     * against these arrays.
     */
    public CrossSlider1[] eqSlidersL = new CrossSlider1[3];
    public int[] crossSliderIdsL = {
            R.id.cs_eq_lowL, R.id.cs_eq_midL, R.id.cs_eq_highL
    };
    public CrossSlider2[] eqSlidersR = new CrossSlider2[3];
    public int[] crossSliderIdsR = {
            R.id.cs_eq_lowR, R.id.cs_eq_midR, R.id.cs_eq_highR
    };
    public LinearLayout eqPanelL, eqPanelR;
    public LinearLayout loopPanelL, loopPanelR;
    public TextView loopCurrentL, loopOutL, loopCurrentR, loopOutR;
    public LinearLayout cuesPanelL, cuesPanelR;
    public TextView clearCuesL, clearCuesR;
    /**
     * Holds the cue slots of both decks despite the name: indexes 0 to 8 belong to the left deck
     * and 9 to 17 to the right; the close icon, time label and break label arrays below use the
     * same index layout.
     */
    public RelativeLayout[] cueSlotsL = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    public ImageView[] cueCloseIcons = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    public TextView[] cueTimeLabels = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * The text of each break label is the slot's cue position in milliseconds as a decimal string,
     * and an empty text marks the slot as free; onCuesClick and the clear buttons read this text
     * as the slot state.
     */
    public TextView[] cueBreakLabels = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * The nine letter icons are repeated so index i of both decks shows the same letter;
     * cueIconsSelected is the highlighted version at the same index.
     */
    public int[] cueIconsNormal = {R.drawable.ic_a, R.drawable.ic_b, R.drawable.ic_c, R.drawable.ic_d, R.drawable.ic_e, R.drawable.ic_f, R.drawable.ic_g, R.drawable.ic_h, R.drawable.ic_i, R.drawable.ic_a, R.drawable.ic_b, R.drawable.ic_c, R.drawable.ic_d, R.drawable.ic_e, R.drawable.ic_f, R.drawable.ic_g, R.drawable.ic_h, R.drawable.ic_i};
    public int[] cueIconsSelected = {R.drawable.ic_a_selection, R.drawable.ic_b_selection, R.drawable.ic_c_selection, R.drawable.ic_d_selection, R.drawable.ic_e_selection, R.drawable.ic_f_selection, R.drawable.ic_g_selection, R.drawable.ic_h_selection, R.drawable.ic_i_selection, R.drawable.ic_a_selection, R.drawable.ic_b_selection, R.drawable.ic_c_selection, R.drawable.ic_d_selection, R.drawable.ic_e_selection, R.drawable.ic_f_selection, R.drawable.ic_g_selection, R.drawable.ic_h_selection, R.drawable.ic_i_selection};
    public int[] cueCloseIds = {
            R.id.iv_cues_closeA1, R.id.iv_cues_closeB1, R.id.iv_cues_closeC1, R.id.iv_cues_closeD1, R.id.iv_cues_closeE1, R.id.iv_cues_closeF1, R.id.iv_cues_closeG1, R.id.iv_cues_closeH1, R.id.iv_cues_closeI1,
            R.id.iv_cues_closeA2, R.id.iv_cues_closeB2, R.id.iv_cues_closeC2, R.id.iv_cues_closeD2, R.id.iv_cues_closeE2, R.id.iv_cues_closeF2, R.id.iv_cues_closeG2, R.id.iv_cues_closeH2, R.id.iv_cues_closeI2
    };
    public int[] cueTimeIds = {
            R.id.tv_cues_timeA1, R.id.tv_cues_timeB1, R.id.tv_cues_timeC1, R.id.tv_cues_timeD1, R.id.tv_cues_timeE1, R.id.tv_cues_timeF1, R.id.tv_cues_timeG1, R.id.tv_cues_timeH1, R.id.tv_cues_timeI1,
            R.id.tv_cues_timeA2, R.id.tv_cues_timeB2, R.id.tv_cues_timeC2, R.id.tv_cues_timeD2, R.id.tv_cues_timeE2, R.id.tv_cues_timeF2, R.id.tv_cues_timeG2, R.id.tv_cues_timeH2, R.id.tv_cues_timeI2
    };
    public int[] cueBreakIds = {
            R.id.tv_break_timeA1, R.id.tv_break_timeB1, R.id.tv_break_timeC1, R.id.tv_break_timeD1, R.id.tv_break_timeE1, R.id.tv_break_timeF1, R.id.tv_break_timeG1, R.id.tv_break_timeH1, R.id.tv_break_timeI1,
            R.id.tv_break_timeA2, R.id.tv_break_timeB2, R.id.tv_break_timeC2, R.id.tv_break_timeD2, R.id.tv_break_timeE2, R.id.tv_break_timeF2, R.id.tv_break_timeG2, R.id.tv_break_timeH2, R.id.tv_break_timeI2
    };
    public int[] cueSlotIds = {
            R.id.rl_cuesA1, R.id.rl_cuesB1, R.id.rl_cuesC1, R.id.rl_cuesD1, R.id.rl_cuesE1, R.id.rl_cuesF1, R.id.rl_cuesG1, R.id.rl_cuesH1, R.id.rl_cuesI1,
            R.id.rl_cuesA2, R.id.rl_cuesB2, R.id.rl_cuesC2, R.id.rl_cuesD2, R.id.rl_cuesE2, R.id.rl_cuesF2, R.id.rl_cuesG2, R.id.rl_cuesH2, R.id.rl_cuesI2
    };

    /**
     * Playback position captured when a roll button goes down; rollActiveL/R is set on ACTION_DOWN
     * and cleared on ACTION_UP.
     */
    public int rollStartL = 0, rollStartR = 0;
    public boolean rollActiveL = false, rollActiveR = false;
    /**
     * Number of waveform bitmaps built for each deck; the auto-scroll multiplies it by one sixth
     * of the screen width to get the strip length.
     */
    public int waveUnitsL, waveUnitsR;
    /**
     * Deck that the next picked track goes to; it is set before a picker opens and read when the
     * result arrives.
     */
    public int selectedDisc = 0;
    /**
     * Maximum music stream volume; every volume bar runs from 0 to this value and is divided by it
     * to get a 0 to 1 player volume.
     */
    public int maxVolume;
    /**
     * Cue point per deck in milliseconds; 0 means no cue, and the play-cue buttons do nothing
     * while it is 0.
     */
    public int cuePositionL = 0;
    public int cuePositionR = 0;
    public int audioSessionL, audioSessionR;
    public Equalizer equalizerL, equalizerR;
    public BassBoost bassBoostL, bassBoostR;
    /**
     * Set by loadTrack and cleared when the track file cannot be opened; most panel buttons and
     * the play buttons check these flags before doing anything with a deck.
     */
    public boolean leftLoaded = false, rightLoaded = false;
    public boolean loopActiveL = false, loopActiveR = false;
    /**
     * Playback position where the current loop begins; the loop thread seeks back here once the
     * loop length has passed.
     */
    public int loopStartL = 0, loopStartR = 0;
    public boolean cuesActiveL = false, cuesActiveR = false;
    /**
     * Scratch counters used to see whether all nine cue slots of a deck are empty.
     */
    public int cueCountL = 0, cueCountR = 0;
    /**
     * Sampler pad players; each pad hit replaces the object, and releasePlayers sets them to null.
     */
    public MediaPlayer samplerPlayerL = new MediaPlayer(), samplerPlayerR = new MediaPlayer();
    public GridLayoutManager samplerLayoutManagerL, samplerLayoutManagerR;
    public SamplerPadAdapter samplerAdapterL;
    public SamplerPadAdapterB samplerAdapterR;
    public WaveListAdapter1 waveAdapterL;
    public WaveListAdapter2 waveAdapterR;
    public HorizontalScrollView waveScrollL, waveScrollR;
    public RecyclerView waveListL, waveListR;
    /**
     * Filled once in onCreate from loopSizeLabels; indexOf on this list turns a loop label into an
     * index into loopSizeMillis.
     */
    public ArrayList<String> loopSizeList = new ArrayList<>();
    /**
     * Parallel to loopSizeMillis, fourteen entries each: for example "1/4" is index 4, giving 250
     * ms, and "8" is index 9, giving 3000 ms.
     */
    public String[] loopSizeLabels = {"1/64", "1/32", "1/16", "1/8", "1/4", "1/2", "1", "2", "4", "8", "16", "32", "64", "128"};
    public int[] loopSizeMillis = {15, 30, 60, 125, 250, 500, 1000, 1500, 2000, 3000, 6000, 12000, 24000, 48000};
    /**
     * Parallel to speedLabels, ten entries; index 3 is 1.00x and index 9 is 4.00x, the bounds
     * checked by the speed buttons.
     */
    public float[] speedValues = {0.25f, 0.50f, 0.75f, 1.00f, 1.50f, 2.00f, 2.50f, 3.00f, 3.50f, 4.00f};
    public String[] speedLabels = {"Speed : 0.25x", "Speed : 0.50x", "Speed : 0.75x", "Speed : 1.00x", "Speed : 1.50x", "Speed : 2.00x", "Speed : 2.50x", "Speed : 3.00x", "Speed : 3.50x", "Speed : 4.00x"};
    /**
     * Default pack for both sampler decks, twelve raw ids parallel to defaultSamplerNames; a pad's
     * position indexes both arrays.
     */
    public int[] defaultSamplerRaw = {R.raw.bust_dat_groove, R.raw.lets_go, R.raw.oh_yeah, R.raw.wassup_yll, R.raw.crowd, R.raw.ah_yeah, R.raw.vocal_wub, R.raw.dirty_wub, R.raw.drop, R.raw.dub_siren, R.raw.filth_wobble, R.raw.wobble};
    /**
     * Current pack of each sampler deck; onCreate sets it to the default, and a result from the
     * sampler store (request 222 left, 333 right) replaces it.
     */
    public int[] samplerRawL = {};
    public int[] samplerRawR = {};
    public String[] defaultSamplerNames = {"Bust dat\ngroov", "Let's go", "Oh Yeah", "Wassup y'll", "Crowd", "Ah Yeah", "Vocal Wub", "Dirty Wub", "Drop", "Dub Siren", "Filth Wobble", "Wobble"};
    public String[] samplerNamesL = {};
    public String[] samplerNamesR = {};
    /**
     * Index into fxNames for each deck; showFxPanel shows the roll panel when it is 0 and the
     * reverb panel otherwise.
     */
    public int fxIndexL = 0, fxIndexR = 0;
    public String[] fxNames = {"Roll", "Reverb"};

    /**
     * Receiver for the record, record list and play/pause actions broadcast with the "DJPlayer" action
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Ends quietly when there is no intent or no KEY_ACTION extra, so only intents
            // carrying an action string reach the switch.
            if (intent == null || intent.getExtras().getString("KEY_ACTION") == null)
                return;
            switch (intent.getExtras().getString("KEY_ACTION")) {
                case "ACTION_PLAY_PAUSE_L":
                    // A play/pause broadcast for an empty deck is ignored, whereas the on-screen
                    // play button opens the track picker instead.
                    if (leftLoaded) {
                        togglePlayback(R.id.iv_playL, 0);
                    }
                    break;
                case "ACTION_PLAY_PAUSE_R":
                    if (rightLoaded) {
                        togglePlayback(R.id.iv_playR, 1);
                    }
                    break;
                case "ACTION_RECORD_LIST":
                    //show recording list
                    if (RecordingListActivity.instance == null) {
                        if (recording) {
                            //stop recording if running
                            stopRecording(true);
                        }
                        //start recording list screen
                        Intent listInt = new Intent(DJMusicPlayerActivity.this, RecordingListActivity.class);
                        listInt.putExtra("TAG", "DJMixer");
                        listInt.putExtra("START_ACTIVITY_RESULT", true);
                        // Request code 11 is the same as the track picker's, so a track chosen
                        // from the recording list comes back through the same onActivityResult
                        // branch and loads into a deck.
                        listInt.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                        AdManager.showFullscreenAd(DJMusicPlayerActivity.this, listInt);
                    }
                    break;
                case "ACTION_RECORD":
                    //start or stop recording
                    toggleRecording();
                    break;
                default:
                    break;
            }
        }
    };

    public SeekBar trackSeekL, trackSeekR;
    public TextView durationLabelL, durationLabelR;
    public VerticalSeekbar volumeL, volumeR;
    public RelativeLayout discLayoutL, discLayoutR;
    public LinearLayout rollPanelL, rollPanelR;
    public LinearLayout roll8L, roll4L, roll2L, roll1L;
    public LinearLayout roll8R, roll4R, roll2R, roll1R;
    public RelativeLayout reverbPanelL, reverbPanelR;
    public SeekBar reverbSeekL, reverbSeekR;
    public VerticalSeekbar eqGainSeekL, eqGainSeekR;
    public TextView eqGainLabelL, eqGainLabelR;

    /**
     * Function called when a track has been picked for a deck: resets the deck state and shows the track info
     */
    public static void loadTrack(DJMusicPlayerActivity activity, int position, String title, String thumb) {
        // Deck 0 is the left deck and every other value the right; both branches reset the deck
        // the same way before a new player is set up.
        if (position == 0) {
            activity.leftLoaded = true;
            activity.cuePositionL = 0;
            // Speed index 3 is 1.00x; resetTempo also sets the stored speed to 1.0, and
            // clearLoopHighlights clears the loop flag, which ends that deck's loop thread.
            activity.speedIndexL = 3;
            activity.speedLabelL.setText(activity.speedLabels[3]);
            activity.resetTempo(position);
            activity.clearLoopHighlights(position);
            activity.resetCues(position);
            trackTitleL.setText(title);
            // Loads the thumbnail from the given URI into the disc, showing the theme's disc
            // drawable until it arrives.
            Glide.with(activity).load(Uri.parse(thumb))
                    .placeholder(activity.getThemeDrawable(R.attr.civ_disc_thumb)).into(activity.discThumbL);
            activity.playButtonL.setImageResource(R.drawable.ic_play);
            activity.rotateAnimL.cancel();
            // Reads players[selectedDisc] before onActivityResult replaces it, so this checks the
            // outgoing player and turns the pin back if it was still playing.
            MediaPlayer player = players[activity.selectedDisc];
            if (player != null && player.isPlaying()) {
                BaseActivity.rotateImageCounterClockwise(activity.discPinL);
            }
        } else {
            activity.rightLoaded = true;
            activity.cuePositionR = 0;
            activity.speedIndexR = 3;
            activity.speedLabelR.setText(activity.speedLabels[3]);
            activity.resetTempo(position);
            activity.clearLoopHighlights(position);
            activity.resetCues(position);
            trackTitleR.setText(title);
            Glide.with(activity).load(Uri.parse(thumb))
                    .placeholder(activity.getThemeDrawable(R.attr.civ_disc_thumb)).into(activity.discThumbR);
            activity.playButtonR.setImageResource(R.drawable.ic_play);
            activity.rotateAnimR.cancel();
            MediaPlayer player = players[activity.selectedDisc];
            if (player != null && player.isPlaying()) {
                BaseActivity.rotateImageCounterClockwise(activity.discPinR);
            }
        }
    }

    /**
     * Function called to start updating the left track progress
     */
    public static void initLeftPlayback(DJMusicPlayerActivity activity, int position) {
        // The seek bar max is the duration in milliseconds, so progress equals the playback
        // position and onProgressChanged can pass it to seekTo unchanged.
        activity.trackSeekL.setMax(players[position].getDuration());
        activity.buildWaveforms(position, players[position].getDuration());
        // A Handler created with no looper binds to the calling thread's looper; this runs from a
        // runnable posted on the UI thread, so progress updates run there too.
        activity.progressHandlers[position] = new Handler();
        activity.progressRunnables[position] = new LeftProgressRunnable(activity, position);
        activity.progressHandlers[position].post(activity.progressRunnables[position]);
        players[position].setOnCompletionListener(new LeftCompletionListener(activity));
    }

    /**
     * Function called to attach visualizer, equalizer and bass boost to the left track
     */
    public static void setupLeftEffects(DJMusicPlayerActivity activity, int position) {
        // A session id of -1 skips all effects, leaving the visualizer, equalizer and bass boost
        // of this deck unset.
        int sessionId = players[position].getAudioSessionId();
        activity.audioSessionL = sessionId;
        if (sessionId != -1) {
            activity.visualizerL.setAudioSessionId(sessionId);
            activity.equalizerL = new Equalizer(0, activity.audioSessionL);
            // Band 3 drives the gain bar, whose progress is the band level in millibels; the label
            // does integer division by 100, so a level of 450 shows "4.0dB" and -450 shows
            // "-4.0dB".
            activity.eqGainSeekL.setProgress(activity.equalizerL.getBandLevel((short) 3));
            activity.eqGainLabelL.setText(Double.valueOf(Math.round(activity.eqGainSeekL.getProgress() / 100)) + "dB");
            for (int i = 0; i < 3; i++) {
                activity.eqSlidersL[i] = (CrossSlider1) activity.findViewById(activity.crossSliderIdsL[i]);
                // Band 0 is offset by 1200 and bands 1 and 2 by 1500, while every label subtracts
                // 1500: with all bands at 0 the low slider reads "-3.0dB" and the other two read
                // "0.0dB".
                if (i == 0) {
                    activity.eqSlidersL[i].setProgress(activity.equalizerL.getBandLevel((short) i) + 1200);
                } else {
                    activity.eqSlidersL[i].setProgress(activity.equalizerL.getBandLevel((short) i) + 1500);
                }
                activity.eqLabelsL[i].setText((double) (activity.eqSlidersL[i].getProgress() - 1500) / 100.0 + "dB");
                // The slider listener is set only after the progress is set, so the initial values
                // above do not call onCrossSliderChanged.
                activity.eqSlidersL[i].setOnCrossSliderChangeListener(activity);
            }
            activity.equalizerL.setEnabled(true);
            activity.bassBoostL = new BassBoost(0, activity.audioSessionL);
            activity.bassBoostL.setEnabled(true);
            // Builds a new Settings from the string form of the current properties, so only the
            // strength differs from the current values; it is set to 52.
            BassBoost.Settings properties = activity.bassBoostL.getProperties();
            BassBoost.Settings settings = new BassBoost.Settings(properties.toString());
            settings.strength = 52;
            activity.bassBoostL.setProperties(settings);
            // Setting the reverb bar to 0 calls onProgressChanged only when its value changes, and
            // that call sets the bass boost strength to 0.
            activity.reverbSeekL.setProgress(0);
        }
    }

    /**
     * Function called to start updating the right track progress
     */
    public static void initRightPlayback(DJMusicPlayerActivity activity, int position) {
        // Same steps as initLeftPlayback, using the right seek bar and the right progress and
        // completion classes.
        activity.trackSeekR.setMax(players[position].getDuration());
        activity.buildWaveforms(position, players[position].getDuration());
        activity.progressHandlers[position] = new Handler();
        activity.progressRunnables[position] = new RightProgressRunnable(activity, position);
        activity.progressHandlers[position].post(activity.progressRunnables[position]);
        players[position].setOnCompletionListener(new RightCompletionListener(activity));
    }

    /**
     * Function called to attach visualizer, equalizer and bass boost to the right track
     */
    public static void setupRightEffects(DJMusicPlayerActivity activity, int position) {
        // Same steps as setupLeftEffects, using the right deck's visualizer, CrossSlider2 sliders,
        // labels, gain bar and reverb bar.
        int sessionId = players[position].getAudioSessionId();
        activity.audioSessionR = sessionId;
        if (sessionId != -1) {
            activity.visualizerR.setAudioSessionId(sessionId);
            activity.equalizerR = new Equalizer(0, activity.audioSessionR);
            activity.eqGainSeekR.setProgress(activity.equalizerR.getBandLevel((short) 3));
            activity.eqGainLabelR.setText(Double.valueOf(Math.round(activity.eqGainSeekR.getProgress() / 100)) + "dB");
            for (int i = 0; i < 3; i++) {
                activity.eqSlidersR[i] = (CrossSlider2) activity.findViewById(activity.crossSliderIdsR[i]);
                if (i == 0) {
                    activity.eqSlidersR[i].setProgress(activity.equalizerR.getBandLevel((short) i) + 1200);
                } else {
                    activity.eqSlidersR[i].setProgress(activity.equalizerR.getBandLevel((short) i) + 1500);
                }
                activity.eqLabelsR[i].setText((double) (activity.eqSlidersR[i].getProgress() - 1500) / 100.0 + "dB");
                activity.eqSlidersR[i].setOnCrossSliderChangeListener(activity);
            }
            activity.equalizerR.setEnabled(true);
            activity.bassBoostR = new BassBoost(0, activity.audioSessionR);
            activity.bassBoostR.setEnabled(true);
            BassBoost.Settings properties = activity.bassBoostR.getProperties();
            BassBoost.Settings settings = new BassBoost.Settings(properties.toString());
            settings.strength = 52;
            activity.bassBoostR.setProperties(settings);
            activity.reverbSeekR.setProgress(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Chooses the theme from the stored preference, default 0; it must be set before
        // setContentView so the inflated layout and getThemeDrawable/getThemeColor resolve this
        // theme's attributes.
        switch (AdManager.getPrefInt(this, 0, "SELECTED_DISC_THEME")) {
            case 1:
                setTheme(R.style.Theme2);
                break;
            case 2:
                setTheme(R.style.Theme3);
                break;
            case 0:
                setTheme(R.style.Theme1);
                break;
            default:
                Log.e("BaseActivity", "setSelectedTheme: ");
                setTheme(R.style.Theme1);
                break;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dj_music_player);
        AdManager.showRateDialog(true, this);
        // Both stored deck thumbnails are cleared at start, and a track load writes the new one
        // under its deck's key.
        AdManager.putPrefStringValue(getApplicationContext(), "KEY_TRACK_THUMB_L", "");
        AdManager.putPrefStringValue(getApplicationContext(), "KEY_TRACK_THUMB_R", "");

        // init must run first: everything below reads fields that init fills from the layout.
        init();
        // Initialise media players
        for (int i = 0; i < 2; i++) players[i] = new MediaPlayer();

        // Load rotation animations
        rotateAnimL = AnimationUtils.loadAnimation(this, R.anim.rotate_disc_anim);
        // Two separate animation objects so cancelling one disc's rotation does not stop the
        // other.
        rotateAnimR = AnimationUtils.loadAnimation(this, R.anim.rotate_disc_anim);

        // Audio setup
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Both deck volume bars start at full; with the crossfader at 50 each deck then plays at
        // half volume.
        volumeL.setMax(maxVolume);
        volumeR.setMax(maxVolume);
        volumeL.setProgress(maxVolume);
        volumeR.setProgress(maxVolume);

        // Crossfader range 0 to 100; onProgressChanged and setDeckVolume divide it by 100 to get
        // the share of the right deck.
        crossFader.setMax(100);
        crossFader.setProgress(50);
        samplerNamesL = defaultSamplerNames;
        samplerRawL = defaultSamplerRaw;
        samplerListL.setHasFixedSize(true);
        // Two rows scrolling sideways; with the twelve default pads ly_scroll_sampler jumps
        // between position 0 and the last pad, 11.
        samplerLayoutManagerL = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        samplerListL.setLayoutManager(samplerLayoutManagerL);
        samplerAdapterL = new SamplerPadAdapter(this);
        samplerListL.setAdapter(samplerAdapterL);
        samplerAdapterL.labels = samplerNamesL;
        samplerAdapterL.notifyDataSetChanged();
        // Each sampler grid gets its own snap helper, which decides where a fling stops.
        new SamplerSnapHelper().attachToRecyclerView(samplerListL);
        samplerVolumeL.setMax(maxVolume);
        samplerVolumeL.setProgress(maxVolume);
        samplerNamesR = defaultSamplerNames;
        samplerRawR = defaultSamplerRaw;
        samplerListR.setHasFixedSize(true);
        samplerLayoutManagerR = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        samplerListR.setLayoutManager(samplerLayoutManagerR);
        samplerAdapterR = new SamplerPadAdapterB(this);
        samplerListR.setAdapter(samplerAdapterR);
        samplerAdapterR.labels = samplerNamesR;
        samplerAdapterR.notifyDataSetChanged();
        new SamplerSnapHelper().attachToRecyclerView(samplerListR);
        samplerVolumeR.setMax(maxVolume);
        samplerVolumeR.setProgress(maxVolume);

        // Tempo seek bars
        tempoSeekL.setProgress(0.0);
        tempoSeekR.setProgress(0.0);
        tempoSeekL.setOnSeekBarChangeListener(new LeftTempoSeekListener(DJMusicPlayerActivity.this));
        tempoSeekR.setOnSeekBarChangeListener(new RightTempoSeekListener(DJMusicPlayerActivity.this));
        fxListL.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The last argument tells the adapter which deck the list belongs to: 0 left, 1 right.
        fxListL.setAdapter(new FxListAdapter(DJMusicPlayerActivity.this, fxNames, 0));
        // initialise left-side FX display
        fxDisplayL.setVisibility(RelativeLayout.VISIBLE);
        fxNameL.setText(fxNames[fxIndexL]);
        rollPanelL.setVisibility(RelativeLayout.VISIBLE);

        fxListR.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fxListR.setAdapter(new FxListAdapter(DJMusicPlayerActivity.this, fxNames, 1));
        // initialise right-side FX display
        fxDisplayR.setVisibility(RelativeLayout.VISIBLE);
        fxNameR.setText(fxNames[fxIndexR]);
        rollPanelR.setVisibility(RelativeLayout.VISIBLE);

        // Must be filled before any loop button is used, because every loop-size lookup goes
        // through loopSizeList.indexOf.
        loopSizeList.addAll(Arrays.asList(loopSizeLabels));

        // Touch listeners
        discThumbL.setOnTouchListener(this);
        discThumbR.setOnTouchListener(this);
        speedDownL.setOnTouchListener(this);
        speedUpL.setOnTouchListener(this);
        speedDownR.setOnTouchListener(this);
        speedUpR.setOnTouchListener(this);
        roll8L.setOnTouchListener(this);
        roll4L.setOnTouchListener(this);
        roll2L.setOnTouchListener(this);
        roll1L.setOnTouchListener(this);
        roll8R.setOnTouchListener(this);
        roll4R.setOnTouchListener(this);
        roll2R.setOnTouchListener(this);
        roll1R.setOnTouchListener(this);
        waveScrollL.setOnTouchListener(this);
        waveScrollR.setOnTouchListener(this);

        // SeekBar listeners
        trackSeekL.setOnSeekBarChangeListener(this);
        trackSeekR.setOnSeekBarChangeListener(this);
        volumeL.setOnSeekBarChangeListener(this);
        volumeR.setOnSeekBarChangeListener(this);
        crossFader.setOnSeekBarChangeListener(this);
        samplerVolumeL.setOnSeekBarChangeListener(this);
        samplerVolumeR.setOnSeekBarChangeListener(this);

        // EQ / Reverb sliders
        eqGainSeekL.setOnSeekBarChangeListener(this);
        eqGainSeekR.setOnSeekBarChangeListener(this);
        reverbSeekL.setOnSeekBarChangeListener(this);
        reverbSeekR.setOnSeekBarChangeListener(this);
        // Receives the "DJPlayer" broadcasts handled by actionReceiver; the confirmed back press
        // unregisters it.
        registerReceiver(actionReceiver, new IntentFilter("DJPlayer"));

        startServiceWithAction("ACTION_SHOW");
        // When opened from the recording screen with a track, the deck comes from the
        // selected_disc extra and the track is loaded after 1000 ms by DelayedTrackLoad.
        if (getIntent().getStringExtra("RECORD_TAG") != null && getIntent().getStringExtra("RECORD_TAG").equals("fromRecord")) {
            String path = getIntent().getStringExtra("track_path");
            String title = getIntent().getStringExtra("track_name");
            String thumb = getIntent().getStringExtra("track_thumb");
            selectedDisc = getIntent().getIntExtra("selected_disc", 0);

            new Handler().postDelayed(new DelayedTrackLoad(DJMusicPlayerActivity.this, title, thumb, path), 1000);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled; a cancelled picker leaves every deck
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Request 11 comes from the track picker and from the recording list, both returning
            // path, name and thumbnail extras.
            if (requestCode == 11) {
                String path = data.getStringExtra("track_path");
                String title = data.getStringExtra("track_name");
                String thumb = data.getStringExtra("track_thumb");

                // A result tagged "fromRecord" carries its own deck index, which replaces the deck
                // chosen before the picker opened.
                if (data.getStringExtra("RECORD_TAG") != null && data.getStringExtra("RECORD_TAG").equals("fromRecord")) {
                    selectedDisc = data.getIntExtra("selected_disc", 0);
                }

                // The load runs 500 ms later on the UI thread; selectedDisc is read then, not now.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // The UI reset comes first so loadTrack still sees the outgoing player.
                        loadTrack(DJMusicPlayerActivity.this, selectedDisc, title, thumb);

                        if (players[selectedDisc] != null) {
                            try {
                                // Looping is turned off before stop; any exception from the old
                                // player is printed and the new player is still created.
                                if (players[selectedDisc].isPlaying()) players[selectedDisc].setLooping(false);
                                players[selectedDisc].stop();
                                players[selectedDisc].release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            players[selectedDisc] = new MediaPlayer();
                            players[selectedDisc].setDataSource(path);
                            players[selectedDisc].setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // prepare is synchronous, so duration and audio session are valid when
                            // the setup calls below read them; a bad path throws IOException and
                            // skips them.
                            players[selectedDisc].prepare();
                            // Playback setup comes before effects because both read the new
                            // player, and the thumbnail is stored under the key of the deck being
                            // loaded.
                            if (selectedDisc == 0){
                                AdManager.putPrefStringValue(getApplicationContext(),"KEY_TRACK_THUMB_L",thumb);
                                initLeftPlayback(DJMusicPlayerActivity.this, selectedDisc);
                                setupLeftEffects(DJMusicPlayerActivity.this, selectedDisc);}
                            else {
                                AdManager.putPrefStringValue(getApplicationContext(),"KEY_TRACK_THUMB_R",thumb);
                                initRightPlayback(DJMusicPlayerActivity.this, selectedDisc);
                                setupRightEffects(DJMusicPlayerActivity.this, selectedDisc);}
                            // Tells the service that a deck's track changed.
                            startServiceWithAction("ACTION_CHANGE_TRACK");
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A track that cannot be opened leaves the deck empty, so play opens
                            // the picker again.
                            if (selectedDisc == 0) leftLoaded = false;
                            else rightLoaded = false;
                        }
                    }
                }, 500);
            }

            // Sampler store result for the left deck: replaces both pack arrays, the pad labels
            // and the shown pack title.
            if (requestCode == 222) {
                samplerNamesL = data.getStringArrayExtra("SAMPLER_NAME_ARRAY");
                samplerRawL = data.getIntArrayExtra("SAMPLER_RAW_ARRAY");
                samplerAdapterL.labels = samplerNamesL;
                samplerAdapterL.notifyDataSetChanged();
                samplerNameL.setText(data.getStringExtra("STORE_TITLE"));
            }

            // Same as request 222, for the right sampler deck.
            if (requestCode == 333) {
                samplerNamesR = data.getStringArrayExtra("SAMPLER_NAME_ARRAY");
                samplerRawR = data.getIntArrayExtra("SAMPLER_RAW_ARRAY");
                samplerAdapterR.labels = samplerNamesR;
                samplerAdapterR.notifyDataSetChanged();
                samplerNameR.setText(data.getStringExtra("STORE_TITLE"));
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Asks for confirmation; only "Yes" shuts the mixer down, "No" just closes the dialog.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage("Are you sure, you want to stop " + getResources().getString(R.string.app_name) + " ?");
        dialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // On confirm the receiver is unregistered, the service stopped and all players
                // released before the exit intent with ON_BACK is handed to AdManager.
                if (actionReceiver != null)
                    unregisterReceiver(actionReceiver);
                stopService(new Intent(DJMusicPlayerActivity.this, DJMixerService.class));
                releasePlayers();
                Intent intent = new Intent();
                intent.putExtra("ON_BACK", true);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intent);
            }
        });
        dialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // Each case below handles one view id; after the switch every click also goes to
        // onCuesClick and the loop-size button checks.
        switch (view.getId()) {
            case R.id.iv_menu:
                onBackPressed();
                break;
            case R.id.iv_sampler:
                // A sampler deck showing another pack title is reset to the default pack and title
                // before the panel is toggled.
                if (!samplerNameL.getText().toString().trim().equals(getResources().getString(R.string.store1_title))) {
                    samplerNamesL = defaultSamplerNames;
                    samplerRawL = defaultSamplerRaw;
                    samplerAdapterL.labels = samplerNamesL;
                    samplerAdapterL.notifyDataSetChanged();
                    samplerNameL.setText(getResources().getString(R.string.store1_title));
                }
                if (!samplerNameR.getText().toString().trim().equals(getResources().getString(R.string.store1_title))) {
                    samplerNamesR = defaultSamplerNames;
                    samplerRawR = defaultSamplerRaw;
                    samplerAdapterR.labels = samplerNamesR;
                    samplerAdapterR.notifyDataSetChanged();
                    samplerNameR.setText(getResources().getString(R.string.store1_title));
                }
                toggleSamplerPanel();
                break;
            case R.id.iv_tempo:
                // The tempo, FX, EQ, cues, loop and sampler buttons all follow four cases: no deck
                // loaded shows a toast; both panels shown hides both; one shown hides it; none
                // shown hides every panel type and opens this one for each loaded deck.
                if (!leftLoaded && !rightLoaded) {
                    showToast("Music added to DJ disc");
                } else if (tempoPanelL.getVisibility() == View.VISIBLE && tempoPanelR.getVisibility() == View.VISIBLE) {
                    tempoButton.setImageResource(R.drawable.ic_tempo);
                    tempoPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    tempoPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                } else if (tempoPanelL.getVisibility() == View.VISIBLE) {
                    tempoPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    // The button icon is restored only once neither deck still shows the tempo
                    // panel.
                    if (tempoPanelL.getVisibility() == View.GONE && tempoPanelR.getVisibility() == View.GONE) {
                        tempoButton.setImageResource(R.drawable.ic_tempo);
                    }
                } else if (tempoPanelR.getVisibility() == View.VISIBLE) {
                    tempoPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (tempoPanelL.getVisibility() == View.GONE && tempoPanelR.getVisibility() == View.GONE) {
                        tempoButton.setImageResource(R.drawable.ic_tempo);
                    }
                } else {
                    hideAllPanels();
                    tempoButton.setImageDrawable(getThemeDrawable(R.attr.iv_tempo_select));
                    if (leftLoaded) {
                        tempoPanelL.setVisibility(View.VISIBLE);
                        discLayoutL.setVisibility(View.GONE);
                    }
                    if (rightLoaded) {
                        tempoPanelR.setVisibility(View.VISIBLE);
                        discLayoutR.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.iv_close_tempoL:
                if (tempoPanelL.getVisibility() == View.VISIBLE) {
                    tempoPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (tempoPanelL.getVisibility() == View.GONE && tempoPanelR.getVisibility() == View.GONE) {
                        tempoButton.setImageResource(R.drawable.ic_tempo);
                    }
                }
                break;
            case R.id.iv_close_tempoR:
                if (tempoPanelR.getVisibility() == View.VISIBLE) {
                    tempoPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (tempoPanelL.getVisibility() == View.GONE && tempoPanelR.getVisibility() == View.GONE) {
                        tempoButton.setImageResource(R.drawable.ic_tempo);
                    }
                }
                break;

            // Puts the deck back at speed 1.0 with the tempo bar at 0.
            case R.id.tv_reset_tempoL:
                resetTempo(0);
                break;
            case R.id.tv_reset_tempoR:
                resetTempo(1);
                break;
            // Closing one deck's sampler panel shows its disc again; the sampler button icon
            // resets only when both panels are gone.
            case R.id.iv_close_samplerL:
                if (samplerPanelL.getVisibility() == View.VISIBLE) {
                    samplerPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (samplerPanelL.getVisibility() == View.GONE && samplerPanelR.getVisibility() == View.GONE) {
                        samplerButton.setImageResource(R.drawable.ic_sampler);
                    }
                }
                break;
            case R.id.iv_close_samplerR:
                if (samplerPanelR.getVisibility() == View.VISIBLE) {
                    samplerPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (samplerPanelL.getVisibility() == View.GONE && samplerPanelR.getVisibility() == View.GONE) {
                        samplerButton.setImageResource(R.drawable.ic_sampler);
                    }
                }
                break;
            // Jumps to pad 11 when the grid shows its first pad, otherwise back to pad 0.
            case R.id.ly_scroll_samplerL:
                if (samplerLayoutManagerL.findFirstVisibleItemPosition() == 0) {
                    samplerListL.smoothScrollToPosition(11);
                } else {
                    samplerListL.smoothScrollToPosition(0);
                }
                break;
            case R.id.ly_scroll_samplerR:
                if (samplerLayoutManagerR.findFirstVisibleItemPosition() == 0) {
                    samplerListR.smoothScrollToPosition(11);
                } else {
                    samplerListR.smoothScrollToPosition(0);
                }
                break;
            // Closing the FX panel of a deck resets that deck's dot; the FX button background
            // resets only when both FX panels are gone.
            case R.id.iv_close_fxL:
                if (fxPanelL.getVisibility() == View.VISIBLE) {
                    fxDotL.setImageResource(R.drawable.ic_normal);
                    fxPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (fxPanelL.getVisibility() == View.GONE && fxPanelR.getVisibility() == View.GONE)
                        fxButton.setBackgroundResource(R.drawable.ic_fx);
                }
                break;
            case R.id.iv_close_fxR:
                if (fxPanelR.getVisibility() == View.VISIBLE) {
                    fxDotR.setImageResource(R.drawable.ic_normal);
                    fxPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (fxPanelL.getVisibility() == View.GONE && fxPanelR.getVisibility() == View.GONE)
                        fxButton.setBackgroundResource(R.drawable.ic_fx);
                }
                break;
            // Tapping the effect name hides the roll and reverb panels and the name display and
            // shows the effect list in their place.
            case R.id.tv_current_fxL:
                hideFxPanels(0);
                fxDisplayL.setVisibility(RelativeLayout.GONE);
                resetFxL.setVisibility(RelativeLayout.GONE);
                fxListL.setVisibility(RecyclerView.VISIBLE);
                break;
            case R.id.tv_current_fxR:
                hideFxPanels(1);
                fxDisplayR.setVisibility(RelativeLayout.GONE);
                resetFxR.setVisibility(RelativeLayout.GONE);
                fxListR.setVisibility(RecyclerView.VISIBLE);
                break;
            // Sets bass boost strength and the reverb bar to 0; the try prints and skips the
            // exception thrown when no bass boost exists yet for this deck.
            case R.id.tv_reset_fxL:
                try {
                    bassBoostL.setStrength((short) 0);
                    reverbSeekL.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_reset_fxR:
                try {
                    bassBoostR.setStrength((short) 0);
                    reverbSeekR.setProgress(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_pre_fxL:
                // Steps back with wrap-around: with two effects, (0 + 2 - 1) % 2 = 1, so "Roll"
                // goes to "Reverb".
                fxIndexL = (fxIndexL + fxNames.length - 1) % fxNames.length;
                fxNameL.setText(fxNames[fxIndexL]);
                showFxPanel(0);
                break;
            case R.id.ly_next_fxL:
                // Steps forward with wrap-around: (1 + 1) % 2 = 0, so "Reverb" goes back to
                // "Roll".
                fxIndexL = (fxIndexL + 1) % fxNames.length;
                fxNameL.setText(fxNames[fxIndexL]);
                showFxPanel(0);
                break;
            case R.id.ly_pre_fxR:
                fxIndexR = (fxIndexR + fxNames.length - 1) % fxNames.length;
                fxNameR.setText(fxNames[fxIndexR]);
                showFxPanel(1);
                break;
            case R.id.ly_next_fxR:
                fxIndexR = (fxIndexR + 1) % fxNames.length;
                fxNameR.setText(fxNames[fxIndexR]);
                showFxPanel(1);
                break;
            // Closing the EQ panel mirrors the FX close: dot reset, disc shown, button reset once
            // both EQ panels are gone.
            case R.id.iv_close_eqL:
                if (eqPanelL.getVisibility() == View.VISIBLE) {
                    eqDotL.setImageResource(R.drawable.ic_normal);
                    eqPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (eqPanelL.getVisibility() == View.GONE && eqPanelR.getVisibility() == View.GONE)
                        eqButton.setBackgroundResource(R.drawable.ic_eq);
                }
                break;
            case R.id.iv_close_eqR:
                if (eqPanelR.getVisibility() == View.VISIBLE) {
                    eqDotR.setImageResource(R.drawable.ic_normal);
                    eqPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (eqPanelL.getVisibility() == View.GONE && eqPanelR.getVisibility() == View.GONE)
                        eqButton.setBackgroundResource(R.drawable.ic_eq);
                }
                break;

            // Closing the cues panel mirrors the FX close for the cues button and dots.
            case R.id.iv_close_cuesL:
                if (cuesPanelL.getVisibility() == View.VISIBLE) {
                    cuesDotL.setImageResource(R.drawable.ic_normal);
                    cuesPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (cuesPanelL.getVisibility() == View.GONE && cuesPanelR.getVisibility() == View.GONE)
                        cuesButton.setBackgroundResource(R.drawable.ic_cues);
                }
                break;
            case R.id.iv_close_cuesR:
                if (cuesPanelR.getVisibility() == View.VISIBLE) {
                    cuesDotR.setImageResource(R.drawable.ic_normal);
                    cuesPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (cuesPanelL.getVisibility() == View.GONE && cuesPanelR.getVisibility() == View.GONE)
                        cuesButton.setBackgroundResource(R.drawable.ic_cues);
                }
                break;
            // Toggles delete mode for the left cues: leaving it turns close icons back into times;
            // entering it happens only if at least one slot holds a cue, and then close icons
            // replace the times of filled slots.
            case R.id.tv_clearL:
                if (cuesActiveL) {
                    cuesActiveL = false;
                    clearCuesL.setTextColor(getResources().getColor(R.color.white));
                    for (int i = 0; i < 9; i++) {
                        // A slot is filled when its break label holds text; empty slots keep their
                        // time label visible in both modes.
                        if (!cueBreakLabels[i].getText().toString().equals("")) {
                            cueCloseIcons[i].setVisibility(View.GONE);
                            cueTimeLabels[i].setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    for (int i = 0; i < 9; i++) {
                        if (!cueBreakLabels[i].getText().toString().equals("")) {
                            cuesActiveL = true;
                            clearCuesL.setTextColor(getThemeColor(R.attr.left_player_color));
                            cueCloseIcons[i].setVisibility(View.VISIBLE);
                            cueTimeLabels[i].setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Same as tv_clearL for slots 9 to 17 of the right deck.
            case R.id.tv_clearR:
                if (cuesActiveR) {
                    cuesActiveR = false;
                    clearCuesR.setTextColor(getResources().getColor(R.color.white));
                    for (int i = 9; i < 18; i++) {
                        if (!cueBreakLabels[i].getText().toString().equals("")) {
                            cueCloseIcons[i].setVisibility(View.GONE);
                            cueTimeLabels[i].setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    for (int i = 9; i < 18; i++) {
                        if (!cueBreakLabels[i].getText().toString().equals("")) {
                            cuesActiveR = true;
                            clearCuesR.setTextColor(getThemeColor(R.attr.right_player_color));
                            cueCloseIcons[i].setVisibility(View.VISIBLE);
                            cueTimeLabels[i].setVisibility(View.GONE);
                        }
                    }
                }
                break;


            // Closing the loop panel mirrors the FX close for the loop button and dots.
            case R.id.iv_close_loopL:
                if (loopPanelL.getVisibility() == View.VISIBLE) {
                    loopDotL.setImageResource(R.drawable.ic_normal);
                    loopPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    if (loopPanelL.getVisibility() == View.GONE && loopPanelR.getVisibility() == View.GONE)
                        loopButton.setBackgroundResource(R.drawable.ic_loop);
                }
                break;
            case R.id.iv_close_loopR:
                if (loopPanelR.getVisibility() == View.VISIBLE) {
                    loopDotR.setImageResource(R.drawable.ic_normal);
                    loopPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    if (loopPanelL.getVisibility() == View.GONE && loopPanelR.getVisibility() == View.GONE)
                        loopButton.setBackgroundResource(R.drawable.ic_loop);
                }
                break;

            // Remembers the deck before opening the picker, since the result handler reads
            // selectedDisc to choose the player.
            case R.id.iv_add_trackL:
                selectedDisc = 0;
                Intent intentAddL = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                intentAddL.putExtra("START_ACTIVITY_RESULT", true);
                intentAddL.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddL);
                break;
            case R.id.iv_add_trackR:
                selectedDisc = 1;
                Intent intentAddR = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                intentAddR.putExtra("START_ACTIVITY_RESULT", true);
                intentAddR.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddR);
                break;
            // An empty deck's play button opens the track picker instead of playing.
            case R.id.iv_playL:
                if (leftLoaded) {
                    togglePlayback(R.id.iv_playL, 0);
                } else {
                    selectedDisc = 0;
                    //open add song activity to add music in deck
                    Intent intentAddL1 = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                    intentAddL1.putExtra("START_ACTIVITY_RESULT", true);
                    intentAddL1.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                    AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddL1);
                }
                break;
            case R.id.iv_playR:
                if (rightLoaded) {
                    togglePlayback(R.id.iv_playR, 1);
                } else {
                    selectedDisc = 1;
                    //open add song activity to add music in deck
                    Intent intentAddR1 = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                    intentAddR1.putExtra("START_ACTIVITY_RESULT", true);
                    intentAddR1.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                    AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddR1);
                }
                break;
            // The current-size label toggles the loop at the shown size; the out button stops it
            // and clears the highlights.
            case R.id.tv_current_loopL:
                toggleLoop(0);
                break;
            case R.id.tv_out_loopL:
                clearLoopHighlights(0);
                break;
            case R.id.tv_current_loopR:
                toggleLoop(1);
                break;
            case R.id.tv_out_loopR:
                clearLoopHighlights(1);
                break;
            // A cue is stored only while the deck is playing, as the current position in
            // milliseconds.
            case R.id.ly_add_cueL:
                if (players[0] != null && players[0].isPlaying()) {
                    showToast("Cue added");
                    cuePositionL = players[0].getCurrentPosition();
                }
                break;
            case R.id.ly_add_cueR:
                if (players[1] != null && players[1].isPlaying()) {
                    showToast("Cue added");
                    cuePositionR = players[1].getCurrentPosition();
                }
                break;
            case R.id.ly_play_cueL:
                // Jumps only while playing and when a cue exists, since 0 means none was set.
                if (players[0] != null && players[0].isPlaying() && cuePositionL != 0) {
                    players[0].seekTo(cuePositionL);
                }
                break;
            case R.id.ly_play_cueR:
                if (players[1] != null && players[1].isPlaying() && cuePositionR != 0) {
                    players[1].seekTo(cuePositionR);
                }
                break;
            // Opens the sampler store for one deck; 222 and 333 tell onActivityResult which deck's
            // pack to replace.
            case R.id.ly_change_samplerL:
                Intent intentSamplerL = new Intent(DJMusicPlayerActivity.this, SamplerStoreActivity.class);
                intentSamplerL.putExtra("START_ACTIVITY_RESULT", true);
                intentSamplerL.putExtra("START_ACTIVITY_RESULT_CODE", 222);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentSamplerL);
                break;
            case R.id.ly_change_samplerR:
                Intent intentSamplerR = new Intent(DJMusicPlayerActivity.this, SamplerStoreActivity.class);
                intentSamplerR.putExtra("START_ACTIVITY_RESULT", true);
                intentSamplerR.putExtra("START_ACTIVITY_RESULT_CODE", 333);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentSamplerR);
                break;
            // While a loop runs, steps to the next smaller size, such as "1" (index 6) to "1/2"
            // (index 5, 500 ms); the loop thread reads the label on each pass, so the new length
            // applies without restarting it.
            case R.id.tv_in_loopL:
                if (loopActiveL) {
                    int size = loopSizeList.indexOf(loopCurrentL.getText().toString()) - 1;
                    if (size >= 0) {
                        loopCurrentL.setText(loopSizeList.get(size));
                    }
                    refreshLoopHighlights(0);
                }
                break;
            case R.id.ly_pre_loopL:
                // Unlike tv_in_loopL this also works with no loop running; at index 0 ("1/64") the
                // size stays put.
                int size1 = loopSizeList.indexOf(loopCurrentL.getText().toString()) - 1;
                if (size1 >= 0) {
                    loopCurrentL.setText(loopSizeList.get(size1));
                }
                refreshLoopHighlights(0);
                break;
            case R.id.ly_next_loopL:
                // Steps one size up, stopping at the last entry, "128".
                int size2 = loopSizeList.indexOf(loopCurrentL.getText().toString()) + 1;
                if (size2 <= loopSizeList.size() - 1) {
                    loopCurrentL.setText(loopSizeList.get(size2));
                }
                refreshLoopHighlights(0);
                break;
            case R.id.tv_in_loopR:
                if (loopActiveR) {
                    int size = loopSizeList.indexOf(loopCurrentR.getText().toString()) - 1;
                    if (size >= 0) {
                        loopCurrentR.setText(loopSizeList.get(size));
                    }
                    refreshLoopHighlights(1);
                }
                break;
            case R.id.ly_pre_loopR:
                int sizeR1 = loopSizeList.indexOf(loopCurrentR.getText().toString()) - 1;
                if (sizeR1 >= 0) {
                    loopCurrentR.setText(loopSizeList.get(sizeR1));
                }
                refreshLoopHighlights(1);
                break;
            case R.id.ly_next_loopR:
                int sizeR2 = loopSizeList.indexOf(loopCurrentR.getText().toString()) + 1;
                if (sizeR2 <= loopSizeList.size() - 1) {
                    loopCurrentR.setText(loopSizeList.get(sizeR2));
                }
                refreshLoopHighlights(1);
                break;
            // Opening the FX panel always starts on effect 0, "Roll", for each loaded deck.
            case R.id.ly_fx:
                if (!leftLoaded && !rightLoaded) {
                    showToast("Music added to DJ disc");
                } else if (fxPanelL.getVisibility() == View.VISIBLE && fxPanelR.getVisibility() == View.VISIBLE) {
                    fxButton.setBackgroundResource(R.drawable.ic_fx);
                    fxDotL.setImageResource(R.drawable.ic_normal);
                    fxDotR.setImageResource(R.drawable.ic_normal);
                    fxPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    fxPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                } else if (fxPanelL.getVisibility() == View.VISIBLE) {
                    fxPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    fxDotL.setImageResource(R.drawable.ic_normal);
                    if (fxPanelL.getVisibility() == View.GONE && fxPanelR.getVisibility() == View.GONE)
                        fxButton.setBackgroundResource(R.drawable.ic_fx);
                } else if (fxPanelR.getVisibility() == View.VISIBLE) {
                    fxPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    fxDotR.setImageResource(R.drawable.ic_normal);
                    if (fxPanelL.getVisibility() == View.GONE && fxPanelR.getVisibility() == View.GONE)
                        fxButton.setBackgroundResource(R.drawable.ic_fx);
                } else {
                    hideAllPanels();
                    fxButton.setBackground(getThemeDrawable(R.attr.iv_fx_select));
                    if (leftLoaded) {
                        fxDotL.setImageDrawable(getThemeDrawable(R.attr.iv_dotL));
                        fxPanelL.setVisibility(View.VISIBLE);
                        discLayoutL.setVisibility(View.GONE);
                        fxIndexL = 0;
                        fxNameL.setText(fxNames[0]);
                        fxDisplayL.setVisibility(RelativeLayout.VISIBLE);
                        showFxPanel(0);
                    }
                    if (rightLoaded) {
                        fxDotR.setImageDrawable(getThemeDrawable(R.attr.iv_dotR));
                        fxPanelR.setVisibility(View.VISIBLE);
                        discLayoutR.setVisibility(View.GONE);
                        fxIndexR = 0;
                        fxNameR.setText(fxNames[0]);
                        fxDisplayR.setVisibility(RelativeLayout.VISIBLE);
                        showFxPanel(1);
                    }
                }
                break;
            // EQ panel toggle following the same four cases as the tempo button.
            case R.id.ly_equalizer:
                if (!leftLoaded && !rightLoaded) {
                    showToast("Music added to DJ disc");
                } else if (eqPanelL.getVisibility() == View.VISIBLE && eqPanelR.getVisibility() == View.VISIBLE) {
                    eqButton.setBackgroundResource(R.drawable.ic_eq);
                    eqDotL.setImageResource(R.drawable.ic_normal);
                    eqDotR.setImageResource(R.drawable.ic_normal);
                    eqPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    eqPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                } else if (eqPanelL.getVisibility() == View.VISIBLE) {
                    eqPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    eqDotL.setImageResource(R.drawable.ic_normal);
                    if (eqPanelL.getVisibility() == View.GONE && eqPanelR.getVisibility() == View.GONE)
                        eqButton.setBackgroundResource(R.drawable.ic_eq);
                } else if (eqPanelR.getVisibility() == View.VISIBLE) {
                    eqPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    eqDotR.setImageResource(R.drawable.ic_normal);
                    if (eqPanelL.getVisibility() == View.GONE && eqPanelR.getVisibility() == View.GONE)
                        eqButton.setBackgroundResource(R.drawable.ic_eq);
                } else {
                    hideAllPanels();
                    eqButton.setBackground(getThemeDrawable(R.attr.iv_eq_select));
                    if (leftLoaded) {
                        eqDotL.setImageDrawable(getThemeDrawable(R.attr.iv_dotL));
                        eqPanelL.setVisibility(View.VISIBLE);
                        discLayoutL.setVisibility(View.GONE);
                    }
                    if (rightLoaded) {
                        eqDotR.setImageDrawable(getThemeDrawable(R.attr.iv_dotR));
                        eqPanelR.setVisibility(View.VISIBLE);
                        discLayoutR.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.ly_loop:
                toggleLoopPanel();
                break;
            // Cues panel toggle following the same four cases as the tempo button.
            case R.id.ly_cues:
                if (!leftLoaded && !rightLoaded) {
                    showToast("Music added to DJ disc");
                } else if (cuesPanelL.getVisibility() == View.VISIBLE && cuesPanelR.getVisibility() == View.VISIBLE) {
                    cuesButton.setBackgroundResource(R.drawable.ic_cues);
                    cuesDotL.setImageResource(R.drawable.ic_normal);
                    cuesDotR.setImageResource(R.drawable.ic_normal);
                    cuesPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    cuesPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                } else if (cuesPanelL.getVisibility() == View.VISIBLE) {
                    cuesPanelL.setVisibility(View.GONE);
                    discLayoutL.setVisibility(View.VISIBLE);
                    cuesDotL.setImageResource(R.drawable.ic_normal);
                    if (cuesPanelL.getVisibility() == View.GONE && cuesPanelR.getVisibility() == View.GONE)
                        cuesButton.setBackgroundResource(R.drawable.ic_cues);
                } else if (cuesPanelR.getVisibility() == View.VISIBLE) {
                    cuesPanelR.setVisibility(View.GONE);
                    discLayoutR.setVisibility(View.VISIBLE);
                    cuesDotR.setImageResource(R.drawable.ic_normal);
                    if (cuesPanelL.getVisibility() == View.GONE && cuesPanelR.getVisibility() == View.GONE)
                        cuesButton.setBackgroundResource(R.drawable.ic_cues);
                } else {
                    hideAllPanels();
                    cuesButton.setBackground(getThemeDrawable(R.attr.iv_cues_select));
                    if (leftLoaded) {
                        cuesDotL.setImageDrawable(getThemeDrawable(R.attr.iv_dotL));
                        cuesPanelL.setVisibility(View.VISIBLE);
                        discLayoutL.setVisibility(View.GONE);
                    }
                    if (rightLoaded) {
                        cuesDotR.setImageDrawable(getThemeDrawable(R.attr.iv_dotR));
                        cuesPanelR.setVisibility(View.VISIBLE);
                        discLayoutR.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.ly_record:
                toggleRecording();
                break;
            case R.id.ly_recorded_list:
                // A running recording is stopped before the list opens; this path has no check for
                // an open list screen.
                if (recording) {
                    //stop recording before opening list if running
                    stopRecording(true);
                }
                Intent intent = new Intent(DJMusicPlayerActivity.this, RecordingListActivity.class);
                intent.putExtra("TAG", "DJMixer");
                intent.putExtra("START_ACTIVITY_RESULT", true);
                intent.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intent);
                break;
            default:
                break;
        }
        // Cue slots, cue close icons and loop-size buttons are matched by id arrays rather than
        // switch cases, so every click is checked against them; a loop button passes its text, for
        // example "1/2".
        onCuesClick(view);
        for (int i = 0; i < 6; i++) {
            if (view.getId() == loopIdsL[i]) {
                toggleLeftLoop(loopLabelsL[i].getText().toString());
            }
        }
        for (int i = 0; i < 6; i++) {
            if (view.getId() == loopIdsR[i]) {
                toggleRightLoop(loopLabelsR[i].getText().toString());
            }
        }
    }

    public final void togglePlayback(int res, int position) {
        // res is the id of the deck's play button, whose icon follows the new state.
        ImageView button = findViewById(res);
        // Pausing turns the pin back and stops the disc spin; starting restarts scroll, pin and
        // spin.
        if (players[position].isPlaying()) {
            players[position].pause();
            button.setImageResource(R.drawable.ic_play);
            if (position == 0) {
                BaseActivity.rotateImageCounterClockwise(discPinL);
                rotateAnimL.cancel();
            } else {
                BaseActivity.rotateImageCounterClockwise(discPinR);
                rotateAnimR.cancel();
            }
        } else {
            players[position].start();
            button.setImageResource(R.drawable.ic_pause);
            if (position == 0) {
                startLeftScroll();
                BaseActivity.rotateImageClockwise(discPinL);
                discThumbL.startAnimation(rotateAnimL);
                // The stored speed is applied right after start because setPlaybackSpeed leaves a
                // paused player unchanged.
                setPlaybackSpeed(speedL, 0);
            } else {
                startRightScroll();
                BaseActivity.rotateImageClockwise(discPinR);
                discThumbR.startAnimation(rotateAnimR);
                setPlaybackSpeed(speedR, 1);
            }
        }
        // Tells the service after every play or pause so it can reflect the new state.
        startServiceWithAction("ACTION_PLAY_PAUSE_ACTIVITY");
    }

    @SuppressLint("WrongConstant")
    public final void toggleRecording() {
        // Recording starts only while at least one deck is playing; an active recording can always
        // be stopped.
        if ((players[0] != null && players[0].isPlaying()) || (players[1] != null && players[1].isPlaying()) || recording) {
            if (!recording) {
                startRecording();
            } else {
                stopRecording(true);
            }
        } else {
            // The toast says whether music is loaded but not playing, or no deck has a track yet.
            if (leftLoaded || rightLoaded) {
                showToast("Please play a music before starting your record");
            } else {
                showToast("Music added to DJ disc");
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Stops the service and releases every player before the activity goes away.
        stopService(new Intent(DJMusicPlayerActivity.this, DJMixerService.class));
        this.releasePlayers();
        super.onDestroy();
    }

    @SuppressLint({"ClickableViewAccessibility", "NonConstantResourceId"})
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Returning true consumes the event so the view's own handling, such as a click, does not
        // also run; unknown ids return false.
        switch (view.getId()) {
            // ── Speed controls ────────────────────────────────────────────────
            case R.id.iv_speedLL:
                onSpeedDownTouch(view, 0, event);
                return true;
            case R.id.iv_speedLH:
                onSpeedUpTouch(view, 0, event);
                return true;
            case R.id.iv_speedRL:
                onSpeedDownTouch(view, 1, event);
                return true;
            case R.id.iv_speedRH:
                onSpeedUpTouch(view, 1, event);
                return true;
            case R.id.ly_rollL1_8:
                // Roll lengths in milliseconds: 125, 250, 500 and 1000 for the 1/8, 1/4, 1/2 and 1
                // buttons.
                onRollTouchL(view, 125, event);
                return true;
            case R.id.ly_rollL1_4:
                onRollTouchL(view, 250, event);
                return true;
            case R.id.ly_rollL1_2:
                onRollTouchL(view, 500, event);
                return true;
            case R.id.ly_rollL1:
                onRollTouchL(view, 1000, event);
                return true;

            case R.id.ly_rollR1_8:
                onRollTouchR(view, 125, event);
                return true;
            case R.id.ly_rollR1_4:
                onRollTouchR(view, 250, event);
                return true;
            case R.id.ly_rollR1_2:
                onRollTouchR(view, 500, event);
                return true;
            case R.id.ly_rollR1:
                onRollTouchR(view, 1000, event);
                return true;

            // ── Wave scroll ───────────────────────────────────────────────────
            case R.id.wave_scroll_viewL:
            // Touches on the waveform strips are consumed, so only the auto-scroll moves them.
            case R.id.wave_scroll_viewR:
                return true; // consume touch, disable manual scroll

            // ── Disc thumbnails ───────────────────────────────────────────────
            case R.id.civ_thumbL:
                if (leftLoaded) {
                    // The center is half the view size with integer division, as the view's own
                    // coordinates are measured from its top-left corner.
                    float centerX = discThumbL.getWidth() / 2;
                    float centerY = discThumbL.getHeight() / 2;
                    float thumbX = event.getX();
                    float thumbY = event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            try {
                                // The speed is set to 5.75 before the pause, so it takes effect
                                // only if the deck is playing when the disc is touched.
                                setPlaybackSpeed(5.75f,0);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            if (players[0].isPlaying()) players[0].pause();
                            discThumbL.clearAnimation();
                            // atan2 of (x offset, upward offset) gives degrees clockwise from the
                            // top, -180 to 180: a touch right of center at center height gives 90,
                            // straight below gives 180, and left gives -90.
                            discAngle = Math.toDegrees(Math.atan2(thumbX - centerX, centerY - thumbY));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            prevDiscAngle = discAngle;
                            discAngle = Math.toDegrees(Math.atan2(thumbX - centerX, centerY - thumbY));
                            // The player runs during the drag so each seek is heard; a growing
                            // angle seeks forward, any other change backward.
                            players[0].start();
                            if (prevDiscAngle < discAngle) {
                                scrubDisc(prevDiscAngle, discAngle, false, true, 0);
                            } else {
                                scrubDisc(prevDiscAngle, discAngle, false, false, 0);
                            }
                            break;
                        // On release the deck always resumes playing at its chosen speed, even if
                        // it was paused before the touch, and the seek bar and service are
                        // updated.
                        case MotionEvent.ACTION_UP:
                            discAngle = 0.0;
                            prevDiscAngle = 0.0;
                            discThumbL.startAnimation(rotateAnimL);
                            playButtonL.setImageResource(R.drawable.ic_pause);
                            players[0].start();
                            startLeftScroll();
                            try {
                                setPlaybackSpeed(speedL,0);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            trackSeekL.setProgress(players[0].getCurrentPosition());
                            startServiceWithAction("ACTION_PLAY_L");
                            break;
                    }
                    return true;
                } else {
                    // Touching an empty disc opens the track picker for that deck and does not
                    // consume the touch.
                    selectedDisc = 0;
                    //open add song activity to add music in deck
                    Intent intentAddL1 = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                    intentAddL1.putExtra("START_ACTIVITY_RESULT", true);
                    intentAddL1.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                    AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddL1);
                }
                return false;

            case R.id.civ_thumbR:
                if (rightLoaded) {
                    float centerX = discThumbR.getWidth() / 2;
                    float centerY = discThumbR.getHeight() / 2;
                    float thumbX = event.getX();
                    float thumbY = event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            try {
                                setPlaybackSpeed(5.75f,1);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            if (players[1].isPlaying()) players[1].pause();
                            discThumbR.clearAnimation();
                            discAngle = Math.toDegrees(Math.atan2(thumbX - centerX, centerY - thumbY));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            prevDiscAngle = discAngle;
                            discAngle = Math.toDegrees(Math.atan2(thumbX - centerX, centerY - thumbY));
                            players[1].start();
                            if (prevDiscAngle < discAngle) {
                                scrubDisc(prevDiscAngle, discAngle, true, true, 1);
                            } else {
                                scrubDisc(prevDiscAngle, discAngle, true, false, 1);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            discAngle = 0.0;
                            prevDiscAngle = 0.0;
                            discThumbR.startAnimation(rotateAnimR);
                            playButtonR.setImageResource(R.drawable.ic_pause);
                            players[1].start();
                            startRightScroll();
                            try {
                                setPlaybackSpeed(speedR,1);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            trackSeekR.setProgress(players[1].getCurrentPosition());
                            startServiceWithAction("ACTION_PLAY_R");
                            break;
                    }
                    return true;
                } else {
                    selectedDisc = 1;
                    //open add song activity to add music in deck
                    Intent intentAddR1 = new Intent(DJMusicPlayerActivity.this, AddSongActivity.class);
                    intentAddR1.putExtra("START_ACTIVITY_RESULT", true);
                    intentAddR1.putExtra("START_ACTIVITY_RESULT_CODE", 11);
                    AdManager.showFullscreenAd(DJMusicPlayerActivity.this, intentAddR1);

                }
                return false;
        }

        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {

            case R.id.sb_trackL:
                // Only user drags seek; the progress runnable's own setProgress calls have
                // fromUser false and do not move playback.
                if (fromUser) players[0].seekTo(progress);
                break;
            case R.id.sb_trackR:
                if (fromUser) players[1].seekTo(progress);
                break;
            case R.id.vs_volumeL:
                setDeckVolume(progress, 0);
                break;
            case R.id.vs_volumeR:
                setDeckVolume(progress, 1);
                break;
            case R.id.sb_cross_fader:
                // progress 0 → left only, progress 100 → right only, scaled by each deck's volume
                float baseL = (float) volumeL.getProgress() / maxVolume;
                float baseR = (float) volumeR.getProgress() / maxVolume;
                float crossFadeRatio = progress / 100f;
                for (int i = 0; i < 2; i++) {
                    if (i == 0) players[i].setVolume((1f - crossFadeRatio) * baseL, (1f - crossFadeRatio) * baseL);
                    else if (i == 1) players[i].setVolume(baseR * crossFadeRatio, baseR * crossFadeRatio);
                }
                break;
            case R.id.vs_volume_samplerL:
                // Sampler volume is the bar value over maxVolume; playSamplerL/R read the same bar
                // for each new hit.
                samplerPlayerL.setVolume((float) progress / maxVolume, (float) progress / maxVolume);
                break;
            case R.id.vs_volume_samplerR:
                samplerPlayerR.setVolume((float) progress / maxVolume, (float) progress / maxVolume);
                break;
            case R.id.vs_eq_gainL:
                // The gain bar's progress is written as band 3's level in millibels, and the label
                // uses the same integer-division rule as in setupLeftEffects.
                equalizerL.setBandLevel((short) 3, (short) seekBar.getProgress());
                eqGainLabelL.setText(Double.valueOf(Math.round(eqGainSeekL.getProgress() / 100)) + "dB");
                break;
            case R.id.vs_eq_gainR:
                equalizerR.setBandLevel((short) 3, (short) seekBar.getProgress());
                eqGainLabelR.setText(Double.valueOf(Math.round(eqGainSeekR.getProgress() / 100)) + "dB");
                break;
            case R.id.sb_reverbL:
                // The reverb bar sets bass boost strength by multiplying progress by 52.63158 and
                // truncating: progress 10 gives 526; an exception, such as no bass boost on this
                // deck yet, is printed.
                short bassBoostStrengthL = (short) (int) (progress * 52.63158F);
                try {
                    bassBoostL.setStrength(bassBoostStrengthL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.sb_reverbR:
                short bassBoostStrengthR = (short) (int) (progress * 52.63158F);
                try {
                    bassBoostR.setStrength(bassBoostStrengthR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Nothing is needed when a drag starts or ends; all seek bar work happens in
     * onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * An EQ band slider moved: its progress less 1500 is the band level in millibels, the same
     * scale its label shows.
     */
    @Override
    public final void onCrossSliderChanged(CrossSlider1 crossSlider, int progress) {
        // Checks the slider against both decks' arrays; the index found is the band number, and
        // right-deck entries that are still null never match.
        for (int i = 0; i < 3; i++) {
            if (crossSlider == eqSlidersL[i]) {
                equalizerL.setBandLevel((short) i, (short) (progress - 1500));
                eqLabelsL[i].setText((double) (progress - 1500) / 100.0 + "dB");
            } else if (crossSlider == eqSlidersR[i]) {
                equalizerR.setBandLevel((short) i, (short) (progress - 1500));
                eqLabelsR[i].setText((double) (progress - 1500) / 100.0 + "dB");
            }
        }
    }

    /**
     * Function called to rotate the disc to the touched angle and seek the track while scratching
     *
     * @param prevDiscAngle angle the rotation starts from
     * @param discAngle     angle the rotation ends at
     * @param isRight       true for the right disc
     * @param scrollUp      true to seek forward, false to seek backward
     * @param position      0 = left deck, 1 = right deck
     */
    public final void scrubDisc(double prevDiscAngle, double discAngle, boolean isRight, boolean scrollUp, int position) {
        // A zero-length rotation around the disc center, kept after it ends, turns the disc
        // straight to the new angle until the next move event.
        Animation animation = new RotateAnimation((float) prevDiscAngle, (float) discAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(0);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        if (isRight) {
            discThumbR.startAnimation(animation);
        } else {
            discThumbL.startAnimation(animation);
        }
        // seek 800 ms on every fourth move event
        try {
            // scrubStep is shared by both directions and both discs: calls that find it at 0, 1
            // and 2 only increment it, and the call that finds 3 resets it and seeks 800 ms.
            if (!scrollUp) {
                if (scrubStep == 3) {
                    scrubStep = 0;
                    players[position].seekTo(players[position].getCurrentPosition() - 800);
                } else {
                    scrubStep++;
                }
            } else {
                if (scrubStep == 3) {
                    scrubStep = 0;
                    players[position].seekTo(players[position].getCurrentPosition() + 800);
                } else {
                    scrubStep++;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Function called to initialise ui elements
     */
    public final void init() {
        //Waveform part for left part
        waveScrollL = findViewById(R.id.wave_scroll_viewL);
        waveListL = findViewById(R.id.rv_waveL);
        //Waveform part for right part
        waveScrollR = findViewById(R.id.wave_scroll_viewR);
        waveListR = findViewById(R.id.rv_waveR);

        trackTitleL = findViewById(R.id.tv_trackL);
        durationLabelL = findViewById(R.id.tv_durationL);
        trackSeekL = findViewById(R.id.sb_trackL);
        ImageView iv_menu = findViewById(R.id.iv_menu);
        trackTitleR = findViewById(R.id.tv_trackR);
        durationLabelR = findViewById(R.id.tv_durationR);
        trackSeekR = findViewById(R.id.sb_trackR);
        volumeL = findViewById(R.id.vs_volumeL);
        volumeR = findViewById(R.id.vs_volumeR);
        discLayoutL = findViewById(R.id.rl_discL);
        discThumbL = findViewById(R.id.civ_thumbL);
        discPinL = findViewById(R.id.iv_pinL);
        // Speed controls
        speedDownL = findViewById(R.id.iv_speedLL);
        speedLabelL = findViewById(R.id.tv_current_speedL);
        speedUpL = findViewById(R.id.iv_speedLH);
        samplerPanelL = findViewById(R.id.ly_samplerL);
        ImageView iv_close_samplerL = findViewById(R.id.iv_close_samplerL);
        samplerListL = findViewById(R.id.rv_samplerL);
        samplerVolumeL = findViewById(R.id.vs_volume_samplerL);
        LinearLayout ly_change_samplerL = findViewById(R.id.ly_change_samplerL);
        samplerNameL = findViewById(R.id.tv_name_samplerL);
        LinearLayout lyScrollSamplerL = findViewById(R.id.ly_scroll_samplerL);
        tempoPanelL = findViewById(R.id.ly_tempoL);
        ImageView iv_close_tempoL = findViewById(R.id.iv_close_tempoL);
        tempoSeekL = findViewById(R.id.sb_tempoL);
        TextView tv_reset_tempoL = findViewById(R.id.tv_reset_tempoL);
        fxPanelL = findViewById(R.id.ly_fxL);
        ImageView iv_close_fxL = findViewById(R.id.iv_close_fxL);
        fxDisplayL = findViewById(R.id.ly_display_fxL);
        LinearLayout lyPreFxL = findViewById(R.id.ly_pre_fxL);
        fxNameL = findViewById(R.id.tv_current_fxL);
        LinearLayout lyNextFxL = findViewById(R.id.ly_next_fxL);
        fxListL = findViewById(R.id.rv_fxListL);
        rollPanelL = findViewById(R.id.ly_rollL);
        roll8L = findViewById(R.id.ly_rollL1_8);
        roll4L = findViewById(R.id.ly_rollL1_4);
        roll2L = findViewById(R.id.ly_rollL1_2);
        roll1L = findViewById(R.id.ly_rollL1);
        reverbPanelL = findViewById(R.id.rl_reverbL);
        reverbSeekL = findViewById(R.id.sb_reverbL);
        resetFxL = findViewById(R.id.tv_reset_fxL);
        eqPanelL = findViewById(R.id.ly_equalizerL);
        ImageView iv_close_eqL = findViewById(R.id.iv_close_eqL);
        eqGainSeekL = findViewById(R.id.vs_eq_gainL);
        eqGainLabelL = findViewById(R.id.tv_eq_gainL);
        // Label arrays are filled from their id arrays at the same index, so id order defines band
        // order.
        for (int i = 0; i < eqLabelsL.length; i++) {
            eqLabelsL[i] = findViewById(eqLabelIdsL[i]);
        }
        visualizerL = findViewById(R.id.visualizerL);
        loopPanelL = findViewById(R.id.ly_loopL);
        ImageView iv_close_loopL = findViewById(R.id.iv_close_loopL);
        LinearLayout lyPreLoopL = findViewById(R.id.ly_pre_loopL);
        loopCurrentL = findViewById(R.id.tv_current_loopL);
        LinearLayout lyNextLoopL = findViewById(R.id.ly_next_loopL);
        TextView tv_in_loopL = findViewById(R.id.tv_in_loopL);
        loopOutL = findViewById(R.id.tv_out_loopL);
        // Loop-size buttons get this activity as click listener; onClick's tail then matches their
        // ids.
        for (int i = 0; i < loopLabelsL.length; i++) {
            loopLabelsL[i] = findViewById(loopIdsL[i]);
            loopLabelsL[i].setOnClickListener(this);
        }
        cuesPanelL = findViewById(R.id.ly_cuesL);
        ImageView iv_close_cuesL = findViewById(R.id.iv_close_cuesL);
        clearCuesL = findViewById(R.id.tv_clearL);
        cuesPanelR = findViewById(R.id.ly_cuesR);
        ImageView iv_close_cuesR = findViewById(R.id.iv_close_cuesR);
        clearCuesR = findViewById(R.id.tv_clearR);
        // All 18 cue slots and close icons get this activity as click listener; onCuesClick tells
        // the two decks apart by index.
        for (int i = 0; i < cueSlotsL.length; i++) {
            cueSlotsL[i] = findViewById(cueSlotIds[i]);
            cueSlotsL[i].setOnClickListener(this);
        }
        for (int i = 0; i < cueCloseIcons.length; i++) {
            cueCloseIcons[i] = findViewById(cueCloseIds[i]);
            cueCloseIcons[i].setOnClickListener(this);
        }
        for (int i = 0; i < cueTimeLabels.length; i++) {
            cueTimeLabels[i] = findViewById(cueTimeIds[i]);
        }
        for (int i = 0; i < cueBreakLabels.length; i++) {
            cueBreakLabels[i] = findViewById(cueBreakIds[i]);
        }
        LinearLayout ly_record = findViewById(R.id.ly_record);
        // recordButton and statusText are inherited fields, filled here from this layout.
        recordButton = (ImageView) findViewById(R.id.iv_record);
        statusText = (TextView) findViewById(R.id.tv_record_time);
        LinearLayout ly_recorded_list = findViewById(R.id.ly_recorded_list);
        samplerButton = findViewById(R.id.iv_sampler);
        tempoButton = findViewById(R.id.iv_tempo);
        fxButton = findViewById(R.id.ly_fx);
        fxDotL = findViewById(R.id.iv_dot_fxL);
        fxDotR = findViewById(R.id.iv_dot_fxR);
        eqButton = findViewById(R.id.ly_equalizer);
        eqDotL = findViewById(R.id.iv_dot_eqL);
        eqDotR = findViewById(R.id.iv_dot_eqR);
        loopButton = findViewById(R.id.ly_loop);
        loopDotL = findViewById(R.id.iv_dot_loopL);
        loopDotR = findViewById(R.id.iv_dot_loopR);
        cuesButton = findViewById(R.id.ly_cues);
        cuesDotL = findViewById(R.id.iv_dot_cuesL);
        cuesDotR = findViewById(R.id.iv_dot_cuesR);
        ImageView iv_add_trackL = findViewById(R.id.iv_add_trackL);
        ImageView iv_add_trackR = findViewById(R.id.iv_add_trackR);
        discLayoutR = findViewById(R.id.rl_discR);
        discThumbR = findViewById(R.id.civ_thumbR);
        discPinR = findViewById(R.id.iv_pinR);
        // Speed controls
        speedDownR = findViewById(R.id.iv_speedRL);
        speedLabelR = findViewById(R.id.tv_current_speedR);
        speedUpR = findViewById(R.id.iv_speedRH);
        samplerPanelR = findViewById(R.id.ly_samplerR);
        ImageView iv_close_samplerR = findViewById(R.id.iv_close_samplerR);
        samplerListR = findViewById(R.id.rv_samplerR);
        samplerVolumeR = findViewById(R.id.vs_volume_samplerR);
        LinearLayout ly_change_samplerR = findViewById(R.id.ly_change_samplerR);
        samplerNameR = findViewById(R.id.tv_name_samplerR);
        LinearLayout lyScrollSamplerR = findViewById(R.id.ly_scroll_samplerR);
        tempoPanelR = findViewById(R.id.ly_tempoR);
        ImageView iv_close_tempoR = findViewById(R.id.iv_close_tempoR);
        tempoSeekR = findViewById(R.id.sb_tempoR);
        TextView tv_reset_tempoR = findViewById(R.id.tv_reset_tempoR);
        fxPanelR = findViewById(R.id.ly_fxR);
        ImageView iv_close_fxR = findViewById(R.id.iv_close_fxR);
        fxDisplayR = findViewById(R.id.ly_display_fxR);
        LinearLayout lyPreFxR = findViewById(R.id.ly_pre_fxR);
        fxNameR = findViewById(R.id.tv_current_fxR);
        LinearLayout lyNextFxR = findViewById(R.id.ly_next_fxR);
        fxListR = findViewById(R.id.rv_fxListR);
        rollPanelR = findViewById(R.id.ly_rollR);
        roll8R = findViewById(R.id.ly_rollR1_8);
        roll4R = findViewById(R.id.ly_rollR1_4);
        roll2R = findViewById(R.id.ly_rollR1_2);
        roll1R = findViewById(R.id.ly_rollR1);
        reverbPanelR = findViewById(R.id.rl_reverbR);
        reverbSeekR = findViewById(R.id.sb_reverbR);
        resetFxR = findViewById(R.id.tv_reset_fxR);
        eqPanelR = findViewById(R.id.ly_equalizerR);
        ImageView iv_close_eqR = findViewById(R.id.iv_close_eqR);
        eqGainSeekR = findViewById(R.id.vs_eq_gainR);
        eqGainLabelR = findViewById(R.id.tv_eq_gainR);
        for (int i = 0; i < eqLabelsR.length; i++) {
            eqLabelsR[i] = findViewById(eqLabelIdsR[i]);
        }
        visualizerR = findViewById(R.id.visualizerR);
        loopPanelR = findViewById(R.id.ly_loopR);
        ImageView iv_close_loopR = findViewById(R.id.iv_close_loopR);
        LinearLayout lyPreLoopR = findViewById(R.id.ly_pre_loopR);
        loopCurrentR = findViewById(R.id.tv_current_loopR);
        LinearLayout lyNextLoopR = findViewById(R.id.ly_next_loopR);
        TextView tv_in_loopR = findViewById(R.id.tv_in_loopR);
        loopOutR = findViewById(R.id.tv_out_loopR);
        for (int i = 0; i < loopLabelsR.length; i++) {
            loopLabelsR[i] = findViewById(loopIdsR[i]);
            loopLabelsR[i].setOnClickListener(this);
        }
        playButtonL = findViewById(R.id.iv_playL);
        LinearLayout ly_add_cueL = findViewById(R.id.ly_add_cueL);
        LinearLayout ly_play_cueL = findViewById(R.id.ly_play_cueL);
        LinearLayout ly_add_cueR = findViewById(R.id.ly_add_cueR);
        LinearLayout ly_play_cueR = findViewById(R.id.ly_play_cueR);
        crossFader = findViewById(R.id.sb_cross_fader);
        playButtonR = findViewById(R.id.iv_playR);
    }

    /**
     * Function called to build the waveform strip of a deck: one wave bitmap, a sixth of the
     * screen wide, for every 3000 ms step of the track (or one step if the track is shorter).
     *
     * @param position 0 = left deck, 1 = right deck
     * @param duration track duration in ms
     */
    public final void buildWaveforms(int position, int duration) {

        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // Each bitmap is a sixth of the screen wide, the same unit the auto-scroll uses.
        int sectionWidth = getScreenWidth() / 6;
        long durationMs = duration;
        long step = 3000;
        // The step is 3000 ms, or the whole duration for tracks under 3000 ms; a zero or negative
        // duration leaves no positive step, which throws here.
        if (durationMs < 3000) {
            step = durationMs;
        }
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }

        // Time runs from 0 to the duration inclusive: 10000 ms gives 0, 3000, 6000 and 9000, so
        // four bitmaps, and 2000 ms gives 0 and 2000, so two.
        for (long time = 0; time <= durationMs; time += step) {
            Bitmap originalBitmap;
            if (position == 1) {
                originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_small_wave2);
            } else {
                originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_small_wave1);
            }

            // Every section is the same wave drawable for the deck, scaled to the section width
            // and 30 pixels high.
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, sectionWidth, 30, false);
            bitmaps.add(resizedBitmap);
        }
        // The adapter takes a list of lists, so the single row of bitmaps is wrapped in an outer
        // list.
        ArrayList<ArrayList<Bitmap>> listOfLists = new ArrayList<ArrayList<Bitmap>>();
        listOfLists.add(bitmaps);

        if (position == 1) {
            // Each build sets a new layout manager and adapter, records the bitmap count for the
            // scroll, and returns the strip to its start.
            waveUnitsR = bitmaps.size();
            waveListR.setHasFixedSize(true);
            waveListR.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            waveAdapterR = new WaveListAdapter2(this);
            waveListR.setAdapter(waveAdapterR);
            waveAdapterR.waveforms = listOfLists;
            waveAdapterR.notifyDataSetChanged();
            waveScrollR.scrollTo(0, 0);
        } else {
            waveUnitsL = bitmaps.size();
            waveListL.setHasFixedSize(true);
            waveListL.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            waveAdapterL = new WaveListAdapter1(this);
            waveListL.setAdapter(waveAdapterL);
            waveAdapterL.waveforms = listOfLists;
            waveAdapterL.notifyDataSetChanged();
            waveScrollL.scrollTo(0, 0);
        }
    }

    /**
     * Function called to release mediaplayer object after use.
     */
    public final void releasePlayers() {
        // Clearing the loop flags ends both loop threads before the players they seek are
        // released.
        loopActiveL = false;
        loopActiveR = false;
        if (recording) {
            stopRecording(false);
        }
        // Scroll runnables are removed so they stop touching the players.
        if (scrollHandlers[0] != null) {
            scrollHandlers[0].removeCallbacks(scrollRunnables[0]);
        }
        if (scrollHandlers[1] != null) {
            scrollHandlers[1].removeCallbacks(scrollRunnables[1]);
        }
        // Players
        for (int i = 0; i < 2; i++) {
            if (players[i] != null) {
                // Any exception while stopping a deck, such as a deck whose progress handler was
                // never created, is printed so the rest of the cleanup still runs.
                try {
                    progressHandlers[i].removeCallbacks(progressRunnables[i]);
                    players[i].stop();
                    players[i].release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Sampler players are set to null after release, so a second call skips them.
        if (samplerPlayerL != null) {
            if (samplerPlayerL.isPlaying()) samplerPlayerL.stop();
            samplerPlayerL.release();
            samplerPlayerL = null;
        }
        if (samplerPlayerR != null) {
            if (samplerPlayerR.isPlaying()) samplerPlayerR.stop();
            samplerPlayerR.release();
            samplerPlayerR = null;
        }
        // Releases each visualizer's audio-session object and each bass boost, when one exists.
        if (visualizerL != null && visualizerL.visualizer != null)
            visualizerL.visualizer.release();
        if (visualizerR != null && visualizerR.visualizer != null)
            visualizerR.visualizer.release();
        if (bassBoostL != null) bassBoostL.release();
        if (bassBoostR != null) bassBoostR.release();
    }

    /**
     * Function called to scroll the left waveform along with the playing position
     */
    public final void startLeftScroll() {
        // A new handler and runnable are created on every start, and the auto-scroll keeps running
        // only while this deck plays.
        scrollHandlers[0] = new Handler();
        scrollRunnables[0] = new Runnable() {
            @Override
            public final void run() {
                if (players[0] != null && players[0].isPlaying()) {
                    // Strip length is bitmap count times section width; with a 1200-pixel screen
                    // (200 per section) and 4 sections, a 12000 ms track at 3000 ms scrolls to 800
                    // / 12000 * 3000 = 200 pixels.
                    int totalScroll = (int) ((float) (getScreenWidth() / 6) * waveUnitsL);
                    int currentPos = (int) ((totalScroll / (float) players[0].getDuration()) * players[0].getCurrentPosition());
                    if (currentPos <= totalScroll) {
                        waveScrollL.scrollTo(currentPos, 0);
                        // Reposts itself every millisecond while within the strip; once playback
                        // pauses or ends the chain stops, and the next play starts a new one.
                        scrollHandlers[0].postDelayed(this, 1);
                    }
                }
            }
        };
        scrollHandlers[0].postDelayed(scrollRunnables[0], 1);
    }

    /**
     * Function called to scroll the right waveform along with the playing position
     */
    public final void startRightScroll() {
        // Same as startLeftScroll for the right deck, using waveUnitsR and waveScrollR.
        scrollHandlers[1] = new Handler();
        scrollRunnables[1] = new Runnable() {
            @Override
            public final void run() {
                if (players[1] != null && players[1].isPlaying()) {
                    int totalScroll = (int) ((float) (getScreenWidth() / 6) * waveUnitsR);
                    int currentPos = (int) ((totalScroll / (float) players[1].getDuration()) * players[1].getCurrentPosition());
                    if (currentPos <= totalScroll) {
                        waveScrollR.scrollTo(currentPos, 0);
                        scrollHandlers[1].postDelayed(this, 1);
                    }
                }
            }
        };
        scrollHandlers[1].postDelayed(scrollRunnables[1], 1);
    }

    // ─── FX panel switching ──────────────────────────────────────────────────

    public final void showFxPanel(int position) {
        // Hides the effect list and both effect panels, then shows roll with no reset button for
        // index 0, or reverb with its reset button for any other index.
        if (position == 0) {
            hideFxPanels(position);
            if (fxIndexL == 0) {
                rollPanelL.setVisibility(LinearLayout.VISIBLE);
                resetFxL.setVisibility(View.GONE);
            } else {
                reverbPanelL.setVisibility(RelativeLayout.VISIBLE);
                resetFxL.setVisibility(View.VISIBLE);
            }
        } else {
            hideFxPanels(position);
            if (fxIndexR == 0) {
                rollPanelR.setVisibility(LinearLayout.VISIBLE);
                resetFxR.setVisibility(View.GONE);
            } else {
                reverbPanelR.setVisibility(RelativeLayout.VISIBLE);
                resetFxR.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the effect list and both effect panels of one deck; callers then show the one they
     * want.
     */
    public final void hideFxPanels(int position) {
        if (position == 0) {
            fxListL.setVisibility(View.GONE);
            rollPanelL.setVisibility(LinearLayout.GONE);
            reverbPanelL.setVisibility(RelativeLayout.GONE);
        } else {
            fxListR.setVisibility(View.GONE);
            rollPanelR.setVisibility(LinearLayout.GONE);
            reverbPanelR.setVisibility(RelativeLayout.GONE);
        }
    }

    // ─── Tempo ───────────────────────────────────────────────────────────────

    public final void resetTempo(int position) {
        // Restores the tempo bar to 0 and the stored speed to 1.0, then applies it if the deck is
        // playing.
        if (position == 0) {
            tempoSeekL.setProgress(0.0);
            speedL = 1.0f;
            setPlaybackSpeed(1.0f, position);
        } else {
            tempoSeekR.setProgress(0.0);
            speedR = 1.0f;
            setPlaybackSpeed(1.0f, position);
        }
    }

    public final void setPlaybackSpeed(float speed, int position) {
        // runOnUiThread runs the change at once on the UI thread and posts it otherwise, so roll
        // and load helpers can call it from any thread. The player's current params are reused
        // with only the speed changed. Only a playing deck takes it (a speed starts a paused
        // player); play applies the chosen speed right after start().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (players[position].isPlaying()) {
                    players[position].setPlaybackParams(players[position].getPlaybackParams().setSpeed(speed));
                }
            }
        });
    }

    public final void onSpeedDownTouch(View view, int position, MotionEvent event) {
        // pressTime is the time since the finger went down, so on ACTION_UP it is the length of
        // the press.
        long pressTime = event.getEventTime() - event.getDownTime();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            if (position == 0) {
                // A hold is handled by repeatSpeedStep, which starts 200 ms after the press and
                // returns once the button is no longer pressed.
                new Handler().postDelayed(() -> repeatSpeedStep(view, 0, -1), 200);
            } else {
                new Handler().postDelayed(() -> repeatSpeedStep(view, 1, -1), 200);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            // a short tap lowers the speed by one step
            if (pressTime < 100) {
                if (position == 0) {
                    if (leftLoaded) {
                        if (speedIndexL != 0) {
                            speedIndexL--;
                            speedLabelL.setText(speedLabels[speedIndexL]);
                            speedL = speedValues[speedIndexL];
                            setPlaybackSpeed(speedL, 0);
                        } else {
                            showToast("Minimum Speed");
                        }
                    }
                } else if (rightLoaded) {
                    if (speedIndexR != 0) {
                        speedIndexR--;
                        speedLabelR.setText(speedLabels[speedIndexR]);
                        speedR = speedValues[speedIndexR];
                        setPlaybackSpeed(speedR, 1);
                    } else {
                        showToast("Minimum Speed");
                    }
                }
            }
        }
    }

    /**
     * Same as onSpeedDownTouch but stepping up; at index 9 (4.00x) a tap only shows a toast.
     */
    public final void onSpeedUpTouch(View view, int position, MotionEvent event) {
        long pressTime = event.getEventTime() - event.getDownTime();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            if (position == 0) {
                new Handler().postDelayed(() -> repeatSpeedStep(view, 0, 1), 200);
            } else {
                new Handler().postDelayed(() -> repeatSpeedStep(view, 1, 1), 200);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            // a short tap raises the speed by one step
            if (pressTime < 100) {
                if (position == 0) {
                    if (leftLoaded) {
                        if (speedIndexL != 9) {
                            speedIndexL++;
                            speedLabelL.setText(speedLabels[speedIndexL]);
                            speedL = speedValues[speedIndexL];
                            setPlaybackSpeed(speedL, 0);
                        } else {
                            showToast("Maximum Speed");
                        }
                    }
                } else if (rightLoaded) {
                    if (speedIndexR != 9) {
                        speedIndexR++;
                        speedLabelR.setText(speedLabels[speedIndexR]);
                        speedR = speedValues[speedIndexR];
                        setPlaybackSpeed(speedR, 1);
                    } else {
                        showToast("Maximum Speed");
                    }
                }
            }
        }
    }

    /**
     * Runs 200 ms after a speed button goes down, and again every 200 ms while it stays pressed:
     * steps the deck speed one index down (step -1) or up (step 1), as a tap does.
     */
    public final void repeatSpeedStep(View view, int position, int step) {
        // The target index is computed first; released buttons and empty decks stop the repeat
        // before it is used.
        int index = (position == 0 ? speedIndexL : speedIndexR) + step;
        if (!view.isPressed() || !(position == 0 ? leftLoaded : rightLoaded)) {
            return;
        }
        // Outside 0 to 9 a toast is shown and no further step is scheduled, so holding at a limit
        // ends the repeat.
        if (index < 0 || index > 9) {
            showToast(step < 0 ? "Minimum Speed" : "Maximum Speed");
            return;
        }
        if (position == 0) {
            speedIndexL = index;
            speedLabelL.setText(speedLabels[index]);
            speedL = speedValues[index];
            setPlaybackSpeed(speedL, 0);
        } else {
            speedIndexR = index;
            speedLabelR.setText(speedLabels[index]);
            speedR = speedValues[index];
            setPlaybackSpeed(speedR, 1);
        }
        // Each step schedules the next one 200 ms later: holding speed-up from index 3 gives 1.50x
        // at 200 ms, 2.00x at 400 ms, and so on.
        new Handler().postDelayed(() -> repeatSpeedStep(view, position, step), 200);
    }

    // ─── Roll ────────────────────────────────────────────────────────────────

    public final void onRollTouchL(View view, int rollLength, MotionEvent event) {
        // Press captures the current position as roll start, sets the roll flag and starts a
        // LeftRollThread with the roll length in milliseconds; release clears the flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            rollActiveL = true;
            rollStartL = players[0].getCurrentPosition();
            new Thread(new LeftRollThread(this, rollLength)).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            rollActiveL = false;
        }
    }

    /**
     * Same as onRollTouchL for the right deck, starting a RightRollThread.
     */
    public final void onRollTouchR(View view, int rollLength, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            rollActiveR = true;
            rollStartR = players[1].getCurrentPosition();
            new Thread(new RightRollThread(this, rollLength)).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            view.setPressed(false);
            rollActiveR = false;
        }
    }

    // ─── Volume ──────────────────────────────────────────────────────────────

    public final void setDeckVolume(int volume, int position) {
        // Applies the deck's bar and the fader share together: with bar 10 of 15 and fader 50, the
        // left level is 5 and its volume 5 / 15, about 0.33.
        float crossFadeRatio = crossFader.getProgress() / 100.0F;
        if (position == 0) {
            float level = (1.0F - crossFadeRatio) * volume;
            players[position].setVolume(level / maxVolume, level / maxVolume);
        } else if (position == 1) {
            float level = volume * crossFadeRatio;
            players[position].setVolume(level / maxVolume, level / maxVolume);
        }
    }

    // ─── Utility ─────────────────────────────────────────────────────────────

    public final void hideAllPanels() {
        // Resets the icons, dots and panels of every panel type; disc layouts are left as they are
        // and callers set them.
        samplerButton.setImageResource(R.drawable.ic_sampler);
        samplerPanelL.setVisibility(View.GONE); // hide all samplers
        samplerPanelR.setVisibility(View.GONE);
        tempoButton.setImageResource(R.drawable.ic_tempo);
        tempoPanelL.setVisibility(View.GONE);
        tempoPanelR.setVisibility(View.GONE);
        fxButton.setBackgroundResource(R.drawable.ic_fx);
        fxDotL.setImageResource(R.drawable.ic_normal);
        fxDotR.setImageResource(R.drawable.ic_normal);
        fxPanelL.setVisibility(View.GONE);
        fxPanelR.setVisibility(View.GONE);
        eqButton.setBackgroundResource(R.drawable.ic_eq);
        eqDotL.setImageResource(R.drawable.ic_normal);
        eqDotR.setImageResource(R.drawable.ic_normal);
        eqPanelL.setVisibility(View.GONE);
        eqPanelR.setVisibility(View.GONE);
        loopButton.setBackgroundResource(R.drawable.ic_loop);
        loopDotL.setImageResource(R.drawable.ic_normal);
        loopDotR.setImageResource(R.drawable.ic_normal);
        loopPanelL.setVisibility(View.GONE);
        loopPanelR.setVisibility(View.GONE);
        cuesButton.setBackgroundResource(R.drawable.ic_cues);
        cuesDotL.setImageResource(R.drawable.ic_normal);
        cuesDotR.setImageResource(R.drawable.ic_normal);
        cuesPanelL.setVisibility(View.GONE);
        cuesPanelR.setVisibility(View.GONE);
    }

    /**
     * Sampler panel toggle with the same four cases as the tempo button.
     */
    public final void toggleSamplerPanel() {
        if (!leftLoaded && !rightLoaded) {
            showToast("Music added to DJ disc");
        } else if (samplerPanelL.getVisibility() == View.VISIBLE && samplerPanelR.getVisibility() == View.VISIBLE) {
            samplerButton.setImageResource(R.drawable.ic_sampler);
            samplerPanelL.setVisibility(View.GONE);
            discLayoutL.setVisibility(View.VISIBLE);
            samplerPanelR.setVisibility(View.GONE);
            discLayoutR.setVisibility(View.VISIBLE);
        } else if (samplerPanelL.getVisibility() == View.VISIBLE) {
            samplerPanelL.setVisibility(View.GONE);
            discLayoutL.setVisibility(View.VISIBLE);
            if (samplerPanelL.getVisibility() == View.GONE && samplerPanelR.getVisibility() == View.GONE) {
                samplerButton.setImageResource(R.drawable.ic_sampler);
            }
        } else if (samplerPanelR.getVisibility() == View.VISIBLE) {
            samplerPanelR.setVisibility(View.GONE);
            discLayoutR.setVisibility(View.VISIBLE);
            if (samplerPanelL.getVisibility() == View.GONE && samplerPanelR.getVisibility() == View.GONE) {
                samplerButton.setImageResource(R.drawable.ic_sampler);
            }
        } else {
            hideAllPanels();
            samplerButton.setImageDrawable(getThemeDrawable(R.attr.iv_sampler_select));
            if (leftLoaded) {
                samplerPanelL.setVisibility(View.VISIBLE);
                discLayoutL.setVisibility(View.GONE);
            }
            if (rightLoaded) {
                samplerPanelR.setVisibility(View.VISIBLE);
                discLayoutR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loop panel toggle with the same four cases as the tempo button.
     */
    public final void toggleLoopPanel() {
        if (!leftLoaded && !rightLoaded) {
            showToast("Music added to DJ disc");
        } else if (loopPanelL.getVisibility() == View.VISIBLE && loopPanelR.getVisibility() == View.VISIBLE) {
            loopButton.setBackgroundResource(R.drawable.ic_loop);
            loopDotL.setImageResource(R.drawable.ic_normal);
            loopDotR.setImageResource(R.drawable.ic_normal);
            loopPanelL.setVisibility(View.GONE);
            discLayoutL.setVisibility(View.VISIBLE);
            loopPanelR.setVisibility(View.GONE);
            discLayoutR.setVisibility(View.VISIBLE);
        } else if (loopPanelL.getVisibility() == View.VISIBLE) {
            loopPanelL.setVisibility(View.GONE);
            discLayoutL.setVisibility(View.VISIBLE);
            loopDotL.setImageResource(R.drawable.ic_normal);
            if (loopPanelL.getVisibility() == View.GONE && loopPanelR.getVisibility() == View.GONE)
                loopButton.setBackgroundResource(R.drawable.ic_loop);
        } else if (loopPanelR.getVisibility() == View.VISIBLE) {
            loopPanelR.setVisibility(View.GONE);
            discLayoutR.setVisibility(View.VISIBLE);
            loopDotR.setImageResource(R.drawable.ic_normal);
            if (loopPanelL.getVisibility() == View.GONE && loopPanelR.getVisibility() == View.GONE)
                loopButton.setBackgroundResource(R.drawable.ic_loop);
        } else {
            hideAllPanels();
            loopButton.setBackground(getThemeDrawable(R.attr.iv_loop_select));
            if (leftLoaded) {
                loopDotL.setImageDrawable(getThemeDrawable(R.attr.iv_dotL));
                loopPanelL.setVisibility(View.VISIBLE);
                discLayoutL.setVisibility(View.GONE);
            }
            if (rightLoaded) {
                loopDotR.setImageDrawable(getThemeDrawable(R.attr.iv_dotR));
                loopPanelR.setVisibility(View.VISIBLE);
                discLayoutR.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With a loop running, tapping its own size stops it and tapping another size changes the
     * length but keeps the start; with none running, the loop starts at the current position with
     * this size.
     */
    public final void toggleLeftLoop(String size) {
        if (loopActiveL) {
            if (loopCurrentL.getText().toString().equals(size)) {
                loopActiveL = false;
                loopCurrentL.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutL.setBackgroundColor(getThemeColor(R.attr.transparent));
            } else {
                loopCurrentL.setText(size);
            }
        } else {
            loopCurrentL.setText(size);
            loopStartL = players[0].getCurrentPosition();
            loopActiveL = true;
            loopCurrentL.setBackgroundColor(getThemeColor(R.attr.left_player_color));
            loopOutL.setBackgroundColor(getThemeColor(R.attr.left_player_color));
        }
        // Recolors the size buttons and starts a loop thread, which spins only while loopActiveL
        // is still true.
        refreshLeftLoopHighlights();
    }

    /**
     * Same as toggleLeftLoop for the right deck.
     */
    public final void toggleRightLoop(String size) {
        if (loopActiveR) {
            if (loopCurrentR.getText().toString().equals(size)) {
                loopActiveR = false;
                loopCurrentR.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutR.setBackgroundColor(getThemeColor(R.attr.transparent));
            } else {
                loopCurrentR.setText(size);
            }
        } else {
            loopCurrentR.setText(size);
            loopStartR = players[1].getCurrentPosition();
            loopActiveR = true;
            loopCurrentR.setBackgroundColor(getThemeColor(R.attr.right_player_color));
            loopOutR.setBackgroundColor(getThemeColor(R.attr.right_player_color));
        }
        refreshRightLoopHighlights();
    }

    /**
     * Highlights the button whose text equals the current size while a loop runs; otherwise all
     * buttons are cleared.
     */
    public final void refreshLeftLoopHighlights() {
        for (int i = 0; i < 6; i++) {
            if (loopActiveL) {
                if (loopCurrentL.getText().toString().equals(loopLabelsL[i].getText().toString())) {
                    loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.left_player_color));
                } else {
                    loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                }
            } else {
                loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.transparent));
            }
        }
        // jump back while the loop is active and its end has been passed
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // Spins until loopActiveL is cleared, reading the size label on each pass: with
                // start 10000 and "1/2" (500 ms), a position of 10500 or more seeks back to 10000.
                while (loopActiveL) {
                    int size1 = loopSizeList.indexOf(loopCurrentL.getText().toString());
                    int startTime = loopStartL;
                    int duration = loopSizeMillis[size1];
                    if ((startTime + duration) <= players[0].getCurrentPosition()) {
                        players[0].seekTo(startTime);
                    }
                }
            }
        }).start();
    }

    /**
     * Same as refreshLeftLoopHighlights for the right deck.
     */
    public final void refreshRightLoopHighlights() {
        for (int i = 0; i < 6; i++) {
            if (loopActiveR) {
                if (loopCurrentR.getText().toString().equals(loopLabelsR[i].getText().toString())) {
                    loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.right_player_color));
                } else {
                    loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                }
            } else {
                loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.transparent));
            }
        }
        // jump back while the loop is active and its end has been passed
        new Thread(new Runnable() {
            @Override
            public final void run() {
                while (loopActiveR) {
                    int size1 = loopSizeList.indexOf(loopCurrentR.getText().toString());
                    int startTime = loopStartR;
                    int duration = loopSizeMillis[size1];
                    if ((startTime + duration) <= players[1].getCurrentPosition()) {
                        players[1].seekTo(startTime);
                    }
                }
            }
        }).start();
    }

    public final void resetCues(int position) {
        // Clears all nine slots of the deck: close icon hidden, time shown but emptied, normal
        // icon, no stored position.
        if (position == 0) {
            for (int i = 0; i < 9; i++) {
                cueCloseIcons[i].setVisibility(View.GONE);
                cueTimeLabels[i].setVisibility(View.VISIBLE);
                cueSlotsL[i].setBackgroundResource(cueIconsNormal[i]);
                cueBreakLabels[i].setText("");
                cueTimeLabels[i].setText("");
                // The recount runs after each slot; once all nine close icons are hidden the deck
                // leaves delete mode and its clear label turns white.
                cueCountL = 0;
                for (int j = 0; j < 9; j++) {
                    if (cueCloseIcons[j].getVisibility() == View.GONE) {
                        cueCountL++;
                    }
                }
                if (cueCountL == 9) {
                    cueCountL = 0;
                    cuesActiveL = false;
                    clearCuesL.setTextColor(getResources().getColor(R.color.white));
                }
            }
        } else {
            for (int i = 9; i < 18; i++) {
                cueCloseIcons[i].setVisibility(View.GONE);
                cueTimeLabels[i].setVisibility(View.VISIBLE);
                cueSlotsL[i].setBackgroundResource(cueIconsNormal[i]);
                cueBreakLabels[i].setText("");
                cueTimeLabels[i].setText("");
                cueCountR = 0;
                for (int j = 9; j < 18; j++) {
                    if (cueCloseIcons[j].getVisibility() == View.GONE) {
                        cueCountR++;
                    }
                }
                if (cueCountR == 9) {
                    cueCountR = 0;
                    cuesActiveR = false;
                    clearCuesR.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Start or stop a loop at the current size label; starting records the current position as
     * loop start.
     */
    public final void toggleLoop(int position) {
        if (position == 0) {
            if (loopActiveL) {
                loopActiveL = false;
                loopCurrentL.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutL.setBackgroundColor(getThemeColor(R.attr.transparent));
            } else {
                loopStartL = players[position].getCurrentPosition();
                loopActiveL = true;
                loopCurrentL.setBackgroundColor(getThemeColor(R.attr.left_player_color));
                loopOutL.setBackgroundColor(getThemeColor(R.attr.left_player_color));
            }
            // Starting a new thread is needed only when the loop was just started; when stopped
            // the flag is false and the new thread ends at once.
            refreshLeftLoopHighlights();
        } else {
            if (loopActiveR) {
                loopActiveR = false;
                loopCurrentR.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutR.setBackgroundColor(getThemeColor(R.attr.transparent));
            } else {
                loopStartR = players[position].getCurrentPosition();
                loopActiveR = true;
                loopCurrentR.setBackgroundColor(getThemeColor(R.attr.right_player_color));
                loopOutR.setBackgroundColor(getThemeColor(R.attr.right_player_color));
            }
            refreshRightLoopHighlights();
        }
    }

    /**
     * Recolors the size buttons after the size changed; does nothing while no loop runs and starts
     * no thread.
     */
    public final void refreshLoopHighlights(int position) {
        if (position == 0) {
            for (int i = 0; i < 6; i++) {
                if (loopActiveL) {
                    if (loopCurrentL.getText().toString().equals(loopLabelsL[i].getText().toString())) {
                        loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.left_player_color));
                    } else {
                        loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                    }
                }
            }
        } else {
            for (int i = 0; i < 6; i++) {
                if (loopActiveR) {
                    if (loopCurrentR.getText().toString().equals(loopLabelsR[i].getText().toString())) {
                        loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.right_player_color));
                    } else {
                        loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                    }
                }
            }
        }
    }

    /**
     * Stops a running loop and clears every highlight; clearing the flag ends the loop thread, and
     * an inactive deck is left as is.
     */
    public final void clearLoopHighlights(int position) {
        if (position == 0) {
            if (loopActiveL) {
                loopActiveL = false;
                loopCurrentL.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutL.setBackgroundColor(getThemeColor(R.attr.transparent));
                for (int i = 0; i < 6; i++) {
                    loopLabelsL[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                }
            }
        } else {
            if (loopActiveR) {
                loopActiveR = false;
                loopCurrentR.setBackgroundColor(getThemeColor(R.attr.transparent));
                loopOutR.setBackgroundColor(getThemeColor(R.attr.transparent));
                for (int i = 0; i < 6; i++) {
                    loopLabelsR[i].setBackgroundColor(getThemeColor(R.attr.transparent));
                }
            }
        }
    }

    public void onCuesClick(View view) {
        // A slot tap works only while its deck plays and is not in delete mode: an empty slot
        // stores the current position, a filled one seeks to it.
        for (int i = 0; i < 9; i++) {
            if (view.getId() == cueSlotIds[i]) {
                if (players[0] != null && players[0].isPlaying() && !cuesActiveL) {
                    if (cueBreakLabels[i].getText().toString().equals("")) {
                        cueSlotsL[i].setBackgroundResource(cueIconsSelected[i]);
                        // The position is stored as text in the break label, and the time label
                        // shows the same position formatted for display.
                        cueBreakLabels[i].setText(String.valueOf(players[0].getCurrentPosition()));
                        cueTimeLabels[i].setVisibility(View.VISIBLE);
                        cueTimeLabels[i].setText(MediaUtils.formatTime(players[0].getCurrentPosition()));
                    } else {
                        int pos = Integer.parseInt(cueBreakLabels[i].getText().toString());
                        players[0].seekTo(pos);
                    }
                }
            }
        }
        // Slots 9 to 17 belong to the right deck and use players[1].
        for (int i = 9; i < 18; i++) {
            if (view.getId() == cueSlotIds[i]) {
                if (players[1] != null && players[1].isPlaying() && !cuesActiveR) {
                    if (cueBreakLabels[i].getText().toString().equals("")) {
                        cueSlotsL[i].setBackgroundResource(cueIconsSelected[i]);
                        cueBreakLabels[i].setText(String.valueOf(players[1].getCurrentPosition()));
                        cueTimeLabels[i].setVisibility(View.VISIBLE);
                        cueTimeLabels[i].setText(MediaUtils.formatTime(players[1].getCurrentPosition()));
                    } else {
                        int pos = Integer.parseInt(cueBreakLabels[i].getText().toString());
                        players[1].seekTo(pos);
                    }
                }
            }
        }
        // Tapping a close icon empties its slot whether or not the deck plays, then counts hidden
        // close icons; all nine hidden leaves delete mode.
        for (int i = 0; i < 9; i++) {
            if (view.getId() == cueCloseIds[i]) {
                cueCloseIcons[i].setVisibility(View.GONE);
                cueTimeLabels[i].setVisibility(View.VISIBLE);
                cueSlotsL[i].setBackgroundResource(cueIconsNormal[i]);
                cueBreakLabels[i].setText("");
                cueTimeLabels[i].setText("");
                cueCountL = 0;
                for (int j = 0; j < 9; j++) {
                    if (cueCloseIcons[j].getVisibility() == View.GONE) {
                        cueCountL++;
                    }
                }
                if (cueCountL == 9) {
                    cueCountL = 0;
                    cuesActiveL = false;
                    clearCuesL.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
        // Same close handling for the right deck's slots 9 to 17.
        for (int i = 9; i < 18; i++) {
            if (view.getId() == cueCloseIds[i]) {
                cueCloseIcons[i].setVisibility(View.GONE);
                cueTimeLabels[i].setVisibility(View.VISIBLE);
                cueSlotsL[i].setBackgroundResource(cueIconsNormal[i]);
                cueBreakLabels[i].setText("");
                cueTimeLabels[i].setText("");
                cueCountR = 0;
                for (int j = 9; j < 18; j++) {
                    if (cueCloseIcons[j].getVisibility() == View.GONE) {
                        cueCountR++;
                    }
                }
                if (cueCountR == 9) {
                    cueCountR = 0;
                    cuesActiveR = false;
                    clearCuesR.setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    /**
     * Each pad hit creates a new player from the pack's raw id at the pad index, with its volume
     * taken from the sampler bar. The previous hit's player is released once it has finished.
     */
    public final void playSamplerL(int position) {
        // The previous object is released only when it is not playing, so a hit still sounding is
        // left to finish.
        if (samplerPlayerL != null && !samplerPlayerL.isPlaying()) samplerPlayerL.release();
        // The raw id comes from the current pack at the pad index; the default packs hold twelve
        // entries, positions 0 to 11.
        samplerPlayerL = MediaPlayer.create(this, samplerRawL[position]);
        samplerPlayerL.setAudioStreamType(AudioManager.STREAM_MUSIC);
        samplerPlayerL.setVolume((float) samplerVolumeL.getProgress() / maxVolume, (float) samplerVolumeL.getProgress() / maxVolume);
        samplerPlayerL.start();
    }

    public final void playSamplerR(int position) {
        // Same as playSamplerL, using the right deck's pack and volume bar.
        if (samplerPlayerR != null && !samplerPlayerR.isPlaying()) samplerPlayerR.release();
        samplerPlayerR = MediaPlayer.create(this, samplerRawR[position]);
        samplerPlayerR.setAudioStreamType(AudioManager.STREAM_MUSIC);
        samplerPlayerR.setVolume((float) samplerVolumeR.getProgress() / maxVolume, (float) samplerVolumeR.getProgress() / maxVolume);
        samplerPlayerR.start();
    }
}

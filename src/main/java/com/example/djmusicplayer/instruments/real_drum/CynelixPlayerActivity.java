/*
 * Runs a drum-kit screen that loads pad views and their sounds, plays pads on touch, records taps
 * and plays them back. Touches reach whichever TouchHandler is current in touchHandler, and
 * onRecordClicked swaps that handler between normal, recording and animated playback modes. A
 * recording is stored as timestamped triggers, turned into per-hit delays when recording stops,
 * and those slots are shared by reference with the CyneLixSequencer that plays them. Slot lists
 * can be saved as text files and listed again later, and a SongPlayer plays a picked backing
 * track. Pad geometry and sounds are loaded only once the window gets focus, so the handlers rely
 * on drumViews being filled first.
 */
package com.example.djmusicplayer.instruments.real_drum;

import cynelix.CyneLixSequencer;
import cynelix.DrumSequence;
import cynelix.DrumSoundPlayer;
import cynelix.FileNameFilter;
import cynelix.PlayPauseListener;
import cynelix.RecordListAdapter;
import cynelix.SampleSlot;
import cynelix.SongPlayer;
import cynelix.StopSongListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.instruments.record_drum.RealDrumImageView;
import com.gama.djmixer.musicmixer.player.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import cynelix.DrumRecordingTimer;
import cynelix.RecordItemClickListener;
import cynelix.DismissListener;
import cynelix.ToggleOnOffListener;

/**
 * Touches are handled through DrumTouchListener and the TouchHandler strategies rather than view
 * clicks, so the lint warning about touch listeners without performClick is suppressed.
 */
@SuppressLint("ClickableViewAccessibility")
public class CynelixPlayerActivity extends BaseActivity {

    /**
     * Every child of this layout is cast to RealDrumImageView in LoadDrumImagesTask, so any other
     * child type would throw there.
     */
    public FrameLayout drumHolder;
    public RelativeLayout touchView;
    public DrumSoundPlayer drumSounds;
    public ImageView recordPlayPause;
    public ImageView recordIcon;
    public TextView recordingTime;
    public ImageView toggleButton;
    public int currentIndex = 0;
    /**
     * Set by LoadDrumImagesTask to the pad count plus one for each pad with a second sound; for
     * example, 5 pads of which 2 have a second sound give 7.
     */
    public int soundCount = 0;
    /** Sounds reported loaded so far; DrumSoundPlayer.loadListener counts them. */
    public int loadedCount = 0;
    /**
     * Indexed in drumHolder child order, and that index is stored as drumId in recordings, so
     * saved files depend on the layout's child order.
     */
    public RealDrumImageView[] drumViews;
    public boolean drumsLoaded = false;
    /**
     * Holds triggers with absolute times while recording, and slots with relative delays once
     * recording stops.
     */
    public DrumSequence recorder;
    /**
     * Plays the slot list it shares with recorder.slots; onPlayClicked refuses to start while that
     * list is empty.
     */
    public CyneLixSequencer player;
    public Animation hitAnimation;
    /**
     * Decides whether stopping a recording restores playbackTouchHandler (true) or
     * normalTouchHandler (false).
     */
    public boolean playbackWithAnimation = false;
    /**
     * Set to true when a recording stops; onSaveClicked reads it together with recording to decide
     * whether saving is allowed.
     */
    public boolean hasStoppedRecording;
    public boolean recording;
    /**
     * Replaced by the result of listFiles, which can be null when the directory is missing.
     */
    public File[] recordFiles = new File[0];
    public String savedRecordName;
    /**
     * Reset to -1, with recordSeconds reset to 0, whenever recording stops with a timer running.
     */
    public int lastTick = -1;
    public int recordSeconds;
    public DrumRecordingTimer recordTimer;
    public String drumType;
    public SongPlayer songController;
    /**
     * Puts the play icon back once the sequencer reports that the last slot has played.
     */
    public CyneLixSequencer.SequenceCallback sequenceCallback = new CyneLixSequencer.SequenceCallback() {
        @Override
        public void onPlayFinished() {
            recordPlayPause.setImageResource(R.drawable.drum_play_record);
        }
    };

    public DrumTouchCallback touchCallback = new DrumTouchCallback(this);
    /**
     * The strategy that DrumTouchListener calls on every finger-down; it starts as
     * normalTouchHandler and is swapped by onRecordClicked.
     */
    public CynelixPlayerActivity.TouchHandler touchHandler;
    /**
     * Scans pads from last child to first, so where bounds overlap, the pad drawn on top in the
     * FrameLayout wins. A hit first stops that pad's previous stream so a retrigger cuts it off. A
     * miss plays pad 0 without stopping or storing its stream.
     */
    public CynelixPlayerActivity.TouchHandler normalTouchHandler = new CynelixPlayerActivity.TouchHandler() {
        @Override
        public final void onTouch(int x, int y) {
            CynelixPlayerActivity activity = CynelixPlayerActivity.this;
            int len = activity.drumViews.length;
            while ((--len) > -1) {
                if (activity.drumViews[len].bounds.contains(x, y)) {
                    activity.drumSounds.stopSound(activity.drumViews[len].streamId);
                    activity.drumViews[len].streamId =
                            activity.drumSounds.playSound(activity.drumViews[len].soundIdAt(y));
                    return;
                }
            }
            activity.drumSounds.playSound(activity.drumViews[0].soundIdAt(y));
        }
    };

    /**
     * Plays like normalTouchHandler, and also appends a SampleSlot whose playNextAfterMs holds the
     * wall-clock time of the hit. onRecordClicked later turns these times into delays. A miss is
     * recorded as pad 0.
     */
    public CynelixPlayerActivity.TouchHandler recordTouchHandler = new CynelixPlayerActivity.TouchHandler() {
        @Override
        public final void onTouch(int x, int y) {
            CynelixPlayerActivity activity = CynelixPlayerActivity.this;
            int len = activity.drumViews.length;
            while ((--len) > -1) {
                if (activity.drumViews[len].bounds.contains(x, y)) {
                    activity.drumSounds.stopSound(activity.drumViews[len].streamId);
                    activity.drumViews[len].streamId =
                            activity.drumSounds.playSound(activity.drumViews[len].soundIdAt(y));
                    DrumSequence sequence = activity.recorder;
                    int soundIndex = activity.drumViews[len].soundIndex;
                    long now = System.currentTimeMillis();
                    SampleSlot trigger = new SampleSlot();
                    trigger.drumId = len;
                    trigger.soundIndex = soundIndex;
                    trigger.playNextAfterMs = now;
                    sequence.triggers.add(trigger);
                    return;
                }
            }
            // A miss on every pad records drum 0 first and then plays it, which gives the same
            // result as a hit on pad 0.
            DrumSequence sequence = activity.recorder;
            int soundIndex = activity.drumViews[0].soundIndex;
            long now = System.currentTimeMillis();
            SampleSlot trigger = new SampleSlot();
            trigger.drumId = 0;
            trigger.soundIndex = soundIndex;
            trigger.playNextAfterMs = now;
            sequence.triggers.add(trigger);
            activity.drumSounds.stopSound(activity.drumViews[0].streamId);
            activity.drumViews[0].streamId =
                    activity.drumSounds.playSound(activity.drumViews[0].soundIdAt(y));
        }
    };

    /**
     * Plays like normalTouchHandler and also runs hitAnimation on the pad that was struck, or on
     * pad 0 on a miss.
     */
    public CynelixPlayerActivity.TouchHandler playbackTouchHandler = new CynelixPlayerActivity.TouchHandler() {
        @Override
        public final void onTouch(int x, int y) {
            CynelixPlayerActivity activity = CynelixPlayerActivity.this;
            int len = activity.drumViews.length;
            while ((--len) > -1) {
                if (activity.drumViews[len].bounds.contains(x, y)) {
                    activity.drumSounds.stopSound(activity.drumViews[len].streamId);
                    activity.drumViews[len].streamId =
                            activity.drumSounds.playSound(activity.drumViews[len].soundIdAt(y));
                    activity.drumViews[len].startAnimation(activity.hitAnimation);
                    return;
                }
            }
            activity.drumSounds.stopSound(activity.drumViews[0].streamId);
            activity.drumViews[0].streamId =
                    activity.drumSounds.playSound(activity.drumViews[0].soundIdAt(y));
            activity.drumViews[0].startAnimation(activity.hitAnimation);
        }
    };

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code and the "track_path" extra must match what the song picker is launched
        // with and returns.
        if (resultCode == RESULT_OK && data != null && requestCode == 33 && data.getStringExtra("track_path") != null) {
            SongPlayer songPlayer = this.songController;
            String trackPath = data.getStringExtra("track_path");
            songPlayer.ready = false;
            if (songPlayer.player.isPlaying()) {
                songPlayer.player.stop();
            }

            songPlayer.player.reset();

            try {
                songPlayer.player.setDataSource(trackPath);
                // prepare() is synchronous. If the source fails, the error is only logged and no
                // toast is shown.
                songPlayer.player.prepare();
                Toast.makeText(this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        // super is not called, so leaving the screen depends on what the ad helper does.
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hardware volume keys control the music stream, which the drums play on.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.drumSounds = new DrumSoundPlayer(this);
        this.drumSounds.callback = this.touchCallback;
        this.recorder = new DrumSequence();
        this.player = new CyneLixSequencer();
        this.player.drumPlayer = this.drumSounds;
        this.player.callback = this.sequenceCallback;
        this.touchHandler = this.normalTouchHandler;
        this.hitAnimation = AnimationUtils.loadAnimation(this, R.anim.drum_animation);
        int drumsTypeExtra = this.getIntent().getIntExtra("DRUMS_TYPE", 1);
        int layoutId;
        if (drumsTypeExtra == 1) {
            this.drumType = "basic_drums";
            layoutId = R.layout.activity_basic_real_drum;
        } else if (drumsTypeExtra == 2) {
            this.drumType = "ludwing_drum";
            layoutId = R.layout.activity_ludwing_real_drum;
        } else if (drumsTypeExtra == 3) {
            this.drumType = "electronic_drums";
            layoutId = R.layout.activity_electronic_real_drum;
        } else if (drumsTypeExtra == 4) {
            this.drumType = "concert_drums";
            layoutId = R.layout.activity_concert_real_drum;
        } else if (drumsTypeExtra == 5) {
            this.drumType = "jazz_drums";
            layoutId = R.layout.activity_jazz_real_drum;
        } else if (drumsTypeExtra == 6) {
            this.drumType = "double_drums";
            layoutId = R.layout.activity_double_real_drum;
        } else if (drumsTypeExtra == 7) {
            this.drumType = "africa_drums";
            layoutId = R.layout.activity_africa_real_drum;
        } else {
            this.drumType = "basic_drums";
            layoutId = R.layout.activity_basic_real_drum;
        }

        // The chosen layout must contain every id looked up below, or the findViewById results
        // used with setOnClickListener would be null.
        this.setContentView(layoutId);
        View songControls = this.findViewById(R.id.song_player_controls);
        SongPlayer songPlayer = new SongPlayer(this);
        songPlayer.playButton = songControls.findViewById(R.id.iv_song_play_pause);
        songPlayer.playButton.setOnClickListener(new PlayPauseListener(songPlayer));
        songControls.findViewById(R.id.iv_add_song).setOnClickListener(new StopSongListener(songPlayer));
        this.songController = songPlayer;
        this.drumHolder = this.findViewById(R.id.drum_holder);
        this.touchView = this.findViewById(R.id.touch_view);
        this.recordPlayPause = this.findViewById(R.id.iv_record_play_pause);
        LinearLayout recordingStartStop = this.findViewById(R.id.ly_recording_start_stop);
        this.recordIcon = this.findViewById(R.id.iv_record_icon);
        this.recordingTime = this.findViewById(R.id.tv_recording_time);
        ImageView saveButton = this.findViewById(R.id.iv_save);
        ImageView recordListButton = this.findViewById(R.id.iv_record_list);
        this.toggleButton = this.findViewById(R.id.iv_toggle_on_off);
        this.toggleButton.setOnClickListener(new ToggleOnOffListener(this));

        AdManager.showRateDialog (true,this);
    }

    @Override
    public final void onDestroy() {
        if (this.drumSounds != null && this.drumSounds.soundPool != null) {
            this.drumSounds.soundPool.release();
        }

        SongPlayer songPlayer = this.songController;
        if (songPlayer.player.isPlaying()) {
            songPlayer.player.stop();
        }

        songPlayer.player.reset();
        songPlayer.player.release();
        super.onDestroy();
    }

    /**
     * Toggles sequence playback. Stopping removes pending what-0 handler messages and rewinds
     * slotIndex to 0. Starting needs a non-empty slot list and no recording in progress, and then
     * begins the chain with playNextSlot from slot 0.
     */
    public void onPlayClicked(View view) {
        CyneLixSequencer sequencer = this.player;
        if (sequencer.playing) {
            sequencer.handler.removeMessages(0);
            sequencer.slotIndex = 0;
            sequencer.playing = false;
            if (sequencer.callback != null) {
                this.recordPlayPause.setImageResource(R.drawable.drum_play_record);
            }
            this.recordPlayPause.setImageResource(R.drawable.drum_play_record);
        } else if (!(sequencer.slots != null && sequencer.slots.size() > 0)) {
            Toast.makeText(this, "Please Load or Record a Sample First", Toast.LENGTH_SHORT).show();
        } else if (this.recorder.playing) {
            Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_SHORT).show();
        } else {

            sequencer.slotIndex = 0;
            sequencer.playing = true;
            if (sequencer.callback != null) {
                this.recordPlayPause.setImageResource(R.drawable.drum_pause_record);
            }

            sequencer.playNextSlot();
            this.recordPlayPause.setImageResource(R.drawable.drum_pause_record);
        }

    }

    /**
     * Stops recording if one is running, refuses while the player is playing, and otherwise starts
     * a new recording with empty trigger and slot lists.
     */
    public void onRecordClicked(final View view) {
        DrumSequence sequence = this.recorder;
        if (sequence.playing) {
            this.hasStoppedRecording = true;
            if (this.playbackWithAnimation) {
                this.touchHandler = this.playbackTouchHandler;
            } else {
                this.touchHandler = this.normalTouchHandler;
            }

            sequence.playing = false;
            // Turn the recorded hit times into delays until the next hit; the last hit gets -1.
            int index = 0;
            while (index < sequence.triggers.size()) {
                SampleSlot trigger = sequence.triggers.get(index);
                if (index != sequence.triggers.size() - 1) {
                    index++;
                    SampleSlot slot = new SampleSlot();
                    sequence.currentSlot = slot;
                    slot.drumId = trigger.drumId;
                    slot.soundIndex = trigger.soundIndex;
                    slot.playNextAfterMs = sequence.triggers.get(index).playNextAfterMs - trigger.playNextAfterMs;
                    sequence.slots.add(sequence.currentSlot);
                    continue;
                }
                SampleSlot slot = new SampleSlot();
                sequence.currentSlot = slot;
                slot.drumId = trigger.drumId;
                slot.soundIndex = trigger.soundIndex;
                slot.playNextAfterMs = -1L;
                sequence.slots.add(slot);
                break;
            }
            // Shares the list itself rather than a copy, so the player sees exactly what was just
            // built.
            this.player.slots = this.recorder.slots;
            Toast.makeText(this, "Recording Stop", Toast.LENGTH_SHORT).show();
            this.recordIcon.setImageResource(R.drawable.nic_start_record);
            // The timer exists only after a recording has started, and stopping it resets the
            // shown time to REC.
            if (this.recordTimer != null) {
                this.recordTimer.cancel();
                this.lastTick = -1;
                this.recordSeconds = 0;
                this.recordingTime.setText("REC");
            }
        } else if (this.player.playing) {
            Toast.makeText(this, "Please Stop Player First", Toast.LENGTH_SHORT).show();
        } else {
            this.recording = true;
            this.touchHandler = this.recordTouchHandler;
            // Fresh lists replace the old ones, so player.slots still refers to the previous
            // recording until this one stops.
            sequence.triggers = new ArrayList<>();
            sequence.slots = new ArrayList<>();
            sequence.playing = true;
            Toast.makeText(this, "Recording Start", Toast.LENGTH_SHORT).show();
            this.recordIcon.setImageResource(R.drawable.nic_stop_record);
            this.recordTimer = new DrumRecordingTimer(this);
            this.recordTimer.start();
        }

    }

    /**
     * Lists the same Downloads/<app_name>/Drums folder that onSaveClicked writes to, filtered by
     * FileNameFilter with the current kit's drumType, and shows the matches in a dialog.
     */
    public void onRecordListFilesClicked(View view) {
        this.recordFiles = (new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name) + "/Drums")).listFiles(new FileNameFilter(this.drumType));
        // listFiles returns null when the folder does not exist or cannot be read, which is
        // handled the same way as an empty folder.
        if (this.recordFiles == null) {
            Toast.makeText(this, "No Record Found", Toast.LENGTH_SHORT).show();
        } else if (this.recordFiles.length < 1) {
            Toast.makeText(this, "No Record Found", Toast.LENGTH_SHORT).show();
        } else {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.drum_record_list_dialog);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(true);
            ListView listView = dialog.findViewById(R.id.listView);
            listView.setAdapter(new RecordListAdapter(this, this.recordFiles, dialog));
            listView.setOnItemClickListener(new RecordItemClickListener(this, dialog));
            dialog.show();
        }

    }

    /**
     * Saves only after a recording has been started and stopped and has produced at least one
     * slot. The file is named <drumType>_ followed by the timestamp, and each slot becomes one
     * line such as 2#0#250, with -1 as the delay on the last line.
     */
    public void onSaveClicked(View view) {
        if (this.recording && this.hasStoppedRecording) {
            if (!(this.recorder.slots != null && this.recorder.slots.size() > 0)) {
                Toast.makeText(this, "Please Record Something First!", Toast.LENGTH_SHORT).show();
            } else {
                String type = this.drumType;
                ArrayList<SampleSlot> slots = this.recorder.slots;
                // Locale.US keeps the digits in the file name ASCII on every device locale.
                String fileName = (new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US)).format(new Date());
                StringBuilder nameBuilder = new StringBuilder();
                fileName = nameBuilder.append(type).append("_").append(fileName).toString();
                File drumsDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + this.getResources().getString(R.string.app_name) + "/Drums");
                if (!drumsDir.exists()) {
                    drumsDir.mkdirs();
                }

                String line;
                try {
                    OutputStreamWriter writer;
                    FileOutputStream outputStream;
                    BufferedWriter bufferedWriter;
                    outputStream = new FileOutputStream(new File(drumsDir, fileName));
                    writer = new OutputStreamWriter(outputStream);
                    bufferedWriter = new BufferedWriter(writer);

                    for(int index = 0; index < slots.size(); ++index) {
                        SampleSlot slot = slots.get(index);
                        StringBuilder lineBuilder = new StringBuilder();
                        line = lineBuilder.append(slot.drumId).append("#").append(slot.soundIndex).append("#").append(slot.playNextAfterMs).toString();
                        bufferedWriter.write(line);
                        bufferedWriter.newLine();
                        // Only the inner writer is closed below, so each line is flushed here to
                        // move the buffered text down before that close.
                        bufferedWriter.flush();
                    }

                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    fileName = "";
                }

                // After an IOException the name is cleared, but the dialog is still shown.
                this.savedRecordName = fileName;
                Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.save_drum_record_dialog);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                TextView recordName = dialog.findViewById(R.id.tv_record_name);
                TextView okButton = dialog.findViewById(R.id.tv_ok);
                recordName.setText(this.savedRecordName);
                okButton.setOnClickListener(new DismissListener(dialog));
                dialog.show();
            }
        } else if (this.recording && !this.hasStoppedRecording) {
            Toast.makeText(this, "Please Stop Recording First", Toast.LENGTH_SHORT).show();
        } else if (!this.recording && !this.hasStoppedRecording) {
            Toast.makeText(this, "Please Record Something First!", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (!this.drumsLoaded) {
            (new LoadDrumImagesTask()).execute();
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Receives the touch point in pixels, as taken from the MotionEvent by DrumTouchListener.
     */
    public interface TouchHandler {
        void onTouch(int x, int y);
    }

    /**
     * Reads each pad's geometry and queues its sounds on a background thread, then publishes the
     * filled array to drumViews.
     */
    public final class LoadDrumImagesTask extends AsyncTask<Void, Void, Void> {

        @Override
        public final Void doInBackground(Void... params) {
            CynelixPlayerActivity activity = CynelixPlayerActivity.this;
            int childCount = activity.drumHolder.getChildCount();

            activity.soundCount = childCount;
            RealDrumImageView[] views = new RealDrumImageView[childCount];

            for(int index = 0; index < childCount; ++index) {
                views[index] = (RealDrumImageView)activity.drumHolder.getChildAt(index);
                RealDrumImageView drumView = views[index];
                // Bounds are the view's box shifted by margin_offset; for example, left 100, top
                // 40, width 200, height 150 and an offset of 20 give RectF(120, 60, 320, 210).
                drumView.boundsLeft = (int)drumView.getResources().getDimension(R.dimen.margin_offset) + drumView.getLeft();
                drumView.boundsTop = (int)drumView.getResources().getDimension(R.dimen.margin_offset) + drumView.getTop();
                drumView.boundsWidth = drumView.getWidth();
                drumView.boundsHeight = drumView.getHeight();
                drumView.bounds = new RectF(drumView.boundsLeft, drumView.boundsTop, drumView.boundsWidth + drumView.boundsLeft, drumView.boundsHeight + drumView.boundsTop);
                DrumSoundPlayer soundPlayer = activity.drumSounds;
                drumView.soundId = soundPlayer.soundPool.load(soundPlayer.context, drumView.soundRes, 7);
                // A secondSoundRes of -1 means the pad has no second sound, so nothing is loaded
                // for it and soundCount is not increased.
                if (views[index].secondSoundRes != -1) {
                    soundPlayer = activity.drumSounds;
                    drumView.secondSoundId = soundPlayer.soundPool.load(soundPlayer.context, drumView.secondSoundRes, 7);
                    ++activity.soundCount;
                }
            }

            // drumViews is assigned only after every view has been processed, so the touch
            // handlers never see a partly filled array.
            activity.drumViews = views;
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public final void onPreExecute() {
            CynelixPlayerActivity activity = CynelixPlayerActivity.this;
            // Runs on the UI thread before doInBackground starts.
            activity.drumsLoaded = false;
            super.onPreExecute();
        }
    }
}

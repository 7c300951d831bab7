/*
 * Lists the mp3 recordings found under the app's folder in public Downloads and passes the one the
 * user picks on. Each onResume rebuilds the list from disk and, depending on the ad config,
 * inserts null placeholders. It then hands the list to the adapter, or shows the empty view when
 * nothing is found. deliverRecording either opens the DJ player through the ad manager or sets a
 * result for the caller, using the same track extras.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import model.SongItem;
import playlist.SongQueue;
import app.ui.lists.RecordingListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class RecordingListActivity extends BaseActivity {

    public RecyclerView rvRecordings;
    public TextView tvEmptyView;
    /**
     * Absolute paths in display order; null entries are ad placeholders, and indexes into this
     * list count them.
     */
    public ArrayList<String> recordings = new ArrayList<>();

    public RecordingListAdapter recordingListAdapter;

    public MediaPlayer player;

    /**
     * Points at the live activity from onCreate until onDestroy, and is null otherwise.
     */
    public static RecordingListActivity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recording_list);
        instance = this;
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0
                && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "SMALL", true);
        else
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "SMALL", true);
        init();
    }

    public final void init() {
        rvRecordings = findViewById(R.id.rv_recording);
        tvEmptyView = findViewById(R.id.tv_empty_list);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A fresh player is created on every resume; onPause stops and releases it only when it is
        // playing.
        player = new MediaPlayer();

        // Cleared first so returning to the screen does not duplicate entries.
        recordings.clear();

        ArrayList<SongItem> recentlyUsed = SongQueue.songs;

        // The folder is Downloads/<app name>; mkdir creates only that last level.
        File recordingsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + getResources().getString(R.string.app_name));

        if (!recordingsDir.exists())
            recordingsDir.mkdir();

        scanRecordings(recordingsDir.getPath());

        if (recordings.size() > 0) {
            // Reverses the order listFiles returned, and File does not guarantee that order.
            Collections.reverse(recordings);

            // Any exception here, such as one from a null nativeSequence, is printed, and the list
            // is kept as built so far.
            try {
                if (AdManager.config != null && !AdManager.config.nativeSequence.equals("0")) {
                    // With interval 3 and items a,b,c,d the list becomes null,a,b,null,c,d: one
                    // placeholder, then two items. A zero or negative interval puts a single
                    // placeholder at the top.
                    if (AdManager.config.adInterval > 0) {
                        for (int i = 0; i < recordings.size(); i++) {
                            // Steps over the placeholder, so an interval of 1 still ends.
                            if (i % AdManager.config.adInterval == 0 && recordings.size() > i)
                                recordings.add(i++, null);
                        }
                    } else {
                        recordings.add(0, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            rvRecordings.setVisibility(View.VISIBLE);
            tvEmptyView.setVisibility(View.GONE);
            rvRecordings.setHasFixedSize(true);
            rvRecordings.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recordingListAdapter = new RecordingListAdapter(this, recordings);
            rvRecordings.setAdapter(recordingListAdapter);
            recordingListAdapter.notifyDataSetChanged();

        } else {
            rvRecordings.setVisibility(View.GONE);
            tvEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        if (player != null && player.isPlaying()) {
            player.stop();
            player.release();
        }

    }

    @Override
    public final void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    public final void scanRecordings(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();

            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        scanRecordings(file.getAbsolutePath());
                    } else {
                        // The match is on the end of the path and is case sensitive, so .MP3 files
                        // are skipped.
                        if (file.getAbsolutePath().endsWith("mp3"))
                            recordings.add(file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * pos indexes recordings, placeholders included; position is passed on unchanged as
     * selected_disc. For a path like /sdcard/Download/App/mix.mp3 the name becomes mix.mp3.
     */
    public static void deliverRecording(RecordingListActivity from, int pos, int position, String type) {
        String path = from.recordings.get(pos);
        String fileName = path.substring(path.lastIndexOf("/") + 1);

        // Type "Main" records DJ_MIXER as the instrument type and starts the player through the
        // fullscreen ad call; any other type only sets RESULT_OK with the extras and does not
        // finish the activity itself.
        if (type.equals("Main")) {
            AdManager.putPrefStringValue(from, "INSTRUMENT_TYPE", "DJ_MIXER");
            Intent intent1 = new Intent(from, DJMusicPlayerActivity.class);
            intent1.putExtra("track_path", path);
            intent1.putExtra("track_name", fileName);
            intent1.putExtra("track_thumb", "");
            intent1.putExtra("RECORD_TAG", "fromRecord");
            intent1.putExtra("selected_disc", position);
            AdManager.showFullscreenAd(from, intent1);
        } else {
            Intent intent = new Intent();
            intent.putExtra("track_path", path);
            intent.putExtra("track_name", fileName);
            intent.putExtra("track_thumb", "");
            intent.putExtra("RECORD_TAG", "fromRecord");
            intent.putExtra("selected_disc", position);
            from.setResult(RESULT_OK, intent);
        }
    }
}

package com.example.djmusicplayer.instruments.launchpad_drums;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.IOException;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.BackButtonAdHelper;

import cynelix.listeners.KickDrumPartyPad1Listener;
import cynelix.listeners.KickDrumPartyPad11Listener;
import cynelix.listeners.KickDrumPartyPad12Listener;
import cynelix.listeners.KickDrumPartyPad13Listener;
import cynelix.listeners.KickDrumPartyPad14Listener;
import cynelix.listeners.KickDrumPartyPad15Listener;
import cynelix.listeners.KickDrumBackListener;
import cynelix.listeners.KickDrumSelectSongListener;
import cynelix.listeners.KickDrumPlayPauseListener;

/**
 * Kick drum screen: sixteen pads plus one user-chosen backing song. Every pad has its own
 * MediaPlayer, so pads can layer with each other but a pad cannot overlap itself.
 */
public class KickDrumActivity extends BaseActivity {
    public TextView beatsNameView;
    public ImageView playPauseButton;


    /**
     * Per-pad players, null until the pad is first tapped; padNPlayer serves pad N.
     */
    public MediaPlayer pad1Player, pad2Player, pad3Player, pad4Player, pad5Player
            , pad6Player, pad7Player, pad8Player, pad9Player, pad10Player,
            pad11Player, pad12Player, pad13Player, pad14Player, pad15Player, pad16Player;


    /**
     * Last path returned by the song picker; empty until a result with a non-empty "track_path" is
     * received.
     */
    public String trackPath = "";
    public MediaPlayer songPlayer;

    public TextView titleView;
    /**
     * Sound for each pad, index i for pad i + 1; sixteen entries in pad order are required.
     */
    public int[] padSoundIds = new int[]{R.raw.kick_pad1, R.raw.kick_pad2, R.raw.kick_pad3, R.raw.kick_pad4, R.raw.kick_pad5,
            R.raw.kick_pad6, R.raw.kick_pad7, R.raw.kick_pad8, R.raw.kick_pad9, R.raw.kick_pad10
            , R.raw.kick_pad11, R.raw.kick_pad12, R.raw.kick_pad13, R.raw.kick_pad14, R.raw.kick_pad15,
            R.raw.kick_pad16};
    /**
     * Filled in onCreate; its length sets how many ids are read from padViewIds, so that array
     * must not be shorter.
     */
    public ImageView[] padViews = {
            null, null, null, null,
            null, null, null, null,
            null, null, null, null,
            null, null, null, null};
    /**
     * Layout ids aligned index for index with padViews and padSoundIds.
     */
    public int[] padViewIds = new int[]{R.id.iv_party_pad1, R.id.iv_party_pad2, R.id.iv_party_pad3, R.id.iv_party_pad4, R.id.iv_party_pad5, R.id.iv_party_pad6,
            R.id.iv_party_pad7, R.id.iv_party_pad8, R.id.iv_party_pad9, R.id.iv_party_pad10,
            R.id.iv_party_pad11, R.id.iv_party_pad12, R.id.iv_party_pad13, R.id.iv_party_pad14,R.id.iv_party_pad15, R.id.iv_party_pad16};


    /**
     * Accepts only request code 33 with RESULT_OK (-1) and a non-null intent; other results leave
     * the loaded song unchanged.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null && requestCode == 33) {
            if (intent.getStringExtra("track_path") != null) {
                this.trackPath = intent.getStringExtra("track_path");
                // An empty path is ignored, keeping whatever song is already loaded.
                if (this.trackPath != null && !this.trackPath.equals("")) {
                    // A playing player is stopped, and any player released, before the new one
                    // is created.
                    if (this.songPlayer != null) {
                        if (this.songPlayer.isPlaying()) this.songPlayer.stop();
                        this.songPlayer.release();
                        this.songPlayer = null;
                    }

                    try {
                        this.songPlayer = new MediaPlayer();
                        this.songPlayer.setDataSource(this.trackPath);
                        this.songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Synchronous prepare: the song can start as soon as this returns.
                        this.songPlayer.prepare();
                        Toast.makeText(this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
                        // Play icon means "loaded, not playing"; the user starts it with the
                        // play/pause button.
                        this.playPauseButton.setImageResource(R.drawable.ic_song_play);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A song that cannot be opened is not kept: play asks for a song again.
                        this.trackPath = "";
                    }

                }
            }
        }
    }

    /**
     * Does not call super; back behaviour is entirely up to BackButtonAdHelper.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same activity_party_drum layout as HipHopDrumActivity; this screen changes only titles,
        // sounds and listeners.
        setContentView(R.layout.activity_party_drum);
        LinearLayout adsLayout =  findViewById(R.id.adsLayout);
        AdSettings adSettings = AdManager.config;
        // Native banner only when the trimmed flag is exactly "1"; a missing config or flag, or
        // any other value, falls back to the native ad view.
        if (adSettings != null && adSettings.bannerFlag != null && adSettings.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this,adsLayout, "SMALL", false);
        } else {
            AdManager.loadNativeAdView(this, adsLayout,"SMALL", false);
        }
        this.playPauseButton = findViewById(R.id.iv_play_pause);
        this.titleView = findViewById(R.id.tv_title);
        this.beatsNameView = findViewById(R.id.tv_beats_name);
        this.titleView.setText("Kick Drum");
        this.beatsNameView.setText("Kick Beats");
        // All sixteen lookups finish before the else branch runs; the return there is the only way
        // out of the loop.
        int i = 0;
        while (true) {
            ImageView[] imageViewArr = this.padViews;
            if (i < imageViewArr.length) {
                imageViewArr[i] = findViewById(this.padViewIds[i]);
                i++;
            } else {
                // Listeners take this activity and an int of 0, 1 or 2. The same listener class is
                // reused on several pads with different ints, so changing the pairing changes
                // which pad behaves how.
                imageViewArr[0].setOnClickListener(new KickDrumPartyPad1Listener(this, 0));
                this.padViews[1].setOnClickListener(new KickDrumPartyPad11Listener(this, 1));
                this.padViews[2].setOnClickListener(new KickDrumPartyPad12Listener(this, 1));
                this.padViews[3].setOnClickListener(new KickDrumPartyPad13Listener(this, 1));
                this.padViews[4].setOnClickListener(new KickDrumPartyPad14Listener(this, 1));
                this.padViews[5].setOnClickListener(new KickDrumPartyPad15Listener(this, 1));
                this.padViews[6].setOnClickListener(new KickDrumPartyPad1Listener(this, 2));
                this.padViews[7].setOnClickListener(new KickDrumPartyPad11Listener(this, 2));
                this.padViews[8].setOnClickListener(new KickDrumPartyPad12Listener(this, 2));
                this.padViews[9].setOnClickListener(new KickDrumPartyPad13Listener(this, 2));
                this.padViews[10].setOnClickListener(new KickDrumPartyPad11Listener(this, 0));
                this.padViews[11].setOnClickListener(new KickDrumPartyPad12Listener(this, 0));
                this.padViews[12].setOnClickListener(new KickDrumPartyPad13Listener(this, 0));
                this.padViews[13].setOnClickListener(new KickDrumPartyPad14Listener(this, 0));
                this.padViews[14].setOnClickListener(new KickDrumPartyPad15Listener(this, 0));
                this.padViews[15].setOnClickListener(new KickDrumPartyPad1Listener(this, 1));
                // Non-pad controls are wired last, after every pad view is found.
                findViewById(R.id.iv_back).setOnClickListener(new KickDrumBackListener(this));
                findViewById(R.id.iv_add_song).setOnClickListener(new KickDrumSelectSongListener(this));
                this.playPauseButton.setOnClickListener(new KickDrumPlayPauseListener(this));
                return;
            }
        }
    }

    /**
     * Stops and releases the song player if it is still playing when the activity is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.songPlayer != null) {
            if (this.songPlayer.isPlaying()) this.songPlayer.stop();
            this.songPlayer.release();
            this.songPlayer = null;
        }
        // The last player of each pad is released too.
        for (MediaPlayer pad : new MediaPlayer[]{
                pad1Player, pad2Player, pad3Player, pad4Player, pad5Player, pad6Player,
                pad7Player, pad8Player, pad9Player, pad10Player, pad11Player, pad12Player,
                pad13Player, pad14Player, pad15Player, pad16Player}) {
            if (pad != null) pad.release();
        }
    }

    /**
     * Pad N handler: free the previous player for this pad, build a new one from padSoundIds[N -
     * 1], play at volume 1.0. A second tap restarts the sample instead of adding another copy.
     */
    public void onClickPartyPad1(View view) {
        MediaPlayer mediaPlayer = this.pad1Player;
        if (mediaPlayer != null) {
            // Releasing before reassigning is what keeps one native player per pad; skipping it
            // would keep one alive per tap.
            mediaPlayer.stop();
            this.pad1Player.release();
        }
        this.pad1Player = MediaPlayer.create(this, this.padSoundIds[0]);
        // Full volume on both left and right channels.
        this.pad1Player.setVolume(1.0f, 1.0f);
        this.pad1Player.start();
    }

    public void onClickPartyPad2(View view) {
        MediaPlayer mediaPlayer = this.pad2Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad2Player.release();
        }
        this.pad2Player = MediaPlayer.create(this, this.padSoundIds[1]);
        this.pad2Player.setVolume(1.0f, 1.0f);
        this.pad2Player.start();
    }

    public void onClickPartyPad3(View view) {
        MediaPlayer mediaPlayer = this.pad3Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad3Player.release();
        }
        this.pad3Player = MediaPlayer.create(this, this.padSoundIds[2]);
        this.pad3Player.setVolume(1.0f, 1.0f);
        this.pad3Player.start();
    }

    public void onClickPartyPad4(View view) {
        MediaPlayer mediaPlayer = this.pad4Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad4Player.release();
        }
        this.pad4Player = MediaPlayer.create(this, this.padSoundIds[3]);
        this.pad4Player.setVolume(1.0f, 1.0f);
        this.pad4Player.start();
    }

    public void onClickPartyPad5(View view) {
        MediaPlayer mediaPlayer = this.pad5Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad5Player.release();
        }
        this.pad5Player = MediaPlayer.create(this, this.padSoundIds[4]);
        this.pad5Player.setVolume(1.0f, 1.0f);
        this.pad5Player.start();
    }

    public void onClickPartyPad6(View view) {
        MediaPlayer mediaPlayer = this.pad6Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad6Player.release();
        }
        this.pad6Player = MediaPlayer.create(this, this.padSoundIds[5]);
        this.pad6Player.setVolume(1.0f, 1.0f);
        this.pad6Player.start();
    }

    public void onClickPartyPad7(View view) {
        MediaPlayer mediaPlayer = this.pad7Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad7Player.release();
        }
        this.pad7Player = MediaPlayer.create(this, this.padSoundIds[6]);
        this.pad7Player.setVolume(1.0f, 1.0f);
        this.pad7Player.start();
    }

    public void onClickPartyPad8(View view) {
        MediaPlayer mediaPlayer = this.pad8Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad8Player.release();
        }
        this.pad8Player = MediaPlayer.create(this, this.padSoundIds[7]);
        this.pad8Player.setVolume(1.0f, 1.0f);
        this.pad8Player.start();
    }

    public void onClickPartyPad9(View view) {
        MediaPlayer mediaPlayer = this.pad9Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad9Player.release();
        }
        this.pad9Player = MediaPlayer.create(this, this.padSoundIds[8]);
        this.pad9Player.setVolume(1.0f, 1.0f);
        this.pad9Player.start();
    }

    public void onClickPartyPad10(View view) {
        MediaPlayer mediaPlayer = this.pad10Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad10Player.release();
        }
        this.pad10Player = MediaPlayer.create(this, this.padSoundIds[9]);
        this.pad10Player.setVolume(1.0f, 1.0f);
        this.pad10Player.start();
    }

    public void onClickPartyPad11(View view) {
        MediaPlayer mediaPlayer = this.pad11Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad11Player.release();
        }
        this.pad11Player = MediaPlayer.create(this, this.padSoundIds[10]);
        this.pad11Player.setVolume(1.0f, 1.0f);
        this.pad11Player.start();
    }

    public void onClickPartyPad12(View view) {
        MediaPlayer mediaPlayer = this.pad12Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad12Player.release();
        }
        this.pad12Player = MediaPlayer.create(this, this.padSoundIds[11]);
        this.pad12Player.setVolume(1.0f, 1.0f);
        this.pad12Player.start();
    }

    public void onClickPartyPad13(View view) {
        MediaPlayer mediaPlayer = this.pad13Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad13Player.release();
        }
        this.pad13Player = MediaPlayer.create(this, this.padSoundIds[12]);
        this.pad13Player.setVolume(1.0f, 1.0f);
        this.pad13Player.start();
    }

    public void onClickPartyPad14(View view) {
        MediaPlayer mediaPlayer = this.pad14Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad14Player.release();
        }
        this.pad14Player = MediaPlayer.create(this, this.padSoundIds[13]);
        this.pad14Player.setVolume(1.0f, 1.0f);
        this.pad14Player.start();
    }

    public void onClickPartyPad15(View view) {
        MediaPlayer mediaPlayer = this.pad15Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad15Player.release();
        }
        this.pad15Player = MediaPlayer.create(this, this.padSoundIds[14]);
        this.pad15Player.setVolume(1.0f, 1.0f);
        this.pad15Player.start();
    }

    public void onClickPartyPad16(View view) {
        MediaPlayer mediaPlayer = this.pad16Player;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            this.pad16Player.release();
        }
        this.pad16Player = MediaPlayer.create(this, this.padSoundIds[15]);
        this.pad16Player.setVolume(1.0f, 1.0f);
        this.pad16Player.start();
    }
}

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

import cynelix.listeners.HipHopBackListener;
import cynelix.listeners.HipHopPartyPad1Listener;
import cynelix.listeners.HipHopPartyPad11Listener;
import cynelix.listeners.HipHopPartyPad12Listener;
import cynelix.listeners.HipHopPartyPad13Listener;
import cynelix.listeners.HipHopPartyPad14Listener;
import cynelix.listeners.HipHopPartyPad15Listener;
import cynelix.listeners.HipHopPlayPauseListener;
import cynelix.listeners.HipHopSelectSongListener;

/**
 * Screen with sixteen drum pads and one backing song chosen by the user. Each pad owns a separate
 * MediaPlayer, so different pads can sound together while one pad never overlaps itself.
 */
public class HipHopDrumActivity extends BaseActivity {
    public TextView beatsNameView;
    public ImageView playPauseButton;


    /**
     * One player per pad, null until that pad is first tapped; padNPlayer belongs to pad N.
     */
    public MediaPlayer pad1Player, pad2Player, pad3Player, pad4Player, pad5Player
            , pad6Player, pad7Player, pad8Player, pad9Player, pad10Player,
            pad11Player, pad12Player, pad13Player, pad14Player, pad15Player, pad16Player;


    /**
     * Path of the last song returned by the picker; stays empty until a result with a non-empty
     * "track_path" arrives.
     */
    public String trackPath = "";
    public MediaPlayer songPlayer;

    public TextView titleView;
    /**
     * Raw sound per pad: index i plays on pad i + 1, so this array must keep sixteen entries in
     * pad order.
     */
    public int[] padSoundIds = new int[]{R.raw.hiphop_pad1, R.raw.hiphop_pad2, R.raw.hiphop_pad3, R.raw.hiphop_pad4, R.raw.hiphop_pad5,
            R.raw.hiphop_pad6, R.raw.hiphop_pad7, R.raw.hiphop_pad8, R.raw.hiphop_pad9, R.raw.hiphop_pad10
            , R.raw.hiphop_pad11, R.raw.hiphop_pad12, R.raw.hiphop_pad13, R.raw.hiphop_pad14, R.raw.hiphop_pad15,
            R.raw.hiphop_pad16};
    /**
     * Filled in onCreate from padViewIds. Its length drives that lookup loop, so padViewIds must
     * be at least as long.
     */
    public ImageView[] padViews = {
            null, null, null, null,
            null, null, null, null,
            null, null, null, null,
            null, null, null, null};
    /**
     * Layout ids in the same order as padViews and padSoundIds; entry 0 is pad 1.
     */
    public int[] padViewIds = new int[]{R.id.iv_party_pad1, R.id.iv_party_pad2, R.id.iv_party_pad3, R.id.iv_party_pad4, R.id.iv_party_pad5, R.id.iv_party_pad6,
            R.id.iv_party_pad7, R.id.iv_party_pad8, R.id.iv_party_pad9, R.id.iv_party_pad10,
            R.id.iv_party_pad11, R.id.iv_party_pad12, R.id.iv_party_pad13, R.id.iv_party_pad14,R.id.iv_party_pad15, R.id.iv_party_pad16};


    /**
     * Handles the song picker result. Only request code 33 with RESULT_OK (-1) and a non-null
     * intent is accepted; anything else leaves the current song as it was.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null && requestCode == 33) {
            if (intent.getStringExtra("track_path") != null) {
                this.trackPath = intent.getStringExtra("track_path");
                // An empty path counts as no selection and keeps the current song player.
                if (this.trackPath != null && !this.trackPath.equals("")) {
                    // A playing song is stopped and released before being replaced, so two songs
                    // do not sound at once.
                    if (this.songPlayer != null) {
                        if (this.songPlayer.isPlaying()) this.songPlayer.stop();
                        this.songPlayer.release();
                        this.songPlayer = null;
                    }

                    try {
                        this.songPlayer = new MediaPlayer();
                        this.songPlayer.setDataSource(this.trackPath);
                        this.songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // prepare() is synchronous, so the song is ready to start as soon as this
                        // returns.
                        this.songPlayer.prepare();
                        Toast.makeText(this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
                        // The play icon shows the song is loaded but not started; playback waits
                        // for the play/pause button.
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
     * super is not called; what back does is left entirely to BackButtonAdHelper.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses the same activity_party_drum layout as KickDrumActivity; only the texts, sounds and
        // listener classes differ.
        setContentView(R.layout.activity_party_drum);
        LinearLayout adsLayout =  findViewById(R.id.adsLayout);
        AdSettings adSettings = AdManager.config;
        // A native banner loads only when the config flag, trimmed, equals "1". A null config,
        // null flag or any other value loads the native ad view instead.
        if (adSettings != null && adSettings.bannerFlag != null && adSettings.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this,adsLayout, "SMALL", false);
        } else {
            AdManager.loadNativeAdView(this,adsLayout, "SMALL", false);
        }
        this.playPauseButton = findViewById(R.id.iv_play_pause);
        this.titleView = findViewById(R.id.tv_title);
        this.beatsNameView = findViewById(R.id.tv_beats_name);
        this.titleView.setText("Hip-Hop Drum");
        this.beatsNameView.setText("Hip-Hop Beats");
        // while(true) looks up every pad view first, then the else branch wires the listeners and
        // returns; that return is the only exit.
        int i = 0;
        while (true) {
            ImageView[] imageViewArr = this.padViews;
            if (i < imageViewArr.length) {
                imageViewArr[i] = findViewById(this.padViewIds[i]);
                i++;
            } else {
                // Each pad gets a listener built with this activity and a small int. Several pads
                // share one listener class and differ only in that int, so the index-to-listener
                // pairing here is the pad layout.
                imageViewArr[0].setOnClickListener(new HipHopPartyPad1Listener(this, 0));
                this.padViews[1].setOnClickListener(new HipHopPartyPad11Listener(this, 1));
                this.padViews[2].setOnClickListener(new HipHopPartyPad12Listener(this, 1));
                this.padViews[3].setOnClickListener(new HipHopPartyPad13Listener(this, 1));
                this.padViews[4].setOnClickListener(new HipHopPartyPad14Listener(this, 1));
                this.padViews[5].setOnClickListener(new HipHopPartyPad15Listener(this, 1));
                this.padViews[6].setOnClickListener(new HipHopPartyPad1Listener(this, 2));
                this.padViews[7].setOnClickListener(new HipHopPartyPad11Listener(this, 2));
                this.padViews[8].setOnClickListener(new HipHopPartyPad12Listener(this, 2));
                this.padViews[9].setOnClickListener(new HipHopPartyPad13Listener(this, 2));
                this.padViews[10].setOnClickListener(new HipHopPartyPad11Listener(this, 0));
                this.padViews[11].setOnClickListener(new HipHopPartyPad12Listener(this, 0));
                this.padViews[12].setOnClickListener(new HipHopPartyPad13Listener(this, 0));
                this.padViews[13].setOnClickListener(new HipHopPartyPad14Listener(this, 0));
                this.padViews[14].setOnClickListener(new HipHopPartyPad15Listener(this, 0));
                this.padViews[15].setOnClickListener(new HipHopPartyPad1Listener(this, 1));
                // Back, add-song and play/pause controls are wired after all pad lookups have run.
                findViewById(R.id.iv_back).setOnClickListener(new HipHopBackListener(this));
                findViewById(R.id.iv_add_song).setOnClickListener(new HipHopSelectSongListener(this));
                this.playPauseButton.setOnClickListener(new HipHopPlayPauseListener(this));
                return;
            }
        }
    }

    /**
     * Stops the song player if it is still playing when the screen is destroyed, and releases it.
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
     * Every pad handler follows one pattern: free the pad's previous player, create a fresh one
     * from padSoundIds[N - 1] and play at full volume. A repeated tap therefore restarts the
     * sample from the beginning instead of layering a second copy.
     */
    public void onClickPartyPad1(View view) {
        MediaPlayer mediaPlayer = this.pad1Player;
        if (mediaPlayer != null) {
            // Stop and release come before the field is overwritten; otherwise each tap would
            // leave another player alive.
            mediaPlayer.stop();
            this.pad1Player.release();
        }
        this.pad1Player = MediaPlayer.create(this, this.padSoundIds[0]);
        // 1.0f on both channels is the MediaPlayer maximum, left and right equal.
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

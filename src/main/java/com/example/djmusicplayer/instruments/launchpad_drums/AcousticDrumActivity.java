/*
 * Runs a 16-pad acoustic drum screen with an optional backing song. onCreate inflates the layout
 * and loads one of two native ad views. It then looks up each pad through padViewIds and gives
 * every pad a listener built with this activity, through which the listener can reach the public
 * views and players. A picked track path arrives in onActivityResult, which swaps in a freshly
 * prepared songPlayer. Each onClickPad handler keeps one player per pad, and onDestroy releases
 * the song player and every pad player that was created.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.IOException;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import cynelix.listeners.AcousticDrumBackListener;
import cynelix.listeners.AcousticDrumPlayPauseListener;
import cynelix.listeners.AcousticDrumSelectSongListener;
import cynelix.listeners.ArpLoopClickListener;
import cynelix.listeners.PartyPadBeatListener;
import cynelix.listeners.PartyPadClickListener;
import cynelix.listeners.PartyPadFxListener;
import cynelix.listeners.PartyPadLoopListener;
import cynelix.listeners.PartyPadRollListener;

/**
 * Fields are public, so any object holding this activity, such as the listeners built in onCreate,
 * can read or replace them.
 */
public class AcousticDrumActivity extends BaseActivity {
    
    public ImageView playPauseButton;
    public TextView titleView;
    public TextView beatsNameView;
    
    /**
     * padViews, padViewIds and padSoundIds are parallel arrays of 16, where index i is one pad;
     * padSoundIds[i] is what onClickPad(i+1) plays, so onClickPad9 reads index 8.
     */
    public ImageView[] padViews = new ImageView[16];
    public int[] padViewIds = {
        R.id.iv_party_pad1, R.id.iv_party_pad2, R.id.iv_party_pad3, R.id.iv_party_pad4,
        R.id.iv_party_pad5, R.id.iv_party_pad6, R.id.iv_party_pad7, R.id.iv_party_pad8,
        R.id.iv_party_pad9, R.id.iv_party_pad10, R.id.iv_party_pad11, R.id.iv_party_pad12,
        R.id.iv_party_pad13, R.id.iv_party_pad14, R.id.iv_party_pad15, R.id.iv_party_pad16
    };

    
    public int[] padSoundIds = {
        R.raw.acoustic_pad1, R.raw.acoustic_pad2, R.raw.acoustic_pad3, R.raw.acoustic_pad4,
        R.raw.acoustic_pad5, R.raw.acoustic_pad6, R.raw.acoustic_pad7, R.raw.acoustic_pad8,
        R.raw.acoustic_pad9, R.raw.acoustic_pad10, R.raw.acoustic_pad11, R.raw.acoustic_pad12,
        R.raw.acoustic_pad13, R.raw.acoustic_pad14, R.raw.acoustic_pad15, R.raw.acoustic_pad16
    };

    
    /**
     * Each field is null until its pad's handler first runs, and a handler replaces only its own
     * field. Different pads can therefore sound together, while a repeated press on one pad cuts
     * its earlier sound.
     */
    public MediaPlayer pad1Player, pad2Player, pad3Player, pad4Player;
    public MediaPlayer pad5Player, pad6Player, pad7Player, pad8Player;
    public MediaPlayer pad9Player, pad10Player, pad11Player, pad12Player;
    public MediaPlayer pad13Player, pad14Player, pad15Player, pad16Player;

    
    
    /**
     * Stays null until a track result loads. After a successful load it is prepared but not
     * started.
     */
    public MediaPlayer songPlayer;
    /**
     * An empty string means no song is loaded. onActivityResult sets this value and empties it
     * again when the file cannot be opened.
     */
    public String trackPath = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_drum);

        // the remote ad config decides which native ad loader is used
        if(AdManager.config!=null&& AdManager.config.bannerFlag!=null &&AdManager.config.bannerFlag.trim().length()>0 && AdManager.config.bannerFlag.trim().equals("1"))
        {
            // Only a bannerFlag that trims to exactly "1" takes this branch: " 1 " does, while a
            // null config, a null or blank flag or "0" falls through to loadNativeAdView. Both
            // branches request "SMALL" into adsLayout.
            AdManager.loadNativeBanner(this,findViewById(R.id.adsLayout),"SMALL",false);
        }else {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "SMALL", false);
        }

        // These lookups work only after setContentView. If the layout lacked tv_title or
        // tv_beats_name, the setText calls below would throw on a null view.
        playPauseButton=findViewById(R.id.iv_play_pause);
        titleView=findViewById(R.id.tv_title);
        beatsNameView = findViewById(R.id.tv_beats_name);
        titleView.setText("Acoustic Drum");
        beatsNameView.setText("Acoustic Beats");

        
        // padViewIds must hold at least 16 ids, since the loop reads padViewIds[i] for i from 0 to
        // 15.
        for (int i = 0; i < padViews.length; i++) {
            padViews[i] = findViewById(padViewIds[i]);
        }

        // Six listener classes share the 16 pads and are told apart by the second argument.
        // padViews[1]–[5] get variant 1 of Beat, Fx, Loop, Arp and Roll, [6]–[9] get variant 2 of
        // Click, Beat, Fx and Loop, and [10]–[14] get variant 0 of Beat, Fx, Loop, Arp and Roll.
        // Across all pads, Click, Beat, Fx and Loop each take 0, 1 and 2 once, and Arp and Roll
        // take 0 and 1 once.
        padViews[0].setOnClickListener(new PartyPadClickListener(this,0));
        padViews[1].setOnClickListener(new PartyPadBeatListener(this,1));
        padViews[2].setOnClickListener(new PartyPadFxListener(this,1));
        padViews[3].setOnClickListener(new PartyPadLoopListener(this,1));
        padViews[4].setOnClickListener(new ArpLoopClickListener(this,1));
        padViews[5].setOnClickListener(new PartyPadRollListener(this,1));

        padViews[6].setOnClickListener(new PartyPadClickListener(this,2));
        padViews[7].setOnClickListener(new PartyPadBeatListener(this,2));
        padViews[8].setOnClickListener(new PartyPadFxListener(this,2));
        padViews[9].setOnClickListener(new PartyPadLoopListener(this,2));



        padViews[10].setOnClickListener(new PartyPadBeatListener(this,0));
        padViews[11].setOnClickListener(new PartyPadFxListener(this,0));
        padViews[12].setOnClickListener(new PartyPadLoopListener(this,0));
        padViews[13].setOnClickListener(new ArpLoopClickListener(this,0));
        padViews[14].setOnClickListener(new PartyPadRollListener(this,0));

        padViews[15].setOnClickListener(new PartyPadClickListener(this,1));



        // The play/pause listener is attached to the same view whose image onActivityResult
        // switches to the play icon after a load.
        findViewById(R.id.iv_back).setOnClickListener(new AcousticDrumBackListener(this));
        findViewById(R.id.iv_add_song).setOnClickListener(new AcousticDrumSelectSongListener(this));
        playPauseButton.setOnClickListener(new AcousticDrumPlayPauseListener(this));
    }
    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so the default back handling does not run here. What
        // follows a back press is left to BackButtonAdHelper.showBackButtonAd.
        BackButtonAdHelper.showBackButtonAd(this);


    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored.
        if (resultCode == RESULT_OK &&  data != null) {
            // Only request code 33 is handled; an OK result with any other code passes through the
            // switch unchanged.
            switch (requestCode) {
                case 33:
                    if (data.getStringExtra("track_path") != null) {
                        this.trackPath = data.getStringExtra("track_path");
                        // An empty extra is stored in trackPath but skips the reload, so an
                        // earlier songPlayer stays loaded.
                        if (this.trackPath != null && (!this.trackPath.equals(""))) {
                            // A playing player is stopped, and any player released, before a
                            // new one replaces it.
                            if (songPlayer != null) {
                                if (songPlayer.isPlaying()) songPlayer.stop();
                                songPlayer.release();
                                songPlayer = null;
                            }
                            try {
                                songPlayer = new MediaPlayer();
                                songPlayer.setDataSource(this.trackPath);
                                songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                // prepare runs synchronously, so the player is ready to start once
                                // it returns. The toast and the play icon appear only on success,
                                // because an IOException from setDataSource or prepare jumps past
                                // them.
                                songPlayer.prepare();
                                Toast.makeText(this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
                                playPauseButton.setImageResource(R.drawable.ic_song_play);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A song that cannot be opened is not kept: play asks for a song again.
                                this.trackPath = "";
                            }
                        }
                    }
                    break;
            }
        }
    }
    
    // Click handlers for party pads
    public void onClickPad1(View view) { if(pad1Player!=null){pad1Player.stop();pad1Player.release();} pad1Player=MediaPlayer.create(this,padSoundIds[0]); pad1Player.setVolume(1.0f, 1.0f); pad1Player.start(); }
    /**
     * Each onClickPadN handler, onClickPad1 above included, stops and releases that pad's earlier
     * player. It then creates a new one from padSoundIds[N-1], sets full volume on both channels
     * and starts it. For example, pressing pad 2 twice first plays acoustic_pad2, then stops that
     * player and plays a fresh one from the start.
     */
    public void onClickPad2(View view) { if(pad2Player!=null){pad2Player.stop();pad2Player.release();} pad2Player=MediaPlayer.create(this,padSoundIds[1]); pad2Player.setVolume(1.0f, 1.0f); pad2Player.start(); }
    public void onClickPad3(View view) { if(pad3Player!=null){pad3Player.stop();pad3Player.release();} pad3Player=MediaPlayer.create(this,padSoundIds[2]); pad3Player.setVolume(1.0f, 1.0f); pad3Player.start(); }
    public void onClickPad4(View view) { if(pad4Player!=null){pad4Player.stop();pad4Player.release();} pad4Player=MediaPlayer.create(this,padSoundIds[3]); pad4Player.setVolume(1.0f, 1.0f); pad4Player.start(); }
    public void onClickPad5(View view) { if(pad5Player!=null){pad5Player.stop();pad5Player.release();} pad5Player=MediaPlayer.create(this,padSoundIds[4]); pad5Player.setVolume(1.0f, 1.0f); pad5Player.start(); }
    public void onClickPad6(View view) { if(pad6Player!=null){pad6Player.stop();pad6Player.release();} pad6Player=MediaPlayer.create(this,padSoundIds[5]); pad6Player.setVolume(1.0f, 1.0f); pad6Player.start(); }
    public void onClickPad7(View view) { if(pad7Player!=null){pad7Player.stop();pad7Player.release();} pad7Player=MediaPlayer.create(this,padSoundIds[6]); pad7Player.setVolume(1.0f, 1.0f); pad7Player.start(); }
    public void onClickPad8(View view) { if(pad8Player!=null){pad8Player.stop();pad8Player.release();} pad8Player=MediaPlayer.create(this,padSoundIds[7]); pad8Player.setVolume(1.0f, 1.0f); pad8Player.start(); }
    public void onClickPad9(View view) { if(pad9Player!=null){pad9Player.stop();pad9Player.release();} pad9Player=MediaPlayer.create(this,padSoundIds[8]); pad9Player.setVolume(1.0f, 1.0f); pad9Player.start(); }
    public void onClickPad10(View view) { if(pad10Player!=null){pad10Player.stop();pad10Player.release();} pad10Player=MediaPlayer.create(this,padSoundIds[9]); pad10Player.setVolume(1.0f, 1.0f); pad10Player.start(); }
    public void onClickPad11(View view) { if(pad11Player!=null){pad11Player.stop();pad11Player.release();} pad11Player=MediaPlayer.create(this,padSoundIds[10]); pad11Player.setVolume(1.0f, 1.0f); pad11Player.start(); }
    public void onClickPad12(View view) { if(pad12Player!=null){pad12Player.stop();pad12Player.release();} pad12Player=MediaPlayer.create(this,padSoundIds[11]); pad12Player.setVolume(1.0f, 1.0f); pad12Player.start(); }
    public void onClickPad13(View view) { if(pad13Player!=null){pad13Player.stop();pad13Player.release();} pad13Player=MediaPlayer.create(this,padSoundIds[12]); pad13Player.setVolume(1.0f, 1.0f); pad13Player.start(); }
    public void onClickPad14(View view) { if(pad14Player!=null){pad14Player.stop();pad14Player.release();} pad14Player=MediaPlayer.create(this,padSoundIds[13]); pad14Player.setVolume(1.0f, 1.0f); pad14Player.start(); }
    public void onClickPad15(View view) { if(pad15Player!=null){pad15Player.stop();pad15Player.release();} pad15Player=MediaPlayer.create(this,padSoundIds[14]); pad15Player.setVolume(1.0f, 1.0f); pad15Player.start(); }
    /**
     * Index 15 is the last entry. Adding a pad means growing all three parallel arrays and adding
     * a player field, a handler and an entry in onDestroy's list.
     */
    public void onClickPad16(View view) { if(pad16Player!=null){pad16Player.stop();pad16Player.release();} pad16Player=MediaPlayer.create(this,padSoundIds[15]); pad16Player.setVolume(1.0f, 1.0f); pad16Player.start(); }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The song player is stopped if it is still playing, and released, when the activity is
        // destroyed.
        if (this.songPlayer != null) {
            // A song that was never picked leaves nothing to stop. Setting the field to null
            // afterwards stops a later check from touching the released player.
            if (this.songPlayer.isPlaying()) this.songPlayer.stop();
            this.songPlayer.release();
            this.songPlayer = null;
        }
        // The last player of each pad is released too.
        for (MediaPlayer pad : new MediaPlayer[]{
                pad1Player, pad2Player, pad3Player, pad4Player, pad5Player, pad6Player,
                pad7Player, pad8Player, pad9Player, pad10Player, pad11Player, pad12Player,
                pad13Player, pad14Player, pad15Player, pad16Player}) {
            // Pads never pressed still hold null and are skipped. A pressed pad's player is
            // released without a stop call, whether or not it is still sounding.
            if (pad != null) pad.release();
        }
    }
}

/*
 * Runs a 16-pad drum screen that plays bundled sounds and can also load a song returned by another
 * screen. onCreate inflates the layout, loads an ad into the ads area, fills padViews from
 * padViewIds by index, and attaches click handlers to the pads and to the back, add-song and
 * play/pause views. Each onClickPartyPadN plays padSoundIds[N-1] on its own MediaPlayer field and
 * replaces that pad's previous player. onActivityResult prepares songPlayer from the path returned
 * for request code 33, and onDestroy releases songPlayer and every pad player still held.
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
import app.zenmevia.ui.BackClickListener;

import cynelix.listeners.PartyAddSongClickListener;
import cynelix.listeners.PartyPad1Listener;
import cynelix.listeners.PartyPad11Listener;
import cynelix.listeners.PartyPad12Listener;
import cynelix.listeners.PartyPad13Listener;
import cynelix.listeners.PartyPad14Listener;
import cynelix.listeners.PartyPad15Listener;
import cynelix.listeners.PartyPlayPauseClickListener;

public class PartyDrumActivity extends BaseActivity {

    public TextView titleText, beatsNameText;

    public ImageView playPauseButton;
    /**
     * Holds the user's song. It stays null until onActivityResult first gets a non-empty path, and
     * onDestroy sets it back to null.
     */
    public MediaPlayer songPlayer;

    /**
     * Sixteen slots filled in onCreate, where slot i gets the view found by padViewIds[i]. Both
     * arrays must keep the same length and order, and every slot is null until onCreate runs.
     */
    public ImageView padViews[] = {null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * One player per pad, null until that pad's onClickPartyPadN first runs. Each field holds only
     * the newest player for its pad, and that is the one onDestroy releases.
     */
    public MediaPlayer pad1Player, pad2Player, pad3Player, pad4Player, pad5Player, pad6Player,
            pad7Player, pad8Player, pad9Player, pad10Player, pad11Player, pad12Player,
            pad13Player, pad14Player, pad15Player, pad16Player;
    public int padViewIds[] = {R.id.iv_party_pad1, R.id.iv_party_pad2, R.id.iv_party_pad3, R.id.iv_party_pad4, R.id.iv_party_pad5, R.id.iv_party_pad6,
            R.id.iv_party_pad7, R.id.iv_party_pad8, R.id.iv_party_pad9, R.id.iv_party_pad10, R.id.iv_party_pad11, R.id.iv_party_pad12,
            R.id.iv_party_pad13, R.id.iv_party_pad14, R.id.iv_party_pad15, R.id.iv_party_pad16};

    /**
     * padSoundIds[i] is the sound for pad i+1, so onClickPartyPad1 plays index 0 and
     * onClickPartyPad16 plays index 15.
     */
    public int padSoundIds[] = {R.raw.party_pad1, R.raw.party_pad2, R.raw.party_pad3, R.raw.party_pad4, R.raw.party_pad5, R.raw.party_pad6,
            R.raw.party_pad7, R.raw.party_pad8, R.raw.party_pad9, R.raw.party_pad10, R.raw.party_pad11, R.raw.party_pad12,
            R.raw.party_pad13, R.raw.party_pad14, R.raw.party_pad15, R.raw.party_pad16};

    /**
     * Path of the last picked track, where the empty string means no song. It is set back to empty
     * when loading fails.
     */
    public String trackPath = "";

    /**
     * Loads the song returned for request code 33. A canceled result, a null Intent, any other
     * request code or a missing "track_path" extra leaves songPlayer unchanged. An empty extra
     * also leaves it unchanged, but it still overwrites trackPath with "". Otherwise the old
     * player is disposed of and a new one is prepared synchronously, so it is ready to start by
     * the time the toast appears.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 33:
                if (data.getStringExtra("track_path") != null) {
                    trackPath = data.getStringExtra("track_path");
                    if (trackPath == null || trackPath.equals("")) {
                        return;
                    }

                    // A song that is still playing is stopped, and the old player released, before
                    // the new one is loaded.
                    if (songPlayer != null) {
                        if (songPlayer.isPlaying()) songPlayer.stop();
                        songPlayer.release();
                        songPlayer = null;
                    }

                    try {
                        songPlayer = new MediaPlayer();
                        songPlayer.setDataSource(trackPath);
                        // The stream type is set before prepare(), while the player still accepts
                        // it.
                        songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        songPlayer.prepare();
                        Toast.makeText(PartyDrumActivity.this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
                        // The play icon is shown because the song is prepared but not yet started.
                        playPauseButton.setImageResource(R.drawable.ic_song_play);
                    } catch (IOException e) {
                        // If the file can't be opened, the user sees no toast. The error goes to the
                        // log, and the song is not kept: play asks for a song again.
                        e.printStackTrace();
                        trackPath = "";
                    }
                } else {
                    return;
                }
                break;
        }
    }

    /**
     * super.onBackPressed() is not called, so this method does not finish the activity by default.
     * What happens on back is left entirely to the ad helper.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // On exit, the song player is stopped if it is still playing, and released.
        if (songPlayer != null) {
            if (songPlayer.isPlaying()) songPlayer.stop();
            songPlayer.release();
            songPlayer = null;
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
     * The order here matters. setContentView must come before any findViewById, and padViews must
     * be filled before listeners are attached, since every slot is null until the loop runs.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_drum);

        // Native banner when the config flag is "1", otherwise a native ad view
        if (AdManager.config != null && AdManager.config.bannerFlag != null
                && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(this, this.findViewById(R.id.adsLayout), "SMALL", false);
        else
            AdManager.loadNativeAdView(this, this.findViewById(R.id.adsLayout), "SMALL", false);

        playPauseButton = findViewById(R.id.iv_play_pause);
        titleText = findViewById(R.id.tv_title);
        beatsNameText = findViewById(R.id.tv_beats_name);
        titleText.setText("Party Drum");
        beatsNameText.setText("Party Beats");

        // The loop is bounded by padViews.length (16), so padViewIds needs at least that many
        // entries or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < padViews.length; i++)
        {
            padViews[i] = findViewById(padViewIds[i]);
        }

        // Sixteen pads share six listener classes. Each instance gets this activity and an int of
        // 0, 1 or 2, and no class-and-int pair repeats.
        padViews[0].setOnClickListener(new PartyPad1Listener(this, 0));
        padViews[1].setOnClickListener(new PartyPad11Listener(this, 1));
        padViews[2].setOnClickListener(new PartyPad12Listener(this, 1));
        padViews[3].setOnClickListener(new PartyPad13Listener(this, 1));
        padViews[4].setOnClickListener(new PartyPad14Listener(this, 1));
        padViews[5].setOnClickListener(new PartyPad15Listener(this, 1));
        padViews[6].setOnClickListener(new PartyPad1Listener(this, 2));
        padViews[7].setOnClickListener(new PartyPad11Listener(this, 2));
        padViews[8].setOnClickListener(new PartyPad12Listener(this, 2));
        padViews[9].setOnClickListener(new PartyPad13Listener(this, 2));
        padViews[10].setOnClickListener(new PartyPad11Listener(this, 0));
        padViews[11].setOnClickListener(new PartyPad12Listener(this, 0));
        padViews[12].setOnClickListener(new PartyPad13Listener(this, 0));
        padViews[13].setOnClickListener(new PartyPad14Listener(this, 0));
        padViews[14].setOnClickListener(new PartyPad15Listener(this, 0));
        padViews[15].setOnClickListener(new PartyPad1Listener(this, 1));

        // The on-screen back view has its own listener and does not go through onBackPressed.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_add_song).setOnClickListener(new PartyAddSongClickListener(this));
        playPauseButton.setOnClickListener(new PartyPlayPauseClickListener(this));
    }

    /**
     * Restarts pad 1's sound on each tap. The previous player for this pad is stopped and released
     * first, so fast taps never stack copies of the same sound, while other pads keep separate
     * players and can sound together. The View argument is not read.
     */
    public void onClickPartyPad1(View view)
    {
        if (pad1Player != null)
        {
            pad1Player.stop();
            pad1Player.release();
        }

        // MediaPlayer.create returns a player already prepared from the raw resource, so start()
        // can follow without calling prepare().
        pad1Player = MediaPlayer.create(this, padSoundIds[0]);
        // 1f is the top of MediaPlayer's 0 to 1 volume range, applied to both the left and right
        // channels.
        pad1Player.setVolume(1f, 1f);
        pad1Player.start();
    }

    /**
     * Uses the same replace-then-play steps as pad 1, with padSoundIds[1].
     */
    public void onClickPartyPad2(View view)
    {
        if (pad2Player != null)
        {
            pad2Player.stop();
            pad2Player.release();
        }

        pad2Player = MediaPlayer.create(this, padSoundIds[1]);
        pad2Player.setVolume(1f, 1f);
        pad2Player.start();
    }

    public void onClickPartyPad3(View view)
    {
        if (pad3Player != null)
        {
            pad3Player.stop();
            pad3Player.release();
        }

        pad3Player = MediaPlayer.create(this, padSoundIds[2]);
        pad3Player.setVolume(1f, 1f);
        pad3Player.start();
    }

    public void onClickPartyPad4(View view)
    {
        if (pad4Player != null)
        {
            pad4Player.stop();
            pad4Player.release();
        }

        pad4Player = MediaPlayer.create(this, padSoundIds[3]);
        pad4Player.setVolume(1f, 1f);
        pad4Player.start();
    }

    public void onClickPartyPad5(View view)
    {
        if (pad5Player != null)
        {
            pad5Player.stop();
            pad5Player.release();
        }

        pad5Player = MediaPlayer.create(this, padSoundIds[4]);
        pad5Player.setVolume(1f, 1f);
        pad5Player.start();
    }

    public void onClickPartyPad6(View view)
    {
        if (pad6Player != null)
        {
            pad6Player.stop();
            pad6Player.release();
        }

        pad6Player = MediaPlayer.create(this, padSoundIds[5]);
        pad6Player.setVolume(1f, 1f);
        pad6Player.start();
    }

    public void onClickPartyPad7(View view)
    {
        if (pad7Player != null)
        {
            pad7Player.stop();
            pad7Player.release();
        }

        pad7Player = MediaPlayer.create(this, padSoundIds[6]);
        pad7Player.setVolume(1f, 1f);
        pad7Player.start();
    }

    public void onClickPartyPad8(View view)
    {
        if (pad8Player != null)
        {
            pad8Player.stop();
            pad8Player.release();
        }

        pad8Player = MediaPlayer.create(this, padSoundIds[7]);
        pad8Player.setVolume(1f, 1f);
        pad8Player.start();
    }

    /**
     * Pad 9 plays padSoundIds[8]. The index is always one less than the pad number.
     */
    public void onClickPartyPad9(View view)
    {
        if (pad9Player != null)
        {
            pad9Player.stop();
            pad9Player.release();
        }

        pad9Player = MediaPlayer.create(this, padSoundIds[8]);
        pad9Player.setVolume(1f, 1f);
        pad9Player.start();
    }

    public void onClickPartyPad10(View view)
    {
        if (pad10Player != null)
        {
            pad10Player.stop();
            pad10Player.release();
        }

        pad10Player = MediaPlayer.create(this, padSoundIds[9]);
        pad10Player.setVolume(1f, 1f);
        pad10Player.start();
    }

    public void onClickPartyPad11(View view)
    {
        if (pad11Player != null)
        {
            pad11Player.stop();
            pad11Player.release();
        }

        pad11Player = MediaPlayer.create(this, padSoundIds[10]);
        pad11Player.setVolume(1f, 1f);
        pad11Player.start();
    }

    public void onClickPartyPad12(View view)
    {
        if (pad12Player != null)
        {
            pad12Player.stop();
            pad12Player.release();
        }

        pad12Player = MediaPlayer.create(this, padSoundIds[11]);
        pad12Player.setVolume(1f, 1f);
        pad12Player.start();
    }

    public void onClickPartyPad13(View view)
    {
        if (pad13Player != null)
        {
            pad13Player.stop();
            pad13Player.release();
        }

        pad13Player = MediaPlayer.create(this, padSoundIds[12]);
        pad13Player.setVolume(1f, 1f);
        pad13Player.start();
    }

    public void onClickPartyPad14(View view)
    {
        if (pad14Player != null)
        {
            pad14Player.stop();
            pad14Player.release();
        }

        pad14Player = MediaPlayer.create(this, padSoundIds[13]);
        pad14Player.setVolume(1f, 1f);
        pad14Player.start();
    }

    public void onClickPartyPad15(View view)
    {
        if (pad15Player != null)
        {
            pad15Player.stop();
            pad15Player.release();
        }

        pad15Player = MediaPlayer.create(this, padSoundIds[14]);
        pad15Player.setVolume(1f, 1f);
        pad15Player.start();
    }

    /**
     * The last pad plays padSoundIds[15], the final entry of the 16-element array.
     */
    public void onClickPartyPad16(View view)
    {
        if (pad16Player != null)
        {
            pad16Player.stop();
            pad16Player.release();
        }

        pad16Player = MediaPlayer.create(this, padSoundIds[15]);
        pad16Player.setVolume(1f, 1f);
        pad16Player.start();
    }
}

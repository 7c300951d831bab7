/*
 * Runs a sixteen-pad electric drum screen with an optional backing song. onCreate loads an ad into
 * the ad container, then looks up each pad view by index from padViewIds and gives it a click
 * listener built with this activity. Each onClickElectricPadN plays the raw sound at index N-1 of
 * padSoundIds on its own MediaPlayer field and rebuilds that player on every tap. A song picked
 * elsewhere comes back through onActivityResult under request code 33 and is prepared in
 * songPlayer. onDestroy releases the song player and every pad player still held.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.io.IOException;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.zenmevia.ui.BackClickListener;

import cynelix.listeners.ElectricAddSongClickListener;
import cynelix.listeners.ElectricPad1Listener;
import cynelix.listeners.ElectricPad11Listener;
import cynelix.listeners.ElectricPad12Listener;
import cynelix.listeners.ElectricPad13Listener;
import cynelix.listeners.ElectricPad14Listener;
import cynelix.listeners.ElectricPad15Listener;
import cynelix.listeners.ElectricPlayPauseClickListener;

public class ElectricDrumActivity extends BaseActivity {
    /**
     * One MediaPlayer per pad, plus songPlayer for the loaded track; a pad field stays null until
     * that pad is first played and afterwards holds only the latest player made for it.
     */
    public MediaPlayer padPlayer1, padPlayer2, padPlayer3, padPlayer4, padPlayer5,
            padPlayer6, padPlayer7, padPlayer8, padPlayer9, padPlayer10,
            padPlayer11, padPlayer12, padPlayer13, padPlayer14, padPlayer15, padPlayer16, songPlayer;
    public ImageView playPauseButton;
    /**
     * Filled in onCreate, where slot i receives the view for padViewIds[i]; its sixteen slots set
     * the loop bound there, so padViewIds must have at least as many entries.
     */
    public RelativeLayout padLayouts[] = {
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    };
    /**
     * View ids of the sixteen pads, in the order the binding loop and the listener wiring in
     * onCreate index them.
     */
    public int[] padViewIds = new int[]{
            R.id.rl_cym1,
            R.id.rl_cym2,
            R.id.rl_ride1,
            R.id.rl_ride2,
            R.id.rl_tom1,
            R.id.rl_tom2,
            R.id.rl_tom3,
            R.id.rl_hhat_ped,
            R.id.rl_pad,
            R.id.rl_perc,
            R.id.rl_hhat_10_open,
            R.id.rl_hhat_10_close,
            R.id.rl_kick1,
            R.id.rl_kick2,
            R.id.rl_snr1,
            R.id.rl_snr2,};
    /**
     * Raw sounds for the pads; onClickElectricPadN plays entry N-1, so pad 1 uses index 0 and pad
     * 16 uses index 15.
     */
    public int[] padSoundIds = new int[]{
            R.raw.electric_cym1,
            R.raw.electric_cym2,
            R.raw.electric_ride1,
            R.raw.electric_ride2,
            R.raw.electric_tom1,
            R.raw.electric_tom2,
            R.raw.electric_tom3,
            R.raw.electric_hhatpedl,
            R.raw.electric_pad,
            R.raw.electric_perc,
            R.raw.electric_hhat_10_open,
            R.raw.electric_hhat_10_close,
            R.raw.electric_kick1,
            R.raw.electric_kick2,
            R.raw.electric_snare1,
            R.raw.electric_snare2,
    };
    /**
     * Path of the song last accepted from onActivityResult; empty means no song is held, either
     * because none was chosen or because the last one failed to prepare.
     */
    public String trackPath = "";

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 33 that carries a track_path extra is handled;
        // any other result leaves songPlayer and trackPath as they were.
        if (resultCode == RESULT_OK && data != null && requestCode == 33 && data.getStringExtra("track_path") != null) {
            trackPath = data.getStringExtra("track_path");
            // An empty path still overwrites trackPath but skips loading, so the earlier
            // songPlayer is kept while trackPath reads as empty.
            if (trackPath != null && !trackPath.equals("")) {
                // The previous song player is stopped if it is playing, and released, before a new
                // one replaces it.
                if (songPlayer != null) {
                    if (songPlayer.isPlaying()) songPlayer.stop();
                    songPlayer.release();
                    songPlayer = null;
                }
                // prepare() runs synchronously, so the toast and the play icon follow only once
                // the song is ready; an IOException from setDataSource or prepare skips both and
                // leaves songPlayer as an unprepared player.
                try {
                    songPlayer = new MediaPlayer();
                    songPlayer.setDataSource(trackPath);
                    songPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    songPlayer.prepare();
                    Toast.makeText(this, "Song is Loaded, Please Press a Play Button", Toast.LENGTH_SHORT).show();
                    playPauseButton.setImageResource(R.drawable.ic_song_play);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A song that cannot be opened is not kept: play asks for a song again.
                    trackPath = "";
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The song player is stopped if it is playing at the moment of destruction, and released.
        if (songPlayer != null) {
            if (songPlayer.isPlaying()) songPlayer.stop();
            songPlayer.release();
            songPlayer = null;
        }
        // The last player of each pad is released too.
        for (MediaPlayer pad : new MediaPlayer[]{
                padPlayer1, padPlayer2, padPlayer3, padPlayer4, padPlayer5, padPlayer6,
                padPlayer7, padPlayer8, padPlayer9, padPlayer10, padPlayer11, padPlayer12,
                padPlayer13, padPlayer14, padPlayer15, padPlayer16}) {
            // A pad tap releases the player it replaces, so each field here holds at most one live
            // player.
            if (pad != null) pad.release();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_drum);
        // A native banner is loaded only when the config exists and its bannerFlag trims to
        // exactly "1", so " 1 " qualifies; a missing config, a null flag or any other value loads
        // the native ad view into the same container instead.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "SMALL", false);
        } else  {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "SMALL", false);
        }
        // Kept in a field so onActivityResult can switch its image once a song has been prepared.
        playPauseButton = findViewById(R.id.iv_play_pause);
        // Binds pad i to the view with id padViewIds[i], for i from 0 to 15.
        for (int i = 0; i < padLayouts.length; i++) {
            padLayouts[i] = findViewById(padViewIds[i]);
        }
        // Five listener classes serve the sixteen pads, each built with this activity and an int
        // that differs between uses of the same class; ElectricPad1Listener, for example, is used
        // on pads 0, 6 and 15 with 0, 2 and 1.
        padLayouts[0].setOnClickListener(new ElectricPad1Listener(this, 0));
        padLayouts[1].setOnClickListener(new ElectricPad11Listener(this, 1));
        padLayouts[2].setOnClickListener(new ElectricPad12Listener(this, 1));
        padLayouts[3].setOnClickListener(new ElectricPad13Listener(this, 1));
        padLayouts[4].setOnClickListener(new ElectricPad14Listener(this, 1));
        padLayouts[5].setOnClickListener(new ElectricPad15Listener(this, 1));
        padLayouts[6].setOnClickListener(new ElectricPad1Listener(this, 2));
        padLayouts[7].setOnClickListener(new ElectricPad11Listener(this, 2));
        padLayouts[8].setOnClickListener(new ElectricPad12Listener(this, 2));
        padLayouts[9].setOnClickListener(new ElectricPad13Listener(this, 2));
        padLayouts[10].setOnClickListener(new ElectricPad11Listener(this, 0));
        padLayouts[11].setOnClickListener(new ElectricPad12Listener(this, 0));
        padLayouts[12].setOnClickListener(new ElectricPad13Listener(this, 0));
        padLayouts[13].setOnClickListener(new ElectricPad14Listener(this, 0));
        padLayouts[14].setOnClickListener(new ElectricPad15Listener(this, 0));
        padLayouts[15].setOnClickListener(new ElectricPad1Listener(this, 1));
        // The back icon, the add-song icon and the play/pause button also get listeners that
        // receive this activity, which can reach its public fields.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iv_add_song).setOnClickListener(new ElectricAddSongClickListener(this));
        playPauseButton.setOnClickListener(new ElectricPlayPauseClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called, so pressing back leaves this screen only through
        // whatever the helper does.
        BackButtonAdHelper.showBackButtonAd(this);
    }

    /**
     * Stops and releases the pad's previous player before making a new one, so a quick second tap
     * restarts the sound from the start instead of layering a second copy; pads 2 to 16 repeat
     * these steps with their own field and the next index.
     */
    public void onClickElectricPad1(View view) {
        if (padPlayer1 != null) {
            padPlayer1.stop();
            padPlayer1.release();
        }
        // MediaPlayer.create loads and prepares the raw resource in one call, which is why start()
        // can follow without prepare().
        padPlayer1 = MediaPlayer.create(this, padSoundIds[0]);
        // Full level on both channels for this player; overall loudness is still scaled by the
        // stream volume.
        padPlayer1.setVolume(1.0f, 1.0f);
        padPlayer1.start();

    }

    public void onClickElectricPad2(View view) {
        if (padPlayer2 != null) {
            padPlayer2.stop();
            padPlayer2.release();
        }
        padPlayer2 = MediaPlayer.create(this, padSoundIds[1]);
        padPlayer2.setVolume(1.0f, 1.0f);
        padPlayer2.start();

    }

    public void onClickElectricPad3(View view) {
        if (padPlayer3 != null) {
            padPlayer3.stop();
            padPlayer3.release();
        }
        padPlayer3 = MediaPlayer.create(this, padSoundIds[2]);
        padPlayer3.setVolume(1.0f, 1.0f);
        padPlayer3.start();

    }

    public void onClickElectricPad4(View view) {
        if (padPlayer4 != null) {
            padPlayer4.stop();
            padPlayer4.release();
        }
        padPlayer4 = MediaPlayer.create(this, padSoundIds[3]);
        padPlayer4.setVolume(1.0f, 1.0f);
        padPlayer4.start();

    }

    public void onClickElectricPad5(View view) {
        if (padPlayer5 != null) {
            padPlayer5.stop();
            padPlayer5.release();
        }
        padPlayer5 = MediaPlayer.create(this, padSoundIds[4]);
        padPlayer5.setVolume(1.0f, 1.0f);
        padPlayer5.start();

    }

    public void onClickElectricPad6(View view) {
        if (padPlayer6 != null) {
            padPlayer6.stop();
            padPlayer6.release();
        }
        padPlayer6 = MediaPlayer.create(this, padSoundIds[5]);
        padPlayer6.setVolume(1.0f, 1.0f);
        padPlayer6.start();

    }

    public void onClickElectricPad7(View view) {
        if (padPlayer7 != null) {
            padPlayer7.stop();
            padPlayer7.release();
        }
        padPlayer7 = MediaPlayer.create(this, padSoundIds[6]);
        padPlayer7.setVolume(1.0f, 1.0f);
        padPlayer7.start();

    }

    public void onClickElectricPad8(View view) {
        if (padPlayer8 != null) {
            padPlayer8.stop();
            padPlayer8.release();
        }
        padPlayer8 = MediaPlayer.create(this, padSoundIds[7]);
        padPlayer8.setVolume(1.0f, 1.0f);
        padPlayer8.start();

    }

    public void onClickElectricPad9(View view) {
        if (padPlayer9 != null) {
            padPlayer9.stop();
            padPlayer9.release();
        }
        padPlayer9 = MediaPlayer.create(this, padSoundIds[8]);
        padPlayer9.setVolume(1.0f, 1.0f);
        padPlayer9.start();

    }

    public void onClickElectricPad10(View view) {
        if (padPlayer10 != null) {
            padPlayer10.stop();
            padPlayer10.release();
        }
        padPlayer10 = MediaPlayer.create(this, padSoundIds[9]);
        padPlayer10.setVolume(1.0f, 1.0f);
        padPlayer10.start();

    }

    public void onClickElectricPad11(View view) {
        if (padPlayer11 != null) {
            padPlayer11.stop();
            padPlayer11.release();
        }
        padPlayer11 = MediaPlayer.create(this, padSoundIds[10]);
        padPlayer11.setVolume(1.0f, 1.0f);
        padPlayer11.start();

    }

    public void onClickElectricPad12(View view) {
        if (padPlayer12 != null) {
            padPlayer12.stop();
            padPlayer12.release();
        }
        padPlayer12 = MediaPlayer.create(this, padSoundIds[11]);
        padPlayer12.setVolume(1.0f, 1.0f);
        padPlayer12.start();

    }

    public void onClickElectricPad13(View view) {
        if (padPlayer13 != null) {
            padPlayer13.stop();
            padPlayer13.release();
        }
        padPlayer13 = MediaPlayer.create(this, padSoundIds[12]);
        padPlayer13.setVolume(1.0f, 1.0f);
        padPlayer13.start();

    }

    public void onClickElectricPad14(View view) {
        if (padPlayer14 != null) {
            padPlayer14.stop();
            padPlayer14.release();
        }
        padPlayer14 = MediaPlayer.create(this, padSoundIds[13]);
        padPlayer14.setVolume(1.0f, 1.0f);
        padPlayer14.start();

    }

    public void onClickElectricPad15(View view) {
        if (padPlayer15 != null) {
            padPlayer15.stop();
            padPlayer15.release();
        }
        padPlayer15 = MediaPlayer.create(this, padSoundIds[14]);
        padPlayer15.setVolume(1.0f, 1.0f);
        padPlayer15.start();

    }

    /**
     * The sixteenth pad reads padSoundIds[15], the last entry of the array.
     */
    public void onClickElectricPad16(View view) {
        if (padPlayer16 != null) {
            padPlayer16.stop();
            padPlayer16.release();
        }
        padPlayer16 = MediaPlayer.create(this, padSoundIds[15]);
        padPlayer16.setVolume(1.0f, 1.0f);
        padPlayer16.start();

    }

}

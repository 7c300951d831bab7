/*
 * Runs a nine-pad electro drum screen with a volume slider. onCreate loads an ad, then looks up
 * each pad image view by index from padViewIds and gives it a click listener built with this
 * activity. Each onClickElectroPadN plays the raw sound at index N-1 of padSoundIds on its own
 * MediaPlayer field and rebuilds that player on every tap. The slider starts from the system music
 * stream's range and current level, and its changes go to a listener that also receives this
 * activity. onDestroy releases every pad player still held.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import app.zenmevia.ui.BackClickListener;
import app.zenmevia.ui.BassPadClickListener;
import app.zenmevia.ui.CyneLixClickListener;
import app.zenmevia.ui.PadClickListener;

import cynelix.listeners.ElectroPad1Listener;
import cynelix.listeners.ElectroPad2Listener;
import cynelix.listeners.ElectroPad3Listener;
import cynelix.listeners.ElectroVolumeChangeListener;

public class ElectroDrumsActivity extends BaseActivity {
    /**
     * Filled in onCreate, where slot i receives the view for padViewIds[i]; both arrays hold nine
     * entries.
     */
    public ImageView[] padViews = new ImageView[]{
            null, null, null, null, null, null, null, null, null};
    public int[] padViewIds = new int[]{
            R.id.iv_electro_pad1,
            R.id.iv_electro_pad2,
            R.id.iv_electro_pad3,
            R.id.iv_electro_pad4,
            R.id.iv_electro_pad5,
            R.id.iv_electro_pad6,
            R.id.iv_electro_pad7,
            R.id.iv_electro_pad8,
            R.id.iv_electro_pad9,};

    /**
     * Sound for each pad, used by onClickElectroPadN at index N-1; the ninth entry is the same
     * resource as the first, so pads 1 and 9 play the same sound.
     */
    public int[] padSoundIds = new int[]{
            R.raw.electro_pad1,
            R.raw.electro_pad2,
            R.raw.electro_pad3,
            R.raw.electro_pad4,
            R.raw.electro_pad5,
            R.raw.electro_pad6,
            R.raw.electro_pad7,
            R.raw.electro_pad8,
            R.raw.electro_pad1,};
    /**
     * Each pad field stays null until its pad is first played and then holds that pad's latest
     * player.
     */
    public MediaPlayer padPlayer1, padPlayer2, padPlayer3, padPlayer4;
    public MediaPlayer padPlayer5, padPlayer6, padPlayer7, padPlayer8;
    /**
     * Public fields, so the volume listener, which receives this activity, can reach the audio
     * service and the slider.
     */
    public AudioManager audioManager;
    public SeekBar volumeSeekBar;
    public MediaPlayer padPlayer9;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electro_drums);
        // The same ad choice as on the electric drum screen: only a bannerFlag that trims to "1"
        // loads the native banner, and everything else, including a missing config, loads the
        // native ad view.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "SMALL", false);
        } else  {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "SMALL", false);
        }
        // The loop runs to padViews.length, so padViewIds must have at least nine entries.
        for (int i = 0; i < padViews.length; i++) {
            padViews[i] = findViewById(padViewIds[i]);
        }
        // Nine pads share six listener classes, told apart by the int passed with this activity;
        // each of the three ElectroPad listeners is used twice, first with 0 and then with 1.
        padViews[0].setOnClickListener(new ElectroPad1Listener(this, 0));
        padViews[1].setOnClickListener(new ElectroPad2Listener(this, 0));
        padViews[2].setOnClickListener(new ElectroPad3Listener(this, 0));
        padViews[3].setOnClickListener(new CyneLixClickListener(this, 1));
        padViews[4].setOnClickListener(new PadClickListener(this, 1));
        padViews[5].setOnClickListener(new BassPadClickListener(this, 1));
        padViews[6].setOnClickListener(new ElectroPad1Listener(this, 1));
        padViews[7].setOnClickListener(new ElectroPad2Listener(this, 1));
        padViews[8].setOnClickListener(new ElectroPad3Listener(this, 1));
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        volumeSeekBar = findViewById(R.id.sb_music);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The slider takes the music stream's own scale and starts at the current level; with a
        // stream maximum of 15, for example, it runs from 0 to 15.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new ElectroVolumeChangeListener(this));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called, so pressing back leaves this screen only through
        // whatever the helper does.
        BackButtonAdHelper.showBackButtonAd(this);
    }

    /**
     * Stops and releases this pad's previous player first, so a repeat tap restarts the sound
     * rather than stacking another copy; pads 2 to 9 follow the same steps with their own field
     * and index.
     */
    public void onClickElectroPad1(View view) {
        if (padPlayer1 != null) {
            padPlayer1.stop();
            padPlayer1.release();
        }
        // MediaPlayer.create returns an already prepared player, which is why start() follows
        // without prepare().
        padPlayer1 = MediaPlayer.create(this, padSoundIds[0]);
        // Full level on both channels for this player; overall loudness is still scaled by the
        // music stream volume.
        padPlayer1.setVolume(1.0f, 1.0f);
        padPlayer1.start();

    }

    public void onClickElectroPad2(View view) {
        if (padPlayer2 != null) {
            padPlayer2.stop();
            padPlayer2.release();
        }
        padPlayer2 = MediaPlayer.create(this, padSoundIds[1]);
        padPlayer2.setVolume(1.0f, 1.0f);
        padPlayer2.start();

    }

    public void onClickElectroPad3(View view) {
        if (padPlayer3 != null) {
            padPlayer3.stop();
            padPlayer3.release();
        }
        padPlayer3 = MediaPlayer.create(this, padSoundIds[2]);
        padPlayer3.setVolume(1.0f, 1.0f);
        padPlayer3.start();

    }

    public void onClickElectroPad4(View view) {
        if (padPlayer4 != null) {
            padPlayer4.stop();
            padPlayer4.release();
        }
        padPlayer4 = MediaPlayer.create(this, padSoundIds[3]);
        padPlayer4.setVolume(1.0f, 1.0f);
        padPlayer4.start();

    }

    public void onClickElectroPad5(View view) {
        if (padPlayer5 != null) {
            padPlayer5.stop();
            padPlayer5.release();
        }
        padPlayer5 = MediaPlayer.create(this, padSoundIds[4]);
        padPlayer5.setVolume(1.0f, 1.0f);
        padPlayer5.start();

    }

    public void onClickElectroPad6(View view) {
        if (padPlayer6 != null) {
            padPlayer6.stop();
            padPlayer6.release();
        }
        padPlayer6 = MediaPlayer.create(this, padSoundIds[5]);
        padPlayer6.setVolume(1.0f, 1.0f);
        padPlayer6.start();

    }

    public void onClickElectroPad7(View view) {
        if (padPlayer7 != null) {
            padPlayer7.stop();
            padPlayer7.release();
        }
        padPlayer7 = MediaPlayer.create(this, padSoundIds[6]);
        padPlayer7.setVolume(1.0f, 1.0f);
        padPlayer7.start();

    }

    public void onClickElectroPad8(View view) {
        if (padPlayer8 != null) {
            padPlayer8.stop();
            padPlayer8.release();
        }
        padPlayer8 = MediaPlayer.create(this, padSoundIds[7]);
        padPlayer8.setVolume(1.0f, 1.0f);
        padPlayer8.start();

    }

    /**
     * Pad 9 reads padSoundIds[8], which repeats the first pad's sound.
     */
    public void onClickElectroPad9(View view) {
        if (padPlayer9 != null) {
            padPlayer9.stop();
            padPlayer9.release();
        }
        padPlayer9 = MediaPlayer.create(this, padSoundIds[8]);
        padPlayer9.setVolume(1.0f, 1.0f);
        padPlayer9.start();

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The last player of each pad is released when the screen closes.
        for (MediaPlayer pad : new MediaPlayer[]{
                padPlayer1, padPlayer2, padPlayer3, padPlayer4, padPlayer5, padPlayer6,
                padPlayer7, padPlayer8, padPlayer9}) {
            if (pad != null) pad.release();
        }
    }
}

/*
 * Runs a 12-pad drum kit screen where each pad plays one bundled kit sound. onCreate inflates the
 * layout, loads a medium-size ad into the ads area, fills padLayouts from padLayoutIds by index,
 * and attaches click handlers to the pads and the back view. Each onClickSmartPadN plays
 * padSoundIds[N-1] on its own MediaPlayer field and replaces that pad's previous player. onDestroy
 * releases whichever pad players exist.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import cynelix.listeners.SmartDrumsBackListener;
import cynelix.listeners.SmartPad11Listener;
import cynelix.listeners.SmartPad12Listener;
import cynelix.listeners.SmartPad2Listener;
import cynelix.listeners.SmartPad3Listener;
import cynelix.listeners.SmartPad4Listener;
import cynelix.listeners.SmartPad1Listener;

public class SmartDrumsActivity extends BaseActivity
{
    /**
     * Twelve slots filled in onCreate from padLayoutIds by index. Both arrays must keep the same
     * length and order.
     */
    public RelativeLayout padLayouts[] = {null, null, null, null, null, null, null, null, null, null, null, null};
    /**
     * One player per pad, null until that pad's onClickSmartPadN first runs.
     */
    public MediaPlayer pad1Player, pad2Player, pad3Player, pad4Player, pad5Player, pad6Player,
            pad7Player, pad8Player, pad9Player, pad10Player, pad11Player, pad12Player;
    /**
     * padLayoutIds[i] and padSoundIds[i] describe the same kit piece by position. For example,
     * index 7 pairs rl_open with smart_hi_hat_open, and onClickSmartPad8 plays index 7.
     */
    public int padLayoutIds[] = {R.id.rl_tom1, R.id.rl_tom2, R.id.rl_crash1, R.id.rl_ride, R.id.rl_snare, R.id.rl_floor_tom,
            R.id.rl_clap, R.id.rl_open, R.id.rl_kick, R.id.rl_rim, R.id.rl_crash2, R.id.rl_close};

    public int padSoundIds[] = {R.raw.smart_tom1, R.raw.smart_tom2, R.raw.smart_crash1, R.raw.smart_ride, R.raw.smart_snare, R.raw.smart_floor_tom,
            R.raw.smart_clap, R.raw.smart_hi_hat_open, R.raw.smart_kick, R.raw.smart_rim, R.raw.smart_crash2, R.raw.smart_hi_hat_close};

    /**
     * super.onBackPressed() is not called here, so what happens on back is left to the ad helper.
     */
    @Override
    public final void onBackPressed()
    {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    /**
     * setContentView must run before any findViewById, and padLayouts must be filled before
     * listeners are attached.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_drums);

        // Native banner when the config flag is "1", otherwise a native ad view
        if (AdManager.config!=null && AdManager.config.bannerFlag!=null
                && AdManager.config.bannerFlag.trim().length()>0 && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(this, this.findViewById(R.id.adsLayout), "MEDIUM", false);
        else
            AdManager.loadNativeAdView(this, this.findViewById(R.id.adsLayout), "MEDIUM", false);

        // The loop is bounded by padLayouts.length (12), which padLayoutIds must match.
        for (int i = 0; i < padLayouts.length; i++)
        {
            padLayouts[i] = findViewById(padLayoutIds[i]);
        }

        // Twelve pads share six listener classes. Each instance gets this activity and 0 or 1, and
        // no class-and-int pair repeats.
        padLayouts[0].setOnClickListener(new SmartPad1Listener(this, 0));
        padLayouts[1].setOnClickListener(new SmartPad2Listener(this, 0));
        padLayouts[2].setOnClickListener(new SmartPad3Listener(this, 0));
        padLayouts[3].setOnClickListener(new SmartPad4Listener(this, 0));
        padLayouts[4].setOnClickListener(new SmartPad1Listener(this, 1));
        padLayouts[5].setOnClickListener(new SmartPad11Listener(this, 1));
        padLayouts[6].setOnClickListener(new SmartPad12Listener(this, 1));
        padLayouts[7].setOnClickListener(new SmartPad2Listener(this, 1));
        padLayouts[8].setOnClickListener(new SmartPad3Listener(this, 1));
        padLayouts[9].setOnClickListener(new SmartPad4Listener(this, 1));
        padLayouts[10].setOnClickListener(new SmartPad11Listener(this, 0));
        padLayouts[11].setOnClickListener(new SmartPad12Listener(this, 0));

        findViewById(R.id.iv_back).setOnClickListener(new SmartDrumsBackListener(this));
    }

    /**
     * Restarts pad 1's sound on each tap by stopping and releasing this pad's previous player
     * first, so one pad never overlaps itself while different pads can still sound together.
     * MediaPlayer.create returns a player that is already prepared, so start() follows directly.
     */
    public void onClickSmartPad1(View view)
    {
        if (pad1Player != null)
        {
            pad1Player.stop();
            pad1Player.release();
        }

        pad1Player = MediaPlayer.create(this, padSoundIds[0]);
        pad1Player.setVolume(1f, 1f);
        pad1Player.start();
    }

    public void onClickSmartPad2(View view)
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

    public void onClickSmartPad3(View view)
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

    public void onClickSmartPad4(View view)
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

    /**
     * Pad 5 plays padSoundIds[4]. The index is always one less than the pad number.
     */
    public void onClickSmartPad5(View view)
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

    public void onClickSmartPad6(View view)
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

    public void onClickSmartPad7(View view)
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

    public void onClickSmartPad8(View view)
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
     * Uses the same replace-then-play steps, with padSoundIds[8].
     */
    public void onClickSmartPad9(View view)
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

    public void onClickSmartPad10(View view)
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

    public void onClickSmartPad11(View view)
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

    /**
     * The last pad plays padSoundIds[11], the final entry of the 12-element array.
     */
    public void onClickSmartPad12(View view)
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

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The last player of each pad is released when the screen closes.
        for (MediaPlayer pad : new MediaPlayer[]{
                pad1Player, pad2Player, pad3Player, pad4Player, pad5Player, pad6Player,
                pad7Player, pad8Player, pad9Player, pad10Player, pad11Player, pad12Player}) {
            // Pad players are released without a stop() call, and pads never tapped are still null
            // and are skipped.
            if (pad != null) pad.release();
        }
    }
}

/*
 * Runs a drum screen with two sets of 12 pads: cyneLixViews paired with drum_pad1–12 and
 * cyneLixSwitchViews paired with drum_pad13–24. onCreate inflates the layout and loads a "MEDIUM"
 * native ad. It then looks up both pad sets through parallel id arrays and gives all 24 pads, plus
 * the back and switch views, a listener built with this activity, through which the public fields
 * can be reached. The onClickCyneLix and onClickCyneLixSwitch handlers each keep one MediaPlayer
 * per pad and replace it on every press. onDestroy releases whichever players exist.
 */
package com.example.djmusicplayer.instruments.launchpad_drums;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

import cynelix.listeners.CyneLix1Listener;
import cynelix.listeners.CyneLix11Listener;
import cynelix.listeners.CyneLix12Listener;
import cynelix.listeners.CyneLixBackListener;
import cynelix.listeners.CyneLixSwitch1Listener;
import cynelix.listeners.CyneLixSwitch2Listener;
import cynelix.listeners.CyneLixSwitch3Listener;
import cynelix.listeners.CyneLixToggleListener;

/**
 * Fields are public, so any object holding this activity, such as the listeners built in onCreate,
 * can read or replace them.
 */
public class CyneLixActivity extends BaseActivity {
    
    
    /**
     * mainView and subView are assigned only in onCreate; no code in this class changes them
     * afterwards.
     */
    public LinearLayout mainView;
    public LinearLayout subView;

    /**
     * cyneLixViews, cyneLixViewIds and cyneLixSoundIds are parallel arrays of 12; index i in each
     * refers to the same pad.
     */
    public ImageView[] cyneLixViews = new ImageView[12];
    public int[] cyneLixViewIds = {
        R.id.iv_drum_pad1, R.id.iv_drum_pad2, R.id.iv_drum_pad3, R.id.iv_drum_pad4,
        R.id.iv_drum_pad5, R.id.iv_drum_pad6, R.id.iv_drum_pad7, R.id.iv_drum_pad8,
        R.id.iv_drum_pad9, R.id.iv_drum_pad10, R.id.iv_drum_pad11, R.id.iv_drum_pad12
    };
    
    /**
     * cyneLixSoundIds[i] is played by onClickCyneLix(i+1), so onClickCyneLix12 reads index 11.
     */
    public int[] cyneLixSoundIds = {
        R.raw.drum_pad1, R.raw.drum_pad2, R.raw.drum_pad3, R.raw.drum_pad4,
        R.raw.drum_pad5, R.raw.drum_pad6, R.raw.drum_pad7, R.raw.drum_pad8,
        R.raw.drum_pad9, R.raw.drum_pad10, R.raw.drum_pad11, R.raw.drum_pad12
    };
    
    /**
     * Each player is null until its pad is first pressed and is replaced on every later press.
     */
    public MediaPlayer cyneLix1Player, cyneLix2Player, cyneLix3Player, cyneLix4Player;
    public MediaPlayer cyneLix5Player, cyneLix6Player, cyneLix7Player, cyneLix8Player;
    public MediaPlayer cyneLix9Player, cyneLix10Player, cyneLix11Player, cyneLix12Player;

    /**
     * Mirrors the first set: cyneLixSwitchViews, cyneLixSwitchViewIds and cyneLixSwitchSoundIds
     * are parallel arrays of 12, and index i is one switch pad.
     */
    public ImageView[] cyneLixSwitchViews = new ImageView[12];
    public int[] cyneLixSwitchViewIds = {
        R.id.iv_drum_pad_switch1, R.id.iv_drum_pad_switch2, R.id.iv_drum_pad_switch3, R.id.iv_drum_pad_switch4,
        R.id.iv_drum_pad_switch5, R.id.iv_drum_pad_switch6, R.id.iv_drum_pad_switch7, R.id.iv_drum_pad_switch8,
        R.id.iv_drum_pad_switch9, R.id.iv_drum_pad_switch10, R.id.iv_drum_pad_switch11, R.id.iv_drum_pad_switch12
    };
    
    /**
     * Numbering continues from the first set, so switch index i pairs with drum_pad(13+i): index 0
     * is drum_pad13 and index 11 is drum_pad24.
     */
    public int[] cyneLixSwitchSoundIds = {
        R.raw.drum_pad13, R.raw.drum_pad14, R.raw.drum_pad15, R.raw.drum_pad16,
        R.raw.drum_pad17, R.raw.drum_pad18, R.raw.drum_pad19, R.raw.drum_pad20,
        R.raw.drum_pad21, R.raw.drum_pad22, R.raw.drum_pad23, R.raw.drum_pad24
    };

    
    /**
     * These are kept apart from the cyneLix players, so a pad and the switch pad at the same index
     * can sound at once.
     */
    public MediaPlayer cyneLixSwitch1Player, cyneLixSwitch2Player, cyneLixSwitch3Player, cyneLixSwitch4Player;
    public MediaPlayer cyneLixSwitch5Player, cyneLixSwitch6Player, cyneLixSwitch7Player, cyneLixSwitch8Player;
    public MediaPlayer cyneLixSwitch9Player, cyneLixSwitch10Player, cyneLixSwitch11Player, cyneLixSwitch12Player;
    
    
    public boolean paused = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drum_pad);

        // the remote ad config decides which native ad loader is used
        if(AdManager.config!=null&& AdManager.config.bannerFlag!=null &&AdManager.config.bannerFlag.trim().length()>0 && AdManager.config.bannerFlag.trim().equals("1"))
        {
            // Only a bannerFlag that trims to exactly "1" picks loadNativeBanner. A null config, a
            // null or blank flag, or any other value uses loadNativeAdView. Both branches ask for
            // "MEDIUM" in adsLayout.
            AdManager.loadNativeBanner(this,findViewById(R.id.adsLayout),"MEDIUM",false);
        }else {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "MEDIUM", false);
        }

        // These lookups depend on setContentView having run first, since the views come from that
        // layout.
        mainView = findViewById(R.id.ly_main_view);
        subView = findViewById(R.id.ly_sub_view);
        
        
        // Each id array must hold at least 12 entries, because both loops read index 0 to 11.
        for (int i = 0; i < cyneLixViews.length; i++) {
            cyneLixViews[i] = findViewById(cyneLixViewIds[i]);
        }
        
        
        for (int i = 0; i < cyneLixSwitchViews.length; i++) {
            cyneLixSwitchViews[i] = findViewById(cyneLixSwitchViewIds[i]);
        }


        // Views are not wired to the listener with the matching number. Six listener classes are
        // shared across all 24 views, each told apart by the second argument. For example,
        // CyneLix1Listener gets 0 on cyneLixViews[0], 3 on cyneLixViews[4], 1 on
        // cyneLixSwitchViews[3] and 2 on cyneLixSwitchViews[8].
        cyneLixViews[0].setOnClickListener(new CyneLix1Listener(this,0));
        // Every pairing of class and argument is used once. Each of the six classes takes 0, 1, 2
        // and 3 exactly once across the 24 views. For example, CyneLixSwitch3Listener gets 1 and 2
        // here, 3 on cyneLixViews[9] and 0 on cyneLixSwitchViews[2].
        cyneLixViews[1].setOnClickListener(new CyneLixSwitch3Listener(this,1));
        cyneLixViews[2].setOnClickListener(new CyneLixSwitch2Listener(this,2));
        cyneLixViews[3].setOnClickListener(new CyneLixSwitch3Listener(this,2));
        // cyneLixViews[4] through [9] all take argument 3, one per class, which uses up every
        // argument-3 instance.
        cyneLixViews[4].setOnClickListener(new CyneLix1Listener(this,3));
        cyneLixViews[5].setOnClickListener(new CyneLix11Listener(this,3));
        cyneLixViews[6].setOnClickListener(new CyneLix12Listener(this,3));
        cyneLixViews[7].setOnClickListener(new CyneLixSwitch1Listener(this,3));
        cyneLixViews[8].setOnClickListener(new CyneLixSwitch2Listener(this,3));
        cyneLixViews[9].setOnClickListener(new CyneLixSwitch3Listener(this,3));
        // With cyneLixViews[0], these two complete argument 0 for CyneLix1, CyneLix11 and
        // CyneLix12; the three switch classes take 0 on cyneLixSwitchViews[0]–[2].
        cyneLixViews[10].setOnClickListener(new CyneLix11Listener(this,0));
        cyneLixViews[11].setOnClickListener(new CyneLix12Listener(this,0));


        cyneLixSwitchViews[0].setOnClickListener(new CyneLixSwitch1Listener(this,0));
        cyneLixSwitchViews[1].setOnClickListener(new CyneLixSwitch2Listener(this,0));
        cyneLixSwitchViews[2].setOnClickListener(new CyneLixSwitch3Listener(this,0));
        // cyneLixSwitchViews[3]–[7] carry argument 1 for five classes. The sixth,
        // CyneLixSwitch3Listener with 1, sits on cyneLixViews[1].
        cyneLixSwitchViews[3].setOnClickListener(new CyneLix1Listener(this,1));
        cyneLixSwitchViews[4].setOnClickListener(new CyneLix11Listener(this,1));
        cyneLixSwitchViews[5].setOnClickListener(new CyneLix12Listener(this,1));
        cyneLixSwitchViews[6].setOnClickListener(new CyneLixSwitch1Listener(this,1));
        cyneLixSwitchViews[7].setOnClickListener(new CyneLixSwitch2Listener(this,1));
        // cyneLixSwitchViews[8]–[11] carry argument 2 for four classes. CyneLixSwitch2Listener and
        // CyneLixSwitch3Listener with 2 sit on cyneLixViews[2] and [3].
        cyneLixSwitchViews[8].setOnClickListener(new CyneLix1Listener(this,2));
        cyneLixSwitchViews[9].setOnClickListener(new CyneLix11Listener(this,2));
        cyneLixSwitchViews[10].setOnClickListener(new CyneLix12Listener(this,2));
        cyneLixSwitchViews[11].setOnClickListener(new CyneLixSwitch1Listener(this,2));


        // Both listeners hold this activity; what the switch view changes is up to
        // CyneLixToggleListener.
        findViewById(R.id.iv_back).setOnClickListener(new CyneLixBackListener(this));
        findViewById(R.id.iv_switch_drum_pad).setOnClickListener(new CyneLixToggleListener(this));
    }
    
    // Click handlers for drum pad switches
    public void onClickCyneLixSwitch1(View view) { if(cyneLixSwitch1Player!=null){cyneLixSwitch1Player.stop();cyneLixSwitch1Player.release();} cyneLixSwitch1Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[0]); cyneLixSwitch1Player.setVolume(1.0f, 1.0f); cyneLixSwitch1Player.start(); }
    /**
     * Each onClickCyneLixSwitchN handler, onClickCyneLixSwitch1 above included, stops and releases
     * its own earlier player. It then creates a new one from cyneLixSwitchSoundIds[N-1], sets full
     * volume on both channels and starts it, so a repeated press restarts the sound. For example,
     * onClickCyneLixSwitch5 plays index 4, drum_pad17; a second press stops and releases that
     * player and starts a fresh one.
     */
    public void onClickCyneLixSwitch2(View view) { if(cyneLixSwitch2Player!=null){cyneLixSwitch2Player.stop();cyneLixSwitch2Player.release();} cyneLixSwitch2Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[1]); cyneLixSwitch2Player.setVolume(1.0f, 1.0f); cyneLixSwitch2Player.start(); }
    public void onClickCyneLixSwitch3(View view) { if(cyneLixSwitch3Player!=null){cyneLixSwitch3Player.stop();cyneLixSwitch3Player.release();} cyneLixSwitch3Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[2]); cyneLixSwitch3Player.setVolume(1.0f, 1.0f); cyneLixSwitch3Player.start(); }
    public void onClickCyneLixSwitch4(View view) { if(cyneLixSwitch4Player!=null){cyneLixSwitch4Player.stop();cyneLixSwitch4Player.release();} cyneLixSwitch4Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[3]); cyneLixSwitch4Player.setVolume(1.0f, 1.0f); cyneLixSwitch4Player.start(); }
    public void onClickCyneLixSwitch5(View view) { if(cyneLixSwitch5Player!=null){cyneLixSwitch5Player.stop();cyneLixSwitch5Player.release();} cyneLixSwitch5Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[4]); cyneLixSwitch5Player.setVolume(1.0f, 1.0f); cyneLixSwitch5Player.start(); }
    public void onClickCyneLixSwitch6(View view) { if(cyneLixSwitch6Player!=null){cyneLixSwitch6Player.stop();cyneLixSwitch6Player.release();} cyneLixSwitch6Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[5]); cyneLixSwitch6Player.setVolume(1.0f, 1.0f); cyneLixSwitch6Player.start(); }
    public void onClickCyneLixSwitch7(View view) { if(cyneLixSwitch7Player!=null){cyneLixSwitch7Player.stop();cyneLixSwitch7Player.release();} cyneLixSwitch7Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[6]); cyneLixSwitch7Player.setVolume(1.0f, 1.0f); cyneLixSwitch7Player.start(); }
    public void onClickCyneLixSwitch8(View view) { if(cyneLixSwitch8Player!=null){cyneLixSwitch8Player.stop();cyneLixSwitch8Player.release();} cyneLixSwitch8Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[7]); cyneLixSwitch8Player.setVolume(1.0f, 1.0f); cyneLixSwitch8Player.start(); }
    public void onClickCyneLixSwitch9(View view) { if(cyneLixSwitch9Player!=null){cyneLixSwitch9Player.stop();cyneLixSwitch9Player.release();} cyneLixSwitch9Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[8]); cyneLixSwitch9Player.setVolume(1.0f, 1.0f); cyneLixSwitch9Player.start(); }
    public void onClickCyneLixSwitch10(View view) { if(cyneLixSwitch10Player!=null){cyneLixSwitch10Player.stop();cyneLixSwitch10Player.release();} cyneLixSwitch10Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[9]); cyneLixSwitch10Player.setVolume(1.0f, 1.0f); cyneLixSwitch10Player.start(); }
    public void onClickCyneLixSwitch11(View view) { if(cyneLixSwitch11Player!=null){cyneLixSwitch11Player.stop();cyneLixSwitch11Player.release();} cyneLixSwitch11Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[10]); cyneLixSwitch11Player.setVolume(1.0f, 1.0f); cyneLixSwitch11Player.start(); }
    /**
     * The last switch handler reads index 11. A thirteenth switch pad would need all three switch
     * arrays to grow, plus a player field, a handler and an entry in onDestroy's list.
     */
    public void onClickCyneLixSwitch12(View view) { if(cyneLixSwitch12Player!=null){cyneLixSwitch12Player.stop();cyneLixSwitch12Player.release();} cyneLixSwitch12Player=MediaPlayer.create(this,cyneLixSwitchSoundIds[11]); cyneLixSwitch12Player.setVolume(1.0f, 1.0f); cyneLixSwitch12Player.start(); }

    // Click handlers for drum pads
    public void onClickCyneLix1(View view) { if(cyneLix1Player!=null){cyneLix1Player.stop();cyneLix1Player.release();} cyneLix1Player=MediaPlayer.create(this,cyneLixSoundIds[0]); cyneLix1Player.setVolume(1.0f, 1.0f); cyneLix1Player.start(); }
    /**
     * The drum pad handlers follow the same stop, release, create and start order, but read
     * cyneLixSoundIds. onClickCyneLix1 above plays index 0, and onClickCyneLix2 plays index 1,
     * drum_pad2.
     */
    public void onClickCyneLix2(View view) { if(cyneLix2Player!=null){cyneLix2Player.stop();cyneLix2Player.release();} cyneLix2Player=MediaPlayer.create(this,cyneLixSoundIds[1]); cyneLix2Player.setVolume(1.0f, 1.0f); cyneLix2Player.start(); }
    public void onClickCyneLix3(View view) { if(cyneLix3Player!=null){cyneLix3Player.stop();cyneLix3Player.release();} cyneLix3Player=MediaPlayer.create(this,cyneLixSoundIds[2]); cyneLix3Player.setVolume(1.0f, 1.0f); cyneLix3Player.start(); }
    public void onClickCyneLix4(View view) { if(cyneLix4Player!=null){cyneLix4Player.stop();cyneLix4Player.release();} cyneLix4Player=MediaPlayer.create(this,cyneLixSoundIds[3]); cyneLix4Player.setVolume(1.0f, 1.0f); cyneLix4Player.start(); }
    public void onClickCyneLix5(View view) { if(cyneLix5Player!=null){cyneLix5Player.stop();cyneLix5Player.release();} cyneLix5Player=MediaPlayer.create(this,cyneLixSoundIds[4]); cyneLix5Player.setVolume(1.0f, 1.0f); cyneLix5Player.start(); }
    public void onClickCyneLix6(View view) { if(cyneLix6Player!=null){cyneLix6Player.stop();cyneLix6Player.release();} cyneLix6Player=MediaPlayer.create(this,cyneLixSoundIds[5]); cyneLix6Player.setVolume(1.0f, 1.0f); cyneLix6Player.start(); }
    public void onClickCyneLix7(View view) { if(cyneLix7Player!=null){cyneLix7Player.stop();cyneLix7Player.release();} cyneLix7Player=MediaPlayer.create(this,cyneLixSoundIds[6]); cyneLix7Player.setVolume(1.0f, 1.0f); cyneLix7Player.start(); }
    public void onClickCyneLix8(View view) { if(cyneLix8Player!=null){cyneLix8Player.stop();cyneLix8Player.release();} cyneLix8Player=MediaPlayer.create(this,cyneLixSoundIds[7]); cyneLix8Player.setVolume(1.0f, 1.0f); cyneLix8Player.start(); }
    public void onClickCyneLix9(View view) { if(cyneLix9Player!=null){cyneLix9Player.stop();cyneLix9Player.release();} cyneLix9Player=MediaPlayer.create(this,cyneLixSoundIds[8]); cyneLix9Player.setVolume(1.0f, 1.0f); cyneLix9Player.start(); }
    public void onClickCyneLix10(View view) { if(cyneLix10Player!=null){cyneLix10Player.stop();cyneLix10Player.release();} cyneLix10Player=MediaPlayer.create(this,cyneLixSoundIds[9]); cyneLix10Player.setVolume(1.0f, 1.0f); cyneLix10Player.start(); }
    public void onClickCyneLix11(View view) { if(cyneLix11Player!=null){cyneLix11Player.stop();cyneLix11Player.release();} cyneLix11Player=MediaPlayer.create(this,cyneLixSoundIds[10]); cyneLix11Player.setVolume(1.0f, 1.0f); cyneLix11Player.start(); }
    /**
     * The last drum pad handler reads index 11, matching the 12-entry cyneLixSoundIds.
     */
    public void onClickCyneLix12(View view) { if(cyneLix12Player!=null){cyneLix12Player.stop();cyneLix12Player.release();} cyneLix12Player=MediaPlayer.create(this,cyneLixSoundIds[11]); cyneLix12Player.setVolume(1.0f, 1.0f); cyneLix12Player.start(); }

    
    
    @Override
    public final void onBackPressed() {

        // super.onBackPressed is not called, so the default back handling does not run here. What
        // follows a back press is left to BackButtonAdHelper.showBackButtonAd.
        BackButtonAdHelper.showBackButtonAd(this);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The last player of each pad is released when the screen closes.
        for (MediaPlayer pad : new MediaPlayer[]{
                cyneLix1Player, cyneLix2Player, cyneLix3Player, cyneLix4Player,
                cyneLix5Player, cyneLix6Player, cyneLix7Player, cyneLix8Player,
                cyneLix9Player, cyneLix10Player, cyneLix11Player, cyneLix12Player,
                cyneLixSwitch1Player, cyneLixSwitch2Player, cyneLixSwitch3Player,
                cyneLixSwitch4Player, cyneLixSwitch5Player, cyneLixSwitch6Player,
                cyneLixSwitch7Player, cyneLixSwitch8Player, cyneLixSwitch9Player,
                cyneLixSwitch10Player, cyneLixSwitch11Player, cyneLixSwitch12Player}) {
            // The list covers all 24 player fields. Pads never pressed hold null and are skipped.
            // Others are released without a stop call, and the fields keep the released objects.
            if (pad != null) pad.release();
        }
    }
}

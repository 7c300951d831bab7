/*
 * Menu of six sampler sound packs, each a list of twelve labels matched index by index with twelve
 * raw sound resources. Tapping a pack whose unlock flag is set returns its title and both arrays
 * to the calling activity and closes the screen. A locked pack instead opens the purchase screen
 * with its icon and title through the ad manager. onResume repaints each pack icon from its flag,
 * so the icons follow any flag changed while away.
 */
package com.example.djmusicplayer.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class SamplerStoreActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Icons repainted by updateStoreIcon; init must look each one up before onResume runs.
     */
    public ImageView store1Icon, store2Icon, store3Icon, store4Icon, store5Icon, store6Icon;

    /**
     * Index i of a raw array is the sound for index i of its names array, so edits must keep both
     * arrays in step and the same length.
     */
    public int[] store1Raw = new int[]{R.raw.bust_dat_groove, R.raw.lets_go, R.raw.oh_yeah, R.raw.wassup_yll, R.raw.crowd, R.raw.ah_yeah, R.raw.vocal_wub, R.raw.dirty_wub, R.raw.drop, R.raw.dub_siren, R.raw.filth_wobble, R.raw.wobble};
    /**
     * The newline characters split long labels onto two lines.
     */
    public String[] store1Names = new String[]{"Bust dat\ngroov", "Let's go", "Oh Yeah", "Wassup y'll", "Crowd", "Ah Yeah", "Vocal Wub", "Dirty Wub", "Drop", "Dub Siren", "Filth Wobble", "Wobble"};

    public String[] store2Names = new String[]{"Ohh Yeah\nMan", "Paper Towel\nThrow", "Pro DJ\nScratch", "Rhythmic\nRecord", "Siren Long", "Small Light", "Smoke\nSound", "Power Down", "Two Horn", "Vocal Phrase", "Voice Sound", "Woohoo"};
    public int[] store2Raw = new int[]{R.raw.ohh_yeah_man, R.raw.paper_towel_throw, R.raw.pro_dj_scratch, R.raw.rhythmic_record, R.raw.siren_long, R.raw.small_light, R.raw.smoke_sound, R.raw.power_down, R.raw.two_horn, R.raw.vocal_phrase, R.raw.voice_sound, R.raw.woohoo};

    public String[] store3Names = new String[]{"Bass Talker", "Cartoony\nWhooshes", "Cymbal\nCrash", "Electronic\nImpact Hard", "Frenchcore\nKick", "Laser\nrocket", "Raggae\nHorn", "Rob Bass", "Snare Gritkit", "Success", "Syn am", "Synth Bass\nCubes"};
    public int[] store3Raw = new int[]{R.raw.bass_talker, R.raw.cartoony_whooshes, R.raw.cymbal_crash, R.raw.electronic_impact_hard, R.raw.frenchcore_kick, R.raw.laser_rocket, R.raw.raggae_horn, R.raw.rob_bass, R.raw.snare_gritkit, R.raw.success, R.raw.syn_am, R.raw.synth_bass_cubes};

    public String[] store4Names = new String[]{"Air Horn", "Are You\nReady", "Cach\nMachine", "Cat House", "Clap", "Dark Bass", "DJ Mix", "Down\nSweep", "Kick", "Laser", "Rhythmic\nRecord", "Siren"};
    public int[] store4Raw = new int[]{R.raw.air_horn, R.raw.are_you_ready, R.raw.cash_machine, R.raw.cat_house, R.raw.clap, R.raw.dark_bass, R.raw.dj_mix, R.raw.down_sweep, R.raw.kick, R.raw.laser, R.raw.rhythmic_record2, R.raw.siren};

    public String[] store5Names = new String[]{"Clap", "Double Horn", "Down\nSweep2", "Drum Cymbal\nCrash", "Fatbass", "Gun Shot", "Harp Gliss\nWind", "Hologram\nMurder", "Jingle", "Killer Vinyl\nScratch", "Machinegun", "Xylophone\nRun Slide"};
    public int[] store5Raw = new int[]{R.raw.clap2, R.raw.double_horn, R.raw.down_sweep2, R.raw.drum_cymbal_crash, R.raw.fatbass, R.raw.gun_shot, R.raw.harp_gliss_wind, R.raw.hologram_murder, R.raw.jingle, R.raw.killer_vinyl_scratch, R.raw.machinegun, R.raw.xylophone_run_slide};

    public String[] store6Names = new String[]{"Oh Yeah", "Rev Crash", "Shouting", "Siren Hall", "Sound\nDesign", "Soundmix", "Space\nSound", "Tape Rewind", "Walkie Talkie", "Who Yeah", "Xylophone\nTrill", "Yoooo"};
    public int[] store6Raw = new int[]{R.raw.oh_yeah2, R.raw.rev_crash, R.raw.shouting, R.raw.siren_hall, R.raw.sound_design, R.raw.soundmix, R.raw.space_sound, R.raw.tape_rewind, R.raw.walkie_talkie, R.raw.who_yeah, R.raw.xylophone_trill, R.raw.yoooo};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sampler_store);

        // Same flag rule as the other screens: only "1" picks the native banner, here in its SMALL
        // form.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0
                && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "SMALL", false);
        else
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "SMALL", false);
        init();

    }

    /**
     * Suppresses the lint warning for switching on resource IDs. Each store case passes its own
     * unlock key, icon, title string and arrays. The title must be the storeN_title string,
     * because the purchase screen picks the key to unlock by matching it.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.ly_store1:
                openStore("STORE1_UNLOCK", R.drawable.ic_store1, getResources().getString(R.string.store1_title), store1Names, store1Raw);
                break;
            case R.id.ly_store2:
                openStore("STORE2_UNLOCK", R.drawable.ic_store2, getResources().getString(R.string.store2_title), store2Names, store2Raw);
                break;
            case R.id.ly_store3:
                openStore("STORE3_UNLOCK", R.drawable.ic_store3, getResources().getString(R.string.store3_title), store3Names, store3Raw);
                break;
            case R.id.ly_store4:
                openStore("STORE4_UNLOCK", R.drawable.ic_store4, getResources().getString(R.string.store4_title), store4Names, store4Raw);
                break;
            case R.id.ly_store5:
                openStore("STORE5_UNLOCK", R.drawable.ic_store5, getResources().getString(R.string.store5_title), store5Names, store5Raw);
                break;
            case R.id.ly_store6:
                openStore("STORE6_UNLOCK", R.drawable.ic_store6, getResources().getString(R.string.store6_title), store6Names, store6Raw);
                break;
        }
    }

    public final void init() {
        ImageView ivBack = findViewById(R.id.iv_back);
        LinearLayout lyStore1 = findViewById(R.id.ly_store1);
        store1Icon = findViewById(R.id.iv_store1);
        LinearLayout lyStore2 = findViewById(R.id.ly_store2);
        store2Icon = findViewById(R.id.iv_store2);
        LinearLayout lyStore3 = findViewById(R.id.ly_store3);
        store3Icon = findViewById(R.id.iv_store3);
        LinearLayout lyStore4 = findViewById(R.id.ly_store4);
        store4Icon = findViewById(R.id.iv_store4);
        LinearLayout lyStore5 = findViewById(R.id.ly_store5);
        store5Icon = findViewById(R.id.iv_store5);
        LinearLayout lyStore6 = findViewById(R.id.ly_store6);
        store6Icon = findViewById(R.id.iv_store6);

        // These writes run on every init, so each time this screen is created store 1 starts
        // unlocked and stores 2 to 6 start locked, whatever was saved before.
        AdManager.putPrefBoolean(this, "STORE1_UNLOCK", true);
        AdManager.putPrefBoolean(this, "STORE2_UNLOCK", false);
        AdManager.putPrefBoolean(this, "STORE3_UNLOCK", false);
        AdManager.putPrefBoolean(this, "STORE4_UNLOCK", false);
        AdManager.putPrefBoolean(this, "STORE5_UNLOCK", false);
        AdManager.putPrefBoolean(this, "STORE6_UNLOCK", false);
    }

    /**
     * name is the preference key holding the pack's unlock flag.
     */
    public final void openStore(String name, int icon, String title, String[] names, int[] raw) {

        // Reads the flag from the my_pref_av preferences with a default of false, so a pack with
        // no saved flag counts as locked.
        if (getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean(name, false)) {
            // The result intent carries the title and both arrays; the caller only receives them
            // if it started this screen for a result.
            Intent intent = new Intent();
            intent.putExtra("STORE_TITLE", title);
            intent.putExtra("SAMPLER_NAME_ARRAY", names);
            intent.putExtra("SAMPLER_RAW_ARRAY", raw);
            setResult(RESULT_OK, intent);
            // Finishing right after setResult delivers the chosen pack back at once.
            finish();
        } else {
            // The purchase screen gets only the icon and title, not the names or arrays, so after
            // unlocking the user picks the pack again here.
            Intent intent = new Intent(this, PurchaseStoreActivity.class);
            intent.putExtra("STORE_ICON", icon);
            intent.putExtra("STORE_TITLE", title);
            AdManager.showFullscreenAd(this, intent);
        }

    }

    /**
     * Runs again on return from the purchase screen, so the icons reflect the flags as they stand
     * then.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateStoreIcon(store1Icon, "STORE1_UNLOCK");
        updateStoreIcon(store2Icon, "STORE2_UNLOCK");
        updateStoreIcon(store3Icon, "STORE3_UNLOCK");
        updateStoreIcon(store4Icon, "STORE4_UNLOCK");
        updateStoreIcon(store5Icon, "STORE5_UNLOCK");
        updateStoreIcon(store6Icon, "STORE6_UNLOCK");
    }

    /**
     * Unlike openStore, this read defaults to true, so a missing key shows ic_store_play, as does
     * a true flag; a false flag shows ic_store_unlock.
     */
    public final void updateStoreIcon(ImageView imageView, String type) {
        if (getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean(type, true)) {
            imageView.setImageResource(R.drawable.ic_store_play);
        } else {
            imageView.setImageResource(R.drawable.ic_store_unlock);
        }
    }


    /**
     * Back is routed through the ad helper rather than the base back handling.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

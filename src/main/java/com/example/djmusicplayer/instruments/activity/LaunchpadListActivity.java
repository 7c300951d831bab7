/*
 * Shows a menu of eight drum launchpad tiles and opens the chosen launchpad screen. onCreate sets
 * the layout, fills two ad containers (adsLayout with the BIG format, adsLayout1 with SMALL) and
 * then wires one click listener per tile. Each tile listener builds an explicit Intent and hands
 * it to AdManager.showFullscreenAd instead of calling startActivity itself. The system back key
 * and the on-screen arrow both end in BackButtonAdHelper.showBackButtonAd, so leaving the screen
 * takes one path either way.
 */
package com.example.djmusicplayer.instruments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class LaunchpadListActivity extends BaseActivity {

    /**
     * Replaces the default back handling without calling super.onBackPressed, so whether and when
     * the screen closes is decided by BackButtonAdHelper.showBackButtonAd.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null and
        // both the ad setup and the listener wiring fail.
        setContentView(R.layout.activity_launchpad_list);
        // Native banners load only when the trimmed bannerFlag is exactly "1". A null config, a
        // null or blank flag, or any other value takes the loadNativeAdView branch.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            // The BIG slot passes false and the SMALL slot passes true as the last argument, and
            // the fallback branch keeps the same pairing, so a change to one branch usually
            // belongs in both.
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout1), "SMALL", true);
        } else {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout1), "SMALL", true);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // Calls the overridden onBackPressed rather than finish, so the arrow gets the
                // same ad handling as the hardware back key.
                LaunchpadListActivity.this.onBackPressed();
            }
        });
        // The iv_drum_pad tile opens CyneLixActivity even though its view id differs from that
        // class name. Adding a tile takes a view id in activity_launchpad_list and a listener here
        // in the same pattern.
        findViewById(R.id.iv_drum_pad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, CyneLixActivity.class));
            }
        });
        findViewById(R.id.iv_electro_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, ElectroDrumsActivity.class));
            }
        });
        findViewById(R.id.iv_smart_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, SmartDrumsActivity.class));
            }
        });
        findViewById(R.id.iv_party_drum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, PartyDrumActivity.class));
            }
        });
        findViewById(R.id.iv_acoustic_drum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, AcousticDrumActivity.class));
            }
        });
        findViewById(R.id.iv_hiphop_drum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, HipHopDrumActivity.class));
            }
        });
        findViewById(R.id.iv_kick_drum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, KickDrumActivity.class));
            }
        });
        findViewById(R.id.iv_electric_drum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(LaunchpadListActivity.this,new Intent(LaunchpadListActivity.this, ElectricDrumActivity.class));
            }
        });
    }
}

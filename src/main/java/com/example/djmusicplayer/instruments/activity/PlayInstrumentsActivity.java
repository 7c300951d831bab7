/*
 * Serves as the entry menu for instruments, with two tiles: drums lead to RealDrumListActivity and
 * launchpads to LaunchpadListActivity, each reached through AdManager.showFullscreenAd. The
 * ad-slot setup and back handling copy the two list screens it opens, so all three menus behave
 * the same.
 */
package com.example.djmusicplayer.instruments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class PlayInstrumentsActivity extends BaseActivity {

    /**
     * super.onBackPressed is not called, so closing depends entirely on
     * BackButtonAdHelper.showBackButtonAd.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_instruments);
        // Same rule as the other menus. Native banners load only for a trimmed bannerFlag of
        // "1", and every other case falls back to loadNativeAdView.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout1), "SMALL", true);
        } else {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout1), "SMALL", true);
        }
        // The arrow goes through onBackPressed so that both ways of leaving share the ad step.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayInstrumentsActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.iv_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the target class differs between the two tiles; no extras are passed to
                // either list screen.
                AdManager.showFullscreenAd(PlayInstrumentsActivity.this,new Intent(PlayInstrumentsActivity.this, RealDrumListActivity.class));
            }
        });
        findViewById(R.id.iv_launchpads).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(PlayInstrumentsActivity.this,new Intent(PlayInstrumentsActivity.this, LaunchpadListActivity.class));
            }
        });
    }
}

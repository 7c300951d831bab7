/*
 * Offers seven real drum kits after setting up the two ad slots in the same way as the other
 * instrument menus. The seven listeners differ only in the DRUMS_TYPE number they store, from 1
 * for iv_basic_drums up to 7 for iv_africa_drums, each used once. Every click builds a fresh
 * Intent and passes it to AdManager.showFullscreenAd, so no state is kept between clicks.
 */
package com.example.djmusicplayer.instruments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Every entry opens the same CynelixPlayerActivity. The chosen kit is carried only by the int
 * extra "DRUMS_TYPE".
 */
public class RealDrumListActivity extends BaseActivity {

    /**
     * Skips super.onBackPressed and leaves closing to BackButtonAdHelper.showBackButtonAd.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before findViewById, since every lookup below reads views from this
        // layout.
        setContentView(R.layout.activity_real_drum_list);
        // Because of the trim, a flag of " 1 " still picks native banners, while "01" or "true"
        // fall to loadNativeAdView.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout1), "SMALL", true);
        } else {
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout1), "SMALL", true);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the arrow and the back key behave alike.
                RealDrumListActivity.this.onBackPressed();
            }
        });
        findViewById(R.id.iv_basic_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key "DRUMS_TYPE" and its values must match what CynelixPlayerActivity reads.
                // Renaming the key or renumbering a value changes which kit opens.
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 1);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        // The numbers follow the order of the tiles here, so a new kit would take 8 rather than
        // reuse a value; a reused value would open an existing kit.
        findViewById(R.id.iv_ludwing_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 2);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        findViewById(R.id.iv_electronic_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 3);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        findViewById(R.id.iv_concert_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 4);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        // Each listener creates its own Intent on click, so extras from one tile never carry over
        // to another.
        findViewById(R.id.iv_jazz_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 5);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        findViewById(R.id.iv_double_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 6);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
        findViewById(R.id.iv_africa_drums).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RealDrumListActivity.this, CynelixPlayerActivity.class);
                intent.putExtra("DRUMS_TYPE", 7);
                AdManager.showFullscreenAd(RealDrumListActivity.this,intent);
            }
        });
    }
}

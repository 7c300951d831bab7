/*
 * Third tips screen, built the same way as the second. It loads a native banner or a native ad
 * view into adsLayout and passes an intent for Tips4Activity to AdManager.showFullscreenAd on the
 * next button. Back presses go to BackButtonAdHelper, and the static instance field lets
 * Tips5Activity.finishTipsAndOpenMain finish it.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class Tips3Activity extends BaseActivity {

    public static Tips3Activity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips3);
        instance = this;
        // Unlike the first screen, a missing config still loads the native ad view; only a flag
        // trimming to exactly "1" picks the banner.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(Tips3Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
        else
            AdManager.loadNativeAdView(Tips3Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navigateIntent = new Intent(Tips3Activity.this, Tips4Activity.class);
                AdManager.showFullscreenAd(Tips3Activity.this, navigateIntent);
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // Without a call to super.onBackPressed(), whether back leaves this screen is up to
        // BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(Tips3Activity.this);
    }
}

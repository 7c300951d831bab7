/*
 * Wires up the settings screen's two taps: the back icon goes through the same back handling as
 * the system button, and the premium entry is opened through the fullscreen ad path.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Settings screen opened from the home screen's settings icon. Its one entry opens PremiumActivity.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls onBackPressed rather than finish, so the back icon also goes through
                // BackButtonAdHelper.
                onBackPressed();
            }
        });

        findViewById(R.id.tv_premium).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.showFullscreenAd(SettingsActivity.this, new Intent(SettingsActivity.this, PremiumActivity.class));
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called here, so this activity does not finish on back by
        // itself.
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

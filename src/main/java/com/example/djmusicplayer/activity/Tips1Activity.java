/*
 * First screen of the tips sequence. It fills adsLayout with a native ad chosen from
 * AdManager.config and may preload a back-press ad. When the next button is tapped, it passes an
 * intent for Tips2Activity to AdManager.showFullscreenAd. It also stores itself in the static
 * instance field, which Tips5Activity.finishTipsAndOpenMain reads to finish this screen later.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import ads.backpress.BackPressAdLoader;

public class Tips1Activity extends BaseActivity {
    public static Tips1Activity instance;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips1);
        instance = this;

        // With no config loaded, neither loader is called and adsLayout gets no ad at all.
        if (AdManager.config != null) {
            if (AdManager.config.bannerMode.equals("1")) {
                if (AdManager.config != null) {
                    // Only a flag that trims to exactly "1" counts, so " 1 " picks the native
                    // banner while "01" or a blank flag falls to the native ad view.
                    if (AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1"))
                        AdManager.loadNativeBanner(Tips1Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
                    else
                        AdManager.loadNativeAdView(Tips1Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
                } else {
                    AdManager.loadNativeAdView(Tips1Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
                }
            } else {
                // When bannerMode is not "1", the native ad view is requested first. A flag
                // trimming to "1" then adds a native banner into the same adsLayout, so bannerMode
                // "0" with flag "1" makes both calls in that order.
                AdManager.loadNativeAdView(Tips1Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
                if (AdManager.config != null) {
                    if (AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0) {
                        if (AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().equals("1")) {
                            AdManager.loadNativeBanner(Tips1Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
                        }
                    }
                }
            }
        }

        // The back-press ad is preloaded only when adMode is "1" or "2". Any other mode
        // skips it.
        if (AdManager.config != null && AdManager.config.adMode != null && AdManager.config.adMode.equals("1"))
            BackPressAdLoader.loadNextAd(Tips1Activity.this);
        else if (AdManager.config != null && AdManager.config.adMode.equals("2"))
            BackPressAdLoader.loadNextAd(Tips1Activity.this);
        
        findViewById(R.id.iv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent navigateIntent = new Intent(Tips1Activity.this, Tips2Activity.class);
                // The intent is handed to the ad manager rather than started here.
                AdManager.showFullscreenAd(Tips1Activity.this, navigateIntent);
            }
        });
    }
}

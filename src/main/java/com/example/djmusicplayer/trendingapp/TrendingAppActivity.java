/*
 * Shows a grid of app entries from AdManager.config beneath a single native ad slot. The FROM_GIFT
 * intent extra, false by default, selects both the header button (back when true, close otherwise)
 * and the data source (popupAds when true, trendingApps otherwise). Click handling is left to
 * CloseClickListener and BackClickListener, each built with this activity.
 */
package com.example.djmusicplayer.trendingapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.example.djmusicplayer.activity.BaseActivity;
import com.gama.djmixer.musicmixer.player.R;

import app.zenmevia.ui.BackClickListener;
import trending.CloseClickListener;
import trending.TrendingAppAdapter;

public class TrendingAppActivity extends BaseActivity {
    public ImageView closeButton, backButton;
    public RecyclerView recyclerView;
    public TrendingAppAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trending_app);

        // Exactly one native ad type loads here: the native banner when bannerFlag trims to "1",
        // otherwise the native ad view. A missing config also falls back to the ad view.
        if (AdManager.config != null) {
            // " 1" trims to "1" and loads the banner; null, "", "0" or any other value loads the
            // ad view.
            if (AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0
                    && AdManager.config.bannerFlag.trim().equals("1")) {

                AdManager.loadNativeBanner(this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
            } else {
                AdManager.loadNativeAdView(this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
            }
        } else
            AdManager.loadNativeAdView(this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);

        closeButton = findViewById(R.id.btnClose);
        backButton = findViewById(R.id.btnBack);
        recyclerView = findViewById(R.id.recyclerView);

        // Exactly one of the two buttons is visible; the other is GONE and takes no space.
        if (getIntent().getBooleanExtra("FROM_GIFT", false)) {
            closeButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }

        // Both listeners are attached, but only the visible button can be tapped.
        closeButton.setOnClickListener(new CloseClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));

        // Three columns, the same layout GetStartedActivity uses for its grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TrendingAppAdapter(this);
        recyclerView.setAdapter(adapter);

        if (getIntent().getBooleanExtra("FROM_GIFT", false)) {
            // Items are assigned directly, so notifyDataSetChanged is needed; a null config gives
            // the adapter null in either case.
            adapter.items = AdManager.config != null ? AdManager.config.popupAds : null;
            adapter.notifyDataSetChanged();
        } else {
            adapter.items = AdManager.config != null ? AdManager.config.trendingApps : null;
            adapter.notifyDataSetChanged();
        }
    }
}

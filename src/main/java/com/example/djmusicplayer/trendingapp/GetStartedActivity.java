/*
 * Shows a start screen with a native ad area, a three-column grid of app entries taken from the
 * shared AdManager.config, and a start button. onCreate binds the views, requests ads into
 * adsLayout, fills the adapter, then wires the button. The button picks the next screen from
 * config.showStartTutorial and hands the intent to AdManager.showFullscreenAd instead of starting
 * it directly. A null config is tolerated throughout: the grid gets null items and the button goes
 * to MainActivity.
 */
package com.example.djmusicplayer.trendingapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.activity.Tips1Activity;
import com.gama.djmixer.musicmixer.player.R;

import trending.TrendingAppAdapter;

public class GetStartedActivity extends BaseActivity {
    public LinearLayout adsLayout;
    public RecyclerView recyclerView;
    public TextView startButton;
    public TrendingAppAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_get_started);

        adsLayout = findViewById(R.id.adsLayout);
        recyclerView = findViewById(R.id.recyclerView);
        startButton = findViewById(R.id.btnStartApp);

        // The native ad view is requested every time. A native banner is loaded into the same
        // layout as well, but only when bannerFlag trims to exactly "1".
        AdManager.loadNativeAdView(this, adsLayout, "BIG", false);

        // A null config or null flag skips the banner. Surrounding spaces are ignored, so " 1 "
        // passes, while "true" or "01" does not.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0
                && AdManager.config.bannerFlag.trim().equals("1")) {
            AdManager.loadNativeBanner(this, adsLayout, "BIG", false);
        }

        // Three columns, so entries fill rows left to right three at a time.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new TrendingAppAdapter(this);
        recyclerView.setAdapter(adapter);

        // The list is assigned straight to the adapter's field, so notifyDataSetChanged is needed
        // to redraw; without config the adapter gets null.
        adapter.items = AdManager.config != null ? AdManager.config.trendingApps : null;
        adapter.notifyDataSetChanged();

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;

                if (AdManager.config != null) {
                    // Only the exact value 1 opens Tips1Activity; 0, 2 or any other value opens
                    // MainActivity.
                    if (AdManager.config.showStartTutorial == 1)
                        intent = new Intent(GetStartedActivity.this, Tips1Activity.class);
                    else
                        intent = new Intent(GetStartedActivity.this, MainActivity.class);
                } else
                    intent = new Intent(GetStartedActivity.this, MainActivity.class);

                // The intent is not started here; it is passed, with this extra, to
                // showFullscreenAd.
                intent.putExtra("FINISH_SCREEN", true);
                AdManager.showFullscreenAd(GetStartedActivity.this, intent);
            }
        });
    }
}

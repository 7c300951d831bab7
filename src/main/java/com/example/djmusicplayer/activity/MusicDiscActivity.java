/*
 * Lets the user page through three disc theme images in a carousel and save one as the chosen
 * theme. On creation it loads an ad, restores the saved index from the SELECTED_DISC_THEME
 * preference and builds the pager around it. The select button writes the position field back to
 * the same key before handing a return intent to the ad manager.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.handlers.MusicDiscPageCallback;
import app.handlers.ScalePageTransformer;
import app.ui.lists.DiscListAdapter;

public class MusicDiscActivity extends BaseActivity {

    /**
     * Page order of the carousel; a saved index is a position in this array, so 0 to 2.
     */
    public int[] themeDrawables = {R.drawable.ic_theme1, R.drawable.ic_theme2, R.drawable.ic_theme3};
    public ViewPager2 vpDiscList;
    public DiscListAdapter discListAdapter;

    public int position;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_disc);
        // Only a banner flag of "1", after trimming surrounding spaces, picks the native banner; a
        // missing config, a null flag or any other value falls back to the native ad view.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0
                && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
        else
            AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
        init();
    }

    public final void init() {
        vpDiscList = findViewById(R.id.viewPager);

        // Defaults to 0, the first theme, when nothing has been saved yet.
        position = AdManager.getPrefInt(this, 0, "SELECTED_DISC_THEME");

        discListAdapter = new DiscListAdapter(this, themeDrawables);
        vpDiscList.setAdapter(discListAdapter);
        // Set before the refresh so the restored theme is marked as selected on the first bind.
        discListAdapter.selectedIndex = position;
        discListAdapter.notifyDataSetChanged();
        // Turning off clipping lets the neighbouring discs show beside the centred one.
        vpDiscList.setClipToPadding(false);
        vpDiscList.setClipChildren(false);
        vpDiscList.setOffscreenPageLimit(1);
        // Child 0 of a ViewPager2 is its internal RecyclerView, which is where the overscroll glow
        // is drawn.
        vpDiscList.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);


        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(40));
        transformer.addTransformer(new ScalePageTransformer());
        vpDiscList.setPageTransformer(transformer);

        // Registered before setCurrentItem so the callback also sees the jump to the restored
        // page.
        vpDiscList.registerOnPageChangeCallback(new MusicDiscPageCallback(MusicDiscActivity.this));
        vpDiscList.setCurrentItem(position);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_theme_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.putPrefIntValue(MusicDiscActivity.this, position, "SELECTED_DISC_THEME");
                Intent intent = new Intent();
                intent.putExtra("ON_BACK", true);
                AdManager.showFullscreenAd(MusicDiscActivity.this, intent);
            }
        });

    }


    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

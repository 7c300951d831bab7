/*
 * Fourth tips screen, where the user picks a music style. onCreate places a native ad, fills the
 * sixteen check icon fields through init, and restores the stored SELECTED_MUSIC_STYLE so each row
 * shows one check. It then hands the skip and start buttons to handler objects that receive this
 * activity. onClick updates selectedStyle and moves the check in the tapped row through
 * selectFirstRow or selectSecondRow, and both helpers depend on init having run. The static
 * instance field lets Tips5Activity.finishTipsAndOpenMain finish this screen.
 */
package com.example.djmusicplayer.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gama.djmixer.musicmixer.player.R;

import app.handlers.Tips4SkipClickListener;
import app.handlers.Tips4StartClickListener;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Music style picker. Two rows of eight styles each show one check icon, and selectedStyle holds the
 * chosen style as 1 to 8.
 */
public class Tips4Activity extends BaseActivity implements View.OnClickListener {
    public static Tips4Activity instance;
    /**
     * Check icons in style order 1 to 8: the plain names are the first row (iv_1 to iv_8) and the
     * alt names are the second row (iv_1_2 to iv_8_2). All stay null until init runs.
     */
    public ImageView iconPopByID, altIconPopByID, iconHipHopByID, altIconHipHopByID, iconLoveGenByID, altIconLoveGenByID, iconGrungeByID, altIconGrungeByID, iconClassicRockByID, altIconClassicRockByID, iconRBByID, altIconRBByID, iconLoFiByID, altIconLoFiByID, iconDubsPhaseByID, altIconDubsPhaseByID;
    /**
     * Starts at 1, is replaced in onCreate by the stored value, and is set again by every
     * recognised cell tap in onClick.
     */
    public int selectedStyle = 1;
    public LinearLayout adGoneLayout,adVisibleLayout;

    /**
     * An id not listed in the switch matches no case, so selectedStyle and both rows stay as they
     * were.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // A tap in either row sets the same style number, but only that row's check moves. For
        // example, tapping rl_3_2 sets selectedStyle to 3 and updates only the second row.
        switch (view.getId()) {
            case R.id.rl_1:
                selectedStyle = 1;
                selectFirstRow(iconPopByID);
                break;
            case R.id.rl_2:
                selectedStyle = 2;
                selectFirstRow(iconHipHopByID);
                break;
            case R.id.rl_3:
                selectedStyle = 3;
                selectFirstRow(iconLoveGenByID);
                break;
            case R.id.rl_4:
                selectedStyle = 4;
                selectFirstRow(iconGrungeByID);
                break;
            case R.id.rl_5:
                selectedStyle = 5;
                selectFirstRow(iconClassicRockByID);
                break;
            case R.id.rl_6:
                selectedStyle = 6;
                selectFirstRow(iconRBByID);
                break;
            case R.id.rl_7:
                selectedStyle = 7;
                selectFirstRow(iconLoFiByID);
                break;
            case R.id.rl_8:
                selectedStyle = 8;
                selectFirstRow(iconDubsPhaseByID);
                break;
            case R.id.rl_1_2:
                selectedStyle = 1;
                selectSecondRow(altIconPopByID);
                break;
            case R.id.rl_2_2:
                selectedStyle = 2;
                selectSecondRow(altIconHipHopByID);
                break;
            case R.id.rl_3_2:
                selectedStyle = 3;
                selectSecondRow(altIconLoveGenByID);
                break;
            case R.id.rl_4_2:
                selectedStyle = 4;
                selectSecondRow(altIconGrungeByID);
                break;
            case R.id.rl_5_2:
                selectedStyle = 5;
                selectSecondRow(altIconClassicRockByID);
                break;
            case R.id.rl_6_2:
                selectedStyle = 6;
                selectSecondRow(altIconRBByID);
                break;
            case R.id.rl_7_2:
                selectedStyle = 7;
                selectSecondRow(altIconLoFiByID);
                break;
            case R.id.rl_8_2:
                selectedStyle = 8;
                selectSecondRow(altIconDubsPhaseByID);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, because every lookup
        // searches it.
        setContentView(R.layout.activity_tips4);
        instance = this;

        adGoneLayout = findViewById(R.id.ly_ad_gone);
        adVisibleLayout = findViewById(R.id.ly_ad_visible);

        // A flag trimming to exactly "1" loads a native banner. A null config, a null flag or any
        // other value loads the native ad view instead.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(Tips4Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
        else
            AdManager.loadNativeAdView(Tips4Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);

        // init has to run before the restore below, because selectFirstRow and selectSecondRow
        // read the icon fields it fills; called earlier, they would meet null fields.
        init();

        //Restore All the Checked Image
        selectedStyle = AdManager.getPrefInt(Tips4Activity.this, 1, "SELECTED_MUSIC_STYLE");
        // Both rows are set from the one stored value so they start in agreement. A missing
        // preference reads as 1. Any value outside 2 to 8, such as 0 or 9, shows style 1, but
        // selectedStyle keeps that raw value.
        if (selectedStyle == 8) {
            selectFirstRow(iconDubsPhaseByID);
            selectSecondRow(altIconDubsPhaseByID);
        } else if (selectedStyle == 7) {
            selectFirstRow(iconLoFiByID);
            selectSecondRow(altIconLoFiByID);
        } else if (selectedStyle == 6) {
            selectFirstRow(iconRBByID);
            selectSecondRow(altIconRBByID);
        } else if (selectedStyle == 5) {
            selectFirstRow(iconClassicRockByID);
            selectSecondRow(altIconClassicRockByID);
        } else if (selectedStyle == 4) {
            selectFirstRow(iconGrungeByID);
            selectSecondRow(altIconGrungeByID);
        } else if (selectedStyle == 3) {
            selectFirstRow(iconLoveGenByID);
            selectSecondRow(altIconLoveGenByID);
        } else if (selectedStyle == 2) {
            selectFirstRow(iconHipHopByID);
            selectSecondRow(altIconHipHopByID);
        } else {
            selectFirstRow(iconPopByID);
            selectSecondRow(altIconPopByID);
        }

        // Each skip and start handler gets this activity, so it can read selectedStyle and the layouts.
        findViewById(R.id.iv_skip).setOnClickListener(new Tips4SkipClickListener(Tips4Activity.this));
        // The two skip buttons behave alike through separate instances of the same handler class.
        findViewById(R.id.iv_skip2).setOnClickListener(new Tips4SkipClickListener(Tips4Activity.this));
        findViewById(R.id.iv_start).setOnClickListener(new Tips4StartClickListener(Tips4Activity.this));
    }

    /**
     * Fills the icon fields. The number in each id matches the style number that onClick assigns,
     * so iv_3 and iv_3_2 both stand for style 3.
     */
    public final void init() {
        // First-row cell containers rl_1 to rl_8, which are the ids onClick switches on for the
        // first row.
        RelativeLayout hasPopByID = findViewById(R.id.rl_1);
        RelativeLayout hasHipHopByID = findViewById(R.id.rl_2);
        RelativeLayout hasLoveGenByID = findViewById(R.id.rl_3);
        RelativeLayout hasGrungeByID = findViewById(R.id.rl_4);
        RelativeLayout hasClassicRockByID = findViewById(R.id.rl_5);
        RelativeLayout hasRBByID = findViewById(R.id.rl_6);
        RelativeLayout hasLoFiByID = findViewById(R.id.rl_7);
        RelativeLayout hasDubsPhaseByID = findViewById(R.id.rl_8);

        iconPopByID = findViewById(R.id.iv_1);
        iconHipHopByID = findViewById(R.id.iv_2);
        iconLoveGenByID = findViewById(R.id.iv_3);
        iconGrungeByID = findViewById(R.id.iv_4);
        iconClassicRockByID = findViewById(R.id.iv_5);
        iconRBByID = findViewById(R.id.iv_6);
        iconLoFiByID = findViewById(R.id.iv_7);
        iconDubsPhaseByID = findViewById(R.id.iv_8);

        // Second-row cell containers rl_1_2 to rl_8_2, matched in onClick to the alt icons.
        RelativeLayout altHasPopByID = findViewById(R.id.rl_1_2);
        RelativeLayout altHasHipHopByID = findViewById(R.id.rl_2_2);
        RelativeLayout altHasLoveGenByID = findViewById(R.id.rl_3_2);
        RelativeLayout altHasGrungeByID = findViewById(R.id.rl_4_2);
        RelativeLayout altHasClassicRockByID = findViewById(R.id.rl_5_2);
        RelativeLayout altHasRBByID = findViewById(R.id.rl_6_2);
        RelativeLayout altHasLoFiByID = findViewById(R.id.rl_7_2);
        RelativeLayout altHasDubsPhaseByID = findViewById(R.id.rl_8_2);

        altIconPopByID = findViewById(R.id.iv_1_2);
        altIconHipHopByID = findViewById(R.id.iv_2_2);
        altIconLoveGenByID = findViewById(R.id.iv_3_2);
        altIconGrungeByID = findViewById(R.id.iv_4_2);
        altIconClassicRockByID = findViewById(R.id.iv_5_2);
        altIconRBByID = findViewById(R.id.iv_6_2);
        altIconLoFiByID = findViewById(R.id.iv_7_2);
        altIconDubsPhaseByID = findViewById(R.id.iv_8_2);
    }

    /**
     * Hides all eight first-row checks, then shows the given one. When imgView is a first-row
     * icon, exactly one first-row check is left visible, and the second row is not touched.
     */
    public final void selectFirstRow(ImageView imgView) {
        iconPopByID.setVisibility(View.GONE);
        iconHipHopByID.setVisibility(View.GONE);
        iconLoveGenByID.setVisibility(View.GONE);
        iconGrungeByID.setVisibility(View.GONE);
        iconClassicRockByID.setVisibility(View.GONE);
        iconRBByID.setVisibility(View.GONE);
        iconLoFiByID.setVisibility(View.GONE);
        iconDubsPhaseByID.setVisibility(View.GONE);
        // Showing comes last on purpose: if it came before the hides, the chosen icon would be
        // hidden again by its own GONE call.
        imgView.setVisibility(View.VISIBLE);
    }

    /**
     * Same reset-then-show pattern for the second row only: all eight alt checks go GONE, then
     * imgView becomes VISIBLE. Like selectFirstRow, it needs init to have run, since every field
     * read here is set there.
     */
    public final void selectSecondRow(ImageView imgView) {
        altIconPopByID.setVisibility(View.GONE);
        altIconHipHopByID.setVisibility(View.GONE);
        altIconLoveGenByID.setVisibility(View.GONE);
        altIconGrungeByID.setVisibility(View.GONE);
        altIconClassicRockByID.setVisibility(View.GONE);
        altIconRBByID.setVisibility(View.GONE);
        altIconLoFiByID.setVisibility(View.GONE);
        altIconDubsPhaseByID.setVisibility(View.GONE);
        imgView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is skipped, so this method does not finish the screen; the result
        // depends on BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(Tips4Activity.this);
    }
}

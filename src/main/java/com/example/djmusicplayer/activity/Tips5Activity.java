/*
 * Fifth tips screen, a four-option answer picker shown in two rows. onCreate places a native ad,
 * fills the eight option layouts through init, and restores SELECTED_ANSWER so each row highlights
 * one option. Each option, skip and start button then gets its own handler built with this
 * activity. A selection is shown by swapping background drawables in selectOption and
 * selectAltOption. finishTipsAndOpenMain finishes the first four tips screens through their static
 * instance fields and passes an intent for MainActivity to AdManager.showFullscreenAd.
 */
package com.example.djmusicplayer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gama.djmixer.musicmixer.player.R;

import app.handlers.Tips5AltOption4ClickListener;
import app.handlers.Tips5StartClickListener;
import app.handlers.Tips5SkipClickListener;
import app.handlers.Tips5Option1ClickListener;
import app.handlers.Tips5Option2ClickListener;
import app.handlers.Tips5Option3ClickListener;
import app.handlers.Tips5Option4ClickListener;
import app.handlers.Tips5AltOption1ClickListener;
import app.handlers.Tips5AltOption2ClickListener;
import app.handlers.Tips5AltOption3ClickListener;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public class Tips5Activity extends BaseActivity  {
    /**
     * First-row option cells rl_1 to rl_4 in option order; null until init runs.
     */
    public RelativeLayout option1Layout, option2Layout, option3Layout, option4Layout;
    /**
     * Second-row counterparts rl_1_2 to rl_4_2, highlighted separately from the first row.
     */
    public RelativeLayout altOption1Layout, altOption2Layout, altOption3Layout, altOption4Layout;
    public LinearLayout adGoneLayout, adVisibleLayout;
    /**
     * Starts at 1 and is replaced in onCreate by the stored SELECTED_ANSWER value.
     */
    public int selectedOption = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips5);

        adGoneLayout = findViewById(R.id.ly_ad_gone);
        adVisibleLayout = findViewById(R.id.ly_ad_visible);

        // Only a flag trimming to exactly "1" picks the native banner; any other case, a null
        // config included, loads the native ad view.
        if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1"))
            AdManager.loadNativeBanner(Tips5Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
        else
            AdManager.loadNativeAdView(Tips5Activity.this, (LinearLayout) findViewById(R.id.adsLayout), "BIG", false);
        // Must come before the restore below, since selectOption and selectAltOption read the
        // layout fields it sets.
        init();

        //Restore All the Checked Image
        selectedOption = AdManager.getPrefInt(Tips5Activity.this, 1, "SELECTED_ANSWER");
        // Both rows take the one stored value, so they start in agreement, and a missing
        // preference reads as the default 1. A value outside 2 to 4, such as 0 or 5, highlights
        // option 1 while selectedOption keeps the raw number.
        if (selectedOption == 4) {
            selectOption(option4Layout);
            selectAltOption(altOption4Layout);
        } else if (selectedOption == 3) {            selectOption(option3Layout);
            selectAltOption(altOption3Layout);
        } else if (selectedOption == 2) {            selectOption(option2Layout);
            selectAltOption(altOption2Layout);
        } else {
            selectOption(option1Layout);
            selectAltOption(altOption1Layout);
        }

        // Every handler is built with this activity, whose fields are public. The two skip buttons
        // get separate instances of the same handler class.
        findViewById(R.id.iv_skip).setOnClickListener(new Tips5SkipClickListener(Tips5Activity.this));
        findViewById(R.id.iv_skip2).setOnClickListener(new Tips5SkipClickListener(Tips5Activity.this));
        findViewById(R.id.rl_1).setOnClickListener(new Tips5Option1ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_2).setOnClickListener(new Tips5Option2ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_3).setOnClickListener(new Tips5Option3ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_4).setOnClickListener(new Tips5Option4ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_1_2).setOnClickListener(new Tips5AltOption1ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_2_2).setOnClickListener(new Tips5AltOption2ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_3_2).setOnClickListener(new Tips5AltOption3ClickListener(Tips5Activity.this));
        findViewById(R.id.rl_4_2).setOnClickListener(new Tips5AltOption4ClickListener(Tips5Activity.this));
        findViewById(R.id.iv_start).setOnClickListener(new Tips5StartClickListener(Tips5Activity.this));
    }

    public final void init() {
        option1Layout = findViewById(R.id.rl_1);
        option2Layout = findViewById(R.id.rl_2);
        option3Layout = findViewById(R.id.rl_3);
        option4Layout = findViewById(R.id.rl_4);

        altOption1Layout = findViewById(R.id.rl_1_2);
        altOption2Layout = findViewById(R.id.rl_2_2);
        altOption3Layout = findViewById(R.id.rl_3_2);
        altOption4Layout = findViewById(R.id.rl_4_2);
    }

    /**
     * Resets all four first-row backgrounds to unselected_answer_bg, then gives optionLayout
     * selected_answer_bg. Because of this order, the chosen cell ends up highlighted even though
     * it is among the four that were reset.
     */
    public final void selectOption(RelativeLayout optionLayout) {
        option1Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        option2Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        option3Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        option4Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        optionLayout.setBackground(getResources().getDrawable(R.drawable.selected_answer_bg));
    }

    /**
     * The same reset-then-highlight runs on the second row only, so the first row keeps its
     * highlight.
     */
    public final void selectAltOption(RelativeLayout altOptionLayout) {
        altOption1Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        altOption2Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        altOption3Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        altOption4Layout.setBackground(getResources().getDrawable(R.drawable.unselected_answer_bg));
        altOptionLayout.setBackground(getResources().getDrawable(R.drawable.selected_answer_bg));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed() is not called, so what back does here is left to
        // BackButtonAdHelper.
        BackButtonAdHelper.showBackButtonAd(Tips5Activity.this);
    }

    /**
     * Each earlier tips screen is finished only when its instance field is set, which happens in
     * its own onCreate, so a screen that was never opened is skipped. This screen is not finished
     * here. Afterwards, an intent for MainActivity carrying FINISH_SCREEN set to true is handed to
     * the ad manager.
     */
    public static void finishTipsAndOpenMain(Tips5Activity activity) {
        if (Tips1Activity.instance != null) {
            Tips1Activity.instance.finish();
        }
        if (Tips2Activity.instance != null) {
            Tips2Activity.instance.finish();
        }
        if (Tips3Activity.instance != null) {
            Tips3Activity.instance.finish();
        }
        if (Tips4Activity.instance != null) {
            Tips4Activity.instance.finish();
        }
        Intent navigateIntent = new Intent(activity, MainActivity.class);
        navigateIntent.putExtra("FINISH_SCREEN", true);
        AdManager.showFullscreenAd(activity, navigateIntent);
    }
}

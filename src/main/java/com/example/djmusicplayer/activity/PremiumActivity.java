/*
 * Plan picker screen with weekly, monthly and annual options, shown full screen. Tapping a plan
 * resets all three layouts to the normal box and then gives the tapped one the selection box, so
 * at most one appears chosen. The close icon and the system back button both end in the back
 * button ad helper.
 */
package com.example.djmusicplayer.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.BackButtonAdHelper;

public class PremiumActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout lyWeekly, lyMonthly, lyAnnual;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_premium);
        init();
    }

    /**
     * Only the three plan layouts are kept in fields because clearSelection and onClick restyle
     * them; the other views are looked up into locals.
     */
    public final void init() {
        lyWeekly = findViewById(R.id.ly_weekly);
        TextView tvWeeklyPrice = findViewById(R.id.tv_weekly_price);
        lyMonthly = findViewById(R.id.ly_monthly);
        TextView tvMonthlyPrice = findViewById(R.id.tv_monthly_price);
        lyAnnual = findViewById(R.id.ly_annual);
        TextView tvAnnualPrice = findViewById(R.id.tv_annual_price);
        ImageView ivSubscribe = findViewById(R.id.iv_subscribe);
        TextView tvRestorePurchase = findViewById(R.id.tv_restore_purchase);
        ImageView ivClose = findViewById(R.id.iv_close);

    }

    @Override
    public void onClick(View v) {
        // Plan cases clear first, so switching from, say, weekly to annual leaves only annual
        // highlighted.
        switch (v.getId()) {
            case R.id.ly_weekly:
                clearSelection();
                lyWeekly.setBackground(getResources().getDrawable(R.drawable.ic_selection_box));
                break;
            case R.id.ly_monthly:
                clearSelection();
                lyMonthly.setBackground(getResources().getDrawable(R.drawable.ic_selection_box));
                break;
            case R.id.ly_annual:
                clearSelection();
                lyAnnual.setBackground(getResources().getDrawable(R.drawable.ic_selection_box));
                break;
            case R.id.iv_close:
                onBackPressed();
                break;
        }
    }

    public final void clearSelection() {
        lyWeekly.setBackground(getResources().getDrawable(R.drawable.ic_normal_box));
        lyMonthly.setBackground(getResources().getDrawable(R.drawable.ic_normal_box));
        lyAnnual.setBackground(getResources().getDrawable(R.drawable.ic_normal_box));
    }

    /**
     * Back is routed through the ad helper rather than the base back handling.
     */
    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

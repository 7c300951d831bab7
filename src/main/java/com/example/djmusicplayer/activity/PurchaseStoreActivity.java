/*
 * Purchase screen for one sampler store, showing the icon and title passed in the intent extras.
 * The close, watch video and policy views are wired to separate listener classes that receive this
 * activity. unlockStore works out which store to unlock from the title on screen, so the
 * STORE_TITLE extra must equal one of the storeN_title strings for the right key to be set.
 */
package com.example.djmusicplayer.activity;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gama.djmixer.musicmixer.player.R;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;
import app.handlers.PolicyClickListener;
import app.handlers.PurchaseStoreBackListener;
import app.handlers.RewardAdClickListener;

public class PurchaseStoreActivity extends BaseActivity {

    public TextView storeTitle;
    public ImageView storeImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_purchase_store);
        // init must run first because the intent handling below writes into storeTitle and
        // storeImage.
        init();

        if (getIntent() != null) {
            // Falls back to the first store's icon when no STORE_ICON extra is present.
            storeImage.setImageResource(getIntent().getIntExtra("STORE_ICON", R.drawable.ic_store1));
            storeTitle.setText(getIntent().getStringExtra("STORE_TITLE"));
        }

        findViewById(R.id.iv_close).setOnClickListener(new PurchaseStoreBackListener(this));
        findViewById(R.id.iv_watch_video).setOnClickListener(new RewardAdClickListener(this));
        findViewById(R.id.tv_policy).setOnClickListener(new PolicyClickListener(this));

    }

    public final void init() {
        storeImage = findViewById(R.id.iv_store);
        storeTitle = findViewById(R.id.tv_store_title);
    }

    /**
     * Does nothing when status is false. Otherwise it compares the displayed title with the store
     * 2 to 6 titles in turn; any other text, including the store 1 title, sets STORE1_UNLOCK. The
     * screen closes only after a key has been written.
     */
    public static void unlockStore(PurchaseStoreActivity from, boolean status) {
        if (status) {
            if (from.storeTitle.getText().toString().equals(from.getResources().getString(R.string.store2_title)))
                AdManager.putPrefBoolean(from, "STORE2_UNLOCK", true);
            else if (from.storeTitle.getText().toString().equals(from.getResources().getString(R.string.store3_title)))
                AdManager.putPrefBoolean(from, "STORE3_UNLOCK", true);
            else if (from.storeTitle.getText().toString().equals(from.getResources().getString(R.string.store4_title)))
                AdManager.putPrefBoolean(from, "STORE4_UNLOCK", true);
            else if (from.storeTitle.getText().toString().equals(from.getResources().getString(R.string.store5_title)))
                AdManager.putPrefBoolean(from, "STORE5_UNLOCK", true);
            else if (from.storeTitle.getText().toString().equals(from.getResources().getString(R.string.store6_title)))
                AdManager.putPrefBoolean(from, "STORE6_UNLOCK", true);
            else
                AdManager.putPrefBoolean(from, "STORE1_UNLOCK", true);

            from.finish();
        }
    }

    @Override
    public final void onBackPressed() {
        BackButtonAdHelper.showBackButtonAd(this);
    }
}

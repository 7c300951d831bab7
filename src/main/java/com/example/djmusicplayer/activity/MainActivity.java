/*
 * Home screen. onCreate records the static instance, may show a dialog for one randomly chosen
 * entry of AdManager.config.trendingApps, and loads a native ad or native banner into adsLayout
 * depending on nativeSequence, adMode and bannerFlag. It starts DataFlairService when
 * notificationStatus is "1" and then calls init. init requests storage and audio permissions,
 * shows the gift entry when giftStatus is "1", and wires the menu buttons. Every button except the
 * policy link opens its screen through AdManager.showFullscreenAd, and four of them store an
 * INSTRUMENT_TYPE preference first. Back leads to TrendingAppActivity or to the exit dialog.
 */
package com.example.djmusicplayer.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.AdManager;
import app.ads.CloseDialogListener;
import app.ads.OpenAppClickListener;
import ads.backpress.BackPressAdLoader;

import com.bumptech.glide.Glide;
import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.activity.PlayInstrumentsActivity;
import com.example.djmusicplayer.notification.DataFlairService;
import com.example.djmusicplayer.trendingapp.TrendingAppActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Set in onCreate. BaseActivity's exit dialog finishes this screen through this field from
     * whichever activity is showing it.
     */
    public static MainActivity instance;
    public RelativeLayout giftLayout;

    public final void init() {

        // Runtime permission checks exist only from API 23 (M), so on older devices this block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If any one of the three is missing, all three are requested with request code 1.
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
            }
        }

        giftLayout = findViewById(R.id.rl_gift);

        // The background of iv_gift must be an AnimationDrawable, or this cast throws
        // ClassCastException. start() begins its frame loop.
        AnimationDrawable giftLayoutDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_gift)).getBackground();
        giftLayoutDrawable.start();

        // The gift entry shows only when giftStatus is exactly "1". A null config or any other
        // value sets it to GONE, so it takes no space.
        if (AdManager.config != null && AdManager.config.giftStatus != null && AdManager.config.giftStatus.equals("1")) {
            giftLayout.setVisibility(View.VISIBLE);
        } else {
            giftLayout.setVisibility(View.GONE);
        }

        giftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, TrendingAppActivity.class);
                intent.putExtra("FROM_GIFT", true);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_lets_play_dj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is saved before showFullscreenAd is called, so it is already stored
                // when the next screen is started.
                AdManager.putPrefStringValue(MainActivity.this, "INSTRUMENT_TYPE", "DJ_MIXER");
                Intent intent = new Intent(MainActivity.this, DJMusicPlayerActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_music_disc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MusicDiscActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_beat_maker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.putPrefStringValue(MainActivity.this, "INSTRUMENT_TYPE", "BEAT_MAKER");
                Intent intent = new Intent(MainActivity.this, ZenmeViaActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_instruments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.putPrefStringValue(MainActivity.this, "INSTRUMENT_TYPE", "DRUM_PAD");
                Intent intent = new Intent(MainActivity.this, PlayInstrumentsActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_music_player).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.putPrefStringValue(MainActivity.this, "INSTRUMENT_TYPE", "MUSIC_PLAYER");
                Intent intent = new Intent(MainActivity.this, AudioPlayerActivity.class);
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.iv_my_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, RecordingListActivity.class);
                intent.putExtra("TAG", "Main");
                AdManager.showFullscreenAd(MainActivity.this, intent);
            }
        });

        findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens directly with startActivity, skipping the full-screen ad call that every
                // other button goes through.
                startActivity(new Intent(MainActivity.this, PolicyActivity.class));
            }
        });
    }

    /**
     * Back never finishes this screen directly. Leaving goes through the exit dialog's Exit
     * button, which finishes instance and the current activity.
     */
    @Override
    public final void onBackPressed() {
        // With a non-empty trendingApps list, back opens TrendingAppActivity and this screen stays
        // open; otherwise the exit dialog shows.
        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.length() > 0) {
            startActivity(new Intent(MainActivity.this, TrendingAppActivity.class));
        } else {
            showExitDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assigned right after setContentView and before any dialog, ad load or init, so other
        // screens opened from here can already reach it.
        instance = this;

        if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.length() > 0) {
            JSONObject trendingApp = null;
            JSONArray trendingAppJsonArray = AdManager.config.trendingApps;
            if (trendingAppJsonArray != null && trendingAppJsonArray.length() > 0) {
                // nextInt(max) returns 0 to max-1, so every entry can be picked.
                int max = trendingAppJsonArray.length();
                trendingApp = trendingAppJsonArray.optJSONObject(new Random().nextInt(max));
            }

            // A picked entry that is not a JSON object gives null from optJSONObject, and then no
            // dialog shows on this launch.
            if (trendingApp != null) {
                final Dialog dialog;
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.ads_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so the dialog closes only through btnClose's CloseDialogListener
                // or mainView's OpenAppClickListener.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                ImageView btnClose = dialog.findViewById(R.id.btnClose);
                ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
                TextView txtTitle = dialog.findViewById(R.id.txtTitle);
                TextView txtDescription = dialog.findViewById(R.id.txtDescription);
                FrameLayout mainView = dialog.findViewById(R.id.mainView);

                // optString returns "" for a missing key, so a missing key counts as empty. The
                // URL is BASE_URL + half_url + file name, with app_icon preferred over ads_image.
                // Example: BASE_URL B, half_url H and app_icon "x.png" give B + H + "x.png". If
                // both keys are empty, url stays "".
                String url = "";
                if (trendingApp.optString("app_icon") != null && !trendingApp.optString("app_icon").equals("")) {
                    url = AdManager.getPrefString(this, "BASE_URL", "") + getResources().getString(R.string.half_url) + trendingApp.optString("app_icon");
                } else if (trendingApp.optString("ads_image") != null && !trendingApp.optString("ads_image").equals("")) {
                    url = AdManager.getPrefString(this, "BASE_URL", "") + getResources().getString(R.string.half_url) + trendingApp.optString("ads_image");
                }
                Glide.with(this).load(url).into(imgLogo);
                txtTitle.setText(trendingApp.optString("app_name"));
                txtDescription.setText(trendingApp.optString("app_description"));

                // When is_redirect is "1", the close button is hidden, so the only way out of the
                // dialog is tapping mainView.
                if (trendingApp.optString("is_redirect").equals("1")) {
                    btnClose.setVisibility(View.GONE);
                } else {
                    btnClose.setVisibility(View.VISIBLE);
                }
                mainView.setOnClickListener(new OpenAppClickListener(dialog, this, trendingApp));
                btnClose.setOnClickListener(new CloseDialogListener(dialog));
                dialog.show();
            }
        } else {
            AdManager.logAdEvent("OnlyAdsCallMethod", "showCustomAdDialog: No Any Trending_Apps.");
        }
        // Ad choice: if neither nativeSequence nor adMode is "1", the native ad view always loads,
        // and a native banner also loads into the same layout when the trimmed bannerFlag is "1".
        // Otherwise exactly one loads: the banner when the trimmed bannerFlag is "1", else the
        // native ad view. Example: nativeSequence "0", adMode "0" and bannerFlag " 1 " run both
        // loads, native first.
        if (AdManager.config != null) {
            // nativeSequence is read without a null check, so config must always carry it.
            if (!AdManager.config.nativeSequence.equals("1") && !AdManager.config.adMode.equals("1")) {
                AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
                if (AdManager.config != null && AdManager.config.bannerFlag != null && AdManager.config.bannerFlag.trim().length() > 0) {
                    String adType = AdManager.config.bannerFlag;
                    if (adType != null && adType.trim().equals("1")) {
                        AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
                    }
                }
            } else {
                if (AdManager.config != null) {
                    String adType = AdManager.config.bannerFlag;
                    if (adType != null && adType.trim().length() > 0 && AdManager.config.bannerFlag.trim().equals("1")) {
                        AdManager.loadNativeBanner(this, findViewById(R.id.adsLayout), "BIG", false);
                    } else {
                        AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
                    }
                } else {
                    AdManager.loadNativeAdView(this, findViewById(R.id.adsLayout), "BIG", false);
                }
            }
        }
        // adMode (is_preload_ads) is checked for "0" and then for "1" or "2", so this screen never
        // preloads the back-press ad; Tips1Activity and BackButtonAdHelper do.
        if (AdManager.config != null && AdManager.config.adMode.equals("0")) {
            String backPressAdStatus = AdManager.config.adMode;
            if ((backPressAdStatus != null && backPressAdStatus.equals("1")) || AdManager.config.adMode.equals("2")) {
                BackPressAdLoader.loadNextAd(this);
            }
        }
        // Runs on every onCreate of this screen, including after recreation. startService on a
        // service that is already running only delivers another start request to it.
        if (AdManager.config != null && (AdManager.config.notificationStatus != null && AdManager.config.notificationStatus.length() > 0 && AdManager.config.notificationStatus.equals("1"))) {
            startService(new Intent(this, DataFlairService.class));
        }
        // init runs last, after the dialog and ad setup, and it relies on the layout set at the
        // top of onCreate.
        init();
    }

    /**
     * Handles only request code 1, the same code init uses for its permission request.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-requests all three while any is still denied and may still be asked for, so each
        // denial brings the prompt back until the user picks "don't ask again".
        if (requestCode == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if ((checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        || checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED)
                        && (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                        || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        || shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO))
                        ) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                }
            }
        }
    }
}

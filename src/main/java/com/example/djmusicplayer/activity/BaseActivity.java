/*
 * Base for the app's screens. onCreate reads the platform status bar height into statusBarHeight
 * and compares it with a 24dp estimate: a taller bar gets the no-action-bar theme, otherwise the
 * window goes fullscreen. Subclasses then call the shared helpers: a pair of one-second tilt
 * animations, an exit dialog, a no-internet dialog, theme color and drawable lookup, screen width
 * and a short toast. The subclasses shown call super.onCreate before setContentView.
 */
package com.example.djmusicplayer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;

import com.gama.djmixer.musicmixer.player.R;

public class BaseActivity extends AppCompatActivity {

    public int statusBarHeight = 0;

    /**
     * Rotates from 10 degrees back to 0 over 1000 ms, about a pivot at 55% of the view's width and
     * 20% of its height. Fill-after keeps the view at the end angle. rotateImageClockwise is the
     * mirror, going from 0 to 10, so calling one and then the other tilts the image out and back.
     */
    public static void rotateImageCounterClockwise(ImageView imageView) {

        Animation rotate = new RotateAnimation(10f, 0f, Animation.RELATIVE_TO_SELF, 0.55f, Animation.RELATIVE_TO_SELF, 0.2f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setFillEnabled(true);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);

    }

    public static void rotateImageClockwise(ImageView imageView) {

        Animation rotate = new RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, 0.55f, Animation.RELATIVE_TO_SELF, 0.2f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1000);
        rotate.setFillEnabled(true);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    /**
     * The dialog is not cancelable by touch or back, so it closes only through one of its three
     * buttons.
     */
    public final void showExitDialog() {
        final Dialog dialog;
        dialog = new Dialog(this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.exit_app_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final TextView btnRateApp, btnCancel, btnExit;
        btnRateApp = dialog.findViewById(R.id.btnRateApp);
        btnCancel = dialog.findViewById(R.id.btnCancel);
        btnExit = dialog.findViewById(R.id.btnExit);
        // Cancel calls the subclass's onBackPressed only when trendingApps is non-empty, and in
        // MainActivity that opens TrendingAppActivity. With an empty list the dialog just closes;
        // calling onBackPressed there would only reopen this same exit dialog.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // After dismissing, the back action continues only when trendingApps is non-empty.
                if (AdManager.config != null && AdManager.config.trendingApps != null && AdManager.config.trendingApps.length() > 0) {
                    onBackPressed();
                }

            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // MainActivity.instance is the static field set in MainActivity.onCreate, so
                // MainActivity must have been created in this process for Exit to work.
                MainActivity.instance.finish();
                finish();
            }
        });
        btnRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passes this app's own package name to AdManager.openPlayStoreListing.
                AdManager.openPlayStoreListing(BaseActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    /**
     * getMetrics writes the default display's values into the metrics object taken from the
     * resources, and the width in pixels is read from it.
     */
    public final int getScreenWidth() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Resolves the theme attribute to a resource id and then loads that color. An attribute
     * holding a literal color has resourceId 0, and getColor(0) throws NotFoundException, so the
     * method returns 0, which is fully transparent.
     */
    public final int getThemeColor(int colorAttr) {
        int colorId = 0;
        try {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(colorAttr, outValue, true);
            colorId = outValue.resourceId;
            colorId = getResources().getColor(colorId);
        } catch (Resources.NotFoundException e) {
            Log.e("TAG", "Not found drawable resource by id: " + colorId);
            colorId = 0;
        }
        return colorId;
    }

    /**
     * Same lookup as getThemeColor, but it returns null when the resource is missing, so callers
     * must handle null.
     */
    public final Drawable getThemeDrawable(int drawableAttr) {
        Drawable drawable;
        int drawableId = 0;
        try {
            TypedValue outValue = new TypedValue();
            getTheme().resolveAttribute(drawableAttr, outValue, true);
            drawableId = outValue.resourceId;
            drawable = getResources().getDrawable(drawableId);
        } catch (Resources.NotFoundException e) {
            Log.e("TAG", "Not found drawable resource by id: " + drawableId);
            drawable = null;
        }
        return drawable;
    }

    /**
     * The dialog is built on this activity, but its close button finishes the activity passed in,
     * which may be a different one.
     */
    public final void showNoInternetDialog(Activity activity) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new DismissAndFinishListener(dialog, activity));
        dialog.show();
    }

    public final void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the platform dimension status_bar_height by name. If it is absent, the id is 0,
        // statusBarHeight stays 0, and the fullscreen branch below is taken.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // Converts 24dp to pixels by scaling with densityDpi / 160. At 480 dpi this gives 24 × 3 =
        // 72 px.
        int statusBar = Math.round(24 * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));

        // Example: a 96 px status bar at 480 dpi is above 72, so the theme is set and the status
        // bar stays visible. A 72 px bar is not above 72, so the window goes fullscreen.
        if (statusBarHeight > statusBar) {
            setTheme(R.style.AppTheme_NoActionBar);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

}

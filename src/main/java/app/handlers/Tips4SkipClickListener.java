package app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.Tips4Activity;
import com.example.djmusicplayer.activity.Tips5Activity;

import app.ads.AdManager;

/**
 * Skips the style question: opens Tips5Activity through the fullscreen ad path without saving the
 * style.
 */
public final class Tips4SkipClickListener implements View.OnClickListener {
    public final Tips4Activity activity;

    public Tips4SkipClickListener(Tips4Activity tips4Activity) {
        this.activity = tips4Activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.showFullscreenAd(this.activity, new Intent(this.activity, Tips5Activity.class));
    }
}

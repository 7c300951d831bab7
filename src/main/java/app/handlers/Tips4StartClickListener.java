package app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.Tips4Activity;
import com.example.djmusicplayer.activity.Tips5Activity;

import app.ads.AdManager;

/**
 * Saves the chosen style under SELECTED_MUSIC_STYLE, the key Tips4Activity restores from, then
 * opens Tips5Activity through the fullscreen ad path.
 */
public final class Tips4StartClickListener implements View.OnClickListener {
    public final Tips4Activity activity;

    public Tips4StartClickListener(Tips4Activity tips4Activity) {
        this.activity = tips4Activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.putPrefIntValue(this.activity, this.activity.selectedStyle, "SELECTED_MUSIC_STYLE");
        AdManager.showFullscreenAd(this.activity, new Intent(this.activity, Tips5Activity.class));
    }
}

package app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.Tips4Activity;
import com.example.djmusicplayer.activity.Tips5Activity;

import app.ads.AdManager;

/**
 * Skip button of the layout shown beside a loaded ad; same as Tips4SkipClickListener.
 */
public final class Tips4Skip2ClickListener implements View.OnClickListener {
    public final Tips4Activity activity;

    public Tips4Skip2ClickListener(Tips4Activity tips4Activity) {
        this.activity = tips4Activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.showFullscreenAd(this.activity, new Intent(this.activity, Tips5Activity.class));
    }
}

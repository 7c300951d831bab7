package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Skip button of the layout shown beside a loaded ad; same as Tips5SkipClickListener.
 */
public final class Tips5Skip2ClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5Skip2ClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity.finishTipsAndOpenMain(this.activity);
    }
}

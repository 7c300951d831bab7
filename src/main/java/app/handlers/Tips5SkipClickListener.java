package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Skips the question: closes the tips screens and opens MainActivity without saving the answer.
 */
public final class Tips5SkipClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5SkipClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity.finishTipsAndOpenMain(this.activity);
    }
}

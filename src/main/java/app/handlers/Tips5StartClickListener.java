package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

import app.ads.AdManager;

/**
 * Saves the chosen answer under SELECTED_ANSWER, the key Tips5Activity restores from, then closes
 * the tips screens and opens MainActivity.
 */
public final class Tips5StartClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5StartClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.putPrefIntValue(this.activity, this.activity.selectedOption, "SELECTED_ANSWER");
        Tips5Activity.finishTipsAndOpenMain(this.activity);
    }
}

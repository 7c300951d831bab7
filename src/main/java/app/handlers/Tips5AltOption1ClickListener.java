package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Stores option 1 as selected, then highlights its layout; the option 2 and 3 listeners do the
 * same.
 */
public final class Tips5AltOption1ClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5AltOption1ClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity tips5Activity = this.activity;
        tips5Activity.selectedOption = 1;
        tips5Activity.selectAltOption(tips5Activity.altOption1Layout);
    }
}

package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Stores option 1 as selected, then highlights its layout; the Two and Three listeners mirror this
 * for 2 and 3.
 */
public final class Tips5ClickOne implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5ClickOne(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity tips5Activity = this.activity;
        tips5Activity.selectedOption = 1;
        tips5Activity.selectAltOption(tips5Activity.altOption1Layout);
    }
}

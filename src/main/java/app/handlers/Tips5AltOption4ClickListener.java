package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Stores option 4 as selected, then highlights its second-row layout, as Tips5AltOption1ClickListener does for 1.
 */
public final class Tips5AltOption4ClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5AltOption4ClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity tips5Activity = this.activity;
        tips5Activity.selectedOption = 4;
        tips5Activity.selectAltOption(tips5Activity.altOption4Layout);
    }
}

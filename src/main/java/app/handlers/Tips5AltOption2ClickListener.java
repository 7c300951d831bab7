/*
 * Click handler for the second option of the Tips5 screen's alternative layout row.
 */
package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Stores option 2 as selected, then highlights its layout.
 */
public final class Tips5AltOption2ClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5AltOption2ClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity tips5Activity = this.activity;
        // This number is the one Tips5StartClickListener later saves under SELECTED_ANSWER; Skip
        // leaves it unsaved.
        tips5Activity.selectedOption = 2;
        tips5Activity.selectAltOption(tips5Activity.altOption2Layout);
    }
}

/*
 * Click handler for the fourth option of the Tips5 answer screen's main row.
 */
package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.Tips5Activity;

/**
 * Stores option 4 as selected, then highlights its first-row layout.
 */
public final class Tips5Option4ClickListener implements View.OnClickListener {
    public final Tips5Activity activity;

    public Tips5Option4ClickListener(Tips5Activity tips5Activity) {
        this.activity = tips5Activity;
    }

    @Override
    public final void onClick(View view) {
        Tips5Activity tips5Activity = this.activity;
        // Tips5StartClickListener later saves this number under SELECTED_ANSWER; skipping leaves
        // it unsaved.
        tips5Activity.selectedOption = 4;
        tips5Activity.selectOption(tips5Activity.option4Layout);
    }
}

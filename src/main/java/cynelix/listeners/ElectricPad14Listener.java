/*
 * Sends a click to one of two ElectricDrumActivity pad handlers, according to the index stored at
 * construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;

public final class ElectricPad14Listener implements View.OnClickListener {
    public final int padIndex;
    public final ElectricDrumActivity activity;

    public ElectricPad14Listener(ElectricDrumActivity electricDrumActivity, int value) {
        this.padIndex = value;
        this.activity = electricDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only index 0 picks onClickElectricPad14. Any other value, for example 1 or 2, goes to
        // onClickElectricPad5.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickElectricPad14(view);
                return;
            default:
                this.activity.onClickElectricPad5(view);
                return;
        }
    }
}

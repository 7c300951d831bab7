/*
 * Dispatches a click to one of three ElectricDrumActivity pad handlers, using the index passed to
 * the constructor to pick which.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;

public final class ElectricPad11Listener implements View.OnClickListener {
    public final int padIndex;
    public final ElectricDrumActivity activity;

    public ElectricPad11Listener(ElectricDrumActivity electricDrumActivity, int value) {
        this.padIndex = value;
        this.activity = electricDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects onClickElectricPad11 and 1 selects onClickElectricPad2. All other values, 2 or
        // 9 alike, run onClickElectricPad8. Each case returns, so only one handler runs.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickElectricPad11(view);
                return;
            case 1:
                this.activity.onClickElectricPad2(view);
                return;
            default:
                this.activity.onClickElectricPad8(view);
                return;
        }
    }
}

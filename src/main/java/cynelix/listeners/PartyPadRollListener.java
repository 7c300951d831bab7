/*
 * Forwards a click on a pad view to one handler of the AcousticDrumActivity it was built with,
 * picked by an index fixed at construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 15 and any other value pad 6.
 */
public final class PartyPadRollListener implements View.OnClickListener {
    public final int padIndex;
    public final AcousticDrumActivity activity;

    public PartyPadRollListener(AcousticDrumActivity acousticDrumActivity, int value) {
        this.padIndex = value;
        this.activity = acousticDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched exactly; 1, 2, -1 or any other index goes to onClickPad6.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPad15(view);
                return;
            default:
                this.activity.onClickPad6(view);
                return;
        }
    }
}

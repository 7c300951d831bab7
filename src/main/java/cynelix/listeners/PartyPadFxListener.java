/*
 * Forwards a click on a pad view to one handler of the AcousticDrumActivity it was built with. The
 * handler is picked by an index fixed in the constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 12, 1 plays pad 3 and any other value pad 9.
 */
public final class PartyPadFxListener implements View.OnClickListener {
    public final int padIndex;
    public final AcousticDrumActivity activity;

    public PartyPadFxListener(AcousticDrumActivity acousticDrumActivity, int value) {
        this.padIndex = value;
        this.activity = acousticDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so 2, -1 or any other index falls through to
        // onClickPad9.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPad12(view);
                return;
            case 1:
                this.activity.onClickPad3(view);
                return;
            default:
                this.activity.onClickPad9(view);
                return;
        }
    }
}

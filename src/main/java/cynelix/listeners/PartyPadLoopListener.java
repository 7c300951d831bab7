/*
 * Forwards a click on a pad view to one handler of the AcousticDrumActivity it was built with. The
 * handler is picked by an index fixed in the constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 13, 1 plays pad 4 and any other value pad 10.
 */
public final class PartyPadLoopListener implements View.OnClickListener {
    public final int padIndex;
    public final AcousticDrumActivity activity;

    public PartyPadLoopListener(AcousticDrumActivity acousticDrumActivity, int value) {
        this.padIndex = value;
        this.activity = acousticDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so 2, -1 or any other index falls through to
        // onClickPad10.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPad13(view);
                return;
            case 1:
                this.activity.onClickPad4(view);
                return;
            default:
                this.activity.onClickPad10(view);
                return;
        }
    }
}

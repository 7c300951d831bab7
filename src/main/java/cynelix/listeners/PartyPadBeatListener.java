/*
 * Forwards a click on a pad view to one handler of the AcousticDrumActivity it was built with. The
 * handler is picked by an index fixed in the constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 11, 1 plays pad 2 and any other value pad 8.
 */
public final class PartyPadBeatListener implements View.OnClickListener {
    public final int padIndex;
    public final AcousticDrumActivity activity;

    public PartyPadBeatListener(AcousticDrumActivity acousticDrumActivity, int value) {
        this.padIndex = value;
        this.activity = acousticDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so 2, -1 or any other index falls through to
        // onClickPad8.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPad11(view);
                return;
            case 1:
                this.activity.onClickPad2(view);
                return;
            default:
                this.activity.onClickPad8(view);
                return;
        }
    }
}

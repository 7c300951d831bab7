/*
 * Forwards a click on a pad view to one handler of the PartyDrumActivity it was built with, picked
 * by an index fixed at construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 14 and any other value pad 5.
 */
public final class PartyPad14Listener implements View.OnClickListener {
    public final int padIndex;
    public final PartyDrumActivity activity;

    public PartyPad14Listener(PartyDrumActivity partyDrumActivity, int value) {
        this.padIndex = value;
        this.activity = partyDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched exactly; 1, 2, -1 or any other index goes to the pad 5 handler.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad14(view);
                return;
            default:
                this.activity.onClickPartyPad5(view);
                return;
        }
    }
}

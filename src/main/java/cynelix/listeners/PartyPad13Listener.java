/*
 * Forwards a click on a pad view to one handler of the PartyDrumActivity it was built with. The
 * handler is picked by an index fixed in the constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 13, 1 plays pad 4 and any other value pad 10.
 */
public final class PartyPad13Listener implements View.OnClickListener {
    public final int padIndex;
    public final PartyDrumActivity activity;

    public PartyPad13Listener(PartyDrumActivity partyDrumActivity, int value) {
        this.padIndex = value;
        this.activity = partyDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so 2, -1 or any other index falls through to the pad
        // 10 handler.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad13(view);
                return;
            case 1:
                this.activity.onClickPartyPad4(view);
                return;
            default:
                this.activity.onClickPartyPad10(view);
                return;
        }
    }
}

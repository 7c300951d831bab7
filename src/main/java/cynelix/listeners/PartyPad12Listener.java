/*
 * Forwards a click on a pad view to one handler of the PartyDrumActivity it was built with. The
 * handler is picked by an index fixed in the constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.PartyDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 12, 1 plays pad 3 and any other value pad 9.
 */
public final class PartyPad12Listener implements View.OnClickListener {
    public final int padIndex;
    public final PartyDrumActivity activity;

    public PartyPad12Listener(PartyDrumActivity partyDrumActivity, int value) {
        this.padIndex = value;
        this.activity = partyDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched exactly, so 2, -1 or any other index falls through to the pad 9
        // handler.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad12(view);
                return;
            case 1:
                this.activity.onClickPartyPad3(view);
                return;
            default:
                this.activity.onClickPartyPad9(view);
                return;
        }
    }
}

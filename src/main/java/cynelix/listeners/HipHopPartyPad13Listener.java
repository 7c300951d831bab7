/*
 * Sends a click to one of three HipHopDrumActivity party pad handlers, picked by the index the
 * listener was built with.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;

public final class HipHopPartyPad13Listener implements View.OnClickListener {
    public final int padIndex;
    public final HipHopDrumActivity activity;

    public HipHopPartyPad13Listener(HipHopDrumActivity hipHopDrumActivity, int partyPad) {
        this.padIndex = partyPad;
        this.activity = hipHopDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 runs onClickPartyPad13 and 1 runs onClickPartyPad4. Any other index, such as 2
        // or -1, runs onClickPartyPad10, and every branch returns.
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

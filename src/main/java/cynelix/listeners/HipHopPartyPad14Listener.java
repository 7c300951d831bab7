/*
 * Forwards a click to one of two HipHopDrumActivity party pad handlers, chosen by the
 * constructor's index.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;

public final class HipHopPartyPad14Listener implements View.OnClickListener {
    public final int padIndex;
    public final HipHopDrumActivity activity;

    public HipHopPartyPad14Listener(HipHopDrumActivity hipHopDrumActivity, int partyPad) {
        this.padIndex = partyPad;
        this.activity = hipHopDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onClickPartyPad14. Every other value, 1 or 5 for example, reaches
        // onClickPartyPad5.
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

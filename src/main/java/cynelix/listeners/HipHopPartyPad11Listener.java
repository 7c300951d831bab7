/*
 * Forwards a click to one of three HipHopDrumActivity party pad handlers, chosen by the index
 * fixed at construction. Index 0 calls pad 11, index 1 calls pad 2, and every other value,
 * negatives included, calls pad 8. The view is passed on unchanged.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.HipHopDrumActivity;

/**
 * One class serves three pads: padIndex 0 plays pad 11, 1 plays pad 2 and any other value pad 8.
 */
public final class HipHopPartyPad11Listener implements View.OnClickListener {
    public final int padIndex;
    public final HipHopDrumActivity activity;

    public HipHopPartyPad11Listener(HipHopDrumActivity hipHopDrumActivity, int value) {
        this.padIndex = value;
        this.activity = hipHopDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad11(view);
                return;
            case 1:
                this.activity.onClickPartyPad2(view);
                return;
            default:
                this.activity.onClickPartyPad8(view);
                return;
        }
    }
}

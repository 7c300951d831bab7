/*
 * Sends a click to one of three KickDrumActivity party pad handlers, picked by the constructor's
 * index.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;

public final class KickDrumPartyPad1Listener implements View.OnClickListener {
    public final int padIndex;
    public final KickDrumActivity activity;

    public KickDrumPartyPad1Listener(KickDrumActivity kickDrumActivity, int value) {
        this.padIndex = value;
        this.activity = kickDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 calls onClickPartyPad1 and 1 calls onClickPartyPad16. Any other index, such as 2
        // or 9, calls onClickPartyPad7. Each case returns.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad1(view);
                return;
            case 1:
                this.activity.onClickPartyPad16(view);
                return;
            default:
                this.activity.onClickPartyPad7(view);
                return;
        }
    }
}

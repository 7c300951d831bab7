/*
 * Routes a click to one of two KickDrumActivity party pad handlers, by the index fixed at
 * construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.KickDrumActivity;

public final class KickDrumPartyPad15Listener implements View.OnClickListener {
    public final int padIndex;
    public final KickDrumActivity activity;

    public KickDrumPartyPad15Listener(KickDrumActivity kickDrumActivity, int value) {
        this.padIndex = value;
        this.activity = kickDrumActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to onClickPartyPad15. Every other value, 1 or 3 for example, goes to
        // onClickPartyPad6.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickPartyPad15(view);
                return;
            default:
                this.activity.onClickPartyPad6(view);
                return;
        }
    }
}

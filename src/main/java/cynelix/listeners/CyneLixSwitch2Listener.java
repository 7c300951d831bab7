/*
 * Forwards a click to one of four CyneLixActivity handlers, chosen by the index the listener was
 * built with, so a single class serves several buttons.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLixSwitch2Listener implements View.OnClickListener {
    public final int padIndex;
    public final CyneLixActivity activity;

    public CyneLixSwitch2Listener(CyneLixActivity cyneLixActivity, int value) {
        this.padIndex = value;
        this.activity = cyneLixActivity;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 goes to onClickCyneLixSwitch2, 1 to onClickCyneLixSwitch8 and 2 to
        // onClickCyneLix3. Every other index, 3 or -2 for instance, goes to onClickCyneLix9. Each
        // case returns.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickCyneLixSwitch2(view);
                return;
            case 1:
                this.activity.onClickCyneLixSwitch8(view);
                return;
            case 2:
                this.activity.onClickCyneLix3(view);
                return;
            default:
                this.activity.onClickCyneLix9(view);
                return;
        }
    }
}

/*
 * Routes a click to one of four CyneLixActivity handlers, picked by the index given at
 * construction, so one class can serve several buttons.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLix11Listener implements View.OnClickListener {
    public final int padIndex;
    public final CyneLixActivity activity;

    public CyneLix11Listener(CyneLixActivity cyneLixActivity, int value) {
        this.padIndex = value;
        this.activity = cyneLixActivity;
    }

    @Override
    public final void onClick(View view) {
        // Values 0, 1 and 2 each pick their own handler, and any other value, such as 3 or -1,
        // falls to onClickCyneLix6. Every case returns, so exactly one handler runs per click.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickCyneLix11(view);
                return;
            case 1:
                this.activity.onClickCyneLixSwitch5(view);
                return;
            case 2:
                this.activity.onClickCyneLixSwitch10(view);
                return;
            default:
                this.activity.onClickCyneLix6(view);
                return;
        }
    }
}

/*
 * Routes a click to one of four CyneLixActivity handlers, selected by the index stored at
 * construction, so one class can serve several buttons.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLixSwitch1Listener implements View.OnClickListener {
    public final int padIndex;
    public final CyneLixActivity activity;

    public CyneLixSwitch1Listener(CyneLixActivity cyneLixActivity, int value) {
        this.padIndex = value;
        this.activity = cyneLixActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects onClickCyneLixSwitch1, 1 selects onClickCyneLixSwitch7 and 2 selects
        // onClickCyneLixSwitch12. Any other value, e.g. 4, lands on onClickCyneLix8, and every
        // case returns.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickCyneLixSwitch1(view);
                return;
            case 1:
                this.activity.onClickCyneLixSwitch7(view);
                return;
            case 2:
                this.activity.onClickCyneLixSwitch12(view);
                return;
            default:
                this.activity.onClickCyneLix8(view);
                return;
        }
    }
}

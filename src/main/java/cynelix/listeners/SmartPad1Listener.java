/*
 * Forwards a click on a pad view to one handler of the SmartDrumsActivity it was built with,
 * picked by an index fixed at construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 1 and any other value pad 5.
 */
public final class SmartPad1Listener implements View.OnClickListener {
    public final int padIndex;
    public final SmartDrumsActivity activity;

    public SmartPad1Listener(SmartDrumsActivity smartDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = smartDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched exactly; 1, 2, -1 or any other index goes to onClickSmartPad5.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickSmartPad1(view);
                return;
            default:
                this.activity.onClickSmartPad5(view);
                return;
        }
    }
}

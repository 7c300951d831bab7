/*
 * Dispatches a click to one of two SmartDrumsActivity pad handlers, according to the index fixed
 * at construction.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;

public final class SmartPad2Listener implements View.OnClickListener {
    public final int padIndex;
    public final SmartDrumsActivity activity;

    public SmartPad2Listener(SmartDrumsActivity smartDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = smartDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects onClickSmartPad2. Anything else, 1 or 5 alike, selects onClickSmartPad8.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickSmartPad2(view);
                return;
            default:
                this.activity.onClickSmartPad8(view);
                return;
        }
    }
}

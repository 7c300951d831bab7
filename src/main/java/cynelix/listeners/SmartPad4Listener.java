/*
 * Sends a click to one of two SmartDrumsActivity pad handlers, chosen by the index given to the
 * constructor.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.SmartDrumsActivity;

public final class SmartPad4Listener implements View.OnClickListener {
    public final int padIndex;
    public final SmartDrumsActivity activity;

    public SmartPad4Listener(SmartDrumsActivity smartDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = smartDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls onClickSmartPad4. Any other value, such as 1 or 8, calls onClickSmartPad10.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickSmartPad4(view);
                return;
            default:
                this.activity.onClickSmartPad10(view);
                return;
        }
    }
}

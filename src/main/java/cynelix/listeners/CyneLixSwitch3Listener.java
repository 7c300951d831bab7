/*
 * Sends a click to one of four CyneLixActivity handlers, picked by the constructor's index,
 * letting one class serve several buttons.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.CyneLixActivity;

public final class CyneLixSwitch3Listener implements View.OnClickListener {
    public final int padIndex;
    public final CyneLixActivity activity;

    public CyneLixSwitch3Listener(CyneLixActivity cyneLixActivity, int value) {
        this.padIndex = value;
        this.activity = cyneLixActivity;
    }

    @Override
    public final void onClick(View view) {
        // 0 runs onClickCyneLixSwitch3, 1 runs onClickCyneLix2 and 2 runs onClickCyneLix4. Any
        // other value, such as 7, runs onClickCyneLix10, and the returns keep the cases from
        // falling through.
        switch (this.padIndex) {
            case 0:
                this.activity.onClickCyneLixSwitch3(view);
                return;
            case 1:
                this.activity.onClickCyneLix2(view);
                return;
            case 2:
                this.activity.onClickCyneLix4(view);
                return;
            default:
                this.activity.onClickCyneLix10(view);
                return;
        }
    }
}

/*
 * Forwards a click to one of two ElectroDrumsActivity pad handlers, chosen by the index fixed at
 * construction. Index 0 calls pad 3, and every other value, negatives included, calls pad 9. The
 * clicked view is passed on unchanged.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 3 and any other value pad 9.
 */
public final class ElectroPad3Listener implements View.OnClickListener {
    public final int padIndex;
    public final ElectroDrumsActivity activity;

    public ElectroPad3Listener(ElectroDrumsActivity electroDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = electroDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                this.activity.onClickElectroPad3(view);
                return;
            default:
                this.activity.onClickElectroPad9(view);
                return;
        }
    }
}

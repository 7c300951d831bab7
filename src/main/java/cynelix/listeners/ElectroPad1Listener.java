/*
 * Forwards a click to one of two ElectroDrumsActivity pad handlers, chosen by the index fixed at
 * construction. Index 0 calls pad 1, and every other value, negatives included, calls pad 7. The
 * clicked view is passed on unchanged.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 1 and any other value pad 7.
 */
public final class ElectroPad1Listener implements View.OnClickListener {
    public final int padIndex;
    public final ElectroDrumsActivity activity;

    public ElectroPad1Listener(ElectroDrumsActivity electroDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = electroDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                this.activity.onClickElectroPad1(view);
                return;
            default:
                this.activity.onClickElectroPad7(view);
                return;
        }
    }
}

/*
 * Forwards a click to one of two ElectroDrumsActivity pad handlers, chosen by the index fixed at
 * construction. Index 0 calls pad 2, and every other value, negatives included, calls pad 8. The
 * clicked view is passed on unchanged.
 */
package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.instruments.launchpad_drums.ElectroDrumsActivity;

/**
 * One class serves two pads: padIndex 0 plays pad 2 and any other value pad 8.
 */
public final class ElectroPad2Listener implements View.OnClickListener {
    public final int padIndex;
    public final ElectroDrumsActivity activity;

    public ElectroPad2Listener(ElectroDrumsActivity electroDrumsActivity, int value) {
        this.padIndex = value;
        this.activity = electroDrumsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                this.activity.onClickElectroPad2(view);
                return;
            default:
                this.activity.onClickElectroPad8(view);
                return;
        }
    }
}

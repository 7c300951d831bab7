package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.ElectricDrumActivity;

/**
 * Serves two screens: padIndex 0 and 1 are ElectricDrumActivity pads 15 and 6, any other value is
 * the beat maker's lead loop click, so the activity must match the index.
 */
public final class ElectricPad15Listener implements View.OnClickListener {
    public final int padIndex;
    public final BaseActivity activity;

    public ElectricPad15Listener(BaseActivity activity, int value) {
        this.padIndex = value;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                ((ElectricDrumActivity) this.activity).onClickElectricPad15(view);
                return;
            case 1:
                ((ElectricDrumActivity) this.activity).onClickElectricPad6(view);
                return;
            default:
                ((ZenmeViaActivity) this.activity).onClickLeadLoop(view);
                return;
        }
    }
}

package cynelix.listeners;

import android.view.View;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.instruments.launchpad_drums.AcousticDrumActivity;

/**
 * Serves two screens: padIndex 0 and 1 are AcousticDrumActivity pads 14 and 5, any other value is
 * the beat maker's arp loop click, so the activity must match the index.
 */
public final class ArpLoopClickListener implements View.OnClickListener {
    public final int padIndex;
    public final BaseActivity activity;

    public ArpLoopClickListener(BaseActivity activity, int value) {
        this.padIndex = value;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.padIndex) {
            case 0:
                ((AcousticDrumActivity) this.activity).onClickPad14(view);
                return;
            case 1:
                ((AcousticDrumActivity) this.activity).onClickPad5(view);
                return;
            default:
                ((ZenmeViaActivity) this.activity).onClickArpLoop(view);
                return;
        }
    }
}

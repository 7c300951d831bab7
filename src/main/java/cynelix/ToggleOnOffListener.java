package cynelix;

import android.view.View;

import com.example.djmusicplayer.instruments.real_drum.CynelixPlayerActivity;

/**
 * Turns the hit animation on or off; the toggle shows selected while it is on.
 */
public final class ToggleOnOffListener implements View.OnClickListener {

    public final CynelixPlayerActivity activity;

    public ToggleOnOffListener(CynelixPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.playbackWithAnimation = !activity.playbackWithAnimation;
        activity.toggleButton.setSelected(activity.playbackWithAnimation);
        // While a take records, its handler stays; onRecordClicked picks this one when it stops.
        if (!activity.recorder.playing) {
            activity.touchHandler = activity.playbackWithAnimation ? activity.playbackTouchHandler : activity.normalTouchHandler;
        }
    }
}

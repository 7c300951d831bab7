/*
 * Click handler for the second-track button of a recording's dialog: it passes the recording on
 * with the list's TAG extra, then closes the dialog and the list.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.djmusicplayer.activity.RecordingListActivity;

public final class SelectSecondTrackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RecordingListActivity activity;
    /**
     * Index of the tapped recording, passed unchanged to deliverRecording.
     */
    public final int position;

    public SelectSecondTrackClickListener(RecordingListActivity recordingListActivity, int position, Dialog dialog) {
        this.activity = recordingListActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Delivers this recording with 1 for the second-track button, as SelectTrackClickListener
        // does with 0 for the first.
        RecordingListActivity.deliverRecording(this.activity, this.position, 1, this.activity.getIntent().getStringExtra("TAG"));
        // The dialog is dismissed before the activity that owns it finishes.
        this.dialog.dismiss();
        this.activity.finish();
    }
}

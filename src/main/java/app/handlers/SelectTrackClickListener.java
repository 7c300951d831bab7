/*
 * Passes the recording at the stored position, slot 0 and the TAG extra of the activity's
 * launching intent to RecordingListActivity.deliverRecording. It then dismisses the dialog and
 * finishes the list activity.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.example.djmusicplayer.activity.RecordingListActivity;

public final class SelectTrackClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RecordingListActivity activity;
    public final int position;

    public SelectTrackClickListener(RecordingListActivity recordingListActivity, int position, Dialog dialog) {
        this.activity = recordingListActivity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RecordingListActivity recordingListActivity = this.activity;
        RecordingListActivity.deliverRecording(recordingListActivity, this.position, 0, recordingListActivity.getIntent().getStringExtra("TAG"));
        this.dialog.dismiss();
        // Finishing removes the list screen, so the user returns to the activity beneath it in the
        // back stack.
        this.activity.finish();
    }
}

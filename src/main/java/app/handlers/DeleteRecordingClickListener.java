/*
 * Deletes a recording once the user confirms in the dialog. It stops the activity's player if it
 * is playing, deletes the file at the stored path, and removes the entry at the stored position
 * from the activity's recordings list. It then clears the adapter's selection and redraws the
 * list. The dialog is dismissed whether or not the file existed.
 */
package app.handlers;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;

import com.example.djmusicplayer.activity.RecordingListActivity;

import java.io.File;

import app.ui.lists.RecordingListAdapter;

public final class DeleteRecordingClickListener implements View.OnClickListener {
    public final String path;
    public final Dialog dialog;
    public final RecordingListActivity activity;
    /**
     * Index into the activity's recordings list, fixed when the menu was opened; remove uses it
     * as-is.
     */
    public final int position;

    public DeleteRecordingClickListener(RecordingListActivity recordingListActivity, String path, int position, Dialog dialog) {
        this.activity = recordingListActivity;
        this.path = path;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        RecordingListActivity recordingListActivity = this.activity;
        MediaPlayer mediaPlayer = recordingListActivity.player;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            recordingListActivity.player.stop();
        }
        File file = new File(this.path);
        // A missing file leaves the list and adapter untouched, and only the dialog closes.
        if (file.exists()) {
            file.delete();
            recordingListActivity.recordings.remove(this.position);
            RecordingListAdapter recordingListAdapter = recordingListActivity.recordingListAdapter;
            // Setting -1 drops the highlight, so no row stays selected at an index that now points
            // at the next recording.
            recordingListAdapter.selectedIndex = -1;
            recordingListAdapter.notifyDataSetChanged();
            // An emptied list hides the recycler and shows the empty-state text.
            if (recordingListActivity.recordings.size() <= 0) {
                recordingListActivity.rvRecordings.setVisibility(View.GONE);
                recordingListActivity.tvEmptyView.setVisibility(View.VISIBLE);
            }
        }
        this.dialog.dismiss();
    }
}

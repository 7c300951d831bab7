/*
 * Handles a recording's popup menu. The delete item opens a confirm dialog titled with the given
 * text; its delete button goes to DeleteRecordingClickListener and its cancel button to
 * DialogDismissListener. Every other item opens a track picker, whose two buttons pass the same
 * position to SelectTrackClickListener or SelectSecondTrackClickListener. Both dialogs get a
 * transparent window background, and only their buttons close them.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.example.djmusicplayer.activity.RecordingListActivity;
import com.gama.djmixer.musicmixer.player.R;

import java.util.Objects;

public final class RecordingMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final String title;
    public final RecordingListActivity activity;
    public final int position;

    public RecordingMenuListener(RecordingListActivity recordingListActivity, int position, String title) {
        this.activity = recordingListActivity;
        this.position = position;
        this.title = title;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.delete) {
            RecordingListActivity recordingListActivity = this.activity;
            // The path is read now, so confirming later deletes the file that was chosen when the
            // menu was used.
            String path = recordingListActivity.recordings.get(position);
            String dialogTitle = this.title;
            Dialog dialog = new Dialog(recordingListActivity, R.style.DialogTheme);
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.delete_record_dialog);
            Window window = dialog.getWindow();
            // Fails right here with a NullPointerException if the dialog has no window, instead of
            // failing at the next call.
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.tv_title)).setText(dialogTitle);
            dialog.findViewById(R.id.tv_delete).setOnClickListener(new DeleteRecordingClickListener(recordingListActivity, path, position, dialog));
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        } else {
            RecordingListActivity listActivity = this.activity;
            int trackPosition = this.position;
            Dialog trackDialog = new Dialog(listActivity, R.style.DialogTheme);
            trackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            trackDialog.setContentView(R.layout.select_track_dialog);
            Window trackWindow = trackDialog.getWindow();
            Objects.requireNonNull(trackWindow);
            trackWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            trackDialog.setCanceledOnTouchOutside(false);
            trackDialog.setCancelable(false);
            trackDialog.findViewById(R.id.tv_track1).setOnClickListener(new SelectTrackClickListener(listActivity, trackPosition, trackDialog));
            trackDialog.findViewById(R.id.tv_track2).setOnClickListener(new SelectSecondTrackClickListener(listActivity, trackPosition, trackDialog));
            trackDialog.findViewById(R.id.tv_cancel).setOnClickListener(new DialogDismissListener(trackDialog));
            trackDialog.show();
        }
        // Returning true marks every item as handled, including those other than delete.
        return true;
    }
}

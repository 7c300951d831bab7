/*
 * Handles the confirm button of the delete dialog. Both the record list dialog and this
 * confirmation close first, then the file is removed and a toast reports whether the delete
 * worked.
 */
package cynelix;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public final class DeleteRecordListener implements View.OnClickListener {

    public final RecordListAdapter adapter;
    public final Dialog dialog;
    public final File file;

    public DeleteRecordListener(RecordListAdapter adapter, Dialog dialog, File file) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick(View v) {

        if (adapter.dialog != null) {
            adapter.dialog.dismiss();
        }
        dialog.dismiss();

        // A file that is already gone is skipped, with no toast.
        if (file.exists()) {
            boolean deleted = file.delete();
            if (deleted) {
                Toast.makeText(adapter.activity, "deleted", Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(adapter.activity, "not deleted", Toast.LENGTH_LONG).show();
            }
        }
    }
}

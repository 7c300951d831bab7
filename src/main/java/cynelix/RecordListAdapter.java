/*
 * Feeds a list of recording files into a list view, with positions as item ids. Each row shows a
 * file name and a delete button that builds a confirmation dialog. That dialog's delete button
 * goes to DeleteRecordListener, which also closes the list dialog held here. Its cancel button
 * goes to DismissListener.
 */
package cynelix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gama.djmixer.musicmixer.player.R;

import java.io.File;
import java.util.Objects;

public final class RecordListAdapter extends BaseAdapter {
    public final static int FIRST_POSITION = 0;
    public Activity activity;
    /**
     * The dialog showing this list. It may be null, and deleting a file dismisses it.
     */
    public Dialog dialog;

    public File[] files;

    public RecordListAdapter(Activity activity, File[] files, Dialog dialog) {
        this.activity = activity;
        this.files = files;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int position) {
        return files[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        final File file = files[position];

        // Only a missing row is inflated; a recycled one is refilled below.
        if (row == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(R.layout.record_list_dialog_item, null);
        }

        TextView recordName = row.findViewById(R.id.tv_record_name);
        RelativeLayout deleteButton = row.findViewById(R.id.rl_record_delete);
        recordName.setText(file.getName());

        // The listener is set again on every bind, so a recycled row always targets the file at
        // its current position.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView cancelText, deleteText, nameText;

                final String fileName = file.getName();
                final Dialog dialog = new Dialog(activity);

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_delete_record);
                // requireNonNull throws if the dialog has no window. The transparent background
                // leaves only the layout's own shape visible.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Back presses and outside taps cannot close it; only its two buttons do.
                dialog.setCancelable(false);

                nameText = dialog.findViewById(R.id.tv_record_name);
                cancelText = dialog.findViewById(R.id.tv_cancel);
                deleteText = dialog.findViewById(R.id.tv_delete);
                nameText.setText(fileName);

                deleteText.setOnClickListener(new DeleteRecordListener(RecordListAdapter.this, dialog, file));
                cancelText.setOnClickListener(new DismissListener(dialog));
                dialog.show();
            }
        });

        return row;
    }
}

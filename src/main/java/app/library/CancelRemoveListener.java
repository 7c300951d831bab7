/*
 * Closes the remove-playlist dialog when its cancel view is tapped, so the playlist is kept.
 */
package app.library;

import android.app.Dialog;
import android.view.View;

public final class CancelRemoveListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelRemoveListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Click listener that dismisses its stored dialog on any click of the view it is set on.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public final Dialog dialog;
}

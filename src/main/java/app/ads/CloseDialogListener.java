/*
 * Click listener that dismisses the dialog given at construction, whichever view it is attached
 * to.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public CloseDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

    public final Dialog dialog;
}

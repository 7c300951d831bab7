/*
 * Closes the create-playlist dialog when its cancel view is tapped, and nothing is created.
 */
package app.library;

import android.app.Dialog;
import android.view.View;

public final class CancelCreateListener implements View.OnClickListener {

    public final Dialog dialog;

    public CancelCreateListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

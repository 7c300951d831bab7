/*
 * Click listener that dismisses the given dialog and then finishes the given activity, in that
 * order. showNoInternetDialog uses it for its close button.
 */
package com.example.djmusicplayer.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {

    public final Dialog dialog;
    public final Activity activity;

    public DismissAndFinishListener(Dialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }


}

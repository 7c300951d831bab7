/*
 * Click listener that makes a view act like the system back key on the purchase store screen, by
 * calling the activity's onBackPressed.
 */
package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;

public final class PurchaseStoreBackListener implements View.OnClickListener {
    public final PurchaseStoreActivity activity;

    public PurchaseStoreBackListener(PurchaseStoreActivity purchaseStoreActivity) {
        this.activity = purchaseStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Click listener that opens PolicyActivity from the purchase store screen. The store activity is
 * both the context that starts it and the Intent's source, so the policy screen opens on top of
 * the store.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.example.djmusicplayer.activity.PolicyActivity;
import com.example.djmusicplayer.activity.PurchaseStoreActivity;

public final class PolicyClickListener implements View.OnClickListener {
    public final PurchaseStoreActivity activity;

    public PolicyClickListener(PurchaseStoreActivity purchaseStoreActivity) {
        this.activity = purchaseStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PolicyActivity.class));
    }
}

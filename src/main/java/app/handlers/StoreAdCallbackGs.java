/*
 * Reward callback that RewardAdClickListener registers for the gs code. It forwards the ad's
 * outcome flag unchanged to PurchaseStoreActivity.unlockStore for the stored store activity.
 */
package app.handlers;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;

import app.ads.AdManager;

public final class StoreAdCallbackGs implements AdManager.RewardCallback {
    public final PurchaseStoreActivity activity;

    public StoreAdCallbackGs(PurchaseStoreActivity purchaseStoreActivity) {
        this.activity = purchaseStoreActivity;
    }

    @Override
    public final void onRewardResult(boolean z) {
        PurchaseStoreActivity.unlockStore(this.activity, z);
    }
}

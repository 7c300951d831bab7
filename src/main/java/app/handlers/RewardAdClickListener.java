/*
 * Runs when the user asks for a rewarded ad in the purchase store. Offline, it only shows the
 * no-internet dialog. Otherwise it reads the comma-separated rewardAdOrder from AdManager.config,
 * takes the entry at the saved RewardAdPosition and advances that preference. It then registers a
 * store callback for the chosen code and starts the matching load: g and gs go through
 * AdManager.loadRewardedAd, and u goes through UnityAds. Any other code, or a missing config,
 * loads nothing.
 */
package app.handlers;

import android.view.View;

import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.AdSettings;
import app.ads.LoadTimeoutTimer;
import app.ads.UnityInitListener;
import app.ads.UnityLoadListener;

// Picks the next reward ad network in rotation and loads its rewarded ad
public final class RewardAdClickListener implements View.OnClickListener {
    public final PurchaseStoreActivity activity;

    public RewardAdClickListener(PurchaseStoreActivity purchaseStoreActivity) {
        this.activity = purchaseStoreActivity;
    }

    @Override
    public final void onClick(View view) {
        final PurchaseStoreActivity purchaseStoreActivity = this.activity;
        boolean isNetworkConnected = AdManager.isNetworkAvailable(purchaseStoreActivity);
        // Stays empty when the order string is missing or blank, and empty matches none of the
        // branches below.
        String adType = "";
        if (isNetworkConnected) {
            AdSettings adSettings = AdManager.config;
            if (adSettings != null && adSettings.rewardAdOrder != null) {
                // Lowercasing makes the codes case-insensitive, so G and g choose the same
                // network.
                String lowerCase = adSettings.rewardAdOrder.toLowerCase();
                if (lowerCase != null && !lowerCase.equals("")) {
                    // Entries are not trimmed, so a space after a comma keeps that entry from
                    // matching any code.
                    String[] split = lowerCase.split(",");
                    if (split != null && split.length > 0) {
                        // Example with order g,u: saved position 0 picks g and stores 1, and
                        // position 1 picks u and stores 2. Position 2 then takes the else branch,
                        // which picks g and stores 1, so the rotation wraps.
                        int prefInt = AdManager.getPrefInt(purchaseStoreActivity, 0, "RewardAdPosition");
                        if (prefInt < split.length) {
                            adType = split[prefInt];
                            AdManager.logAdEvent("OnlyAdsCallMethod", "getRewardVideoAd Load: " + adType);
                            AdManager.putPrefIntValue(purchaseStoreActivity, prefInt + 1, "RewardAdPosition");
                        } else {
                            adType = split[0];
                            AdManager.putPrefIntValue(purchaseStoreActivity, 1, "RewardAdPosition");
                            AdManager.logAdEvent("OnlyAdsCallMethod", "getRewardVideoAd Load: " + adType);
                        }
                    }
                }
                if (adType.equals("g")) {
                    AdManager.rewardCallback = new StoreAdCallbackG(purchaseStoreActivity);
                    AdManager.loadRewardedAd(purchaseStoreActivity, AdManager.getAdmobRewardedId(purchaseStoreActivity, "g"));
                } else if (adType.equals("gs")) {
                    AdManager.rewardCallback = new StoreAdCallbackGs(purchaseStoreActivity);
                    AdManager.loadRewardedAd(purchaseStoreActivity, AdManager.getAdmobRewardedId(purchaseStoreActivity, "gs"));
                } else if (adType.equals("u")) {
                    AdManager.rewardCallback = new StoreAdCallbackU(purchaseStoreActivity);
                    String unityAdId = AdManager.config.unityGameId;
                    if (unityAdId != null && unityAdId.trim().length() > 0) {
                        AdManager.adShowing = true;
                        String configuredUnityId = AdManager.config.unityGameId;
                        if (configuredUnityId == null || configuredUnityId.trim().length() <= 0) {
                            AdManager.logAdEvent("OnlyAdsCallMethod", "loadUnityAd: no ad id found");
                        } else {
                            AdManager.showLoadingDialog(purchaseStoreActivity);
                            AdManager.appOpenShowing = false;
                            // Any earlier countdown is cancelled before the new LoadTimeoutTimer
                            // starts, so the new timeout replaces the previous one.
                            AdManager.cancelCountDown();
                            AdManager.countDownTimer = new LoadTimeoutTimer().start();
                            AdManager.logAdEvent("OnlyAdsCallMethod", "loadUnityAd:>>>>>> ");
                            if (UnityAds.isInitialized()) {
                                UnityAds.load(purchaseStoreActivity.getResources().getString(R.string.unity_ad_placement_rewarded_video), new UnityLoadListener(purchaseStoreActivity));
                            } else {
                                // The placement load runs here only when UnityAds is already
                                // initialized. Otherwise this call just starts initialization with
                                // the game id and UnityInitListener.
                                UnityAds.initialize(purchaseStoreActivity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(purchaseStoreActivity));
                            }
                        }
                    }
                }
            }
        } else {
            purchaseStoreActivity.showNoInternetDialog(purchaseStoreActivity);
        }
    }
}

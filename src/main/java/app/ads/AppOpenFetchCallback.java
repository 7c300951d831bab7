/*
 * Keeps AppOpenManager's static state in step with the app-open ad it shows. On dismissal it
 * clears the loaded ad and the showing flag and turns off interstitialEnabled and appOpenEnabled.
 * It then takes the next app-open id from AdManager and has the manager fetch a fresh ad. A failed
 * show only clears the ad and the flag, with no refetch.
 */
package app.ads;

import android.util.Log;

import com.example.djmusicplayer.ads_manage.AppOpenManager;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFetchCallback extends FullScreenContentCallback {
    public AppOpenFetchCallback(AppOpenManager appOpenAdManager) {
        this.appOpenManager = appOpenAdManager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager.loadedAd = null;
        AppOpenManager.isShowingAd = false;
        // AdManager.config must be non-null when the ad is dismissed, since it is written here
        // without a check.
        AdManager.config.interstitialEnabled = false;
        AdManager.config.appOpenEnabled = false;
        Log.e("AppOpenManager", "10 fetchAd: onAdDismissed App Open");
        String openAdId = AdManager.getNextAppOpenId(MyApplication.instance);
        String admobAppOpenId = AdManager.getAdmobAppOpenId(MyApplication.instance, openAdId);
        appOpenManager.fetchAd(admobAppOpenId, openAdId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.loadedAd = null;
        AppOpenManager.isShowingAd = false;
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    public final AppOpenManager appOpenManager;
}

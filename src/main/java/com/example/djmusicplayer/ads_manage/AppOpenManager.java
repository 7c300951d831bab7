/*
 * Loads and shows a Google app open ad when the app returns to the foreground. The constructor
 * registers the instance for activity callbacks, which track the current activity, and for process
 * lifecycle events, then starts a first load. fetchAd loads at most one ad at a time into the
 * static loadedAd, gated by the server config. On failure it moves to another placement and then
 * to a backup placement. onStart shows the held ad over any activity except the splash screen, or
 * starts a new load when no ad is held.
 */
package com.example.djmusicplayer.ads_manage;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.AdManager;
import app.ads.AppOpenFetchCallback;

import com.example.djmusicplayer.trendingapp.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static, so shared by every instance: the ad ready to show. While it is non-null, fetchAd
     * returns without loading.
     */
    public static AppOpenAd loadedAd = null;
    /**
     * True from the load request until its callback arrives; it makes fetchAd drop a second
     * concurrent request.
     */
    public static boolean isLoadingAd = false;
    /**
     * Set before show(); while true, onStart returns without showing or loading.
     */
    public static boolean isShowingAd = false;

    /**
     * Callback of the latest request; each fetchAd call that gets past its checks replaces it.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Activity the ad is shown over; set on start and resume, cleared on destroy.
     */
    public Activity currentActivity;
    public MyApplication application;


    /**
     * Both observers are registered before the first fetch, so onStart and the current activity
     * are tracked from application creation onward.
     */
    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        AdManager.logAdEvent("AppOpenManager", "0 fetchAd: AppOpenManager: 3410");
        // The placement is chosen first and then mapped to the ad unit id that fetchAd sends with
        // the request.
        String placement = AdManager.getNextAppOpenId(MyApplication.instance);
        String adId = AdManager.getAdmobAppOpenId(MyApplication.instance, placement);
        fetchAd(adId, placement);
    }

    /**
     * Returns without loading unless config exists, adId is non-blank, the server flag appOpen is
     * "1", no load is in flight and no ad is held. The failure callback can call fetchAd again
     * with another placement, and these same checks gate that retry.
     */
    public final void fetchAd(String adId, String placement) {

        AdManager.logAdEvent("AppOpenManager", "fetchAd: >>>>>>>>>>>>>");
        if (AdManager.config == null || adId == null || adId.trim().length() <= 0) {
            Log.e("AppOpenManager", "7 fetchAd: App Open ad id not found");
            return;
        }
        if (AdManager.config.appOpen == null || !AdManager.config.appOpen.equals("1")) {
            Log.e("AppOpenManager", "6 fetchAd: Google App Open No show Server side change Recive");
            return;
        }
        if (isLoadingAd) return;
        if (loadedAd != null) {
            return;
        }

        isLoadingAd = true;
        Log.e("AppOpenManager", "1 fetchAd:ID  " + adId);
        // Mirrors isLoadingAd in the shared config, so onStart skips starting a fetch while a load
        // is pending.
        AdManager.config.appOpenLoading = true;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                AdManager.logAdEvent("AppOpenManager", "3 fetchAd: Google AppOpenAd onAdFailedToLoad: " + " " + " " + loadAdError.getMessage());

                // Cleared before any retry below, because the isLoadingAd check in fetchAd would
                // otherwise drop the retry.
                isLoadingAd = false;
                // After the first failure try the main placement, after the second one the backup placement once
                if (AdManager.config.backupRetried) {
                    AdManager.config.appOpenLoading = false;
                    // Second failure in a chain: the backup placement is requested only once, when
                    // backup ids are set and not "0". backupRequested then blocks a fourth
                    // request, so a chain has at most three requests: first, next main placement,
                    // backup.
                    if (AdManager.config.appOpenBackupIds != null && AdManager.config.appOpenBackupIds.trim().length() > 0 && !AdManager.config.appOpenBackupIds.equals("0") && !AdManager.config.backupRequested) {
                        String backupPlacement = AdManager.getAppOpenBackupId(placement);
                        String backupAdId = AdManager.getAdmobAppOpenId(MyApplication.instance, backupPlacement);
                        Log.e("AppOpenManager", "5 fetchAd: onAdFailedToLoad: " + placement);
                        AdManager.config.backupRequested = true;
                        fetchAd(backupAdId, backupPlacement);
                    } else {
                        Log.e("AppOpenManager", "6 fetchAd: 3 time done: " + placement);
                        // Third failure, or no backup configured: the chain ends and the flag is
                        // reset, so the next chain starts again at the main placement.
                        AdManager.config.backupRetried = false;
                    }
                } else {
                    AdManager.config.appOpenLoading = false;
                    // First failure: mark the chain as retried and re-arm the single backup
                    // attempt, then try the next main placement. If appOpenPlacement is blank or
                    // "0", the chain stops here.
                    AdManager.config.backupRetried = true;
                    AdManager.config.backupRequested = false;
                    if (AdManager.config != null && AdManager.config.appOpenPlacement.trim().length() > 0 && !AdManager.config.appOpenPlacement.equals("0")) {
                        Log.e("AppOpenManager", "4 fetchAd: onAdFailedToLoad: " + placement);
                        String nextPlacement = AdManager.getAppOpenPlacement(placement);
                        String nextAdId = AdManager.getAdmobAppOpenId(MyApplication.instance, nextPlacement);
                        fetchAd(nextAdId, nextPlacement);
                    }
                }
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Stores the ad in the shared field and clears both loading flags, so the next
                // ON_START can show it.
                AdManager.logAdEvent("AppOpenManager", "2 fetchAd: App Open Loaded ad");
                loadedAd = ad;
                isLoadingAd = false;
                AdManager.config.appOpenLoading = false;
                loadedAd = ad;
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        // Requests a portrait ad with the application as context; the result arrives only through
        // loadCallback.
        AppOpenAd.load(
                application, adId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);

    }

    /**
     * Runs on each process ON_START, when the app comes to the foreground. Nothing happens when no
     * activity is known or the current one is SplashActivity. Otherwise it shows the held ad, or,
     * when none is held and no load is pending, resets the retry chain and fetches the next
     * placement.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (currentActivity != null && !currentActivity.getComponentName().getClassName().equals(SplashActivity.class.getName())) {
            if (isShowingAd) {
                Log.e("AppOpenManager", "8 fetchAd: App open ad is already showing.");
                return;
            }

            if (loadedAd == null) {

                // No config, or a load already pending whose result will fill loadedAd.
                if (AdManager.config == null || AdManager.config.appOpenLoading) return;
                Log.e("AppOpenManager", "9 fetchAd:");
                AdManager.config.backupRetried = false;
                String placement = AdManager.getNextAppOpenId(MyApplication.instance);
                String adId = AdManager.getAdmobAppOpenId(MyApplication.instance, placement);
                fetchAd(adId, placement);

                return;
            }

            isShowingAd = true;
            // The full-screen callback receives this manager and is attached before show().
            AppOpenFetchCallback callback = new AppOpenFetchCallback(this);
            loadedAd.setFullScreenContentCallback(callback);
            isShowingAd = true;
            loadedAd.show(currentActivity);

        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Updated on both start and resume, so the ad targets the activity the user is looking at.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, not only the current one, so onStart does
        // nothing until another activity starts or resumes.
        currentActivity = null;
    }

}

/*
 * Keeps at most one preloaded interstitial per network in static fields and steps through the
 * comma-separated config.adSequence to choose which network loads next. preloadNextAd reads a
 * stored position, saves it as the show position, saves the following position and starts a load
 * for that slot. showPreloadAd later reads the show position and shows the ad held for that
 * network. When a shown ad closes, its callback calls preloadNextAd again and opens the intent
 * that showPreloadAd stored in currentActivity and showIntent, so showPreloadAd must run before
 * any show callback fires. A missing ad falls back to InterstitialLoader or DialogAdLoader,
 * depending on adMode.
 */
package ads.preload;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;


import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

import ads.dialog.DialogAdLoader;
import app.ads2.InterstitialLoader;

/**
 * Preloads fullscreen ads following the configured comma-separated network order
 * and shows the preloaded ad for the current position.
 */
public final class PreloadAds {

    /**
     * Set by showPreloadAd and read by the dismiss callbacks to open the pending intent; it is
     * null until the first show.
     */
    public static Activity currentActivity;
    /**
     * The intent opened once the shown ad closes; it is always set together with currentActivity.
     */
    public static Intent showIntent;
    /**
     * Assigned only when a Google load succeeds and cleared by GoogleAdCallback, so a non-null
     * value means an ad is ready.
     */
    public static InterstitialAd googleAd;
    /**
     * Assigned as soon as a load starts, before it completes, so a non-null value alone does not
     * mean the ad is ready.
     */
    public static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Also assigned before loading finishes; readiness is checked through isReady, not through
     * null.
     */
    public static MaxInterstitialAd applovinAd;
    /**
     * Set by UnityLoadCallback when the fullscreen placement loads, and reset when a show fails or
     * completes.
     */
    public static boolean unityAdReady;
    /**
     * A single listener instance is reused for every Unity show.
     */
    public static UnityShowListener unityShowListener = new UnityShowListener();

    /**
     * Replaces any earlier MAX interstitial in applovinAd with a new one for adId and starts
     * loading it. Readiness is not stored here; showPreloadAd asks the ad through isReady.
     */
    public static void loadPreloadApplovin(Activity activity, String adId) {
        // trim() makes a whitespace-only id count as missing, just like null.
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("PreloadAdMethod", "loadPreloadApplovin: no ad id found");
            return;
        }

        AdManager.logAdEvent("PreloadAdMethod", "loadPreloadApplovin:-------> ");
        applovinAd = new MaxInterstitialAd(adId, activity);
        applovinAd.setListener(new MaxAdListener() {

            @Override
            public void onAdClicked(MaxAd ad) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdClicked Apploin: ");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdDisplayFailed Apploin: " + error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdDisplayed Apploin: ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdHidden Apploin: ");
                // Destroys the shown instance before preloadNextAd may put a new one in
                // applovinAd.
                applovinAd.destroy();
                PreloadAds.preloadNextAd(activity);
                // Opens the intent that showPreloadAd saved, completing the navigation the ad
                // interrupted.
                AdManager.openIntentTarget(PreloadAds.currentActivity, PreloadAds.showIntent);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // A failed load only logs; applovinAd stays set but not ready, so the next show
                // takes the fallback path.
                AdManager.logAdEvent("PreloadAdMethod", "onAdLoadFailed Apploin: " + error.getMessage());
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdLoaded Apploin:loadPreloadApplovin ");
                AdManager.showToast(activity, "onAdLoaded:Preload Apploin InterstitialAd");
            }
        });
        applovinAd.loadAd();

    }

    /**
     * Creates an Audience Network interstitial, stores it in facebookAd before loading and starts
     * the load; a blank id only logs.
     */
    public static void loadPreloadFacebook(Activity activity, String adId) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("PreloadAdMethod", "loadPreloadFacebook: no ad id found");
            return;
        }

        AdManager.logAdEvent("PreloadAdMethod", "loadPreloadFacebook:-------> ");
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, adId);
        facebookAd = interstitialAd;

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("PreloadAdMethod", "onInterstitialDisplayed: Facebook InterstitialAd");
            }

            public void onInterstitialDismissed(Ad ad) {
                Log.d("PreloadAdMethod", "onInterstitialDismissed: Facebook InterstitialAd");
                // Destroys the shown ad, then, like the other networks, preloads the next slot and
                // opens the pending intent.
                facebookAd.destroy();
                PreloadAds.preloadNextAd(activity);
                AdManager.openIntentTarget(PreloadAds.currentActivity, PreloadAds.showIntent);
            }

            // Errors only log; isAdLoaded then stays false and showPreloadAd falls back.
            public void onError(Ad ad, AdError adError) {
                AdManager.logAdEvent("PreloadAdMethod", "onError: Facebook InterstitialAd");
            }

            public void onAdLoaded(Ad ad) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdLoaded: Facebook InterstitialAd");
                AdManager.showToast(activity, "onAdLoaded:Preload Facebook InterstitialAd");
            }

            public void onAdClicked(Ad ad) {
                Log.d("PreloadAdMethod", "onAdClicked: Facebook InterstitialAd");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d("PreloadAdMethod", "onLoggingImpression: Facebook InterstitialAd");
            }
        };
        // The listener is attached through the load config, not set on the ad object.
        facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Requests a Google interstitial. Unlike the other networks, googleAd is assigned only in
     * onAdLoaded, so while a load is pending or after it fails, the field keeps its earlier value.
     */
    public static void loadPreloadGoogle(Activity activity, String adId) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("PreloadAdMethod", "loadPreloadGoogle: no ad id found");
            return;
        }

        AdManager.logAdEvent("PreloadAdMethod", "loadPreloadGoogle:-------> ");
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdFailedToLoad: Google InterstitialAd");
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdManager.logAdEvent("PreloadAdMethod", "onAdLoaded:loadPreloadGoogle Google InterstitialAd");
                AdManager.showToast(activity, "onAdLoaded:Preload Google InterstitialAd");

                googleAd = interstitialAd;
                // Google reports show and dismiss events on the loaded ad, so GoogleAdCallback is
                // attached here, after the load succeeds.
                googleAd.setFullScreenContentCallback(new GoogleAdCallback(activity));
            }
        };
        // The load runs asynchronously; the method returns before either callback fires.
        InterstitialAd.load(activity, adId, adRequest, interstitialAdLoadCallback);
    }


    /**
     * Advances a position stored in preferences through the comma-separated adSequence and starts
     * loading that slot's network. Does nothing when config or adSequence is missing, and only logs
     * when adMode is not "1" or "2".
     */
    public static void preloadNextAd(Activity activity) {
        if (AdManager.config != null && AdManager.config.adSequence != null && AdManager.config.adSequence.trim().length() > 0) {
            // Lowercased so that slot codes written in any case match the lowercase literals
            // below.
            String adOrderArray = AdManager.config.adSequence.toLowerCase();
            if (AdManager.config.adMode != null && (AdManager.config.adMode.equals("1") || AdManager.config.adMode.equals("2"))) {
                String loadAd = "";

                // Calculate Ad
                int position = AdManager.getPrefInt(activity, 0, "Pre_Load_FullscreenAdPosition");
                // Validate
                if (adOrderArray != null && !adOrderArray.equals("")) {
                    // Example with adSequence "g,f,a": position 0 loads "g" and saves show position 0
                    // and next position 1. Position 2 loads "a" and saves 3. Position 3 is out of
                    // range, so it wraps to "g" and saves 0 and 1.
                    String[] adSlots = adOrderArray.split(",");
                    // Slots are not trimmed, so a sequence written as "g, f" yields " f", which
                    // matches no branch below and loads nothing.
                    if (adSlots != null && adSlots.length > 0) {
                        // The show position is set to the slot being loaded now, so showPreloadAd
                        // picks the same network; the load position moves one step ahead.
                        if (position < adSlots.length) {
                            loadAd = adSlots[position];
                            AdManager.logAdEvent("OnlyAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + loadAd);

                            AdManager.putPrefIntValue(activity, position, "Show_Pre_Load_FullscreenAdPosition");
                            AdManager.putPrefIntValue(activity, position + 1, "Pre_Load_FullscreenAdPosition");
                        } else {
                            // Any position past the end, including one left over from a longer
                            // sequence, restarts at slot 0.
                            loadAd = adSlots[0];
                            AdManager.putPrefIntValue(activity, 0, "Show_Pre_Load_FullscreenAdPosition");
                            AdManager.putPrefIntValue(activity, 1, "Pre_Load_FullscreenAdPosition");
                            AdManager.logAdEvent("OnlyAdsCallMethod", "getNextPreLoadFullscreenLoadAd Load: " + loadAd);
                        }
                    }
                }

                // The Google branches use contains, so any slot containing "g" loads Google with
                // the slot text as the id key. The other codes must match exactly. If split yields
                // no slots, as with a sequence of just ",", loadAd stays empty and nothing loads.
                if (loadAd.contains("gs")) {
                    String adId = AdManager.getAdmobInterstitialId(activity, loadAd);
                    loadPreloadGoogle(activity, adId);
                } else if (loadAd.contains("g")) {
                    String adId = AdManager.getAdmobInterstitialId(activity, loadAd);
                    loadPreloadGoogle(activity, adId);
                } else if (loadAd.equals("f")) {
                    String adId = AdManager.getFacebookInterstitialId(activity, "f");
                    loadPreloadFacebook(activity, adId);
                } else if (loadAd.equals("fs")) {
                    String adId = AdManager.getFacebookInterstitialId(activity, "fs");
                    loadPreloadFacebook(activity, adId);
                } else if (loadAd.equals("a")) {
                    String adId = AdManager.getApplovinInterstitialId(activity, "a");
                    loadPreloadApplovin(activity, adId);
                } else if (loadAd.equals("as")) {
                    String adId = AdManager.getApplovinInterstitialId(activity, "as");
                    loadPreloadApplovin(activity, adId);
                } else if (loadAd.equals("u")) {
                    // Unity needs the game id to initialize; without it, no load is requested.
                    if (AdManager.config.unityGameId == null || AdManager.config.unityGameId.trim().length() <= 0) {
                        AdManager.logAdEvent("PreloadAdMethod", "loadPreloadUnityAd: no ad id found");
                        return;
                    }

                    AdManager.logAdEvent("PreloadAdMethod", "loadPreloadUnityAd:-------> ");

                    // The placement comes from a string resource, so the load and show callbacks
                    // compare against the same value.
                    String placementId = activity.getResources().getString(R.string.unity_ad_placement_fullscreen);

                    if (UnityAds.isInitialized()) {
                        // Start loading Ad
                        UnityAds.load(placementId, new UnityLoadCallback(activity));
                    } else {
                        // Before initialization, UnityInitCallback loads the placement once the
                        // SDK is ready, so both paths end in UnityLoadCallback.
                        UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitCallback(activity));
                    }
                }

            } else {
                // Reached when adMode is null or is neither "1" nor "2"; nothing is loaded.
                Log.e("PreloadAdMethod", "Normal Preload Ad : Off ");
            }
        }
    }

    /**
     * Shows the ad preloaded for the stored show position; the network callbacks then open the
     * intent after the ad is dismissed. Expects config and adSequence to be non-null.
     */
    public static void showPreloadAd(Activity activity, Intent intent) {
        // Stored first so that any callback fired by the show below finds the activity and intent.
        PreloadAds.currentActivity = activity;
        PreloadAds.showIntent = intent;

        String adOrderArray = AdManager.config.adSequence.toLowerCase();
        String loadAd = "";
        // Reads the position that preloadNextAd saved for the slot it loaded, defaulting to 0, so
        // the show targets that same network.
        int position = AdManager.getPrefInt(activity, 0, "Show_Pre_Load_FullscreenAdPosition");
        if (adOrderArray != null && !adOrderArray.equals("")) {
            String[] adSlots = adOrderArray.split(",");
            if (adSlots != null && adSlots.length > 0) {
                // Positions past the end fall back to slot 0, matching the wrap in preloadNextAd.
                if (position < adSlots.length) {
                    loadAd = adSlots[position];
                    Log.d("OnlyAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + loadAd);
                } else {
                    loadAd = adSlots[0];
                    Log.d("OnlyAdsCallMethod", "getShowPreLoadFullscreenLoadAd Load: " + loadAd);
                }
            }
        }

        // Here a Google slot must be exactly "g" or "gs"; any other slot text reaches the final
        // else.
        if (loadAd.equals("g") || loadAd.equals("gs")) {
            if (googleAd != null) {
                // Once the ad is showing, GoogleAdCallback opens the intent when the ad closes or
                // fails to show.
                googleAd.show(activity);
            } else {
                // With adMode "2", a missing preload is handed to InterstitialLoader. Otherwise
                // the rotation advances and starts the next preload, while DialogAdLoader loads an ad
                // for the current slot behind a loading dialog.
                if (AdManager.config.adMode.equals("2")) {
                    AdManager.logAdEvent("PreloadAdMethod", "Show Trial Class Ad");
                    AdManager.showToast(activity, "Show Trial Class Ad");

                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
                } else {
                    preloadNextAd(activity);
                    AdManager.showLoadingDialog(activity);
                    DialogAdLoader.showOnFailAd(activity, intent, loadAd);
                }
            }
        } else if (loadAd.equals("f") || loadAd.equals("fs")) {
            // facebookAd is set when a load starts, so isAdLoaded separates a finished load from a
            // pending or failed one.
            if (facebookAd != null && facebookAd.isAdLoaded()) {
                facebookAd.show();
            } else {
                if (AdManager.config.adMode.equals("2")) {
                    AdManager.logAdEvent("PreloadAdMethod", "Show Trial Class Ad");
                    AdManager.showToast(activity, "Show Trial Class Ad");

                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
                } else {
                    preloadNextAd(activity);
                    AdManager.showLoadingDialog(activity);
                    DialogAdLoader.showOnFailAd(activity, intent, loadAd);
                }
            }
        } else if (loadAd.equals("a") || loadAd.equals("as")) {
            // isReady plays the same role for MAX, since applovinAd is also assigned before its
            // load completes.
            if (applovinAd != null && applovinAd.isReady()) {
                applovinAd.showAd();
            } else {
                if (AdManager.config.adMode.equals("2")) {
                    AdManager.logAdEvent("PreloadAdMethod", "Show Trial Class Ad");
                    AdManager.showToast(activity, "Show Trial Class Ad");

                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
                } else {
                    preloadNextAd(activity);
                    AdManager.showLoadingDialog(activity);
                    DialogAdLoader.showOnFailAd(activity, intent, loadAd);
                }
            }
        } else if (loadAd.equals("u")) {
            // Unity keeps no ad object, so this flag is the only sign that the placement is ready.
            if (unityAdReady) {
                String placementId = activity.getResources().getString(R.string.unity_ad_placement_fullscreen);
                // UnityShowListener opens the pending intent when the show completes.
                UnityAds.show(activity, placementId, unityShowListener);
            } else {
                if (AdManager.config.adMode.equals("2")) {
                    AdManager.logAdEvent("PreloadAdMethod", "Show Trial Class Ad");
                    AdManager.showToast(activity, "Show Trial Class Ad");

                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
                } else {
                    preloadNextAd(activity);
                    AdManager.showLoadingDialog(activity);
                    DialogAdLoader.showOnFailAd(activity, intent, loadAd);
                }
            }
        } else {
            // An empty or unknown slot shows no ad: the rotation still advances, and the intent
            // opens at once.
            preloadNextAd(activity);
            AdManager.openIntentTarget(activity, intent);
        }
    }

    /**
     * On completion, clears readiness, preloads the next slot and opens the pending intent; a
     * failed show only clears readiness.
     */
    static class UnityShowListener implements IUnityAdsShowListener {

        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.d("PreloadAdMethod", "onUnityAdsShowFailure: " + placementId);
            unityAdReady = false;
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.d("PreloadAdMethod", "onUnityAdsShowStart: " + placementId);
        }

        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.d("PreloadAdMethod", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.d("PreloadAdMethod", "onUnityAdsFinish:0001 Next " + placementId);
            // Reads the resource through the application instance, because this static listener
            // holds no activity.
            String mPlacementId = MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen);
            // The placement match and the two states are joined by OR, so another placement that
            // finishes with state SKIPPED still starts the next preload and navigation.
            if (placementId.equals(mPlacementId) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED")) {
                unityAdReady = false;
                // Preloads with the activity passed to the most recent showPreloadAd.
                preloadNextAd(currentActivity);
                AdManager.openIntentTarget(PreloadAds.currentActivity, PreloadAds.showIntent);
            }
        }
    }

}

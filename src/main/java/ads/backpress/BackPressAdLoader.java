/*
 * Preloads one interstitial for the back-button flow, picking the ad network by walking a
 * comma-separated sequence from the ad config and keeping its position in preferences. Each loader
 * stores its ad in a static field, which other code reads when it shows the ad. When a shown ad
 * closes, or a Unity or Google ad fails to show, the listener preloads the next network through
 * loadNextAd and finishes the static activity. All state is static and shared, and the listeners
 * read the static activity rather than the activity passed to the load methods, so that field must
 * point at the current screen before any ad closes.
 */
package ads.backpress;

import android.app.Activity;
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
import app.ads.AdSettings;
import app.ads.BackButtonAdHelper;

public final class BackPressAdLoader {
    /**
     * Read by the close listeners; nothing in this class assigns it.
     */
    public static Activity activity;
    /**
     * Assigned as soon as loading starts, so a non-null value does not mean the ad has finished
     * loading.
     */
    public static MaxInterstitialAd applovinAd;
    public static com.facebook.ads.InterstitialAd facebookAd;
    /**
     * Set only in onAdLoaded, so it stays at its previous value until a Google load succeeds, and
     * it is cleared by BackPressFullScreenCallback.
     */
    public static InterstitialAd googleAd;
    /**
     * Set true by UnityLoadListener when the fullscreen placement loads, and cleared when a Unity
     * ad finishes or fails to show.
     */
    public static boolean unityAdReady;

    /**
     * A null ad unit id only logs, so nothing is preloaded and the previous applovinAd stays in
     * the field.
     */
    public static void loadApplovinAd(Activity activity2, String str) {
        if (str != null) {
            AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadApplovinOnBackPress:-------> ");
            MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(str, activity2);
            applovinAd = maxInterstitialAd;
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public final void onAdClicked(MaxAd maxAd) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdClicked Apploin: ");
                }

                @Override
                public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    AdManager.logAdEvent("PreloadBackButtonAd",
                            new StringBuilder("onAdDisplayFailed Apploin: ").append(maxError.getMessage()).toString());
                }

                @Override
                public final void onAdDisplayed(MaxAd maxAd) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdDisplayed Apploin: ");
                }

                @Override
                public final void onAdHidden(MaxAd maxAd) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdHidden Apploin: InterstitialAd");
                    // Destroy runs before loadNextAd because the next entry may be Applovin again,
                    // which replaces applovinAd; destroying afterwards would destroy the fresh ad.
                    applovinAd.destroy();
                    BackPressAdLoader.loadNextAd(activity);
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public final void onAdLoadFailed(String str, MaxError maxError) {
                    // There is no retry, so nothing is preloaded until loadNextAd runs again.
                    AdManager.logAdEvent("PreloadBackButtonAd",
                            new StringBuilder("onAdLoadFailed Apploin: ").append(maxError.getMessage()).toString());
                }

                @Override
                public final void onAdLoaded(MaxAd maxAd) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdLoaded: Apploin InterstitialAd");
                    // The toast uses the activity passed to this load, while onAdHidden uses the
                    // static activity.
                    AdManager.showToast(activity2, "onAdLoaded:PreloadOnBackPress Apploin InterstitialAd");
                }
            });
            applovinAd.loadAd();
            return;
        }
        AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadApplovinOnBackPress: no ad id found");
    }

    public static void loadFacebookAd(Activity activity2, String str) {
        if (str != null) {
            AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadFacebookOnBackPress:-------> ");
            com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity2, str);
            // Stored before loading completes; the dismissal callback does not clear this field.
            facebookAd = interstitialAd;
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public final void onAdClicked(Ad ad) {
                    Log.d("PreloadBackButtonAd", "onAdClicked: Facebook InterstitialAd");
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.showToast(activity2, "onAdLoaded:PreloadOnBackPress Facebook InterstitialAd");
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onError: Facebook InterstitialAd");
                }

                @Override
                public final void onInterstitialDismissed(Ad ad) {
                    Log.d("PreloadBackButtonAd", "onInterstitialDismissed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                    BackPressAdLoader.loadNextAd(activity);
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public final void onInterstitialDisplayed(Ad ad) {
                    Log.d("PreloadBackButtonAd", "onInterstitialDisplayed: Facebook InterstitialAd:loadPreloadFacebookOnBackPress");
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                    Log.d("PreloadBackButtonAd", "onLoggingImpression: Facebook InterstitialAd");
                }
            }).build());
            return;
        }
        AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadFacebookOnBackPress: no ad id found");
    }

    public static void loadGoogleAd(Activity activity2, String str) {
        if (str != null) {
            AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadSequnceOnBackPress:-------> ");
            // A null id skips the request, and a failed load leaves googleAd unchanged.
            InterstitialAd.load(activity2, str, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public final void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdFailedToLoad: Google onBackPress_interstitialAd");
                }

                @Override
                public final void onAdLoaded(InterstitialAd interstitialAd) {
                    AdManager.logAdEvent("PreloadBackButtonAd", "onAdLoaded:loadPreloadGoogle Google loadPreloadGoogleOnBackPress");
                    googleAd = interstitialAd;
                    AdManager.showToast(activity2, "onAdLoaded:PreloadOnBackPress Google InterstitialAd");
                    // The callback is attached only after a successful load, so the dismissal and
                    // failure handling applies only to ads that reached this point.
                    googleAd.setFullScreenContentCallback(new BackPressFullScreenCallback());
                }
            });
            return;
        }
        AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadGoogle: no ad id found");
    }

    // Picks the next network from the comma-separated back-press sequence and preloads its interstitial.
    public static void loadNextAd(Activity activity2) {
        // Stays empty when the sequence yields no entry, and an empty string matches none of the
        // network branches below, so nothing loads.
        String str = "";
        AdSettings adSettings = AdManager.config;
        if (adSettings != null) {
            String adSequence = adSettings.adSequence;
            // A missing config or a blank sequence returns silently, without the "Off" log.
            if (adSequence != null && adSequence.trim().length() > 0) {
                String adMode = AdManager.config.adMode;
                // Only adMode "1" or "2" enables preloading; null or any other value logs and
                // stops.
                if (adMode == null || !adMode.equals("1")) {
                    if (adMode == null || !adMode.equals("2")) {
                        Log.e("PreloadBackButtonAd", "BackButton Preload Ad : Off ");
                        return;
                    }
                }
                // Lowercasing lets "G,F" match the lowercase keys below.
                String lowerCase = AdManager.config.adSequence.toLowerCase();
                if (lowerCase != null && !lowerCase.equals("")) {
                    // Entries are not trimmed, so " f" fails the exact match for Facebook, but "
                    // g" still reaches Google through contains.
                    String[] split = lowerCase.split(",");
                    if (split != null && split.length > 0) {
                        // The stored position defaults to 0. For "g,f,a", position 0 loads "g" and
                        // stores 1, position 2 loads "a" and stores 3, and position 3 wraps to "g"
                        // and stores 1.
                        int prefInt = AdManager.getPrefInt(activity2, 0, "Pre_Load_FullscreenAdPosition_OnBackpress");
                        if (prefInt < split.length) {
                            str = split[prefInt];
                            AdManager.logAdEvent("BackButtonAd", "getNextPreLoadFullscreenLoadAd Load: " + str);
                            // The index being loaded is saved under a separate key before the
                            // next-position key is advanced.
                            AdManager.putPrefIntValue(activity2, prefInt, "Show_Pre_Load_FullscreenAdPosition_OnBackpress");
                            AdManager.putPrefIntValue(activity2, prefInt + 1, "Pre_Load_FullscreenAdPosition_OnBackpress");
                        } else {
                            str = split[0];
                            AdManager.putPrefIntValue(activity2, 0, "Show_Pre_Load_FullscreenAdPosition_OnBackpress");
                            AdManager.putPrefIntValue(activity2, 1, "Pre_Load_FullscreenAdPosition_OnBackpress");
                            AdManager.logAdEvent("BackButtonAd", "getNextPreLoadFullscreenLoadAd Load: " + str);
                        }
                    }
                }
                // Any entry containing "g" goes to Google with the whole entry as the id key, so
                // the "gs" and "g" branches behave the same; the Facebook and Applovin entries
                // need an exact match.
                if (str.contains("gs")) {
                    loadGoogleAd(activity2, AdManager.getAdmobInterstitialId(activity2, str));
                } else if (str.contains("g")) {
                    loadGoogleAd(activity2, AdManager.getAdmobInterstitialId(activity2, str));
                } else if (str.equals("f")) {
                    loadFacebookAd(activity2, AdManager.getFacebookInterstitialId(activity2, "f"));
                } else if (str.equals("fs")) {
                    loadFacebookAd(activity2, AdManager.getFacebookInterstitialId(activity2, "fs"));
                } else if (str.equals("a")) {
                    loadApplovinAd(activity2, AdManager.getApplovinInterstitialId(activity2, "a"));
                } else if (str.equals("as")) {
                    loadApplovinAd(activity2, AdManager.getApplovinInterstitialId(activity2, "as"));
                } else if (str.equals("u")) {
                    String unityGameId = AdManager.config.unityGameId;
                    // Unity needs a non-blank game id in the config; without one, this only logs
                    // and returns.
                    if (unityGameId == null || unityGameId.trim().length() <= 0) {
                        AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadUnityAd: no ad id found");
                        return;
                    }
                    // Reset to false before each Unity load attempt starts.
                    BackButtonAdHelper.isAttemptOver = false;
                    AdManager.logAdEvent("PreloadBackButtonAd", "loadPreloadUnityAdOnBackPress:-------> ");
                    // If the SDK is already initialized, the placement loads at once; otherwise
                    // UnityInitListener loads it after initialization completes.
                    if (UnityAds.isInitialized()) {
                        UnityAds.load(activity2.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity2));
                    } else {
                        UnityAds.initialize(activity2.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(activity2));
                    }
                }
            }
        }
    }

    /**
     * Shared show listener for the preloaded Unity ad; every successful completion and every
     * failure preloads the next network and finishes the static activity.
     */
    public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
        @Override
        public final void onUnityAdsShowClick(String s) {
            Log.d("PreloadBackButtonAd", "onUnityAdsShowClick: " + s);
        }

        @Override
        public final void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            Log.d("PreloadBackButtonAd", "onUnityAdsFinish:1111 BackPress " + s);
            // The placement check is joined by OR, so a completion for the fullscreen placement
            // counts in any state, and any other placement counts only when its state is SKIPPED
            // or COMPLETED.
            if (s.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
                // The ready flag is cleared before the next preload, so the same Unity ad is not
                // reported as ready again.
                BackPressAdLoader.unityAdReady = false;
                BackPressAdLoader.loadNextAd(activity);
                BackButtonAdHelper.finishActivity(activity);
            }
        }

        @Override
        public final void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String str) {
            Log.d("PreloadBackButtonAd", "onUnityAdsShowFailure: " + s);
            // A failed show still preloads the next network and finishes the activity, so the back
            // press completes without an ad.
            BackPressAdLoader.unityAdReady = false;
            BackPressAdLoader.loadNextAd(activity);
            BackButtonAdHelper.finishActivity(activity);
        }

        @Override
        public final void onUnityAdsShowStart(String s) {
            Log.d("PreloadBackButtonAd", "onUnityAdsShowStart: " + s);
        }
    };
}

/*
 * Decides on each back press whether a fullscreen ad plays before the activity closes. Two
 * preference counters set the pace: the first lets an ad through once every fullscreenBackPriority
 * presses. On those presses the second picks an AdMob app-open ad once every appOpenBackPriority
 * presses, and an interstitial otherwise. App-open ads load here and leave the finish to
 * BackButtonAppOpenLoadCallback and BackButtonFullScreenCallback. Interstitials come from
 * BackButtonAdLoader or from ads preloaded in BackPressAdLoader, picked by the adSequence entry at
 * a stored position. Presses that get no ad finish the activity at once.
 */
package app.ads;

import android.util.Log;
import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.unity3d.ads.UnityAds;
import ads.backpress.BackPressAdLoader;
import ads.interstitial.BackButtonAdLoader;
import ads.interstitial.FailAdLoader;

public final class BackButtonAdHelper {
    public static boolean isUnityShowPending;
    public static boolean isUnityAdRequested;
    /**
     * Reset to false just before a preloaded Unity ad is shown.
     */
    public static boolean isAttemptOver;
    /**
     * Overwritten on every call with the activity of the latest back press.
     */
    public static Activity currentActivity;
    public static boolean isUnityAdFailed;

    public static void showBackButtonAd(Activity activity) {
        currentActivity = activity;
        AdManager.logAdEvent("BackButtonAd", "onBackPress13: " + currentActivity.getClass().getSimpleName());
        if (AdManager.config != null && AdManager.config.fullscreenBackPriority > 0) {
            int fullscreenAdBackButtonPriority;
            int appOpenAdBackButtonPriority = 0;
            if (AdManager.config.fullscreenBackPriority > 0) {
                // The counter steps 1, 2, and so on, and lets an ad through when it equals
                // fullscreenBackPriority, then restarts at 0. With priority 3 and a stored 0, the
                // presses store 1 and 2, and the third stores 0 and allows an ad.
                int NewRandomNo = AdManager.getPrefInt(activity, 0, "FullscreenAdBackButtonPriority") + 1;
                AdManager.logAdEvent("BackButtonAd", "getRandomNumber: " + NewRandomNo);
                int fullscreenPriority = AdManager.config.fullscreenBackPriority;
                if (NewRandomNo == fullscreenPriority) {
                    AdManager.putPrefIntValue(activity, 0, "FullscreenAdBackButtonPriority");
                    fullscreenAdBackButtonPriority = 1;
                } else {
                    // A stored count above the current priority restarts the cycle instead of
                    // never matching again. For example, with 4 stored and the priority lowered to
                    // 2, the next count of 5 is stored as 0.
                    if (NewRandomNo > fullscreenPriority) NewRandomNo = 0;
                    AdManager.putPrefIntValue(activity, NewRandomNo, "FullscreenAdBackButtonPriority");
                    fullscreenAdBackButtonPriority = 0;
                }
            } else {
                fullscreenAdBackButtonPriority = 0;
            }

            if (fullscreenAdBackButtonPriority != 0) {
                if (AdManager.config != null && AdManager.config.appOpenBackPriority > 0) {
                    // Advanced only on presses that passed the fullscreen cycle, using the same
                    // count, match and reset rules. With appOpenBackPriority 2, every second
                    // allowed press becomes an app-open ad.
                    int NewRandomNo2 = AdManager.getPrefInt(activity, 0, "AppOpenAdBackButtonPriority") + 1;
                    AdManager.logAdEvent("BackButtonAd", "getRandomNumberAppOpen: " + NewRandomNo2);
                    int appOpenPriority = AdManager.config.appOpenBackPriority;
                    if (NewRandomNo2 == appOpenPriority) {
                        AdManager.putPrefIntValue(activity, 0, "AppOpenAdBackButtonPriority");
                        appOpenAdBackButtonPriority = 1;
                    } else {
                        if (NewRandomNo2 > appOpenPriority) NewRandomNo2 = 0;
                        AdManager.putPrefIntValue(activity, NewRandomNo2, "AppOpenAdBackButtonPriority");
                    }
                }

                if (appOpenAdBackButtonPriority != 0) {
                    AdManager.logAdEvent("BackButtonAd", "showBackButtonAppOpenAd: ");
                    // The loading dialog stays up until BackButtonAppOpenLoadCallback reports a
                    // load or a failure, or until the blank-id branch below dismisses it.
                    AdManager.showLoadingDialog(activity);
                    String backButtonAppOpenId = AdManager.config.admobAppOpenId;
                    if (backButtonAppOpenId != null && backButtonAppOpenId.trim().length() > 0) {
                        AdManager.logAdEvent("BackButtonAd", "AppOpenAd: ");
                        AppOpenAd.load(activity, backButtonAppOpenId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                new BackButtonAppOpenLoadCallback(activity));
                    } else {
                        AdManager.dismissLoadingDialog();
                        finishActivity(activity);
                    }
                } else {
                    AdManager.logAdEvent("BackButtonAd", "showBackButtonFullscreenAd: ");
                    String adMode = AdManager.config.adMode;
                    // Only adMode "1" and "2" use the preloaded ads; any other value hands the
                    // press to BackButtonAdLoader and returns.
                    if (!(adMode != null && adMode.equals("1") || AdManager.config.adMode.equals("2"))) {
                        BackButtonAdLoader.loadBackPressAd(activity);
                        return;
                    }

                    BackPressAdLoader.activity = activity;
                    String adSequence = AdManager.config.adSequence;
                    String adName = "";
                    // Picks the letter at the stored position, or the first entry when the
                    // position is past the end. With "G,F,A", position 1 gives "f" and position 7
                    // gives "g". An empty sequence leaves adName empty, which matches no branch
                    // and finishes the activity.
                    if (adSequence != null && !adSequence.equals("")) {
                        String[] adNames = adSequence.toLowerCase().split(",");
                        if (adNames != null && adNames.length > 0) {
                            int index = AdManager.getPrefInt(activity, 0,
                                    "Show_Pre_Load_FullscreenAdPosition_OnBackpress");
                            if (index < adNames.length) {
                                adName = adNames[index];
                                Log.d("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + adName);
                            } else {
                                adName = adNames[0];
                                Log.d("BackButtonAd", "getShowPreLoadFullscreenLoadAd Load: " + adName);
                            }
                        }
                    }

                    // The AdMob ad is shown whenever it is non-null; there is no separate ready
                    // check like the AppLovin and Facebook branches have.
                    if (adName.equals("g") || adName.equals("gs")) {
                        com.google.android.gms.ads.interstitial.InterstitialAd admobAd = BackPressAdLoader.googleAd;
                        if (admobAd != null) {
                            admobAd.show(activity);
                        } else {
                            // Mode "2" falls back to BackButtonAdLoader when the preloaded ad is
                            // missing. Mode "1" asks BackPressAdLoader for its next ad and shows
                            // FailAdLoader's ad for the same letter under a loading dialog. The
                            // Unity, AppLovin and Facebook branches use the same fallback.
                            if (AdManager.config.adMode.equals("2")) {
                                AdManager.logAdEvent("PreloadBackButtonAd", "Show Trial Class Ad");
                                BackButtonAdLoader.loadBackPressAd(activity);
                                return;
                            }

                            BackPressAdLoader.loadNextAd(activity);
                            AdManager.showLoadingDialog(activity);
                            FailAdLoader.showOnFailAd(activity, adName);
                        }
                    } else if (!adName.equals("f") && !adName.equals("fs")) {
                        if (!adName.equals("a") && !adName.equals("as")) {
                            if (adName.equals("u")) {
                                // Unity is shown only when BackPressAdLoader.unityAdReady is set,
                                // on the "video" placement.
                                if (BackPressAdLoader.unityAdReady) {
                                    isAttemptOver = false;
                                    UnityAds.show(activity, "video", BackPressAdLoader.unityShowListener);
                                } else {
                                    if (AdManager.config.adMode.equals("2")) {
                                        AdManager.logAdEvent("PreloadBackButtonAd", "Show Trial Class Ad");
                                        BackButtonAdLoader.loadBackPressAd(activity);
                                        return;
                                    }

                                    BackPressAdLoader.loadNextAd(activity);
                                    AdManager.showLoadingDialog(activity);
                                    FailAdLoader.showOnFailAd(activity, adName);
                                }
                            } else {
                                finishActivity(activity);
                            }
                        } else {
                            MaxInterstitialAd maxInterstitialAd = BackPressAdLoader.applovinAd;
                            // AppLovin and Facebook ads must be present and report ready (isReady,
                            // isAdLoaded) before they are shown.
                            if (maxInterstitialAd != null && maxInterstitialAd.isReady()) {
                                BackPressAdLoader.applovinAd.showAd();
                            } else if (AdManager.config.adMode.equals("2")) {
                                AdManager.logAdEvent("PreloadBackButtonAd", "Show Trial Class Ad");
                                BackButtonAdLoader.loadBackPressAd(activity);
                            } else {
                                BackPressAdLoader.loadNextAd(activity);
                                AdManager.showLoadingDialog(activity);
                                FailAdLoader.showOnFailAd(activity, adName);
                            }
                        }
                    } else {
                        InterstitialAd interstitialAd = BackPressAdLoader.facebookAd;
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            BackPressAdLoader.facebookAd.show();
                        } else {
                            if (AdManager.config.adMode.equals("2")) {
                                AdManager.logAdEvent("PreloadBackButtonAd", "Show Trial Class Ad");
                                BackButtonAdLoader.loadBackPressAd(activity);
                                return;
                            }

                            BackPressAdLoader.loadNextAd(activity);
                            AdManager.showLoadingDialog(activity);
                            FailAdLoader.showOnFailAd(activity, adName);
                        }
                    }
                }
            } else {
                finishActivity(activity);
            }
        } else {
            finishActivity(activity);
        }
    }

    /**
     * Exceptions, including the NullPointerException a null activity raises at getClass(), are
     * caught and logged rather than passed to the caller. finish() is called a second time if the
     * activity is not yet destroyed after the first call.
     */
    public static void finishActivity(Activity activity) {
        try {
            AdManager.logAdEvent("BackButtonAd", "onBackPress1: " + activity.getClass().getSimpleName());
            activity.finish();
            if (!activity.isDestroyed()) activity.finish();
        } catch (Exception e) {
            AdManager.logAdEvent("BackButtonAd", "onBackPress:Exception " + e.getMessage());
        }
    }
}

/*
 * Picks one fullscreen interstitial provider and loads it before navigating to a target intent.
 * The provider comes from a comma-separated sequence in the AdManager config, rotated through an
 * index kept in preferences. loadNextFullscreenAd chooses the entry and dispatches to the Google,
 * Facebook, AppLovin or Unity loader. Each loader shows the loading dialog, starts a 30-second
 * AdManager.countDownTimer as a fallback and requests the ad, so a loaded ad and the timer race.
 * Navigation then comes from an ad callback, from DialogAdLoader.showOnFailAd, or from the timer.
 * AdManager.appOpenShowing is reset to false at each load start; once a timer navigates it is set,
 * and any ad that loads later is not shown.
 */
package app.ads2;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import ads.dialog.DialogAdLoader;

public final class InterstitialLoader {

    /**
     * Set on each loadNextFullscreenAd call and read by ShowUnityAdTask, UnityLoadTimer and
     * UnityShowListener, which get no activity or intent of their own; a newer call overwrites
     * them even while an older Unity load is pending.
     */
    public static Activity currentActivity;
    public static Intent currentIntent;
    
    /**
     * One listener instance is shared by every Unity show, and it navigates using currentActivity
     * and currentIntent.
     */
    public static UnityShowListener unityShowListener = new UnityShowListener();

    /**
     * Picks the next provider type and starts its load. With no sequence configured, or a type
     * that matches no branch, the intent opens at once without any ad.
     */
    public static void loadNextFullscreenAd(Activity activity, Intent intent) {
        currentActivity = activity;
        currentIntent = intent;

        List<String> typesOrder = new ArrayList<>();
        // adSequence is lowercased, so entries match in any case. Entries are not trimmed: with
        // "g, f" the second entry is " f", which equals none of the exact types and falls through
        // to direct navigation.
        String fullScreenTypeOrder = AdManager.config.adSequence.toLowerCase();
        if (fullScreenTypeOrder != null && !fullScreenTypeOrder.equals("")) {
            String[] split = fullScreenTypeOrder.split(",");
            if (split != null && split.length > 0) {
                for (String string : split) {
                    typesOrder.add(string);
                }
            }
        }

        String type = "";
        if (typesOrder != null && typesOrder.size() > 0) {
            // The stored position indexes the sequence and is advanced after each pick; past the
            // end, the first entry is used and 1 is stored so the rotation wraps. With "g,f,u": 0
            // gives g and stores 1, 1 gives f, 2 gives u and stores 3, then 3 is out of range so g
            // is picked and 1 is stored. A value left from a longer sequence wraps the same way.
            int adPos = AdManager.getPrefInt(
                activity,
                0,
                "FullscreenAdPosition"
            );

            if (adPos < typesOrder.size()) {
                type = typesOrder.get(adPos);
                AdManager.logAdEvent(
                    "OnlyAdsCallMethod",
                    "getNextFullscreenLoadAd Load: " + type
                );
                AdManager.putPrefIntValue(
                    activity,
                    (adPos + 1),
                    "FullscreenAdPosition"
                );
            } else {
                type = typesOrder.get(0);
                AdManager.putPrefIntValue(
                    activity,
                    1,
                    "FullscreenAdPosition"
                );
                AdManager.logAdEvent(
                    "OnlyAdsCallMethod",
                    "getNextFullscreenLoadAd Load: " + type
                );
            }
        }

        // Both Google branches make the same call, and the second uses contains, so any type with
        // a "g" anywhere, such as "gs", loads Google. The full type is passed on for the id lookup
        // and as callingFrom.
        if (type.contains("gs")) {
            loadGoogleAd(
                activity,
                intent,
                AdManager.getAdmobInterstitialId(activity, type),
                type
            );
        } else if (type.contains("g")) {
            loadGoogleAd(
                activity,
                intent,
                AdManager.getAdmobInterstitialId(activity, type),
                type
            );
        } else if (type.equals("f")) {
            // Facebook, AppLovin and Unity types must match exactly. The type string serves both
            // as the id lookup key and as the callingFrom given to the fail fallback.
            loadFacebookAd(
                activity,
                intent,
                AdManager.getFacebookInterstitialId(activity, "f"),
                "f"
            );
        } else if (type.equals("fs")) {
            loadFacebookAd(
                activity,
                intent,
                AdManager.getFacebookInterstitialId(activity, "fs"),
                "fs"
            );
	} else if (type.equals("a")) {
            loadApplovinAd(
                activity,
                intent,
                AdManager.getApplovinInterstitialId(activity, "a"),
                "a"
            );
	} else if (type.equals("as")) {
            loadApplovinAd(
                activity,
                intent,
                AdManager.getApplovinInterstitialId(activity, "as"),
                "as"
            );
        } else if (type.equals("u")) {
            // adShowing is raised only on this Unity path, before loading. ShowUnityAdTask shows
            // the ad only while it is set and then clears it. UnityLoadTimer navigates on timeout
            // only while it is still set. Without a game id the intent opens directly.
            if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
                AdManager.adShowing = true;
                loadUnityAd(activity, intent, "u");
            } else {
                AdManager.openIntentTarget(activity, intent);
            }
        } else {
            AdManager.openIntentTarget(activity, intent);
        }
    }

    /**
     * A null id skips the ad and navigates. Otherwise the timer and the load race: onFinish
     * navigates only if appOpenShowing is still false and then sets it, so a load that completes
     * afterwards sees the flag and does not show.
     */
    public static void loadGoogleAd(
        Activity activity,
        Intent intent,
        @Nullable String interstitialAdId,
        final String callingFrom
    ) {
        if (interstitialAdId == null) {
            AdManager.logAdEvent("LoadDialogAd", "loadGoogle: no ad id found");
            AdManager.openIntentTarget(activity, intent);
        } else {
            AdManager.showLoadingDialog(activity);
            AdManager.appOpenShowing = false;

            // cancelCountDown runs before countDownTimer is reassigned, so the earlier timer is
            // handled while the field still refers to it.
            AdManager.cancelCountDown();
            // The timer runs 30000 ms in 1000 ms ticks. onTick only logs the remaining whole
            // seconds (30000 / 1000 = 30, counting down), and onFinish is the fallback after 30
            // seconds.
            AdManager.countDownTimer = new CountDownTimer(
                30000L,
                1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdManager.logAdEvent(
                        "LoadDialogAd",
                        "loadGoogle onTick: " +
                            (millisUntilFinished / 1000)
                    );
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!AdManager.appOpenShowing) {
                        AdManager.openIntentTarget(activity, intent);
                        AdManager.appOpenShowing = true;
                    }
                }
            }.start();

            AdManager.logAdEvent("LoadDialogAd", "loadGoogle:>>>>>> ");
            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                activity,
                interstitialAdId,
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(
                        @NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd
                    ) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdLoaded: " +
                                "Google InterstitialAd"
                        );
                        // Cancelling the timer on load keeps onFinish from navigating while the ad
                        // is on screen; the dialog stays up and is closed by FullscreenCallback.
                        AdManager.cancelCountDown();

                        interstitialAd.setFullScreenContentCallback(
                            new FullscreenCallback(activity, intent)
                        );

                        // appOpenShowing is true once the timer has already navigated, so a late
                        // ad is dropped rather than shown over the target.
                        if (!AdManager.appOpenShowing) {
                            interstitialAd.show(activity);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(
                        @NonNull LoadAdError loadAdError
                    ) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdFailedToLoad: " +
                                "Google InterstitialAd"
                        );
                        // On load failure the timer is stopped and navigation is handed to
                        // DialogAdLoader.showOnFailAd with the calling type.
                        AdManager.cancelCountDown();
                        DialogAdLoader.showOnFailAd(
                            activity,
                            intent,
                            callingFrom
                        );
                    }
                }
            );
        }
    }

    /**
     * Follows the same flow as loadGoogleAd with the Facebook SDK. The listener is attached
     * through the load config passed to loadAd, so every callback reaches it.
     */
    public static void loadFacebookAd(
        Activity activity,
        Intent intent,
        @Nullable String interstitialAdId,
        final String callingFrom
    ) {
        if (interstitialAdId == null) {
            AdManager.logAdEvent("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.openIntentTarget(activity, intent);
        } else {
            AdManager.showLoadingDialog(activity);
            AdManager.appOpenShowing = false;

            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(
                30000L,
                1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdManager.logAdEvent(
                        "LoadDialogAd",
                        "loadFacebook onTick: " +
                            (millisUntilFinished / 1000)
                    );
                }

                @Override
                public void onFinish() {
                    // Unlike the Google and AppLovin timers, this onFinish sets appOpenShowing and
                    // navigates without checking the flag first.
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    AdManager.appOpenShowing = true;
                    AdManager.openIntentTarget(activity, intent);
                }
            }.start();

            AdManager.logAdEvent("LoadDialogAd", "loadFacebook:>>>>>> ");

            // Final so that the listener's onAdLoaded can call show on the same instance it was
            // built from.
            final InterstitialAd facebookAd = new InterstitialAd(
                activity,
                interstitialAdId
            );
            InterstitialAdListener adListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(
                        "LoadDialogAd",
                        "onInterstitialDisplayed: Facebook InterstitialAd"
                    );
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(
                        "LoadDialogAd",
                        "onInterstitialDismissed: Facebook InterstitialAd"
                    );
                    // Dismissal only navigates, because the loading dialog was already closed in
                    // onAdLoaded.
                    AdManager.openIntentTarget(activity, intent);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    AdManager.logAdEvent(
                        "LoadDialogAd",
                        "onError: " +
                            "Facebook InterstitialAd"
                    );

                    AdManager.cancelCountDown();
                    DialogAdLoader.showOnFailAd(activity, intent, callingFrom);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    AdManager.logAdEvent(
                        "LoadDialogAd",
                        "onAdLoaded: " +
                            "Facebook InterstitialAd"
                    );

                    AdManager.cancelCountDown();
                    // On this path the dialog closes before the show, not after dismissal as on
                    // the Google path.
                    AdManager.dismissLoadingDialog();
                    if (!AdManager.appOpenShowing) {
                        facebookAd.show();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(
                        "LoadDialogAd",
                        "onAdClicked: Facebook InterstitialAd"
                    );
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(
                        "LoadDialogAd",
                        "onLoggingImpression: Facebook InterstitialAd"
                    );
                }
            };
            InterstitialAd.InterstitialLoadAdConfig config = facebookAd
                .buildLoadAdConfig()
                .withAdListener(adListener)
                .build();
            facebookAd.loadAd(config);
        }
    }

    /**
     * AppLovin MAX variant of the same flow. A null id navigates at once; otherwise the loader
     * shows the dialog, starts the 30-second fallback timer and calls loadAd after the listener is
     * set.
     */
    public static void loadApplovinAd(
        final Activity activity,
        final Intent intent,
        @Nullable String interstitialAdId,
        final String callingFrom
    ) {
        if (interstitialAdId == null) {
            AdManager.logAdEvent("LoadDialogAd", "loadGoogle: no ad id found");
            AdManager.openIntentTarget(activity, intent);
        } else {
            AdManager.showLoadingDialog(activity);
            AdManager.appOpenShowing = false;

            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(
                30000L,
                1000L
            ) {
                @Override
                public void onTick(long millisUntilFinished) {
                    AdManager.logAdEvent(
                        "LoadDialogAd",
                        "loadApplovin onTick: " +
                            (millisUntilFinished / 1000)
                    );
                }

                @Override
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!AdManager.appOpenShowing) {
                        AdManager.openIntentTarget(activity, intent);
                        AdManager.appOpenShowing = true;
                    }
                }
            }.start();

            AdManager.logAdEvent("LoadDialogAd", "loadApplovin:>>>>>> ");
            // Final so that the listener can show and destroy the same instance it listens to.
            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(
                interstitialAdId,
                activity
            );
            interstitialAd.setListener(
                new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        Log.e(
                            "LoadDialogAd",
                            "onAdLoaded Apploin:" +
                                "loadApplovin "
                        );

                        AdManager.cancelCountDown();
                        AdManager.dismissLoadingDialog();
                        if (!AdManager.appOpenShowing) {
                            interstitialAd.showAd();
                        }


                    }

                    @Override
                    public void onAdLoadFailed(
                        String adUnitId,
                        MaxError error
                    ) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdLoadFailed Apploin: " +
                                error.getMessage()
                        );

                        AdManager.cancelCountDown();
                        DialogAdLoader.showOnFailAd(activity, intent, callingFrom);

                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdDisplayed Apploin: "
                        );
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdHidden Apploin: "
                        );

                        // onAdHidden fires when the shown ad closes: the instance is destroyed and
                        // the target opened.
                        interstitialAd.destroy();
                        AdManager.openIntentTarget(activity, intent);

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdClicked Apploin: "
                        );


                    }

                    // A display failure after a successful load goes to the same fallback as a
                    // load failure, with the calling type.
                    @Override
                    public void onAdDisplayFailed(
                        MaxAd ad,
                        MaxError error
                    ) {
                        AdManager.logAdEvent(
                            "LoadDialogAd",
                            "onAdDisplayFailed Apploin: " +
                                error.getMessage()
                        );

                        AdManager.cancelCountDown();
                        DialogAdLoader.showOnFailAd(activity, intent, callingFrom);
                    }
                }
            );
            interstitialAd.loadAd();

        }
    }


    /**
     * Reads the fullscreen placement from resources. It loads at once if the SDK is initialized;
     * otherwise it initializes first and lets UnityInitListener load. The dialog and the no-id
     * fallback use currentActivity and currentIntent, so this relies on loadNextFullscreenAd
     * having set them.
     */
    private static void loadUnityAd(
        Activity activity,
        Intent intent,
        final String callingFrom
    ) {
        if (
            AdManager.config.unityGameId != null &&
                AdManager.config.unityGameId.trim().length() > 0
        ) {
            AdManager.showLoadingDialog(currentActivity);
            AdManager.appOpenShowing = false;

            AdManager.cancelCountDown();
            // UnityLoadTimer is the same 30-second fallback, but its onFinish checks adShowing and
            // navigates with the static activity and intent rather than captured ones.
            AdManager.countDownTimer = new UnityLoadTimer().start();

            AdManager.logAdEvent("LoadDialogAd", "loadUnityAd:>>>>>> ");

            String mGameId = AdManager.config.unityGameId;
            if (UnityAds.isInitialized()) {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, intent,callingFrom));
            } else {
                // UnityInitListener loads on success. On init failure it only logs, which leaves
                // UnityLoadTimer to close the dialog and navigate after 30 seconds while adShowing
                // is still set.
                UnityAds.initialize(activity.getApplicationContext(), mGameId, false, new UnityInitListener(activity,intent,callingFrom));

            }
        } else {
            AdManager.logAdEvent("LoadDialogAd", "loadUnityAd: no ad id found");
            AdManager.openIntentTarget(currentActivity, currentIntent);
        }
    }
}

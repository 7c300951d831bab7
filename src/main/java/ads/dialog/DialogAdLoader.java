/*
 * Loads and shows a backup interstitial after an earlier ad attempt has failed, then opens the
 * caller's intent once the ad is gone or cannot be shown. showOnFailAd asks AdManager which
 * network comes next and hands off to one loader for Google, Facebook, AppLovin or Unity. Each
 * loader starts a 30-second AdManager.countDownTimer that opens the intent if nothing loads in
 * time. Each loader also clears AdManager.appOpenShowing, which its callbacks then treat as an
 * "already navigated" flag. The Unity path is spread over the other classes in this package and
 * also depends on AdManager.adShowing.
 */
package ads.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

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

import app.ads.AdManager;

public final class DialogAdLoader {

    /**
     * Shared with UnityShowListener, which has no fields of its own; each showOnFailAd call
     * overwrites this pair, so a Unity show result opens the intent of the latest call.
     */
    public static Activity activity;
    public static Intent intent;
    /**
     * One listener instance is passed to every UnityAds.show call made by DialogUnityLoadListener.
     */
    public static UnityShowListener showListener = new UnityShowListener();

    /**
     * Every branch either starts a load whose callbacks and timer open the intent later, or opens
     * it right away.
     */
    public static void showOnFailAd(Activity activity, Intent intent, String failAdType) {
        // Stored before dispatch because UnityShowListener reads these statics when the Unity ad
        // finishes.
        DialogAdLoader.activity = activity;
        DialogAdLoader.intent = intent;
        String nextAdType = AdManager.getInterstitialBackupId(failAdType);
        Log.e("LoadDialogAd", "showOnFailAd Fail AD: " + failAdType + "  Load New Ad: " + nextAdType);
        AdManager.showToast(activity, "Second Time Fail AD: " + failAdType + "  Load New Ad: " + nextAdType);
        // These are substring tests checked before the exact matches below, so any type containing
        // "g" is routed to Google; the type itself is passed on so AdManager can choose the ad
        // unit.
        if (nextAdType.contains("gs")) {
            String s = AdManager.getAdmobInterstitialId(activity, nextAdType);
            loadGoogle(activity, intent, s);

        } else if (nextAdType.contains("g")) {
            String s = AdManager.getAdmobInterstitialId(activity, nextAdType);
            loadGoogle(activity, intent, s);

        } else if (nextAdType.equals("f")) {
            String adId = AdManager.getFacebookInterstitialId(activity, "f");
            loadFacebook(activity, intent, adId);

        } else if (nextAdType.equals("fs")) {
            String adId = AdManager.getFacebookInterstitialId(activity, "fs");
            loadFacebook(activity, intent, adId);

        } else if (nextAdType.equals("a")) {
            String adId = AdManager.getApplovinInterstitialId(activity, "a");
            loadAppLovin(activity, intent, adId);

        } else if (nextAdType.equals("as")) {
            String adId = AdManager.getApplovinInterstitialId(activity, "as");
            loadAppLovin(activity, intent, adId);

        } else if (nextAdType.equals("u")) {

            String unityId = AdManager.config.unityGameId;
            // With no Unity game id, navigation happens at once, without touching the dialog or
            // the timer.
            if(unityId==null || unityId.trim().length()<=0) {
                AdManager.openIntentTarget(activity, intent);
                return;
            }

            // Must be set before loading. DialogUnityLoadListener only shows while this is true,
            // and UnityLoadTimer only navigates while it is true.
            AdManager.adShowing = true;
            AdManager.logAdEvent("LoadDialogAd", "showOnGoogleFailAd: Unity Local ID");
            loadUnityAd(activity, intent);

        } else {
            AdManager.dismissLoadingDialog();
            AdManager.cancelCountDown();
            AdManager.openIntentTarget(activity, intent);
        }
    }


    /**
     * Loads a Facebook interstitial and shows it as soon as it arrives; dismissal, a load error or
     * the timeout each lead to openIntentTarget.
     */
    public static void loadFacebook(Activity activity, Intent intent, String adId) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openIntentTarget(activity, intent);
            return;
        }

        // Cleared so that a true value left by an earlier attempt's timeout does not stop this ad
        // from showing.
        AdManager.appOpenShowing = false;
        // The previous timer is cancelled before the field is replaced; otherwise the old timer
        // could still fire after losing its reference.
        AdManager.cancelCountDown();
        // 30000 ms total with 1000 ms ticks: onFinish runs after 30 s unless a load callback
        // cancels the timer first.
        AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
            public void onTick(long l) {
                Log.d("LoadDialogAd", "loadApplovin onTick: " + l / 1000L);
            }

            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                // Navigation happens only once, and the flag is set so that a late onAdLoaded
                // skips show() and a late onError skips a second navigation.
                if (!AdManager.appOpenShowing) {
                    AdManager.openIntentTarget(activity, intent);
                    AdManager.appOpenShowing = true;
                }
            }
        };
        AdManager.countDownTimer.start();
        AdManager.logAdEvent("LoadDialogAd", "loadFacebookOnGoogleFail:>>>>>> ");

        InterstitialAd interstitialAd = new InterstitialAd(activity, adId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDisplayed: Facebook InterstitialAd");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("LoadDialogAd", "onInterstitialDismissed: Facebook InterstitialAd");
                // Opens the intent without checking the flag, because show() is only reached while
                // the flag is false.
                AdManager.openIntentTarget(activity, intent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                AdManager.logAdEvent("LoadDialogAd", "onError: Facebook InterstitialAd");
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                if (!AdManager.appOpenShowing) {
                    AdManager.openIntentTarget(activity, intent);
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdManager.logAdEvent("LoadDialogAd", "onAdLoaded: Facebook InterstitialAd");
                AdManager.cancelCountDown();
                AdManager.dismissLoadingDialog();
                // If the timer has already navigated, the loaded ad is discarded and not shown.
                if (!AdManager.appOpenShowing) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("LoadDialogAd", "onAdClicked: Facebook InterstitialAd");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("LoadDialogAd", "onLoggingImpression: Facebook InterstitialAd");
            }

        };
        // The listener is attached through the load config rather than to the ad object.
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }


    /**
     * Same timer and appOpenShowing handling as loadFacebook, but using an AppLovin MAX
     * interstitial.
     */
    public static void loadAppLovin(Activity activity, Intent intent, String adId) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openIntentTarget(activity, intent);
            return;
        }

        AdManager.appOpenShowing = false;
        AdManager.cancelCountDown();
        AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
            public void onTick(long l) {
                Log.d("LoadDialogAd", "loadApplovin onTick: " + l / 1000L);
            }

            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                if (!AdManager.appOpenShowing) {
                    AdManager.openIntentTarget(activity, intent);
                    AdManager.appOpenShowing = true;
                }
            }
        };
        AdManager.countDownTimer.start();
        AdManager.logAdEvent("LoadDialogAd", "loadAppLovinOnGoogleFail:>>>>>> ");

        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adId, activity);
        // Final copy so the anonymous listener can show and destroy this instance.
        final MaxInterstitialAd finalInterstitialAd = interstitialAd;
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("LoadDialogAd", "onAdLoaded Apploin: ");
                AdManager.cancelCountDown();
                AdManager.dismissLoadingDialog();
                if (!AdManager.appOpenShowing) {
                    finalInterstitialAd.showAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AdManager.logAdEvent("LoadDialogAd", "onAdDisplayed Apploin: ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AdManager.logAdEvent("LoadDialogAd", "onAdHidden Apploin: ");
                // Destroyed once hidden, because each call builds a new instance and never reuses
                // it.
                finalInterstitialAd.destroy();
                AdManager.openIntentTarget(activity, intent);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AdManager.logAdEvent("LoadDialogAd", "onAdClicked Apploin: ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AdManager.logAdEvent("LoadDialogAd", "onAdLoadFailed Apploin: " + error.getMessage());
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                if (!AdManager.appOpenShowing) {
                    AdManager.openIntentTarget(activity, intent);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad,MaxError error) {
                AdManager.logAdEvent("LoadDialogAd", "onAdDisplayFailed Apploin: " + error.getMessage());
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                AdManager.openIntentTarget(activity, intent);
            }
        });
        interstitialAd.loadAd();
    }


    /**
     * Same timer and appOpenShowing handling as the other loaders, using a Google Mobile Ads
     * interstitial loaded with a default request.
     */
    public static void loadGoogle(Activity activity, Intent intent, String adId) {
        if (adId == null || adId.trim().length() <= 0) {
            AdManager.logAdEvent("LoadDialogAd", "loadFacebook: no ad id found");
            AdManager.dismissLoadingDialog();
            AdManager.openIntentTarget(activity, intent);
            return;
        }

        AdManager.appOpenShowing = false;
        AdManager.cancelCountDown();
        AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
            public void onTick(long l) {
                Log.d("LoadDialogAd", "loadApplovin onTick: " + l / 1000L);
            }

            public void onFinish() {
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                if (!AdManager.appOpenShowing) {
                    AdManager.openIntentTarget(activity, intent);
                    AdManager.appOpenShowing = true;
                }
            }
        };
        AdManager.countDownTimer.start();
        AdManager.logAdEvent("LoadDialogAd", "loadGoogleOnGoogleFail:>>>>>> ");

        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                AdManager.logAdEvent("LoadDialogAd", "onAdLoaded: Google InterstitialAd");
                AdManager.cancelCountDown();
                AdManager.dismissLoadingDialog();
                // Set before show() so that dismissal or a show failure reaches
                // FullScreenCallback, which opens the intent.
                interstitialAd.setFullScreenContentCallback(new FullScreenCallback(activity, intent));
                if (!AdManager.appOpenShowing) {
                    interstitialAd.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                AdManager.logAdEvent("LoadDialogAd", "onAdFailedToLoad: Google InterstitialAd");
                AdManager.dismissLoadingDialog();
                AdManager.cancelCountDown();
                AdManager.openIntentTarget(activity, intent);
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adId, adRequest, loadCallback);
    }


    /**
     * Unlike the other loaders, this one shows the loading dialog itself and uses UnityLoadTimer,
     * which checks adShowing rather than appOpenShowing.
     */
    private static void loadUnityAd(Activity activity, Intent intent) {
        String app_id = AdManager.config.unityGameId;
        if (app_id == null || app_id.trim().length() <= 0) {
            AdManager.logAdEvent("LoadDialogAd", "loadUnityAd: no ad id found");
            AdManager.openIntentTarget(activity, intent);
            return;
        }

        AdManager.showLoadingDialog(activity);
        AdManager.appOpenShowing = false;
        AdManager.cancelCountDown();
        AdManager.countDownTimer = new UnityLoadTimer(activity, intent);
        AdManager.countDownTimer.start();
        AdManager.logAdEvent("LoadDialogAd", "loadUnityAd:>>>>>> ");

        // Load directly if the SDK is ready; otherwise DialogUnityInitListener starts the load
        // after initialization.
        if (UnityAds.isInitialized()) {
            // The placement comes from the same string resource that DialogUnityLoadListener
            // compares against, so only this fullscreen placement is shown.
            UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new DialogUnityLoadListener(activity, intent));
        } else {
            // The third argument is test mode, passed as false.
            UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new DialogUnityInitListener(activity, intent));
        }
    }
}

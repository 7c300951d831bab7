/*
 * Runs a fallback interstitial after an earlier ad has failed, then leaves the screen.
 * showOnFailAd asks AdManager for a backup type and sends it to the AdMob, Facebook or AppLovin
 * loader, or starts Unity initialization and loading itself. Each loader clears
 * BackButtonAdHelper.isAttemptOver, puts a fresh 30 s guard in the shared
 * AdManager.countDownTimer, then loads. A loaded ad is shown only if the guard has not fired yet,
 * and dismissing it or failing to show it finishes the activity. A load failure with interstitial
 * config enabled passes backupType on to BackPressAdHelper.showOnFailAd instead of finishing.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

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
import app.ads.BackButtonAdHelper;
import ads.dialog.BackPressAdHelper;

public final class FailAdLoader {
    /**
     * Created once in the static block and given to every UnityAds.show call made by
     * UnityLoadListener, so one instance serves all Unity fallback attempts.
     */
    public static UnityShowListener unityShowListener;
    /**
     * Static because UnityShowListener has no activity of its own and finishes this one; each
     * showOnFailAd call overwrites it, so a still-pending Unity completion finishes the newest
     * activity.
     */
    public static Activity currentActivity;

    static {
        unityShowListener = new UnityShowListener();
    }

    /**
     * Loads and shows an AppLovin MAX interstitial. A null adUnitId finishes the activity at once.
     * If loading fails while ads are enabled, the chain continues through BackPressAdHelper with
     * backupType instead of finishing.
     */
    public static void loadApplovin(Activity activity, String adUnitId, final String backupType) {
        // Only null counts as missing here; any other string, even an empty one, goes on to the
        // timer and the SDK.
        if (adUnitId != null) {
            // Reopens the attempt; a true value left by an earlier timer would otherwise make
            // onAdLoaded skip showing this ad.
            BackButtonAdHelper.isAttemptOver = false;
            // Called while countDownTimer still refers to the previous guard, just before the
            // field is given the new timer.
            AdManager.cancelCountDown();
            // Leave the screen after 30 seconds if no ad has been shown by then
            AdManager.countDownTimer = new CountDownTimer(30000, 1000) {

                // Only logs whole seconds left, by integer division: 29500 ms logs 29.
                public void onTick(long millisUntilFinished) {
                    Log.d("AdFailBackButtonAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                // Runs 30 s after start unless the timer is cancelled first; onAdLoaded and the
                // finishing failure paths call cancelCountDown before doing anything else.
                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    // Setting isAttemptOver here makes a load that arrives after the 30 s drop its
                    // ad instead of showing it.
                    if (!BackButtonAdHelper.isAttemptOver) {
                        BackButtonAdHelper.finishActivity(activity);
                        BackButtonAdHelper.isAttemptOver = true;
                    }
                }
            };
            AdManager.countDownTimer.start();
            // Kept final so the listener can call showAd and destroy on this same object.
            final MaxInterstitialAd maxInterstitialAd = new MaxInterstitialAd(adUnitId, activity);
            maxInterstitialAd.setListener(new MaxAdListener() {

                @Override
                public void onAdLoaded(MaxAd maxAd) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    // If the guard already finished the activity, the loaded ad is not shown.
                    if (!BackButtonAdHelper.isAttemptOver) {
                        maxInterstitialAd.showAd();
                    }
                }

                @Override
                public void onAdLoadFailed(String failedAdUnitId, MaxError maxError) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  " + maxError.getMessage());
                    // With config enabled the dialog, timer and activity are left untouched here,
                    // and backupType goes on as the next failed type.
                    if (AdManager.isInterstitialConfigEnabled()) {
                        BackPressAdHelper.showOnFailAd(activity, backupType);
                        return;
                    }
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "onAdDisplayed Apploin: ");
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "onAdHidden Apploin: ");
                    AdManager.dismissLoadingDialog();
                    // No cancelCountDown here: onAdLoaded already cancelled the timer before
                    // showAd ran.
                    maxInterstitialAd.destroy();
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   " + maxError.getMessage());
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "onAdClicked Apploin: ");
                }
            });
            // Loading is asynchronous; every result arrives through the listener above, and the
            // method returns at once.
            maxInterstitialAd.loadAd();
            return;
        }
        AdManager.logAdEvent("AdFailBackButtonAd", "AppLovin: no ad id found");
        BackButtonAdHelper.finishActivity(activity);
    }

    /**
     * AdMob form of the loadApplovin flow: the same 30 s guard and null-id finish, with the static
     * InterstitialAd.load in place of an ad object.
     */
    public static void loadGoogle(Activity activity, String adUnitId, final String backupType) {
        if (adUnitId != null) {
            BackButtonAdHelper.isAttemptOver = false;
            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    Log.d("AdFailBackButtonAd", "loadGoogle onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!BackButtonAdHelper.isAttemptOver) {
                        BackButtonAdHelper.finishActivity(activity);
                        BackButtonAdHelper.isAttemptOver = true;
                    }
                }
            };
            AdManager.countDownTimer.start();
            // AdMob hands over the ad object only in onAdLoaded, so the full-screen callback can
            // only be attached there.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");
                    // Same hand-off rule as the AppLovin loader: config enabled continues the
                    // chain, otherwise clean up and finish.
                    if (AdManager.isInterstitialConfigEnabled()) {
                        BackPressAdHelper.showOnFailAd(activity, backupType);
                        return;
                    }
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    BackButtonAdHelper.finishActivity(activity);
                }

                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                    // Attached before show, so both a dismissal and a failed show reach
                    // GoogleAdCallback and finish the activity.
                    interstitialAd.setFullScreenContentCallback(new GoogleAdCallback(activity));
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    // Skips the show if the 30 s guard has already finished the activity.
                    if (!BackButtonAdHelper.isAttemptOver) {
                        interstitialAd.show(activity);
                    }
                }
            });
            return;
        }
        AdManager.logAdEvent("AdFailBackButtonAd", "loadGoogle: no ad id found");
        BackButtonAdHelper.finishActivity(activity);
    }

    /**
     * Facebook Audience Network form of the same flow; the listener is set through the load config
     * builder rather than on the ad.
     */
    public static void loadFacebook(Activity activity, String adUnitId, final String backupType) {
        if (adUnitId != null) {
            BackButtonAdHelper.isAttemptOver = false;
            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    Log.d("AdFailBackButtonAd", "loadApplovin onTick: " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!BackButtonAdHelper.isAttemptOver) {
                        BackButtonAdHelper.finishActivity(activity);
                        BackButtonAdHelper.isAttemptOver = true;
                    }
                }
            };
            AdManager.countDownTimer.start();
            // Built before loading and kept final so onAdLoaded can call show on it.
            final InterstitialAd interstitialAd = new InterstitialAd(activity, adUnitId);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                @Override // com.facebook.ads.AdListener
                public void onAdLoaded(Ad ad) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelCountDown();
                    AdManager.dismissLoadingDialog();
                    // The same late-load guard as the other loaders.
                    if (!BackButtonAdHelper.isAttemptOver) {
                        interstitialAd.show();
                    }
                }

                @Override // com.facebook.ads.AdListener
                public void onError(Ad ad, AdError adError) {
                    AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress onError: Facebook InterstitialAd");
                    // Continues the chain on error when config is enabled, otherwise clears dialog
                    // and timer and finishes.
                    if (AdManager.isInterstitialConfigEnabled()) {
                        BackPressAdHelper.showOnFailAd(activity, backupType);
                        return;
                    }
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    BackButtonAdHelper.finishActivity(activity);
                }

                // Click, impression and display events are only logged; they change neither the
                // timer nor the attempt flags.
                @Override // com.facebook.ads.AdListener
                public void onAdClicked(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onAdClicked: Facebook InterstitialAd");
                }

                @Override // com.facebook.ads.AdListener
                public void onLoggingImpression(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onLoggingImpression: Facebook InterstitialAd");
                }

                @Override // com.facebook.ads.InterstitialAdListener
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("AdFailBackButtonAd", "onInterstitialDisplayed: Facebook InterstitialAd");
                }

                @Override // com.facebook.ads.InterstitialAdListener
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal finishes the activity; the timer was already cancelled in
                    // onAdLoaded.
                    Log.e("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: Facebook InterstitialAd");
                    AdManager.dismissLoadingDialog();
                    BackButtonAdHelper.finishActivity(activity);
                }
            }).build());
            return;
        }
        AdManager.logAdEvent("AdFailBackButtonAd", "loadFacebook: no ad id found");
        BackButtonAdHelper.finishActivity(activity);
    }

    /**
     * Routes to a loader by the id from AdManager.getInterstitialRecheckId. Any id containing "g"
     * goes to AdMob. "f", "fs", "a", "as" and "u" must match exactly. Anything else finishes the
     * activity. Example: "gs" and "xg" both load AdMob, while "fsx" falls through to finish.
     */
    public static void showOnFailAd(Activity activity, String failedType) {
        // Stored before routing so the Unity show listener finishes this activity.
        currentActivity = activity;
        // failedType names the network that just failed; the returned type is what gets loaded
        // here and is passed down as the failed type if this load fails too.
        String backupType = AdManager.getInterstitialRecheckId(failedType);
        Log.e("AdFailBackButtonAd", "showOnFailAd Fail AD: " + failedType + "  Load New Ad: " + backupType);
        // A toast with both types is shown on every call.
        AdManager.showToast(activity, "showOnFailAd Fail AD: " + failedType + "  Load New Ad: " + backupType);
        // A substring test, checked before the exact matches; the whole backupType is passed to
        // the AdMob id lookup.
        if (backupType.contains("gs")) {
            loadGoogle(activity, AdManager.getAdmobInterstitialId(activity, backupType), backupType);
        } else if (backupType.contains("g")) {
            loadGoogle(activity, AdManager.getAdmobInterstitialId(activity, backupType), backupType);
        } else if (backupType.equals("f")) {
            // The Facebook and AppLovin id lookups pass the literal key, which is the same value
            // as backupType in these branches.
            loadFacebook(activity, AdManager.getFacebookInterstitialId(activity, "f"), backupType);
        } else if (backupType.equals("fs")) {
            loadFacebook(activity, AdManager.getFacebookInterstitialId(activity, "fs"), backupType);
        } else if (backupType.equals("a")) {
            loadApplovin(activity, AdManager.getApplovinInterstitialId(activity, "a"), backupType);
        } else if (backupType.equals("as")) {
            loadApplovin(activity, AdManager.getApplovinInterstitialId(activity, "as"), backupType);
        } else if (backupType.equals("u")) {
            // Trimming makes a whitespace-only game id count as missing, so the activity finishes
            // without any Unity request.
            String unityGameId = AdManager.config.unityGameId;
            if (unityGameId == null || unityGameId.trim().length() <= 0) {
                BackButtonAdHelper.finishActivity(activity);
                return;
            }
            // Set before the timer starts so UnityTimer.onFinish finishes the activity if no Unity
            // result arrives within 30 s.
            BackButtonAdHelper.isUnityAdRequested = true;
            AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: Unity Local ID");
            String preloadGameId = AdManager.config.unityGameId;
            if (preloadGameId == null || preloadGameId.trim().length() <= 0) {
                AdManager.logAdEvent("AdFailBackButtonAd", "loadPreloadUnityAd: no ad id found");
                return;
            }
            // Opens the attempt and marks a show as pending; UnityLoadListener shows only while
            // isUnityShowPending is true.
            BackButtonAdHelper.isAttemptOver = false;
            BackButtonAdHelper.isUnityShowPending = true;
            AdManager.cancelCountDown();
            // Unity uses its own timer class, which finishes the activity only when
            // isUnityAdRequested is set.
            AdManager.countDownTimer = new UnityTimer(activity);
            AdManager.countDownTimer.start();
            AdManager.logAdEvent("AdFailBackButtonAd", "loadPreloadUnityAd:>>>>>>>>>>>>");
            // Unity needs to be initialized before an ad can be loaded
            if (UnityAds.isInitialized()) {
                // Already initialized, so the fullscreen placement loads straight away; the
                // listener keeps backupType for the failure hand-off.
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityLoadListener(activity, backupType));
            } else {
                // Initializes with the application context and test mode off; UnityInitListener
                // makes the same load call once initialization completes.
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(activity, backupType));
            }
        } else {
            // Any type not matched above clears the dialog and timer and finishes.
            AdManager.dismissLoadingDialog();
            AdManager.cancelCountDown();
            BackButtonAdHelper.finishActivity(activity);
        }
    }
}

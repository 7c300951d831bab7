/*
 * Picks the next ad network for a back-press interstitial from the comma-separated
 * AdManager.config.adSequence, advancing a position stored in preferences. It then loads that
 * network's interstitial while a loading dialog and a 30-second timer run. The static flag
 * BackButtonAdHelper.isAttemptOver ties the paths together: each loader clears it, the timer sets
 * it when time runs out, and load callbacks show an ad only while it is still false. Closing a
 * shown ad, a timeout or an unusable token finishes the activity, while load failures hand the
 * token to FailAdLoader.showOnFailAd. Unity ads go through the Unity load and show listeners,
 * which reach the activity through the static currentActivity and showListener.
 */
package ads.interstitial;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class BackButtonAdLoader {
    /**
     * Last activity passed to loadBackPressAd. UnityShowListener has no activity field of its own,
     * so it finishes this one.
     */
    public static Activity currentActivity;
    /**
     * One listener instance shared by every Unity show; UnityAdsLoadListener passes it to
     * UnityAds.show.
     */
    public static UnityShowListener showListener = new UnityShowListener();

    /**
     * Each call advances the stored rotation position, even when the chosen token matches no
     * network and the activity is simply finished.
     */
    public static void loadBackPressAd(final Activity activity) {
        currentActivity = activity;
        String sequence = AdManager.config.adSequence;
        String currentSeq = "";
        // A null or empty sequence leaves currentSeq as the empty string, which matches none of
        // the branches below, so the activity is finished without an ad.
        if (sequence != null && !sequence.equals("")) {
            // Tokens are lower-cased but not trimmed, so "g, f" yields " f", which fails the
            // equals check for f and falls through to the final else.
            String[] indSeqs = sequence.toLowerCase().split(",");
            if (indSeqs != null && indSeqs.length > 0) {
                // Rotate through the comma-separated ad network sequence, wrapping to the start
                int currentPos = AdManager.getPrefInt(activity, 0, "FullscreenAdPosition_OnBackpress");
                // Example with "g,f,u": stored 0 loads g and stores 1, stored 1 loads f, and
                // stored 2 loads u and stores 3. On the next call 3 is out of range, so g is used
                // again and 1 is stored, which puts f next.
                if (currentPos < indSeqs.length) {
                    currentSeq = indSeqs[currentPos];
                    AdManager.logAdEvent("BackButtonAd", "getBackPressFullscreenAdSeq Load: " + currentSeq);
                    AdManager.putPrefIntValue(activity, currentPos + 1, "FullscreenAdPosition_OnBackpress");
                } else {
                    currentSeq = indSeqs[0];
                    AdManager.putPrefIntValue(activity, 1,
                            "FullscreenAdPosition_OnBackpress");
                    AdManager.logAdEvent("BackButtonAd", "getBackPressFullscreenAdSeq Load: " + currentSeq);
                }
            }
        }

        // Google tokens match by substring, so any token containing g, such as gs, goes to
        // loadGoogleAd, and the token itself is used to look up the AdMob ID. Every other network
        // needs an exact token.
        if (currentSeq.contains("gs")) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, currentSeq), currentSeq);
        } else if (currentSeq.contains("g")) {
            loadGoogleAd(activity, AdManager.getAdmobInterstitialId(activity, currentSeq), currentSeq);
        } else if (currentSeq.equals("f")) {
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, "f"), currentSeq);
        } else if (currentSeq.equals("fs")) {
            loadFacebookAd(activity, AdManager.getFacebookInterstitialId(activity, "fs"), currentSeq);
        } else if (currentSeq.equals("a")) {
            loadAppLovinAd(activity, AdManager.getApplovinInterstitialId(activity, "a"), currentSeq);
        } else if (currentSeq.equals("as")) {
            loadAppLovinAd(activity, AdManager.getApplovinInterstitialId(activity, "as"), currentSeq);
        } else if (currentSeq.equals("u")) {
            // The Unity path needs a non-blank game ID. Setting isUnityAdRequested lets
            // UnityAdTimeoutTimer finish the activity when its 30 seconds run out.
            if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
                BackButtonAdHelper.isUnityAdRequested = true;
                loadPreloadUnityAd(activity, currentSeq);
            } else {
                BackButtonAdHelper.finishActivity(activity);
            }
        } else {
            BackButtonAdHelper.finishActivity(activity);
        }
    }

    /**
     * str is the ad unit ID. A null ID skips the request and finishes the activity at once.
     */
    public static void loadGoogleAd(final Activity activity, final String str, final String adSequence) {
        if (str != null) {
            AdManager.showLoadingDialog(activity);
            BackButtonAdHelper.isAttemptOver = false;
            // The shared AdManager.countDownTimer is cancelled before it is replaced by this
            // request's timer.
            AdManager.cancelCountDown();
            // 30,000 ms timeout ticking every 1,000 ms; onTick logs whole seconds left, so 29,000
            // ms logs 29.
            AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
                public void onTick(long j) {
                    Log.d("LoadBackButtonDialogAd", "loadGoogle onTick: " + j / 1000L);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    // If no callback has ended the attempt yet, the timeout finishes the activity
                    // and sets isAttemptOver, so a load that arrives later skips show().
                    if (!BackButtonAdHelper.isAttemptOver) {
                        BackButtonAdHelper.finishActivity(activity);
                        BackButtonAdHelper.isAttemptOver = true;
                    }
                }
            };
            AdManager.countDownTimer.start();
            // The result arrives in GoogleLoadCallback, which carries the activity and sequence
            // token for both the show path and the failure path.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, str, new AdRequest.Builder().build(), new GoogleLoadCallback(activity, adSequence));
            return;
        }
        AdManager.logAdEvent("LoadBackButtonDialogAd", "loadGoogle: no ad id found");
        BackButtonAdHelper.finishActivity(activity);
    }

    public static void loadFacebookAd(final Activity activity, String str, final String adSequence) {
        if (str != null) {
            AdManager.showLoadingDialog(activity);
            BackButtonAdHelper.isAttemptOver = false;
            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
                public void onTick(long j) {
                    Log.d("LoadBackButtonDialogAd", "loadFacebook onTick: " + j / 1000L);
                }

                public void onFinish() {
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!BackButtonAdHelper.isAttemptOver) {
                        BackButtonAdHelper.isAttemptOver = true;
                        BackButtonAdHelper.finishActivity(activity);
                    }
                }
            };
            AdManager.countDownTimer.start();
            // Held in a final local so the listener's onAdLoaded can show this same instance.
            final InterstitialAd interstitialAd = new InterstitialAd(activity, str);
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                public void onAdClicked(Ad ad) {
                    Log.d("LoadBackButtonDialogAd", "onAdClicked: Facebook InterstitialAd");
                }

                public void onError(Ad ad, AdError adError) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onError: Facebook InterstitialAd");
                    AdManager.cancelCountDown();
                    // On a load error the timer is stopped and the token is handed to
                    // FailAdLoader.showOnFailAd.
                    FailAdLoader.showOnFailAd(activity, adSequence);
                }

                public void onAdLoaded(Ad ad) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdLoaded: Facebook InterstitialAd");
                    AdManager.cancelCountDown();
                    AdManager.dismissLoadingDialog();
                    // A load that arrives after the timeout has already finished the activity is
                    // not shown.
                    if (!BackButtonAdHelper.isAttemptOver) {
                        interstitialAd.show();
                    }
                }

                public void onInterstitialDismissed(Ad ad) {
                    Log.d("LoadBackButtonDialogAd", "onInterstitialDismissed: Facebook InterstitialAd");
                    // On this path the activity is finished when the user closes the ad.
                    BackButtonAdHelper.finishActivity(activity);
                }

                public void onLoggingImpression(Ad ad) {
                    Log.d("LoadBackButtonDialogAd", "onLoggingImpression: Facebook InterstitialAd");
                }

                public void onInterstitialDisplayed(Ad ad) {
                    Log.d("LoadBackButtonDialogAd", "onInterstitialDisplayed: Facebook InterstitialAd");
                }
            }).build());
            return;
        }
        AdManager.logAdEvent("LoadBackButtonDialogAd", "loadFacebook: no ad id found");
        BackButtonAdHelper.finishActivity(activity);
    }

    /**
     * Uses the same timer and isAttemptOver handling as loadGoogleAd, but with an AppLovin MAX
     * interstitial; a null ID finishes the activity.
     */
    public static void loadAppLovinAd(final Activity activity, final String str, final String adSequence) {
        if (str != null) {
            AdManager.showLoadingDialog(activity);
            BackButtonAdHelper.isAttemptOver = false;

            AdManager.cancelCountDown();
            AdManager.countDownTimer = new CountDownTimer(30000L, 1000L) {
                public void onTick(long j) {
                    Log.d("LoadBackButtonDialogAd", "loadGoogle onTick: " + j / 1000L);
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

            final MaxInterstitialAd ad = new MaxInterstitialAd(str, activity);

            ad.setListener(new MaxAdListener() {

                public void onAdClicked(MaxAd maxAd) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdClicked Apploin: ");
                }

                public void onAdHidden(MaxAd maxAd) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdHidden Apploin: ");
                    // The MAX ad is destroyed once hidden, before the activity is finished.
                    ad.destroy();
                    BackButtonAdHelper.finishActivity(activity);
                }

                public void onAdDisplayed(MaxAd maxAd) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdDisplayed Apploin: ");
                }

                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdLoadFailed Apploin: " + error.getMessage());
                    AdManager.cancelCountDown();
                    FailAdLoader.showOnFailAd(activity, adSequence);
                }

                public void onAdLoaded(MaxAd maxAd) {
                    Log.d("LoadBackButtonDialogAd", "onAdLoaded Apploin: ");
                    AdManager.dismissLoadingDialog();
                    AdManager.cancelCountDown();
                    if (!BackButtonAdHelper.isAttemptOver) {
                        ad.showAd();
                    }
                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError error) {
                    // A display failure takes the same fallback as a load failure.
                    AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdDisplayFailed Apploin: " + error.getMessage());
                    AdManager.cancelCountDown();
                    FailAdLoader.showOnFailAd(activity, adSequence);

                }
            });

            // Starts the request; every result is handled by the listener set above.
            ad.loadAd();

        } else {
            AdManager.logAdEvent("LoadBackButtonDialogAd", "loadGoogle: no ad id found");
            BackButtonAdHelper.finishActivity(activity);
        }
    }

    /**
     * Google load callback that keeps the activity and token. BackButtonGoogleAdCallback reads its
     * activity to finish it after the full-screen ad ends.
     */
    static final class GoogleLoadCallback extends InterstitialAdLoadCallback {
        final Activity activity;
        final String adSequence;

        GoogleLoadCallback(Activity activity, String adSequence) {
            this.activity = activity;
            this.adSequence = adSequence;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
            AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdLoaded: Google InterstitialAd");
            AdManager.cancelCountDown();
            // The full-screen callback is attached before show, so a dismissal or a show failure
            // finishes the activity.
            interstitialAd.setFullScreenContentCallback(new BackButtonGoogleAdCallback(this));
            if (!BackButtonAdHelper.isAttemptOver) {
                interstitialAd.show(activity);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            AdManager.logAdEvent("LoadBackButtonDialogAd", "onAdFailedToLoad: Google InterstitialAd");
            AdManager.cancelCountDown();
            // A load failure stops the timer and passes the token to the fallback loader.
            FailAdLoader.showOnFailAd(activity, adSequence);
        }
    }

    /**
     * Unity show callbacks carry no activity, so they finish BackButtonAdLoader.currentActivity.
     */
    static final class UnityShowListener implements IUnityAdsShowListener {
        UnityShowListener() {
        }

        public void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {
            Log.d("LoadBackButtonDialogAd", "onUnityAdsShowFailure: " + str);
            BackButtonAdHelper.finishActivity(BackButtonAdLoader.currentActivity);
        }

        public void onUnityAdsShowStart(String str) {
            Log.d("LoadBackButtonDialogAd", "onUnityAdsShowStart: " + str);
        }

        public void onUnityAdsShowClick(String str) {
            Log.d("LoadBackButtonDialogAd", "onUnityAdsShowClick: " + str);
        }

        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState completionState) {
            AdManager.logAdEvent("LoadBackButtonDialogAd", "onUnityAdsFinish:001 BackPress " + placementId);
            AdManager.dismissLoadingDialog();
            AdManager.cancelCountDown();
            // Finishes the activity when the placement is the fullscreen back-press placement, or
            // when the show ended as SKIPPED or COMPLETED. Any other placement in any other state
            // leaves the activity open.
            if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) ||
                    completionState.name().equals("SKIPPED") ||
                    completionState.name().equals("COMPLETED")) {
                BackButtonAdHelper.finishActivity(BackButtonAdLoader.currentActivity);
            }
        }
    }

    /**
     * Shows the loading dialog, marks a show as pending and starts UnityAdTimeoutTimer. With a
     * blank game ID it only logs; loadBackPressAd checks the ID first and finishes the activity
     * itself in that case.
     */
    public static void loadPreloadUnityAd(Activity activity, String adSequence) {
        if (AdManager.config.unityGameId != null && AdManager.config.unityGameId.trim().length() > 0) {
            AdManager.showLoadingDialog(activity);
            // UnityAdsLoadListener shows the ad only while this flag is set, and clears it before
            // showing.
            BackButtonAdHelper.isUnityShowPending = true;

            AdManager.cancelCountDown();
            AdManager.countDownTimer = new UnityAdTimeoutTimer(activity);
            AdManager.countDownTimer.start();

            // Cleared after the timer starts. UnityAdsLoadListener's failure path checks this flag
            // before it falls back.
            BackButtonAdHelper.isAttemptOver = false;

            AdManager.logAdEvent("LoadBackButtonDialogAd", "loadPreloadUnityAd:>>>>>>>>>>>>");
            // If the SDK is already initialized, the load starts at once; otherwise
            // UnityAdsInitListener starts the same load after initialization completes.
            if (UnityAds.isInitialized()) {
                UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen), new UnityAdsLoadListener(activity, adSequence));
            } else {
                UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityAdsInitListener(activity, adSequence));
            }
        } else {
            AdManager.logAdEvent("LoadBackButtonDialogAd", "loadPreloadUnityAd: no ad id found");
        }
    }
}

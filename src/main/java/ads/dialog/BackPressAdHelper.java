/*
 * Loads and shows a backup interstitial from Google Mobile Ads, Facebook Audience Network,
 * AppLovin MAX or Unity Ads after a back-press ad has failed, then calls
 * BackButtonAdHelper.finishActivity when that ad closes or fails. showOnFailAd maps the failed id
 * to a backup id and calls one loader. Each loader starts a 30-second timer in
 * AdManager.countDownTimer and sends a network request, and whichever ends first decides the
 * outcome. The timers and callbacks share the static flag BackButtonAdHelper.isAttemptOver: a
 * timeout sets it so that a late load is not shown, and each new attempt resets it.
 */
package ads.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

public final class BackPressAdHelper {

  /**
   * Set by showOnFailAd and read by the static unityShowListener, which has no activity of its
   * own, so showOnFailAd must run before any Unity show that this listener serves.
   */
  public static Activity currentActivity;

  /**
   * Loads a Google interstitial for ad unit s under a 30-second timeout; a null s skips the timer
   * and the request and calls finishActivity at once.
   */
  public static void loadGoogle(@NonNull Activity loader, String s) {

    if(s != null){
      // Reset for this attempt, because a true value left from an earlier timeout would block the
      // show in onAdLoaded.
      BackButtonAdHelper.isAttemptOver = false;
      // Cancels any running timer first, so an earlier attempt's onFinish cannot call
      // finishActivity during this one.
      AdManager.cancelCountDown();
      // Runs 30000 ms with a tick every 1000 ms; onTick logs whole seconds left, so 12500 ms left
      // logs 12.
      AdManager.countDownTimer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {
          Log.d("AdFailBackButtonAd","loadGoogle onTick: "+millisUntilFinished / 1000);
        }
        public void onFinish() {
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();

          // Setting isAttemptOver here makes an ad that loads after 30 s skip its show.
          if (!BackButtonAdHelper.isAttemptOver) {
            BackButtonAdHelper.finishActivity(loader);
            BackButtonAdHelper.isAttemptOver = true;
          }
        }
      }.start();

      com.google.android.gms.ads.interstitial.InterstitialAd.load(loader, s, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
              // The callback is attached before show, so dismissal or a failed show reaches
              // finishActivity with this same activity.
              interstitialAd.setFullScreenContentCallback(new GoogleFullScreenCallback(loader));
              AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdLoaded: Google InterstitialAd");
              AdManager.dismissLoadingDialog();
              // Stops the timeout so it cannot call finishActivity while the ad is on screen.
              AdManager.cancelCountDown();
              // If the timer has already fired, finishActivity has already run and the late ad is
              // dropped without being shown.
              if (!BackButtonAdHelper.isAttemptOver) {
                interstitialAd.show(loader);
              }
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
              AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdFailedToLoad: Google InterstitialAd");
              AdManager.dismissLoadingDialog();
              AdManager.cancelCountDown();
              // A load failure calls finishActivity at once instead of waiting for the timer,
              // which was cancelled just above.
              BackButtonAdHelper.finishActivity(loader);
            }
          });
    }else {
      AdManager.logAdEvent("AdFailBackButtonAd","loadGoogle: no ad id found");
      BackButtonAdHelper.finishActivity(loader);
    }
  }

  /**
   * Uses the same timeout race as loadGoogle, here with an Audience Network interstitial for
   * placement s.
   */
  public static void loadFacebook(@NonNull Activity loader, String s) {

    if(s != null){
      BackButtonAdHelper.isAttemptOver = false;
      AdManager.cancelCountDown();
      AdManager.countDownTimer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {
          Log.d("AdFailBackButtonAd","loadApplovin onTick: "+millisUntilFinished / 1000);
        }
        public void onFinish() {
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();

          if (!BackButtonAdHelper.isAttemptOver) {
            BackButtonAdHelper.finishActivity(loader);
            BackButtonAdHelper.isAttemptOver = true;
          }
        }
      }.start();

      InterstitialAd interstitialAd = new InterstitialAd(loader, s);
      // The listener captures interstitialAd, so onAdLoaded shows the same instance that was
      // loaded.
      com.facebook.ads.InterstitialAdListener listener = new com.facebook.ads.InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(@NonNull Ad ad) {
          Log.d("AdFailBackButtonAd", "onInterstitialDisplayed: Facebook InterstitialAd");
        }
        @Override
        public void onInterstitialDismissed(@NonNull Ad ad) {
          Log.e("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: onInterstitialDismissed: Facebook InterstitialAd");
          AdManager.dismissLoadingDialog();
          // Closing the ad is the normal end of a successful attempt; the timer was already
          // cancelled in onAdLoaded.
          BackButtonAdHelper.finishActivity(loader);
        }
        @Override
        public void onError(@NonNull Ad ad, @NonNull AdError adError) {
          AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onError: Facebook InterstitialAd");
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();
          BackButtonAdHelper.finishActivity(loader);
        }
        @Override
        public void onAdLoaded(@NonNull Ad ad) {
          AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdLoaded: Facebook InterstitialAd");
          AdManager.cancelCountDown();
          AdManager.dismissLoadingDialog();
          // Shows the ad only while the attempt is still open; after a timeout the loaded ad is
          // left unshown.
          if (!BackButtonAdHelper.isAttemptOver) {
            interstitialAd.show();
          }
        }
        @Override
        public void onAdClicked(@NonNull Ad ad) {
          Log.d("AdFailBackButtonAd", "onAdClicked: Facebook InterstitialAd");
        }
        @Override
        public void onLoggingImpression(@NonNull Ad ad) {
          Log.d("AdFailBackButtonAd", "onLoggingImpression: Facebook InterstitialAd");
        }
      };
      // The listener is attached through the load config, so the config must be built before
      // loadAd is called.
      InterstitialAd.InterstitialLoadAdConfig loadAdConfig =
        interstitialAd.buildLoadAdConfig().withAdListener(listener).build();
      interstitialAd.loadAd(loadAdConfig);
    }else {
      AdManager.logAdEvent("AdFailBackButtonAd","loadFacebook: no ad id found");
      BackButtonAdHelper.finishActivity(loader);
    }
  }

  /**
   * Uses the same pattern for an AppLovin MAX interstitial with ad unit s; a hide, a load failure
   * or a display failure calls finishActivity.
   */
  public static void loadApplovin(Activity loader, String s) {
    if(s != null){
      BackButtonAdHelper.isAttemptOver = false;
      AdManager.cancelCountDown();
      AdManager.countDownTimer = new CountDownTimer(30000, 1000) {
        public void onTick(long millisUntilFinished) {
          Log.d("AdFailBackButtonAd","loadApplovin onTick: "+millisUntilFinished / 1000);
        }
        public void onFinish() {
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();

          if (!BackButtonAdHelper.isAttemptOver) {
            BackButtonAdHelper.finishActivity(loader);
            BackButtonAdHelper.isAttemptOver = true;
          }
        }
      }.start();
      // The listener refers to ad, so the show in onAdLoaded and the destroy in onAdHidden both
      // act on this instance.
      MaxInterstitialAd ad = new MaxInterstitialAd(s, loader);
      ad.setListener(new MaxAdListener() {
        @Override
        public void onAdLoaded(@NonNull MaxAd maxAd) {
          AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdLoaded Apploin InterstitialAd");
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();

          if (!BackButtonAdHelper.isAttemptOver) {
            ad.showAd();
          }
        }
        @Override
        public void onAdDisplayed(@NonNull MaxAd maxAd) {
          AdManager.logAdEvent("AdFailBackButtonAd","onAdDisplayed Apploin: ");
        }
        @Override
        public void onAdHidden(@NonNull MaxAd maxAd) {
          AdManager.logAdEvent("AdFailBackButtonAd","onAdHidden Apploin: ");
          AdManager.dismissLoadingDialog();
          // Releases the ad once it closes, since this local instance is not used again.
          ad.destroy();
          BackButtonAdHelper.finishActivity(loader);
        }
        @Override
        public void onAdClicked(@NonNull MaxAd maxAd) {
          AdManager.logAdEvent("AdFailBackButtonAd","onAdClicked Apploin: ");
        }
        @Override
        public void onAdLoadFailed(@NonNull String s, @NonNull MaxError maxError) {
          AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdLoadFailed Apploin InterstitialAd  "+maxError.getMessage());
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();
          BackButtonAdHelper.finishActivity(loader);
        }
        @Override
        public void onAdDisplayFailed(@NonNull MaxAd maxAd, @NonNull MaxError maxError) {
          AdManager.logAdEvent("AdFailBackButtonAd","showOnGoogleFailAdOnBackPress onAdDisplayFailed Apploin InterstitialAd   "+maxError.getMessage());
          AdManager.dismissLoadingDialog();
          AdManager.cancelCountDown();
          BackButtonAdHelper.finishActivity(loader);
        }
      });
      ad.loadAd();
    }else {
      AdManager.logAdEvent("AdFailBackButtonAd","AppLovin: no ad id found");
      BackButtonAdHelper.finishActivity(loader);
    }
  }

  /**
   * Picks the backup network for failId and starts it. Each branch ends in one loader call, a
   * Unity load, or an immediate call to finishActivity.
   */
  public static void showOnFailAd(Activity activity, String failId){
    currentActivity = activity;
    // newId must not be null, because contains is called on it below.
    String newId =  AdManager.getInterstitialBackupId(failId);
    Log.e("AdFailBackButtonAd", "showOnFailAd Fail AD: "+failId+"  Load New Ad: "+newId);
    AdManager.showToast(activity,"Second Time Fail AD: "+failId+"  Load New Ad: "+newId);

    // contains is tested before equals, so any id with a g anywhere goes to Google; for example
    // "fs" has no g, fails equals("f"), matches equals("fs") and loads Facebook with key "fs".
    if (newId.contains("gs")) {
      loadGoogle(activity, AdManager.getAdmobInterstitialId(activity,newId));
    } else  if (newId.contains("g")) {
      loadGoogle(activity, AdManager.getAdmobInterstitialId(activity,newId));
    } else  if (newId.equals("f")) {
      loadFacebook(activity, AdManager.getFacebookInterstitialId(activity,"f"));
    } else if(newId.equals("fs")) {
      loadFacebook(activity, AdManager.getFacebookInterstitialId(activity,"fs"));
    } else if (newId.equals("a")) {
      loadApplovin(activity, AdManager.getApplovinInterstitialId(activity,"a"));
    } else if(newId.equals("as")){
      loadApplovin(activity, AdManager.getApplovinInterstitialId(activity,"as"));
    } else if(newId.equals("u")){
      // A null game id, or a blank one such as "  " that trims to length 0, ends the attempt at
      // once with no timer.
      if (AdManager.config.unityGameId == null || AdManager.config.unityGameId.trim().length() <= 0) {
        BackButtonAdHelper.finishActivity(activity);
        return;
      }
      // Set before the timer starts, so UnityAdTimer.onFinish calls finishActivity if the timeout
      // is reached.
      BackButtonAdHelper.isUnityAdRequested = true;
      AdManager.logAdEvent("AdFailBackButtonAd", "showOnGoogleFailAdOnBackPress: Unity Local ID");
      if (AdManager.config.unityGameId != null && !AdManager.config.unityGameId.trim().isEmpty()) {
        BackButtonAdHelper.isAttemptOver = false;
        // Lets UnityLoadListener show one ad when the load arrives; it clears this flag when it
        // shows.
        BackButtonAdHelper.isUnityShowPending = true;
        AdManager.cancelCountDown();
        // Stored in the shared countDownTimer so that cancelCountDown can stop it, just like the
        // other loaders' timers.
        AdManager.countDownTimer = new UnityAdTimer(activity).start();
        AdManager.logAdEvent("AdFailBackButtonAd","loadPreloadUnityAd:>>>>>>>>>>>>");
        // If the SDK is already initialized it loads now; otherwise UnityInitListener loads the
        // same placement once initialization completes, with test mode passed as false.
        if (UnityAds.isInitialized()) {
          UnityAds.load(activity.getResources().getString(R.string.unity_ad_placement_fullscreen),new UnityLoadListener(activity));
        } else {
          UnityAds.initialize(activity.getApplicationContext(), AdManager.config.unityGameId, false, new UnityInitListener(activity));
        }
      } else {
        AdManager.logAdEvent("AdFailBackButtonAd","loadPreloadUnityAd: no ad id found");
      }
    } else {
      // An id that matches no branch ends the attempt without trying any network.
      AdManager.dismissLoadingDialog();
      AdManager.cancelCountDown();
      BackButtonAdHelper.finishActivity(activity);
    }
  }

  /**
   * A single static show listener serves every Unity show, so it finishes currentActivity rather
   * than an activity of its own.
   */
  public static IUnityAdsShowListener unityShowListener = new IUnityAdsShowListener() {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
      Log.d("AdFailBackButtonAd", "onUnityAdsShowFailure: " + placementId);
      // A show failure calls finishActivity without checking or setting isAttemptOver.
      BackButtonAdHelper.finishActivity(currentActivity);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
      Log.d("AdFailBackButtonAd", "onUnityAdsShowStart: " + placementId);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
      Log.d("AdFailBackButtonAd", "onUnityAdsShowClick: " + placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
      AdManager.logAdEvent("AdFailBackButtonAd","onUnityAdsFinish:1112 BackPress " + placementId);
      AdManager.dismissLoadingDialog();
      AdManager.cancelCountDown();

      // Finishes once, because isAttemptOver is set true before finishActivity and later
      // callbacks check it.
      if (!BackButtonAdHelper.isAttemptOver && (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))) {
        BackButtonAdHelper.isAttemptOver = true;
        BackButtonAdHelper.finishActivity(currentActivity);
      }
    }
  };
}

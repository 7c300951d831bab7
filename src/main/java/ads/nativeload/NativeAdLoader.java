/*
 * Starts a fallback native ad request after a failed one. loadNativeAd asks AdManager for the ad
 * type that follows the failed one, records it as the current sequence, and routes it to the
 * Google or Facebook loader. Each loader checks the unit id: when the id is present, it starts an
 * asynchronous load whose listeners publish the result into NativeAdPreloader.loadedAd; when the
 * id is missing, it hides the ad container.
 */
package ads.nativeload;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.AdManager;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class NativeAdLoader {

    public static void loadFacebookNativeAd(Activity activity, LinearLayout rootLayout, String adId) {
        // A null, empty or whitespace-only id counts as missing, so no request is made and the
        // layout is collapsed with GONE.
        if (adId != null && adId.trim().length() > 0) {
            NativeAd nativeAd = new NativeAd(activity, adId);
            FacebookNativeAdListener facebookNativeAdListener = new FacebookNativeAdListener(nativeAd);
            // The listener gets the same NativeAd so it can publish this instance once the load
            // succeeds.
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(facebookNativeAdListener).build());
        } else {
            rootLayout.setVisibility(View.GONE);
            AdManager.logAdEvent("NatiPreloadAdFailMeth", "loadFacebookNativeAd: ad id not found");
        }
    }

    public static void loadGoogleNativeAd(Activity activity, LinearLayout rootLayout, String adId) {
        if (adId != null && adId.trim().length() > 0) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
            builder.withAdListener(new GoogleAdLoadListener());
            builder.forNativeAd(new GoogleNativeAdLoadedListener());
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
            builder.withAdListener(new GoogleAdFailListener()).build().loadAd(new AdRequest.Builder().build());
        } else {
            rootLayout.setVisibility(View.GONE);
            AdManager.logAdEvent("NatiPreloadAdFailMeth", "loadGoogleNativeAd: ad id not found");
        }
    }

    public static void loadNativeAd(Activity activity, LinearLayout adLayout, String previousAdId) {
        // previousAdId is the ad type that just failed, not a unit id; the returned type picks the
        // network and, through AdManager, the unit id.
        String newAdId = AdManager.getNativeBackupId(previousAdId);
        AdManager.logAdEvent("NatiPreloadAdFailMeth", "Native Ad Fail Ad Type: " + previousAdId + "  New Load --> " + newAdId);
        NativeAdPreloader.currentSequence = newAdId;
        // Any type containing g, such as gs or g, goes to Google and is used to look up the AdMob
        // id; only the exact strings f and fs reach Facebook.
        if (newAdId.contains("gs")) {
            loadGoogleNativeAd(activity, adLayout, AdManager.getAdmobNativeId(activity, newAdId));
        } else if (newAdId.contains("g")) {
            loadGoogleNativeAd(activity, adLayout, AdManager.getAdmobNativeId(activity, newAdId));
        } else if (newAdId.equals("f")) {
            loadFacebookNativeAd(activity, adLayout, AdManager.getFacebookNativeId(activity, "f"));
        } else if (newAdId.equals("fs")) {
            loadFacebookNativeAd(activity, adLayout, AdManager.getFacebookNativeId(activity, "fs"));
        } else if (!newAdId.equals("a")) {
            newAdId.equals("as");
        }
    }
}

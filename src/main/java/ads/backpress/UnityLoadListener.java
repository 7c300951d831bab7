package ads.backpress;

import android.app.Activity;

import androidx.activity.e;

import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Handles load results for the back-press Unity placement and updates the shared flags.
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final Activity activity;

    public UnityLoadListener(Activity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onUnityAdsAdLoaded(String str) {
        e.w("onUnityAdsReady: ", str, "PreloadBackButtonAd");
        // Other placement ids are ignored, so unityAdReady reflects only the fullscreen placement.
        if (str.equals(this.activity.getResources().getString(R.string.unity_ad_placement_fullscreen))) {
            BackPressAdLoader.unityAdReady = true;
            BackButtonAdHelper.isLoadingAd = false;
            AdManager.showToast(this.activity, "onAdLoaded:PreloadOnBackPress Unity InterstitialAd");
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(String str, UnityAds.UnityAdsLoadError unityAdsLoadError, String str2) {
        e.w("onUnityAdsError: ", str2, "PreloadBackButtonAd");
        // A failure sets isLoadingAd to true, the opposite of the success path. unityAdReady is
        // left unchanged.
        BackButtonAdHelper.isLoadingAd = true;
        AdManager.logAdEvent("PreloadBackButtonAd",
                android.support.v4.media.a_2.q("isUnityFailAd: ").append(BackButtonAdHelper.isLoadingAd).toString());
    }
}

package ads.interstitial;

import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Show listener shared by all Unity fallback ads. Only completion acts: it finishes
 * FailAdLoader.currentActivity once per attempt.
 */
public final class UnityShowListener implements IUnityAdsShowListener {

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        androidx.activity.e.w("onUnityAdsShowFailure: ", placementId, "AdFailBackButtonAd");
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        androidx.activity.e.w("onUnityAdsShowStart: ", placementId, "AdFailBackButtonAd");
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        androidx.activity.e.w("onUnityAdsShowClick: ", placementId, "AdFailBackButtonAd");
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        AdManager.logAdEvent("AdFailBackButtonAd", "onUnityAdsFinish:1112 BackPress " + placementId);
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        // isRewardedShowing stops a second finish, for example after UnityTimer has already fired.
        // The fullscreen placement alone is enough to finish. Any other placement must end SKIPPED
        // or COMPLETED.
        if (!BackButtonAdHelper.isRewardedShowing && (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))) {
            BackButtonAdHelper.isRewardedShowing = true;
            BackButtonAdHelper.finishActivity(FailAdLoader.currentActivity);
        }
    }
}

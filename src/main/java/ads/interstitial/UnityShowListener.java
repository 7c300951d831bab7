package ads.interstitial;

import android.util.Log;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;
import app.ads.BackButtonAdHelper;

/**
 * Show listener shared by all Unity fallback ads. Completion finishes FailAdLoader.currentActivity
 * once per attempt; a failed show finishes it too.
 */
public final class UnityShowListener implements IUnityAdsShowListener {

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        Log.d("AdFailBackButtonAd", "onUnityAdsShowFailure: " + placementId);
        BackButtonAdHelper.finishActivity(FailAdLoader.currentActivity);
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
        AdManager.logAdEvent("AdFailBackButtonAd", "onUnityAdsFinish:1112 BackPress " + placementId);
        AdManager.dismissLoadingDialog();
        AdManager.cancelCountDown();
        // isAttemptOver stops a second finish, for example after UnityTimer has already fired.
        // The fullscreen placement alone is enough to finish. Any other placement must end SKIPPED
        // or COMPLETED.
        if (!BackButtonAdHelper.isAttemptOver && (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || state.name().equals("SKIPPED") || state.name().equals("COMPLETED"))) {
            BackButtonAdHelper.isAttemptOver = true;
            BackButtonAdHelper.finishActivity(FailAdLoader.currentActivity);
        }
    }
}

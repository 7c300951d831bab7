/*
 * Handles Unity show events for the one shared instance held by DialogAdLoader. A show failure or
 * completion opens the activity and intent last stored by showOnFailAd; start and click events are
 * only logged.
 */
package ads.dialog;

import android.util.Log;

import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import app.ads.AdManager;

public final class UnityShowListener implements IUnityAdsShowListener {
    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String errorMsg) {
        Log.d("LoadDialogAd", "onUnityAdsShowFailure: "+placementId);
        AdManager.openIntentTarget(DialogAdLoader.activity, DialogAdLoader.intent);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        Log.d("LoadDialogAd", "onUnityAdsShowStart: "+placementId);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        Log.d("LoadDialogAd", "onUnityAdsShowClick: "+placementId);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
        Log.d("LoadDialogAd", "onUnityAdsFinish:0003 Next "+placementId);
        // The completion state is compared by enum name. This passes for the fullscreen placement
        // in any state, and for any placement that was skipped or completed. Resources come from
        // MyApplication.instance because this listener holds no activity.
        if (placementId.equals(MyApplication.instance.getResources().getString(R.string.unity_ad_placement_fullscreen)) || unityAdsShowCompletionState.name().equals("SKIPPED") || unityAdsShowCompletionState.name().equals("COMPLETED")) {
            AdManager.openIntentTarget(DialogAdLoader.activity, DialogAdLoader.intent);
        }
    }
}

package image.transcode;

import android.util.Log;

import app.ads.AdManager;

import com.bumptech.glide.load.engine.Resource;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * The transcoder that hands a resource on unchanged (LoadPathCache's empty path), the listener that
 * records an earned rewarded-ad reward, and the step SplashActivity runs while the app is in review.
 */
public final class AppDefaults implements OnUserEarnedRewardListener,
        com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Object, Object> {

    @Override
    public Resource<Object> transcode(Resource<Object> resource, com.bumptech.glide.load.Options options) {
        return resource;
    }

    /**
     * The rewarded ad played to its end; RewardedFullScreenCallback reads the flag on dismissal.
     */
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdManager.rewardLoaded = true;
    }

    /**
     * Run when the config's ads_priority is 4 (in review); the caller implies nothing beyond noting it.
     */
    public static void setDefaultValue() {
        Log.d("AppDefaults", "setDefaultValue: in review");
    }
}

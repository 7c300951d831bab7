// Stand-in for the Unity Ads 4 class com.unity3d.ads.UnityAds (no network, no real ads).
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Initialise completes. A load fails with no fill when the placement id or the game id given to
 * initialize is empty; any other placement loads a blank ad. A loaded placement is shown once: show
 * start, then show complete with COMPLETED (the blank ad plays to its end); showing a placement
 * that is not loaded reports a show failure. All callbacks come on the main looper.
 */
public final class UnityAds {
    private static String gameId;
    private static boolean initialized;
    private static final Set<String> loadedPlacements = new HashSet<>();

    private UnityAds() {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener initializationListener) {
        UnityAds.gameId = gameId;
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (initializationListener != null) {
                initializationListener.onInitializationComplete();
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener loadListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty() || gameId == null || gameId.isEmpty()) {
                if (loadListener != null) {
                    loadListener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill for placement " + placementId);
                }
                return;
            }
            loadedPlacements.add(placementId);
            if (loadListener != null) {
                loadListener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener showListener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (!loadedPlacements.remove(placementId)) {
            handler.post(() -> {
                if (showListener != null) {
                    showListener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement " + placementId + " is not loaded");
                }
            });
            return;
        }
        Log.i("Ads", "Unity ad " + placementId + " shown (blank, played to its end)");
        handler.post(() -> {
            if (showListener != null) {
                showListener.onUnityAdsShowStart(placementId);
            }
        });
        handler.post(() -> {
            if (showListener != null) {
                showListener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }

    /** Initialisation here always completes, so no error is ever raised. */
    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }
}

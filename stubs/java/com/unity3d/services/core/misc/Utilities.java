// Stand-in for the Unity Ads 4 class com.unity3d.services.core.misc.Utilities (no network, no real ads).
package com.unity3d.services.core.misc;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class Utilities {
    private Utilities() {
    }

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Receives the Google Mobile Ads initialization callback and only writes an error-level log line.
 * The reported initialization status is ignored.
 */
package com.example.djmusicplayer.ads_manage;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

final public class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.e("MyApplication", "onInitializationComplete Google: ");
    }
}

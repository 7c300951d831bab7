/*
 * Receives the AppLovin SDK initialization callback and writes one error-level log line, ignoring
 * the configuration it is given.
 */
package com.example.djmusicplayer.ads_manage;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

final public class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener{
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        Log.e("MyApplication", "onSdkInitialized AppLovin: ");
    }
}

/*
 * Application subclass that, on process start, stores itself in a static field and initializes
 * three ad SDKs: Audience Network, Google Mobile Ads, and AppLovin with MAX set as the mediation
 * provider.
 */
package com.example.djmusicplayer.ads_manage;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code using MyApplication.instance works once onCreate has
        // run.
        instance = this;
        // Mobile Ads.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this, new AdsInitListener());
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.getInstance( this ).initializeSdk( new AppLovinInitListener() );


    }


}

/*
 * Startup screen that fetches remote settings and then routes onward. onCreate clears shared ad
 * state, derives a base URL from the native library's string and stores it under BASE_URL, then
 * starts ConfigTask if a network is available or shows the no-internet dialog.
 * ConfigTask.fetchConfig runs off the main thread, builds the request from the stored BASE_URL,
 * parses the JSON "Flags" object into an AdSettings, passes it to AdManager.initAds and records
 * the outcome in success. onPostExecute resets saved ad counters and either continues with those
 * settings or builds fallback AdSettings from string resources before opening the launch screen or
 * an update dialog.
 */
package com.example.djmusicplayer.trendingapp;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import app.ads.AdManager;
import app.ads.AdSettings;

import ads.nativeload.NativeAdPreloader;
import ads.preload.PreloadAds;

import com.example.djmusicplayer.activity.BaseActivity;
import com.example.djmusicplayer.ads_manage.AppOpenManager;
import com.example.djmusicplayer.ads_manage.MyApplication;
import com.gama.djmixer.musicmixer.player.R;
import com.loopj.android.http.HttpGet;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpRequestBase;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.CloseableHttpClient;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import image.transcode.AppDefaults;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Implemented in native-lib; its string is the only input to the base URL steps in onCreate.
     */
    public native String stringFromJNI();

    // Used to load the 'native-lib' library on application startup.
    static {
        // A static initializer runs before any instance exists, so stringFromJNI is callable by
        // the time onCreate runs.
        System.loadLibrary("native-lib");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // These are static and can outlive an earlier launch in the same process; clearing them
        // means readers see no config until new settings are installed.
        AdManager.config = null;
        NativeAdPreloader.loadedAd = null;
        NativeAdPreloader.currentSequence = "";

        //  ==============================   base url starts ===========================================
        Context context = SplashActivity.this.getApplicationContext();
        // A null or empty result skips the whole block, leaving any BASE_URL saved earlier
        // untouched.
        String jniStr = stringFromJNI();
        String liveBaseUrl = "";
        if (jniStr != null && jniStr.length() > 0) {
            StringBuilder builder = new StringBuilder();
            // Keeps only the characters at odd indexes, so a made-up input "aXbYcZ" becomes "XYZ".
            for (int i = 0; i < jniStr.length(); i++) {
                if (i % 2 != 0) {
                    builder.append(jniStr.charAt(i));
                }
            }
            if (builder.toString() != null && builder.toString().length() > 0) {
                // The kept characters are read as Base64 and the bytes turned into text as UTF-8.
                byte[] decode = Base64.decode(builder.toString(), Base64.DEFAULT);
                try {
                    // UTF-8 is always available on Android, so the catch is not expected to run;
                    // if it did, liveBaseUrl would stay "" and "" would be stored.
                    liveBaseUrl = new String(decode, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Saved to preferences because fetchConfig reads the base URL back from there, not
                // from a local variable.
                AdManager.putPrefStringValue(context, "BASE_URL", liveBaseUrl);
            }
        }
        //  ==============================   base url ends ===========================================

        if (AdManager.isNetworkAvailable(SplashActivity.this)) {
            // execute runs doInBackground on a worker thread and onPostExecute back on the main
            // thread.
            new ConfigTask(SplashActivity.this).execute();
        } else {
            showNoInternetDialog(SplashActivity.this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The dialog needs both an update flag above zero and a server version code above the
        // installed one: server 12 against installed 10 shows it, server 10 against installed 10
        // does not.
        if (AdManager.config != null && AdManager.config.isUpdate > 0)
            if (AdManager.config.appVersionCode > AdManager.getVersionCode(getApplicationContext()))
                AdManager.showUpdateDialog(this);
    }

    /**
     * A non-static inner class, so fetchConfig can call the outer activity's getPackageName,
     * getResources and getApplicationContext.
     */
    public final class ConfigTask extends AsyncTask<String, String, String> {

        public CloseableHttpClient httpClient;
        /**
         * Set by fetchConfig on the worker thread and read in onPostExecute; AsyncTask runs
         * doInBackground to completion before onPostExecute, so the final value is what is seen.
         */
        public boolean success = false;
        public Activity activity;

        public ConfigTask(Activity activity) {
            this.httpClient = HttpClients.createDefault();
            this.activity = activity;
        }

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public final String doInBackground(String... params) {
            //call API
            fetchConfig();
            // The return value is unused; the outcome travels through success.
            return null;
        }

        @Override
        public final void onPostExecute(String response) {
            super.onPostExecute(response);

            Log.e("SplashActivity", "onPostExecute: ");

            // The success path zeroes twelve counters, three more than the failure path:
            // Pre_Load_FullscreenAdPosition, AppOpenAdPosition and RewardAdPosition are reset only
            // here.
            if (success) {
                // putPrefIntValue takes the value before the key.
                AdManager.putPrefIntValue(activity, 0, "FullscreenAdPosition_OnBackpress");
                AdManager.putPrefIntValue(activity, 0, "Pre_Load_FullscreenAdPosition_OnBackpress");
                AdManager.putPrefIntValue(activity, 0, "Pre_Load_FullscreenAdPosition");
                AdManager.putPrefIntValue(activity, 0, "FullscreenAdPriority");
                AdManager.putPrefIntValue(activity, 0, "BannerAdPriority");
                AdManager.putPrefIntValue(activity, 0, "NativeAdPriority");
                AdManager.putPrefIntValue(activity, 0, "FullscreenAdPosition");
                AdManager.putPrefIntValue(activity, 0, "AppOpenAdPosition");
                AdManager.putPrefIntValue(activity, 0, "RewardAdPosition");
                AdManager.putPrefIntValue(activity, 0, "NativeAdPosition");
                AdManager.putPrefIntValue(activity, 0, "BannerAdPosition");
                AdManager.putPrefIntValue(activity, 0, "TabMenuAdPriority");

                // The new instance is not kept in a field here.
                new AppOpenManager(MyApplication.instance);

                // Preloading is limited to adMode "1" and "2".
                if (AdManager.config != null && AdManager.config.adMode != null && AdManager.config.adMode.equals("1") || AdManager.config.adMode.equals("2"))
                    PreloadAds.preloadNextAd(SplashActivity.this);

                // Same test as onResume; when an update is due the dialog is shown instead of
                // opening the launch screen.
                if (AdManager.config != null && AdManager.config.isUpdate > 0) {
                    if (AdManager.config.appVersionCode > AdManager.getVersionCode(SplashActivity.this.getApplicationContext()))
                        AdManager.showUpdateDialog(SplashActivity.this);
                    else
                        AdManager.openLaunchScreen(SplashActivity.this);
                } else
                    AdManager.openLaunchScreen(SplashActivity.this);
            } else {
                // Reached on any fetch or parse failure, including an empty body.
                AdManager.putPrefIntValue(SplashActivity.this, 0, "Pre_Load_FullscreenAdPosition_OnBackpress");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "FullscreenAdPosition_OnBackpress");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "FullscreenAdPriority");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "BannerAdPriority");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "NativeAdPriority");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "FullscreenAdPosition");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "NativeAdPosition");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "BannerAdPosition");
                AdManager.putPrefIntValue(SplashActivity.this, 0, "TabMenuAdPriority");

                // Fixed fallback values; adMode "0" keeps the preload step of the success path
                // from applying, and that step is not called here anyway.
                AdSettings adSettings = new AdSettings();
                adSettings.adPriority = 3;
                adSettings.adSequence = "g,f,u";
                adSettings.fullscreenEnabled = "1";
                adSettings.nativeEnabled = 0;
                adSettings.rewardedEnabled = true;
                adSettings.rateAlertCount = 0;
                adSettings.bannerEnabled = false;
                adSettings.adMode = "0";

                SplashActivity.this.getResources().getString(R.string.admob_banner_id);
                // Ad unit ids in this path come from bundled string resources rather than the
                // server.
                adSettings.admobNativeId = SplashActivity.this.getResources().getString(R.string.admob_native_id);
                adSettings.admobInterstitialId = SplashActivity.this.getResources().getString(R.string.admob_interstitial_id);
                adSettings.admobRewardedId = SplashActivity.this.getResources().getString(R.string.admob_rewarded_id);
                adSettings.admobAppOpenId = SplashActivity.this.getResources().getString(R.string.admob_app_open_id);

                SplashActivity.this.getResources().getString(R.string.facebook_native_banner_id);
                adSettings.facebookNativeId = SplashActivity.this.getResources().getString(R.string.facebook_native_id);
                adSettings.facebookInterstitialId = SplashActivity.this.getResources().getString(R.string.facebook_interstitial_id);

                adSettings.unityGameId = SplashActivity.this.getResources().getString(R.string.unity_game_id);

                // The fallback goes through the same initAds entry as server settings, but here on
                // the main thread.
                AdManager.initAds(adSettings, SplashActivity.this.getApplicationContext());

                new AppOpenManager(MyApplication.instance);
                // No update check in this path, since the fallback settings carry no version code.
                AdManager.openLaunchScreen(SplashActivity.this);
            }
        }

        /**
         * Runs on the worker thread. Every failure path, whether an empty body, malformed JSON,
         * HTTP error or I/O error, ends with success false.
         */
        public final void fetchConfig() {
            try {

                Log.e("SplashActivity", "Api Call: start");

                String packageName = getPackageName();
                // The URL is BASE_URL, then the adsManageUrl resource with the package name
                // appended directly to it, then &device_id= and &app_version=. With an empty
                // BASE_URL the request starts with the resource text alone.
                HttpRequestBase request = new HttpGet(AdManager.getPrefString(getApplicationContext(), "BASE_URL", "") + getResources().getString(R.string.adsManageUrl) + packageName +
                        "&device_id=" + AdManager.getAndroidId(SplashActivity.this.getApplicationContext()) + "&app_version=" + AdManager.getVersionCode(SplashActivity.this.getApplicationContext()));
                RequestConfig.Builder configBuilder = RequestConfig.custom();
                // Both timeouts are 60000 ms, that is 60 seconds, one for obtaining a connection
                // from the pool and one for socket reads. setMaxRedirects(1) is applied twice with
                // the same value.
                configBuilder.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                configBuilder.setSocketTimeout(60000).setMaxRedirects(1);
                request.setConfig(configBuilder.build());

                String response = null;

                ResponseHandler<String> responseHandler = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string for a success status and
                // throws HttpResponseException, a ClientProtocolException, for a status of 300 or
                // more.
                response = httpClient.execute(request, responseHandler);

                // A null or empty body counts as failure and leads to the fallback settings.
                if (response != null && response.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        AdSettings adSettings = new AdSettings();

                        // optJSONObject returns null when the key is missing or not an object.
                        // Without Flags, an AdSettings with only its defaults is still installed
                        // and success is true.
                        JSONObject jsonFlag = jsonObject.optJSONObject("Flags");

                        if (jsonFlag != null) {

                            // Each flag is an object holding "value". optInt yields 0 when value
                            // is missing or not numeric, and optString yields "".
                            if (jsonFlag.optJSONObject("ads_priority") != null) {

                                adSettings.setAdPriority(jsonFlag.optJSONObject("ads_priority").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("google_banner") != null) {

                                jsonFlag.optJSONObject("google_banner").optString("value");
                            }

                            if (jsonFlag.optJSONObject("show_rate") != null) {

                                adSettings.setShowRate(jsonFlag.optJSONObject("show_rate").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("ads_sequence") != null) {

                                adSettings.setAdSequence(jsonFlag.optJSONObject("ads_sequence").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("get_started") != null) {

                                adSettings.setGetStarted(jsonFlag.optJSONObject("get_started").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_update") != null) {

                                adSettings.setIsUpdate(jsonFlag.optJSONObject("is_update").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("noti_text") != null) {

                                // Notification text and time go only to preferences, not into
                                // AdSettings.
                                String strNotiText = jsonFlag.optJSONObject("noti_text").optString("value");
                                strNotiText = (strNotiText == null) ? "" : strNotiText;
                                AdManager.putPrefStringValue(SplashActivity.this.getApplicationContext(), "NOTI_TEXT", strNotiText);
                            }

                            if (jsonFlag.optJSONObject("noti_time") != null) {

                                String strNotiTime = jsonFlag.optJSONObject("noti_time").optString("value");
                                strNotiTime = (strNotiTime == null) ? "" : strNotiTime;
                                AdManager.putPrefStringValue(SplashActivity.this.getApplicationContext(), "NOTI_TIME", strNotiTime);
                            }

                            if (jsonFlag.optJSONObject("is_notification") != null) {

                                String strNotiFlag = jsonFlag.optJSONObject("is_notification").optString("value");
                                strNotiFlag = (strNotiFlag == null) ? "0" : strNotiFlag;
                                adSettings.setNotificationFlag(strNotiFlag);
                                // Stored both in AdSettings and in preferences. "0" resets
                                // TIME_SLOT to an empty JSON array; any other value, "" included,
                                // calls updateTimeSlots.
                                AdManager.putPrefStringValue(SplashActivity.this.getApplicationContext(), "IS_NOTIFICATION", strNotiFlag);

                                if (strNotiFlag.equals("0")) {
                                    AdManager.putPrefStringValue(SplashActivity.this.getApplicationContext(), "TIME_SLOT", "[]");
                                } else {
                                    AdManager.updateTimeSlots(SplashActivity.this.getApplicationContext());
                                }
                            }

                            if (jsonFlag.optJSONObject("show_native") != null) {

                                adSettings.setShowNative(jsonFlag.optJSONObject("show_native").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("show_banner") != null) {

                                jsonFlag.optJSONObject("show_banner").optString("value");
                            }

                            if (jsonFlag.optJSONObject("show_reward") != null) {

                                adSettings.setShowReward(jsonFlag.optJSONObject("show_reward").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("app_open") != null) {

                                adSettings.setAppOpen(jsonFlag.optJSONObject("app_open").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("google_native") != null) {

                                adSettings.setGoogleNative(jsonFlag.optJSONObject("google_native").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("google_interstitial") != null) {

                                adSettings.setGoogleInterstitial(jsonFlag.optJSONObject("google_interstitial").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("google_reward") != null) {

                                adSettings.setGoogleReward(jsonFlag.optJSONObject("google_reward").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("google_app_open") != null) {

                                adSettings.setGoogleAppOpen(jsonFlag.optJSONObject("google_app_open").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("facebook_native_banner") != null) {

                                jsonFlag.optJSONObject("facebook_native_banner").optString("value");
                            }

                            if (jsonFlag.optJSONObject("facebook_native") != null) {

                                adSettings.setFacebookNative(jsonFlag.optJSONObject("facebook_native").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("facebook_interstitial") != null) {

                                adSettings.setFacebookInterstitial(jsonFlag.optJSONObject("facebook_interstitial").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("applovin_interstitial") != null) {

                                adSettings.setApplovinInterstitial(jsonFlag.optJSONObject("applovin_interstitial").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("unity_game_id") != null) {

                                adSettings.setUnityGameId(jsonFlag.optJSONObject("unity_game_id").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("unity_game_id_check") != null) {

                                String unityFlag = jsonFlag.optJSONObject("unity_game_id_check").optString("value");

                                // Only "0" selects the bundled Unity id. Any other value,
                                // including "", keeps the server's id.
                                if (unityFlag.equals("0")) {
                                    adSettings.setUnityGameId(SplashActivity.this.getResources().getString(R.string.unity_game_id));
                                } else {
                                    // If unity_game_id is absent, the id becomes "", replacing any
                                    // value set above.
                                    adSettings.setUnityGameId(jsonFlag.optJSONObject("unity_game_id") != null ? jsonFlag.optJSONObject("unity_game_id").optString("value") : "");
                                }
                            }

                            if (jsonFlag.optJSONObject("app_version_code") != null) {

                                adSettings.setAppVersionCode(jsonFlag.optJSONObject("app_version_code").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("is_preload_ads") != null) {

                                adSettings.setPreloadAds(jsonFlag.optJSONObject("is_preload_ads").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_adslog") != null) {

                                adSettings.setAdsLog(jsonFlag.optJSONObject("is_adslog").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_ads_onback") != null) {

                                adSettings.setAdsOnBack(jsonFlag.optJSONObject("is_ads_onback").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("app_open_onstart") != null) {

                                adSettings.setAppOpenOnStart(jsonFlag.optJSONObject("app_open_onstart").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("is_app_open_fail") != null) {

                                adSettings.setAppOpenFail(jsonFlag.optJSONObject("is_app_open_fail").optString("value"));
                            }

                            // These run for every response that has Flags, after the setters
                            // above, whatever values were just read.
                            adSettings.disableRewarded();
                            adSettings.disableInterstitial();
                            adSettings.disableAppOpen();

                            if (jsonFlag.optJSONObject("is_interstitial_fail") != null) {

                                adSettings.setInterstitialFail(jsonFlag.optJSONObject("is_interstitial_fail").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_native_fail") != null) {

                                String strFail = jsonFlag.optJSONObject("is_native_fail").optString("value");

                                adSettings.setNativeFail(strFail);
                            }

                            if (jsonFlag.optJSONObject("native_priority") != null) {
                                adSettings.setNativePriority(jsonFlag.optJSONObject("native_priority").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("is_banner_fail") != null) {
                                jsonFlag.optJSONObject("is_banner_fail").optString("value");
                            }

                            if (jsonFlag.optJSONObject("banner_priority") != null) {
                                jsonFlag.optJSONObject("banner_priority").optInt("value");
                            }

                            if (jsonFlag.optJSONObject("ads_gift_ic") != null) {
                                adSettings.setGiftIcon(jsonFlag.optJSONObject("ads_gift_ic").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_interstitial_fail_recheck") != null) {
                                adSettings.setInterstitialFailRecheck(jsonFlag.optJSONObject("is_interstitial_fail_recheck").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_ads_onback_appopen") != null) {

                                adSettings.setAdsOnBackAppOpen(jsonFlag.optJSONObject("is_ads_onback_appopen").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("appopen_ads_sequence") != null) {
                                adSettings.setAppOpenSequence(jsonFlag.optJSONObject("appopen_ads_sequence").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_appopen_fail_recheck") != null) {
                                adSettings.setAppOpenFailRecheck(jsonFlag.optJSONObject("is_appopen_fail_recheck").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_inreview") != null) {
                                adSettings.setInReview(jsonFlag.optJSONObject("is_inreview").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("applovin_native") != null) {
                                adSettings.setApplovinNative(jsonFlag.optJSONObject("applovin_native").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_preload_native_ads") != null) {
                                adSettings.setPreloadNativeAds(jsonFlag.optJSONObject("is_preload_native_ads").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("is_show_extra_native") != null) {
                                adSettings.setShowExtraNative(jsonFlag.optJSONObject("is_show_extra_native").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("native_button_color") != null) {
                                adSettings.setNativeButtonColor(jsonFlag.optJSONObject("native_button_color").optString("value"));
                            }

                            if (jsonFlag.optJSONObject("show_start_tutorial") != null) {
                                adSettings.setShowStartTutorial(jsonFlag.optJSONObject("show_start_tutorial").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("native_ad_list_pos") != null) {
                                adSettings.setNativeAdListPos(jsonFlag.optJSONObject("native_ad_list_pos").optInt("value"));
                            }

                            if (jsonFlag.optJSONObject("tabmenu_ad_priority") != null) {
                                adSettings.setTabMenuAdPriority(jsonFlag.optJSONObject("tabmenu_ad_priority").optInt("value"));
                            }
                        }

                        // Only a non-empty array is applied; a missing or empty Popup_Ads leaves
                        // the AdSettings default. The same holds for Trending_Apps below.
                        if (jsonObject.optJSONArray("Popup_Ads") != null && jsonObject.optJSONArray("Popup_Ads").length() > 0)
                            adSettings.setPopupAds(jsonObject.optJSONArray("Popup_Ads"));

                        if (jsonObject.optJSONArray("Trending_Apps") != null && jsonObject.optJSONArray("Trending_Apps").length() > 0)
                            adSettings.setTrendingApps(jsonObject.optJSONArray("Trending_Apps"));

                        Log.e("SplashActivity", "Done Responce");

                        // Called on the worker thread, unlike the fallback path's call from
                        // onPostExecute.
                        AdManager.initAds(adSettings, SplashActivity.this.getApplicationContext());

                        // Only ads_priority 4 triggers AppDefaults.setDefaultValue; no other value
                        // passes this test.
                        if (adSettings.getAdPriority() > 0 && adSettings.getAdPriority() == 4) {
                            Log.e("SplashActivity", "Is_inreview true -> setDefaultValue");

                            SplashActivity.this.getApplicationContext();
                            AppDefaults.setDefaultValue();
                        }

                        // Reached only after parsing and initAds have returned without a
                        // JSONException.
                        success = true;
                    } catch (JSONException e) {
                        // Malformed JSON marks failure. When the parse fails before initAds, the
                        // fallback settings installed in onPostExecute are the only ones.
                        e.printStackTrace();
                        success = false;
                        Log.e("SplashActivity", "Api Call Exception: JSONException");
                    }
                } else {
                    success = false;
                }
            } catch (ClientProtocolException e) {
                // Also covers non-success HTTP statuses raised by BasicResponseHandler.
                e.printStackTrace();
                success = false;
                Log.e("SplashActivity", "Api Call Exception: ClientProtocolException");
            } catch (IOException e) {
                // Covers connection failures and the 60-second timeouts.
                e.printStackTrace();
                success = false;
                Log.e("SplashActivity", "Api Call Exception: IOException");
            }
        }
    }
}

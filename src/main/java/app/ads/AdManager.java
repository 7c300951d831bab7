/*
 * Holds one process-wide AdSettings and makes ad and navigation decisions from it. Every-Nth-call
 * counters kept in the "my_pref_av" preferences decide when native, fullscreen and tab-menu ads
 * and the rate dialog appear. openIntentTarget carries out the navigation an intent describes
 * whenever no ad takes over. Short type keys such as "g", "gs1", "f" or "as" are resolved to unit
 * ids from string resources or server config by splitting "@" lists, and "key-value" lists map a
 * failed key to the next one to try. The launch path runs openLaunchScreen, then showAppOpenAd,
 * then handleAppOpenFlow, and initAds must run before any of it.
 */
package app.ads;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.example.djmusicplayer.activity.MainActivity;
import com.example.djmusicplayer.activity.PurchaseStoreActivity;
import com.example.djmusicplayer.activity.Tips1Activity;
import com.example.djmusicplayer.audio_player.AudioPlayerActivity;
import com.example.djmusicplayer.beat_maker.ZenmeViaActivity;
import com.example.djmusicplayer.notification.MyReceiver;
import com.example.djmusicplayer.notification.NotificationService;
import com.example.djmusicplayer.song_library.activity.SongLibraryActivity;
import com.example.djmusicplayer.trendingapp.GetStartedActivity;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.gson.Gson;

import ads.nativeload.NativeAdPreloader;
import ads.preload.PreloadAds;
import app.ads2.InterstitialLoader;
import app.ads3.NativeAdHelper;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so every caller in the process shares one copy of the config, dialog,
 * timer and callback held here.
 */
public final class AdManager {
    /**
     * Set by initAds and read by almost every method, many of which dereference it or its string
     * fields without a null check. It also carries the appOpenStarted and backupInProgress flags
     * that handleAppOpenFlow keeps across retries.
     */
    public static AdSettings config;
    /**
     * Only one timer is tracked; cancelCountDown stops it and clears the reference.
     */
    public static CountDownTimer countDownTimer;
    public static boolean adShowing;
    /**
     * loadRewardedAd clears this before each request with a usable id.
     */
    public static boolean rewardLoaded;
    public static boolean appOpenShowing;
    /**
     * A single shared reference: showLoadingDialog replaces it with a new instance, and
     * dismissLoadingDialog acts on whichever instance it holds at that moment.
     */
    public static Dialog loadingDialog;
    /**
     * Receives the rewarded result from UnityShowListener, which calls it without a null check, so
     * it must be assigned before a rewarded Unity placement finishes.
     */
    public static RewardCallback rewardCallback;
    /**
     * One listener instance created with the class and shared by every Unity show call that passes
     * it.
     */
    public static UnityShowListener unityListener = new UnityShowListener();

    /**
     * UnityShowListener passes true only for a completed rewarded placement, and false for a skip,
     * any other completion state or a failed show.
     */
    public interface RewardCallback {
        void onRewardResult(boolean rewarded);
    }

    // Counts calls and returns true once every nativePriority calls.
    public static boolean shouldShowNativeAd(Activity activity) {
        // With no config, or an interval of zero or less, nothing is counted and the result is
        // false. Example with nativePriority 3 and a stored 0: the first call stores 1, the second
        // stores 2, and the third computes 3, stores 0 and returns true.
        if (config != null && config.nativePriority > 0) {
            int nativePriorityVal = getPrefInt(activity, 0, "NativeAdPriority") + 1;
            logAdEvent("OnlyAdsCallMethod", "getNativePriority: " + nativePriorityVal);
            if (nativePriorityVal == config.nativePriority) {
                putPrefIntValue(activity, 0, "NativeAdPriority");
                return true;
            } else {
                // A count above the interval, for example 5 after nativePriority drops to 3, is
                // reset to 0 instead of wrapping, so that call returns false and counting starts
                // over.
                int priorityVal = nativePriorityVal > config.nativePriority ? 0 : nativePriorityVal;
                putPrefIntValue(activity, priorityVal, "NativeAdPriority");
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Activity activity) {
        // getActiveNetworkInfo returns null when there is no default network, which yields false
        // here; a network that is still connecting already counts as available.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isInterstitialConfigEnabled() {
        if (config != null && config.interstitialConfig != null) {
            // Only the exact string "0" disables. Any other non-null value, including an empty
            // string, counts as enabled, and getInterstitialBackupId parses this same field as
            // "key-value" pairs.
            return !config.interstitialConfig.equals("0");
        }
        return false;
    }

    public static void loadRewardedAd(PurchaseStoreActivity rewardedActivity, String rewardAdId) {
        // A null or blank id only logs, so no loading dialog appears and rewardLoaded keeps its
        // previous value.
        if (rewardAdId != null && rewardAdId.trim().length() > 0) {
            rewardLoaded = false;
            // The loading dialog goes up before the request starts; RewardedLoadCallback receives
            // the load result for this activity.
            showLoadingDialog(rewardedActivity);
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(rewardedActivity, rewardAdId, adRequest, new RewardedLoadCallback(rewardedActivity));
        } else {
            logAdEvent("OnlyAdsCallMethod", "loadGoogleRewardVideoAd: no ad id found");
        }
    }

    public static void showLoadingDialog(final Activity activity) {
        // The showing check runs on the calling thread, while the dialog is built and shown on the
        // UI thread, as Dialog requires.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog = new Dialog(activity);
                    // The transparent window background removes the default dialog frame behind
                    // the ad_dialog layout.
                    loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    loadingDialog.setContentView(R.layout.ad_dialog);
                    // Back presses and outside touches cannot close it, so it stays up until
                    // dismissLoadingDialog or another dismiss call runs.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }
            });
        }
    }

    /**
     * When no ad is due, or no ad sequence is configured, the intent goes straight to
     * openIntentTarget, so the caller's navigation happens either way.
     */
    public static void showFullscreenAd(Activity activity, Intent intent) {
        boolean showFullscreenAd = false;
        if (config != null && config.adPriority > 0) {
            // This uses the same every-Nth-call counter as shouldShowNativeAd, stored under its
            // own key, with adPriority as the interval.
            int fullscreenRandomNumber = (getPrefInt(activity, 0, "FullscreenAdPriority") + 1);
            logAdEvent("OnlyAdsCallMethod", "getRandomNumber: " + fullscreenRandomNumber);
            if (fullscreenRandomNumber == config.adPriority) {
                showFullscreenAd = true;
                putPrefIntValue(activity, 0, "FullscreenAdPriority");
            } else {
                // Example with adPriority 2 and a stored 2 left from an earlier larger interval:
                // the call computes 3, which is above 2, so it stores 0 and shows nothing.
                int fullscreenPriority = fullscreenRandomNumber > config.adPriority ? 0 : fullscreenRandomNumber;
                putPrefIntValue(activity, fullscreenPriority, "FullscreenAdPriority");
            }
        }
        if (showFullscreenAd) {
            // adMode is read without a null check, so it must be set whenever
            // adSequence is non-blank. Modes "1" and "2" use the preloaded ad and any other
            // mode loads the next ad, with the intent handed to that path.
            if (config != null && config.adSequence != null && config.adSequence.trim().length() > 0) {
                if (config.adMode.equals("1") || config.adMode.equals("2"))
                    PreloadAds.showPreloadAd(activity, intent);
                else
                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
            } else
                AdManager.openIntentTarget(activity, intent);
        } else
            AdManager.openIntentTarget(activity, intent);
    }

    /**
     * Same flow as showFullscreenAd, but with tabMenuPriority as the interval and its own
     * "TabMenuAdPriority" counter, so tab taps and fullscreen triggers are counted separately. An
     * intent with TAB_ACTION set ends in a page change inside the current activity rather than a
     * new screen.
     */
    public static void showTabMenuAd(Activity activity, Intent intent) {
        boolean showTabMenuAd = false;
        if (config != null && config.tabMenuPriority > 0) {
            int tabMenuRandomNumber = (getPrefInt(activity, 0, "TabMenuAdPriority") + 1);
            logAdEvent("OnlyAdsCallMethod", "getTabMenuRandomNumber: " + tabMenuRandomNumber);
            if (tabMenuRandomNumber == config.tabMenuPriority) {
                showTabMenuAd = true;
                putPrefIntValue(activity, 0, "TabMenuAdPriority");
            } else {
                int randomPriority = tabMenuRandomNumber > config.tabMenuPriority ? 0 : tabMenuRandomNumber;
                putPrefIntValue(activity, randomPriority, "TabMenuAdPriority");
            }
        }
        if (showTabMenuAd) {
            // adMode is read here without a null check as well, so it must be set whenever
            // adSequence is non-blank.
            if (config != null && config.adSequence != null && config.adSequence.trim().length() > 0) {
                if (config.adMode.equals("1") || config.adMode.equals("2"))
                    PreloadAds.showPreloadAd(activity, intent);
                else
                    InterstitialLoader.loadNextFullscreenAd(activity, intent);
            } else
                AdManager.openIntentTarget(activity, intent);
        } else
            AdManager.openIntentTarget(activity, intent);
    }

    /**
     * With a null config, nothing is opened. startScreenMode "1" leads to the
     * get-started screen, otherwise an enabled tips screen, otherwise the main screen. Each target
     * waits behind an app open ad when appOpenOnStart is 1.
     */
    public static void openLaunchScreen(Activity activity) {
        if (config != null) {
            // startScreenMode is compared without a null check, so config must carry it. The three
            // branches differ only in the target activity and the logged code.
            if (config.startScreenMode.equals("1")) {
                Intent intent = new Intent(activity, GetStartedActivity.class);
                // On the app open path the launching activity is not finished here; the fallback
                // paths in handleAppOpenFlow reach startActivityDelayed, which starts the target
                // and finishes this activity.
                if (config.appOpenOnStart == 1) {
                    // getNextAppOpenId advances the stored rotation, so each launch tries the next
                    // type key in appOpenIdList, and getAdmobAppOpenId turns that key into a unit
                    // id.
                    String openAppId = getNextAppOpenId(activity);
                    AdManager.logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3101");
                    showAppOpenAd(activity, intent, getAdmobAppOpenId(activity, openAppId), openAppId);
                } else {
                    // Finishing right after starting keeps the launch screen out of the back
                    // stack.
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else if (config.showStartTutorial == 1) {
                Intent intent = new Intent(activity, Tips1Activity.class);
                if (config.appOpenOnStart == 1) {
                    String openAppId = getNextAppOpenId(activity);
                    AdManager.logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3102");
                    showAppOpenAd(activity, intent, getAdmobAppOpenId(activity, openAppId), openAppId);
                } else {
                    activity.startActivity(intent);
                    activity.finish();
                }
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                if (config.appOpenOnStart == 1) {
                    String openAppId = getNextAppOpenId(activity);
                    AdManager.logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3102");
                    showAppOpenAd(activity, intent, getAdmobAppOpenId(activity, openAppId), openAppId);
                } else {
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        }
    }

    public static void startActivityDelayed(final Activity activity, final Intent openIntent) {
        // Runs on the main looper 500 ms later, so it can be called from any thread, such as an ad
        // SDK callback. The activity is finished right after the target starts, which keeps it off
        // the back stack.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(openIntent);
                activity.finish();
            }
        }, 500);
    }

    public static void openIntentTarget(Activity activity, Intent intent) {
        // A null intent does nothing. The extras are checked in a fixed order: ON_BACK wins over
        // TAB_ACTION, which wins over a plain start, so an intent carrying ON_BACK never opens a
        // screen.
        if (intent != null) {
            if (intent.getBooleanExtra("ON_BACK", false)) {
                activity.finish();
            } else if (intent.getBooleanExtra("TAB_ACTION", false)) {
                if (activity instanceof SongLibraryActivity) {
                    SongLibraryActivity main = (SongLibraryActivity) activity;
                    // Without TAB_POSITION the song library goes to page 2, and the chosen page is
                    // saved under LAST_SELECTED_PAGE. The playlist button depends on the pager's
                    // actual current item after the switch and is visible only on page 3.
                    int scrollTo = intent.getIntExtra("TAB_POSITION", 2);
                    main.tabAdapter.selectedIndex = scrollTo;
                    main.tabAdapter.notifyDataSetChanged();
                    main.viewPager.setCurrentItem(scrollTo);
                    putPrefIntValue(main, scrollTo, "LAST_SELECTED_PAGE");
                    if (main.viewPager.getCurrentItem() == 3) {
                        SongLibraryActivity.createPlaylistButton.setVisibility(View.VISIBLE);
                    } else {
                        SongLibraryActivity.createPlaylistButton.setVisibility(View.GONE);
                    }
                }
                if (activity instanceof AudioPlayerActivity) {
                    AudioPlayerActivity main = (AudioPlayerActivity) activity;
                    // Same steps for the audio player, with a default page of 4, the key
                    // LAST_SELECTED_PAGE2 and the playlist button visible only on page 5.
                    int scrollTo = intent.getIntExtra("TAB_POSITION", 4);
                    main.tabAdapter.selectedIndex = scrollTo;
                    main.tabAdapter.notifyDataSetChanged();
                    main.viewPager.setCurrentItem(scrollTo);
                    putPrefIntValue(main, scrollTo, "LAST_SELECTED_PAGE2");
                    if (main.viewPager.getCurrentItem() == 5) {
                        AudioPlayerActivity.createPlaylistButton.setVisibility(View.VISIBLE);
                    } else {
                        AudioPlayerActivity.createPlaylistButton.setVisibility(View.GONE);
                    }
                }
                if (activity instanceof ZenmeViaActivity) {
                    ZenmeViaActivity zenmevia = (ZenmeViaActivity) activity;
                    // TAB_POSITION 2 selects the pad layout and 1 the mix layout. Any other value,
                    // including the default 0, selects the loop layout, and each case makes its
                    // matching selection icon visible.
                    int tabType = intent.getIntExtra("TAB_POSITION", 0);
                    if (tabType == 2) {
                        zenmevia.showOnlyLayout(zenmevia.padLayout);
                        zenmevia.selectPadIcon.setVisibility(View.VISIBLE);
                    } else if (tabType == 1) {
                        zenmevia.showOnlyLayout(zenmevia.mixLayout);
                        zenmevia.selectMixIcon.setVisibility(View.VISIBLE);
                    } else {
                        zenmevia.showOnlyLayout(zenmevia.loopLayout);
                        zenmevia.selectLoopIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With START_ACTIVITY_RESULT the request code comes from
                // START_ACTIVITY_RESULT_CODE, defaulting to 0, and FINISH_SCREEN is ignored; only
                // a plain start can also finish the current activity.
                if (intent.getBooleanExtra("START_ACTIVITY_RESULT", false)) {
                    activity.startActivityForResult(intent, intent.getIntExtra("START_ACTIVITY_RESULT_CODE", 0));
                } else {
                    activity.startActivity(intent);
                    if (intent.getBooleanExtra("FINISH_SCREEN", false))
                        activity.finish();
                }
            }
        }
    }

    /**
     * setPackage limits the view intent to the "com.android.vending" package, and startActivity
     * throws ActivityNotFoundException when no activity in that package handles it.
     */
    public static void openPlayStoreListing(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }

    public static int getCurrentHour24() {
        // "HH" gives the 24-hour hour in the default time zone, from 0 to 23; at 7:05 PM the text
        // "19" parses to 19.
        DateFormat dateFormat = new SimpleDateFormat("HH");
        Date date = new Date();
        int currentHour = Integer.parseInt(dateFormat.format(date));
        logAdEvent("AdsCallMethod", "getcurrentHour24Format: " + currentHour);
        return currentHour;
    }

    /**
     * Missing keys return defaultValue. The argument order here (context, default, key) differs
     * from getPrefString's (context, key, default).
     */
    public static int getPrefInt(Context context, int defaultValue, String key) {
        // Every preference helper in this class uses the private file "my_pref_av", so counters,
        // rotation positions, favorites and notification slots share one store.
        String PREF_FILE_STRING = "my_pref_av";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_STRING, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        String PREF_FILE_STRING = "my_pref_av";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_STRING, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    // Cycles through the comma-separated app open ad list, remembering the position.
    public static String getNextAppOpenId(Context context) {
        // toLowerCase runs before the null check, so appOpenIdList must be non-null; lowercasing
        // lets "G" or "GS" match the lowercase type keys. Entries are not trimmed, so "g, gs"
        // yields " gs" as the second key.
        String openAdsCs = config.appOpenIdList.toLowerCase();
        if (openAdsCs != null && !openAdsCs.equals("")) {
            String[] openAdsList = openAdsCs.split(",");
            if (openAdsList != null && openAdsList.length > 0) {
                int nextLoad = getPrefInt(context, 0, "AppOpenAdPosition");
                // Example with "g,gs": a stored 0 returns "g" and stores 1, a stored 1 returns
                // "gs" and stores 2, and a stored 2 wraps to "g" and stores 1.
                if (nextLoad < openAdsList.length) {
                    String openAdsName = openAdsList[nextLoad];
                    AdManager.logAdEvent("OnlyAdsCallMethod", "getNextAppOpenAdID Load: " + openAdsName);
                    putPrefIntValue(context, nextLoad + 1, "AppOpenAdPosition");
                    return openAdsName;
                } else {
                    int firstPosition = 0;
                    String openAdsName = openAdsList[firstPosition];
                    putPrefIntValue(context, firstPosition + 1, "AppOpenAdPosition");
                    AdManager.logAdEvent("OnlyAdsCallMethod", "getNextAppOpenAdID Load: " + openAdsName);
                    return openAdsName;
                }
            }
        }
        return "";
    }

    // Cycles through the comma-separated native ad list, remembering the position.
    public static String getNextNativeAdId(Activity activity) {
        // This uses the same rotation as getNextAppOpenId with its own stored position.
        // nativeSequence must be non-null.
        String nativeAdsCs = config.nativeSequence.toLowerCase();
        if (nativeAdsCs != null && !nativeAdsCs.equals("")) {
            String[] nativeAdsList = nativeAdsCs.split(",");
            if (nativeAdsList != null && nativeAdsList.length > 0) {
                int nextLoad = getPrefInt(activity, 0, "NativeAdPosition");
                // A position left over from a longer list, such as 4 after the list shrinks to two
                // entries, also wraps to the first entry and stores 1.
                if (nextLoad < nativeAdsList.length) {
                    String nativeAdsName = nativeAdsList[nextLoad];
                    AdManager.logAdEvent("OnlyAdsCallMethod", "getNextNativeAd Load: " + nativeAdsName);
                    putPrefIntValue(activity, nextLoad + 1, "NativeAdPosition");
                    return nativeAdsName;
                } else {
                    int firstPosition = 0;
                    String nativeAdsName = nativeAdsList[firstPosition];
                    putPrefIntValue(activity, firstPosition + 1, "NativeAdPosition");
                    AdManager.logAdEvent("OnlyAdsCallMethod", "getNextNativeAd Load: " + nativeAdsName);
                    return nativeAdsName;
                }
            }
        }
        return "";
    }

    public static void initAds(AdSettings config1, Context context) {
        // The ad_version resource is logged on every call, whatever logEnabled says. The new
        // settings replace any earlier config as a whole, including its app open retry flags.
        Log.e("OnlyAdsCallMethod", "Ad Version: " + context.getResources().getString(R.string.ad_version));
        config = config1;
    }

    /**
     * The list is serialized as-is and read back as an ArrayList of SongItem through
     * AdItemListType.
     */
    public static void saveFavoriteList(Context context, ArrayList list) {
        Gson gson = new Gson();
        // Gson writes whatever elements the list holds, and the JSON text goes under
        // FAVORITE_LIST.
        String json = gson.toJson(list);
        putPrefStringValue(context, "FAVORITE_LIST", json);
    }

    public static ArrayList loadFavoriteList(Context context) {
        Gson gson = new Gson();
        // When nothing has been saved the stored text is empty, and Gson returns null for empty
        // input, so callers get null rather than an empty list.
        String json = getPrefString(context, "FAVORITE_LIST", "");
        Type type = new AdItemListType().getType();
        return gson.fromJson(json, type);
    }

    public static void putPrefIntValue(Context context, int value, String key) {
        String PREF_FILE_STRING = "my_pref_av";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_STRING, Context.MODE_PRIVATE);
        prefs.edit().putInt(key, value).commit();
    }

    public static void putPrefStringValue(Context context, String key, String value) {
        String PREF_FILE_STRING = "my_pref_av";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_STRING, Context.MODE_PRIVATE);
        prefs.edit().putString(key, value).commit();
    }

    public static void putPrefBoolean(Context context, String key, boolean value) {
        String PREF_FILE_STRING = "my_pref_av";
        SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_STRING, Context.MODE_PRIVATE);
        prefs.edit().putBoolean(key, value).commit();
    }

    // Resolves an "@"-separated id list by type: "g"/"g<n>" for local ids, "gs"/"gs<n>" for server ids.
    public static String getAdmobAppOpenId(Context context, String adType) {
        String admobOpenId = "";
        // Every key containing "gs" also contains "g", so this test passes for any key with a "g"
        // in it; a key such as "f" skips everything and returns "".
        if (adType.contains("gs") || adType.contains("g")) {
            // Only the exact key "g" reads the local string resource. Every other key that reaches
            // here, such as "g1", "gs" or "gs2", reads admobAppOpenId from the server config.
            if (adType.equals("g")) {
                admobOpenId = context.getResources().getString(R.string.admob_app_open_id);
            } else {
                admobOpenId = config != null ? config.admobAppOpenId != null && config.admobAppOpenId.length() > 0 ? config.admobAppOpenId : "" : "";
            }
            if (admobOpenId != null && admobOpenId.length() > 0) {
                String key = "@";
                // With several "@"-joined ids, "g" and "gs" return the first one, while "g<n>" and
                // "gs<n>" return entry n. For example, "idA@idB@idC" with "gs2" returns idC. A
                // suffix past the last entry makes the loop end and return "".
                String[] openList = admobOpenId.split(key);
                if (openList != null && openList.length > 1) {
                    for (int n = 0; n < openList.length; n++) {
                        if (adType.equals("g") || adType.equals("g" + n)) {
                            if (adType.equals("g")) {
                                showToast(context, "g");
                            } else {
                                showToast(context, "g" + n);
                            }
                            return openList[n];
                        } else if (adType.equals("gs")) {
                            showToast(context, "gs");
                            return openList[n];
                        } else if (adType.equals("gs" + n)) {
                            showToast(context, "gs" + n);
                            return openList[n];
                        }
                    }
                    return "";
                } else if (openList != null && openList.length > 0) {
                    if (adType.equals("g")) {
                        admobOpenId = openList[0];
                        showToast(context, "g");
                    } else {
                        admobOpenId = openList[0];
                        showToast(context, "gs");
                    }
                } else {
                    admobOpenId = "";
                }
            } else {
                admobOpenId = "";
            }
        }
        return admobOpenId;
    }

    public static void showToast(Context context, String text) {
        // The toast appears only when logEnabled is "1". Otherwise a fixed message is logged, so
        // the text itself is neither shown nor logged.
        if (config != null && config.logEnabled != null && config.logEnabled.equals("1"))
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        else
            Log.e("OnlyAdsCallMethod", "showToast Hidden");
    }

    public static void scheduleNotificationJob(Context context) {
        JobScheduler js = (JobScheduler) context.getSystemService( Context.JOB_SCHEDULER_SERVICE );
        boolean isServiceRunning = false;
        // Pending jobs are scanned in the order the scheduler lists them. Each job before job 121
        // is cancelled, and the loop stops at 121, leaving any jobs listed after it in place.
        List<JobInfo> myjobs = js.getAllPendingJobs();
        key:
        for (JobInfo job : myjobs) {
            if (job.getId() == 121) {
                isServiceRunning = true;
                break key;
            }
            else {
                Log.e("OnlyAdsCallMethod", "Job_Service_Off: " + job.getId());
                js.cancel(job.getId());
            }
        }

        // When job 121 is already pending the method returns here, so the alarm below is set only
        // in a call that also schedules the job.
        if (isServiceRunning) {
            logAdEvent("AdsCallMethod", "JobService already running: ");
            return;
        }
        ComponentName componentName = new ComponentName(context, NotificationService.class);

        JobInfo.Builder builder = new JobInfo.Builder(121, componentName);
        // Minimum latency and deadline are both 5 s, so the job is due about five seconds after
        // scheduling.
        builder.setMinimumLatency(5 * 1000L); // 5 seconds
        builder.setOverrideDeadline(5 * 1000L); // 5 seconds
        js = context.getSystemService(JobScheduler.class);
        js.schedule(builder.build());

        AlarmManager amanager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, MyReceiver.class);
        PendingIntent pi;
        // FLAG_IMMUTABLE exists from API 23, and older versions pass no flags. With request code 0
        // and FLAG_UPDATE_CURRENT the same PendingIntent is reused, so setRepeating replaces any
        // earlier alarm for it instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pi = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);
        }

        // The first trigger is today at 6:30 with the current seconds kept, and if that time has
        // already passed the alarm fires right away. It then repeats every 36,000,000 ms, which is
        // 10 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 30);

        amanager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 36000000L, pi);
    }

    // Builds the notification time slots from the "|"-separated hours; the last slot wraps to the first hour.
    public static void updateTimeSlots(Context context) {
        try {
            // Example: NOTI_TIME "9|13|18" yields the slots 9 to 13, 13 to 18 and 18 to 9. Hours
            // are parsed as floats, so "9.5" is accepted.
            String notiTimeSlot = getPrefString(context, "NOTI_TIME", "");
            String[] notiTime = notiTimeSlot.split("\\|");
            if (notiTime.length > 0) {
                // Existing slots are updated in place by index, and entries beyond the current
                // number of hours stay as they were stored.
                String slotJson = getPrefString(context, "TIME_SLOT", "[]");
                JSONArray slotArray = new JSONArray(slotJson);
                for (int i = 0; i < notiTime.length; i++) {
                    if ((i + 1) < notiTime.length) {
                        float fromHour = Float.parseFloat(notiTime[i]);
                        float toHour = Float.parseFloat(notiTime[(i+1)]);
                        JSONObject slotObj = slotArray.optJSONObject(i);
                        if (slotObj != null) {
                            slotObj.put("fromhour", fromHour);
                            slotObj.put("tohour", toHour);
                            // Writing noti_done back through optString turns a stored boolean
                            // false into the string "false" and a missing value into "". Existing
                            // slots therefore keep their flag only as text, while new slots get a
                            // boolean false.
                            slotObj.put("noti_done", slotObj.optString("noti_done"));
                            slotArray.put(i, slotObj);
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("fromhour", fromHour);
                            object.put("tohour", toHour);
                            object.put("noti_done", false);
                            slotArray.put(i, object);
                        }
                    } else {
                        float fromHour = Float.parseFloat(notiTime[i]);
                        float toHour = Float.parseFloat(notiTime[0]);
                        JSONObject slotObj = slotArray.optJSONObject(i);
                        if (slotObj != null) {
                            slotObj.put("fromhour", fromHour);
                            slotObj.put("tohour", toHour);
                            slotObj.put("noti_done", slotObj.optString("noti_done"));
                            slotArray.put(i, slotObj);
                        } else {
                            JSONObject object = new JSONObject();
                            object.put("fromhour", fromHour);
                            object.put("tohour", toHour);
                            object.put("noti_done", false);
                            slotArray.put(i, object);
                        }
                    }
                }
                putPrefStringValue(context, "TIME_SLOT", slotArray.toString());
                logAdEvent("AdsCallMethod", "showNotificationSlotFound: ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showAppOpenAd(final Activity activity, final Intent intent, String admobAppOpenId, final String adServerId) {
        // A blank id skips loading and goes straight to the retry chain in handleAppOpenFlow with
        // the same type key.
        if (admobAppOpenId != null && admobAppOpenId.trim().length() > 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: Fail 2 app_open_onstart");
                    // The type key is passed on rather than the unit id, so the placement and
                    // backup lists can map it to the next key to try.
                    handleAppOpenFlow(activity, intent, adServerId);
                }

                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: Loaded ad app_open_onstart");
                    // The full-screen callback is attached before show, so the show events for
                    // this ad reach AppOpenFullScreenCallback along with the pending intent.
                    appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(activity, intent));
                    appOpenAd.show(activity);
                }
            };
            AppOpenAd.load(activity, admobAppOpenId, adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, appOpenAdLoadCallback);
        } else {
            logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3103");
            handleAppOpenFlow(activity, intent, adServerId);
        }
    }

    // First failure tries the placement list, later failures try the backup list once, else opens the target.
    public static void handleAppOpenFlow(Activity activity, Intent intent, String adServerId) {
        // config is dereferenced here before any null test, so it must be set. Both flags live on
        // config and persist between launches; this method sets appOpenStarted but never clears
        // it.
        if (config.appOpenStarted) {
            // Example with placement "g-gs" and backups "gs-g1": "g" fails and the first call maps
            // it to "gs"; "gs" fails and this branch maps it to "g1" and sets backupInProgress; if
            // "g1" also fails, that flag sends control to the final fallback.
            if (config.appOpenBackupIds != null && config.appOpenBackupIds.trim().length() > 0 && !config.appOpenBackupIds.equals("0") && !config.backupInProgress) {
                String nextOpenAppId = getAppOpenBackupId(adServerId);
                if (nextOpenAppId.trim().length() > 0) {
                    config.backupInProgress = true;
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3108");
                    showAppOpenAd(activity, intent, getAdmobAppOpenId(activity, nextOpenAppId), nextOpenAppId);
                } else {
                    config.backupInProgress = false;
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3109");
                    startActivityDelayed(activity, intent);
                }
            } else {
                logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3110");
                startActivityDelayed(activity, intent);
            }
        } else {
            config.appOpenStarted = true;
            config.backupInProgress = false;
            // appOpenPlacement is trimmed without a null check, so it must be set. A value of "0"
            // or a blank value turns off the placement retry.
            if (config != null && config.appOpenPlacement.trim().length() > 0 && !config.appOpenPlacement.equals("0")) {
                logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3105");
                String nextOpenAppId = getAppOpenPlacement(adServerId);
                if (nextOpenAppId.trim().length() > 0) {
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3107");
                    showAppOpenAd(activity, intent, getAdmobAppOpenId(activity, nextOpenAppId), nextOpenAppId);
                } else {
                    logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3106");
                    startActivityDelayed(activity, intent);
                }
            } else {
                logAdEvent("OnlyAdsCallMethod", "AppOpenAd: 3104");
                startActivityDelayed(activity, intent);
            }
        }
    }

    // Looks up "key-value" pairs separated by commas and returns the value for the given key.
    public static String getAppOpenPlacement(String localOpenAdId) {
        if (config == null || config.appOpenPlacement == null)
            return "";
        String appOpenId = "";
        String appOpenPlacements = config.appOpenPlacement;
        String[] firstSplit = appOpenPlacements.split(",");
        if (firstSplit != null) {
            for (int m = 0; m < firstSplit.length; m++) {
                String firstSet = firstSplit[m];
                // Entries of one character or less after trimming are skipped. Only the first two
                // "-" parts are used, so "a-b-c" maps "a" to "b".
                if (firstSet != null && firstSet.trim().length() > 1) {
                    String[] secondSplit = firstSet.split("-");
                    if (secondSplit != null && secondSplit.length > 1) {
                        String id = secondSplit[0];
                        String openAdId = secondSplit[1];
                        // The lookup key is trimmed but the stored key is not, so " gs-g1" never
                        // matches "gs". The first matching entry wins, and an unknown key gives
                        // "".
                        if (id.equals(localOpenAdId.trim())) {
                            appOpenId = (openAdId != null) ? openAdId : appOpenId;
                            break;
                        }
                    }
                }
            }
        }
        return appOpenId;
    }

    /**
     * Same key-value lookup over appOpenBackupIds; for example, "gs-g1" maps "gs" to "g1".
     */
    public static String getAppOpenBackupId(String adServerId) {
        if (config == null || config.appOpenBackupIds == null)
            return "";
        String appOpenId = "";
        String appOpenPlacements = config.appOpenBackupIds;
        String[] firstSplit = appOpenPlacements.split(",");
        if (firstSplit != null) {
            for (int m = 0; m < firstSplit.length; m++) {
                String firstSet = firstSplit[m];
                if (firstSet != null && firstSet.trim().length() > 1) {
                    String[] secondSplit = firstSet.split("-");
                    if (secondSplit != null && secondSplit.length > 1) {
                        String id = secondSplit[0];
                        String openAdId = secondSplit[1];
                        if (id.equals(adServerId.trim())) {
                            appOpenId = (openAdId != null) ? openAdId : appOpenId;
                            break;
                        }
                    }
                }
            }
        }
        return appOpenId;
    }

    public static void loadNativeBanner(Activity activity, LinearLayout container, String adServerId, boolean checkerNull) {
        // The native counter advances before the enabled check, so calls made while nativeEnabled
        // is off still move it toward the next due call.
        if (AdManager.shouldShowNativeAd(activity)) {
            // With checkerNull true a config with nativeEnabled 1 is required; with false the
            // preloaded native ad is shown without looking at config.
            if (checkerNull) {
                if (AdManager.config != null) {
                    if (AdManager.config.nativeEnabled == 1)
                        NativeAdPreloader.showLoadedNativeAd(activity, container, adServerId, checkerNull);
                }
            } else {
                NativeAdPreloader.showLoadedNativeAd(activity, container, adServerId, checkerNull);
            }
        }
    }

    /**
     * Same gate as loadNativeBanner, but the ad comes from NativeAdHelper's sequence instead of
     * the preloaded native ad.
     */
    public static void loadNativeAdView(Activity activity, LinearLayout container, String adServerId, boolean checkerNull) {
        if (AdManager.shouldShowNativeAd(activity)) {
            if (checkerNull) {
                if (AdManager.config != null) {
                    if (AdManager.config.nativeEnabled == 1)
                        NativeAdHelper.showNativeSequenceAd(activity, container, adServerId);
                }
            } else {
                NativeAdHelper.showNativeSequenceAd(activity, container, adServerId);
            }
        }
    }

    public static void showRateDialog(boolean isLandscape, final Activity activity) {
        if (config != null && config.rateAlertCount > 0) {
            boolean showRate = false;
            if (config != null && config.rateAlertCount > 0) {
                int rateAlertCount = (getPrefInt(activity, 0, "RateAlertPosition") + 1);
                AdManager.logAdEvent("OnlyAdsCallMethod", "showPriorityBaseRateDialog: getShow_rate " + config.rateAlertCount + " ->> " + rateAlertCount + "  RATE CLICK " + getPrefInt(activity, 0, "RATE_APP"));
                // Same every-Nth counter under "RateAlertPosition", with rateAlertCount as the
                // interval; with 4 the dialog is due on every fourth call.
                if (rateAlertCount == config.rateAlertCount) {
                    showRate = true;
                    putPrefIntValue(activity, 0, "RateAlertPosition");
                } else {
                    int finalAlertCount = rateAlertCount > config.rateAlertCount ? 0 : rateAlertCount;
                    putPrefIntValue(activity, finalAlertCount, "RateAlertPosition");
                }
            }
            // A nonzero RATE_APP keeps the dialog from showing, but the counter above still
            // advances and resets.
            if (showRate && getPrefInt(activity, 0, "RATE_APP") == 0) {
                final Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The landscape layout keeps its own size, while the portrait one is stretched to
                // full width. Both layouts must contain the views main and iv_close that are
                // looked up below.
                if (isLandscape) {
                    dialog.setContentView(R.layout.rate_app_landscape_dialog);
                } else {
                    dialog.setContentView(R.layout.rate_app_dialog);
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCanceledOnTouchOutside(false);
                // Back presses and outside touches do not close it; only the two click listeners
                // attached below act on it.
                dialog.setCancelable(false);
                LinearLayout layout = dialog.findViewById(R.id.main);
                ImageView cross = dialog.findViewById(R.id.iv_close);
                layout.setOnClickListener(new RateAppClickListener(activity, dialog));
                cross.setOnClickListener(new DismissDialogListener(dialog));
                dialog.show();
            } else {
                AdManager.logAdEvent("OnlyAdsCallMethod", "showRateDialog: One Time Rate Done");
            }
        } else {
            AdManager.logAdEvent("OnlyAdsCallMethod", "showRateDialog: Show_rate not Match");
        }
    }

    public static void showUpdateDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Update App");
        builder.setMessage("A new version of " + activity.getResources().getString(R.string.app_name) + " is available. Please update to latest version");
        builder.setCancelable(false);
        builder.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openPlayStoreListing(activity, activity.getPackageName());
            }
        });
        // With ratePriorityMode 1 there is no Cancel button, and the dialog can't be cancelled, so
        // updating is the only choice. Otherwise Cancel dismisses the dialog and continues into
        // openLaunchScreen.
        if (config == null || config.ratePriorityMode != 1) {
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AdManager.openLaunchScreen(activity);
                }
            });
        }
        builder.create().show();
    }

    public static int getVersionCode(Context context) {
        // 4 is returned when the package manager cannot find this package.
        int versionCode = 4;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionCode;
    }

    public static void logAdEvent(String name, String content) {
        // Same gate as showToast: content is logged under name only when logEnabled is "1", and
        // otherwise a fixed message is logged.
        if (config != null && config.logEnabled != null && config.logEnabled.equals("1"))
            Log.e(name, content);
        else
            Log.e("OnlyAdsCallMethod", "showToast Hidden");
    }

    public static void cancelCountDown() {
        // Clearing the reference turns later calls into no-ops until a new timer is stored.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public static String getAndroidId(Context context) {
        String android_id = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // "Device Issue" is returned when the system has no ANDROID_ID.
        if (android_id != null) {
            return android_id;
        } else {
            return "Device Issue";
        }
    }

    public static String getAdmobRewardedId(PurchaseStoreActivity rewardedActivity, String adServerId) {
        String rewardAdId = "";
        // Only "gs" reads the server id; "g" and any other key read the local resource. With "gs"
        // and a null admobRewardedId the result is null.
        if (adServerId.equals("g")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:GoogleReward Local ID");
            rewardAdId = pickAdmobRewardedId(rewardedActivity.getResources().getString(R.string.admob_rewarded_id));
        } else if (adServerId.equals("gs")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:GoogleReward Server ID");
            rewardAdId = pickAdmobRewardedId(config.admobRewardedId);
        } else {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:GoogleReward Local ID");
            rewardAdId = pickAdmobRewardedId(rewardedActivity.getResources().getString(R.string.admob_rewarded_id));
        }
        return rewardAdId;
    }

    /**
     * This uses the same "key-value" lookup, read from interstitialRecheckIds.
     */
    public static String getInterstitialRecheckId(String adServerId) {
        // Same key-value lookup over interstitialRecheckIds; for example, "gs-g1,g1-g2" maps "g1"
        // to "g2".
        if (config == null || config.interstitialRecheckIds == null)
            return "";
        String appOpenId = "";
        String appOpenPlacements = config.interstitialRecheckIds;
        String[] firstSplit = appOpenPlacements.split(",");
        if (firstSplit != null) {
            for (int m = 0; m < firstSplit.length; m++) {
                String firstSet = firstSplit[m];
                if (firstSet != null && firstSet.trim().length() > 1) {
                    String[] secondSplit = firstSet.split("-");
                    if (secondSplit != null && secondSplit.length > 1) {
                        String id = secondSplit[0];
                        String openAdId = secondSplit[1];
                        if (id.equals(adServerId.trim())) {
                            appOpenId = (openAdId != null) ? openAdId : appOpenId;
                            break;
                        }
                    }
                }
            }
        }
        return appOpenId;
    }

    /**
     * Same key scheme as getAdmobAppOpenId, applied to the interstitial resource and
     * admobInterstitialId. Exact "g" is local, other keys read the server value, "@" lists are
     * picked by suffix, and a key without "g" gives "".
     */
    public static String getAdmobInterstitialId(Activity activity, String adServerId) {
        String admobFsId = "";
        if (adServerId.contains("gs") || adServerId.contains("g")) {
            if (adServerId.equals("g")) {
                admobFsId = activity.getResources().getString(R.string.admob_interstitial_id);
            } else {
                admobFsId = config != null ? config.admobInterstitialId != null && config.admobInterstitialId.length() > 0 ? config.admobInterstitialId : "" : "";
            }
            if (admobFsId != null && admobFsId.length() > 0) {
                String key = "@";
                String[] fsList = admobFsId.split(key);
                if (fsList != null && fsList.length > 1) {
                    for (int n = 0; n < fsList.length; n++) {
                        if (adServerId.equals("g") || adServerId.equals("g" + n)) {
                            if (adServerId.equals("g")) {
                                showToast(activity, "g");
                            } else {
                                showToast(activity, "g" + n);
                            }
                            return fsList[n];
                        } else if (adServerId.equals("gs")) {
                            showToast(activity, "gs");
                            return fsList[n];
                        } else if (adServerId.equals("gs" + n)) {
                            showToast(activity, "gs" + n);
                            return fsList[n];
                        }
                    }
                    return "";
                } else if (fsList != null && fsList.length > 0) {
                    if (adServerId.equals("g")) {
                        admobFsId = fsList[0];
                        showToast(activity, "g");
                    } else {
                        admobFsId = fsList[0];
                        showToast(activity, "gs");
                    }
                } else {
                    admobFsId = "";
                }
            } else {
                admobFsId = "";
            }
        }
        return admobFsId;
    }

    /**
     * Reads interstitialConfig, the field isInterstitialConfigEnabled checks. A value of "0"
     * matches no pair, because it has no "-" part, so every lookup then returns "".
     */
    public static String getInterstitialBackupId(String adServerId) {
        if (config == null || config.interstitialConfig == null)
            return "";
        String appOpenId = "";
        String appOpenPlacements = config.interstitialConfig;
        String[] firstSplit = appOpenPlacements.split(",");
        if (firstSplit != null) {
            for (int m = 0; m < firstSplit.length; m++) {
                String firstSet = firstSplit[m];
                if (firstSet != null && firstSet.trim().length() > 1) {
                    String[] secondSplit = firstSet.split("-");
                    if (secondSplit != null && secondSplit.length > 1) {
                        String id = secondSplit[0];
                        String openAdId = secondSplit[1];
                        if (id.equals(adServerId.trim())) {
                            appOpenId = (openAdId != null) ? openAdId : appOpenId;
                            break;
                        }
                    }
                }
            }
        }
        return appOpenId;
    }

    /**
     * Same key scheme as getAdmobAppOpenId, applied to admob_native_id and the server's
     * admobNativeId.
     */
    public static String getAdmobNativeId(Activity activity, String adServerId) {
        String admobNativeId = "";
        if (adServerId.contains("gs") || adServerId.contains("g")) {
            if (adServerId.equals("g")) {
                admobNativeId = activity.getResources().getString(R.string.admob_native_id);
            } else {
                admobNativeId = config != null ? config.admobNativeId != null && config.admobNativeId.length() > 0 ? config.admobNativeId : "" : "";
            }
            if (admobNativeId != null && admobNativeId.length() > 0) {
                String key = "@";
                String[] nativeList = admobNativeId.split(key);
                if (nativeList != null && nativeList.length > 1) {
                    for (int n = 0; n < nativeList.length; n++) {
                        if (adServerId.equals("g") || adServerId.equals("g" + n)) {
                            if (adServerId.equals("g")) {
                                showToast(activity, "g");
                            } else {
                                showToast(activity, "g" + n);
                            }
                            return nativeList[n];
                        } else if (adServerId.equals("gs")) {
                            showToast(activity, "gs");
                            return nativeList[n];
                        } else if (adServerId.equals("gs" + n)) {
                            showToast(activity, "gs" + n);
                            return nativeList[n];
                        }
                    }
                    return "";
                } else if (nativeList != null && nativeList.length > 0) {
                    if (adServerId.equals("g")) {
                        admobNativeId = nativeList[0];
                        showToast(activity, "g");
                    } else {
                        admobNativeId = nativeList[0];
                        showToast(activity, "gs");
                    }
                } else {
                    admobNativeId = "";
                }
            } else {
                admobNativeId = "";
            }
        }
        return admobNativeId;
    }

    /**
     * Same key-value lookup over nativeBackupIds, where the first matching key wins.
     */
    public static String getNativeBackupId(String adServerId) {
        if (config == null || config.nativeBackupIds == null)
            return "";
        String appOpenId = "";
        String appOpenPlacements = config.nativeBackupIds;
        String[] firstSplit = appOpenPlacements.split(",");
        if (firstSplit != null) {
            for (int m = 0; m < firstSplit.length; m++) {
                String firstSet = firstSplit[m];
                if (firstSet != null && firstSet.trim().length() > 1) {
                    String[] secondSplit = firstSet.split("-");
                    if (secondSplit != null && secondSplit.length > 1) {
                        String id = secondSplit[0];
                        String openAdId = secondSplit[1];
                        if (id.equals(adServerId.trim())) {
                            appOpenId = (openAdId != null) ? openAdId : appOpenId;
                            break;
                        }
                    }
                }
            }
        }
        return appOpenId;
    }

    /**
     * "fs" reads facebookInterstitialId from config; "f" and any other key use the local resource.
     * A null server value comes back as null.
     */
    public static String getFacebookInterstitialId(Activity activity, String adServerId) {
        String facebookFsId = "";
        if (adServerId.equals("f")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Local ID");
            facebookFsId = pickFacebookInterstitialId(activity.getResources().getString(R.string.facebook_interstitial_id));
        } else if (adServerId.equals("fs")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Server ID");
            facebookFsId = pickFacebookInterstitialId(config.facebookInterstitialId);
        } else {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookFullscreen Local ID");
            facebookFsId = pickFacebookInterstitialId(activity.getResources().getString(R.string.facebook_interstitial_id));
        }
        return facebookFsId;
    }

    /**
     * "as" reads applovinInterstitialId from config, while "a" and any other key use the local
     * resource, and the result goes through the random "@" pick.
     */
    public static String getApplovinInterstitialId(Activity activity, String adServerId) {
        String applovinFsId = "";
        if (adServerId.equals("a")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Local ID");
            applovinFsId = pickApplovinInterstitialId(activity.getResources().getString(R.string.applovin_interstitial_id));
        } else if (adServerId.equals("as")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Server ID");
            applovinFsId = pickApplovinInterstitialId(config.applovinInterstitialId);
        } else {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:ApplovinFullscreen Local ID");
            applovinFsId = pickApplovinInterstitialId(activity.getResources().getString(R.string.applovin_interstitial_id));
        }
        return applovinFsId;
    }

    /**
     * "fs" reads facebookNativeId from config, while "f" and any other key use the local resource.
     */
    public static String getFacebookNativeId(Activity activity, String adServerId) {
        String facebookNId = "";
        if (adServerId.equals("f")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            facebookNId = pickFacebookNativeId(activity.getResources().getString(R.string.facebook_native_id));
        } else if (adServerId.equals("fs")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Server ID");
            facebookNId = pickFacebookNativeId(config.facebookNativeId);
        } else {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            facebookNId = pickFacebookNativeId(activity.getResources().getString(R.string.facebook_native_id));
        }
        return facebookNId;
    }

    /**
     * "as" reads applovinNativeId from config, while "a" and any other key use the local resource.
     */
    public static String getApplovinNativeId(Activity activity, String adServerId) {
        String applovinFsId = "";
        if (adServerId.equals("a")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            applovinFsId = pickApplovinNativeId(activity.getResources().getString(R.string.applovin_native_id));
        } else if (adServerId.equals("as")) {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Server ID");
            applovinFsId = pickApplovinNativeId(config.applovinNativeId);
        } else {
            logAdEvent("OnlyAdsCallMethod", "Ad ID Type:FacebookNative Local ID");
            applovinFsId = pickApplovinNativeId(activity.getResources().getString(R.string.applovin_native_id));
        }
        return applovinFsId;
    }

    // Picks a random entry when several ids are joined with "@".
    public static String pickApplovinInterstitialId(String applovinString) {
        // Example: "x@y@z" returns each id with a one-in-three chance per call, and a single id or
        // null comes back unchanged. split drops trailing empty parts, so "x@" counts as one id
        // and is returned as is, "@" included.
        if (applovinString != null && applovinString.split("@").length > 1) {
            String key = "@";
            String idString = applovinString;
            String[] idList = idString.split(key);
            // A fresh Random is created per call, and nextInt gives an index from 0 to length
            // minus 1.
            int getIdPosition = new Random().nextInt(idList.length);
            applovinString = idList[getIdPosition];
        }
        return applovinString;
    }

    /**
     * Same random pick as pickApplovinInterstitialId, used for native ids.
     */
    public static String pickApplovinNativeId(String applovinString) {
        if (applovinString != null && applovinString.split("@").length > 1) {
            String key = "@";
            String idString = applovinString;
            String[] idList = idString.split(key);
            int getIdPosition = new Random().nextInt(idList.length);
            applovinString = idList[getIdPosition];
        }
        return applovinString;
    }

    /**
     * Same random pick, used for Facebook interstitial ids.
     */
    public static String pickFacebookInterstitialId(String appOpenAdId) {
        if (appOpenAdId != null && appOpenAdId.split("@").length > 1) {
            String key = "@";
            String idString = appOpenAdId;
            String[] idList = idString.split(key);
            int getIdPosition = new Random().nextInt(idList.length);
            appOpenAdId = idList[getIdPosition];
        }
        return appOpenAdId;
    }

    /**
     * Same random pick, used for Facebook native ids.
     */
    public static String pickFacebookNativeId(String facebookId) {
        if (facebookId != null && facebookId.split("@").length > 1) {
            String key = "@";
            String idString = facebookId;
            String[] idList = idString.split(key);
            int getIdPosition = new Random().nextInt(idList.length);
            facebookId = idList[getIdPosition];
        }
        return facebookId;
    }

    /**
     * Same random pick, used for rewarded ids; a null server id passes through as null.
     */
    public static String pickAdmobRewardedId(String rewardedId) {
        if (rewardedId != null && rewardedId.split("@").length > 1) {
            String key = "@";
            String idString = rewardedId;
            String[] idList = idString.split(key);
            int getIdPosition = new Random().nextInt(idList.length);
            rewardedId = idList[getIdPosition];
        }
        return rewardedId;
    }

}

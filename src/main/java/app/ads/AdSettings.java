/*
 * Holds the ad and app settings received from the server in one mutable object, which the ad
 * helpers read through AdManager.config. Values arrive by setters or by direct writes to the
 * public fields, and readers go straight to the fields. BackButtonAdHelper reads the two
 * back-press cycle lengths, adMode, adSequence and admobAppOpenId. AppOpenFetchCallback switches
 * interstitialEnabled and appOpenEnabled off after an app-open ad closes. Several setters named
 * after server keys write a field that another setter also writes, so the call made last decides
 * the stored value.
 */
package app.ads;

import org.json.JSONArray;

public final class AdSettings {
    public int getAdPriority() {
        return adPriority;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * Comma-separated network letters for back-press fullscreen ads. BackButtonAdHelper lowercases
     * this and splits on commas without trimming, so "G,F" gives "g" and "f" but "g, f" gives "
     * f", which matches no network and just finishes the activity. In that helper "g"/"gs" pick
     * the AdMob interstitial, "f"/"fs" the Facebook one, "a"/"as" the AppLovin one and "u" Unity.
     */
    public String adSequence;
    public String appKey;
    public int interstitialType;
    public int bannerType;
    public String interstitialPlacement;
    public String rewardedPlacement;
    public String appOpenPlacement;
    public String nativePlacement;
    public int countdownSeconds;
    public String facebookBannerId;
    public String applovinBannerId;
    public String admobNativeId;
    public String facebookNativeId;
    public String unityNativeId;
    public String applovinNativeId;
    /**
     * Starts as an empty JSONArray rather than null, so length() works before setFullscreenList or
     * setNativeList runs. Those setters store the array they are given, so later changes to that
     * array show up here.
     */
    public JSONArray fullscreenList;
    public JSONArray nativeList;
    public String facebookInterstitialId;
    public String applovinInterstitialId;
    public String unityRewardedId;
    public String applovinRewardedId;
    /**
     * Read directly by BackButtonAdHelper for its back-press app-open ad. A null or blank value
     * makes it dismiss the loading dialog and finish the activity instead of loading anything.
     */
    public String admobAppOpenId;
    public String facebookAppOpenId;
    public String applovinAppOpenId;
    public String unityAppOpenId;
    /**
     * AppOpenFetchCallback clears this flag and appOpenEnabled on the shared config each time an
     * app-open ad is dismissed.
     */
    public boolean interstitialEnabled;
    public boolean rewardedEnabled;
    public boolean appOpenEnabled;
    public boolean bannerEnabled;
    /**
     * Server flag is_show_extra_native: 1 shows the extra native slots (AdManager's checkerNull).
     */
    public int nativeEnabled;
    public String privacyUrl;
    /**
     * Not set from the server config: BackButtonAdHelper reads the preload mode from adMode.
     */
    public String backButtonMode;
    public String rewardId;
    public String backupId;
    public String rewardedBackupId;
    /**
     * Not set from the server config: BackButtonAdHelper loads its app-open ad with
     * admobAppOpenId (google_app_open).
     */
    public String backButtonAppOpenId;
    /**
     * Length of the back-press ad cycle. BackButtonAdHelper counts presses in the
     * FullscreenAdBackButtonPriority preference and lets an ad through when the count equals this
     * value. With 3 and a stored 0, presses store 1, then 2, and the third resets to 0 and allows
     * an ad. With 1 every press allows one, and 0 or less skips back-press ads entirely.
     * setAdsOnBack writes this same field.
     */
    public int fullscreenBackPriority;
    /**
     * Second cycle, advanced only on presses that pass the fullscreen cycle. When its
     * AppOpenAdBackButtonPriority count equals this value, that press shows an app-open ad instead
     * of an interstitial. With 2, every second allowed press becomes an app-open ad, and 0 keeps
     * all of them on the interstitial path. setAdsOnBackAppOpen writes this same field.
     */
    public int appOpenBackPriority;
    public int unityPriority;
    public int interstitialPriority ;
    public int rewardedPriority;
    public int appOpenPriority;
    public int nativePriority;
    public int bannerPriority;
    public int nativeAdType;
    public int adPriority;
    /**
     * Server flags and lists that SplashActivity parses; each string starts empty and each int 0.
     * rateAlertCount (show_rate), startScreenMode (get_started), isUpdate, notificationStatus
     * (is_notification), rewardAdOrder (show_reward) and nativeSequence (show_native): network
     * orders like adSequence (ads_sequence), where "0" or empty turns them off; admob ids, unityGameId,
     * adMode (is_preload_ads: "1" or "2" preloads fullscreen and back-press ads), logEnabled
     * (is_adslog), appOpenOnStart (app_open_onstart), appOpen (app_open), interstitialConfig and
     * interstitialRecheckIds (is_interstitial_fail and its recheck, "type-backup" pairs),
     * nativeBackupIds (is_native_fail), appOpenIdList (appopen_ads_sequence), appOpenBackupIds
     * (is_appopen_fail_recheck), bannerFlag (is_preload_native_ads: "1" shows the preloaded native
     * ad), buttonColor (native_button_color) and adInterval (native_ad_list_pos, the ad-row
     * interval in lists).
     */
    public int rateAlertCount;
    public String startScreenMode = "";
    public int isUpdate;
    public int appVersionCode;
    public String notificationStatus = "";
    public String rewardAdOrder = "";
    public String nativeSequence = "";
    public String appOpen = "";
    public int appOpenOnStart;
    public String admobInterstitialId = "";
    public String admobRewardedId = "";
    public String unityGameId = "";
    /**
     * Must stay non-null, because BackButtonAdHelper calls equals("2") on it without a null check.
     * Any value other than "1" or "2" sends back presses to BackButtonAdLoader. "2" also falls
     * back to BackButtonAdLoader when the preloaded ad for the chosen network is missing.
     */
    public String adMode = "";
    public String logEnabled = "";
    public String interstitialConfig = "";
    public String interstitialRecheckIds = "";
    public String nativeBackupIds = "";
    public String giftStatus = "";
    public String appOpenIdList = "";
    public String appOpenBackupIds = "";
    public int inReview;
    public String bannerFlag = "";
    public String buttonColor = "";
    public int showStartTutorial;
    public int adInterval;
    public int tabMenuPriority;
    /**
     * Unlike fullscreenList and nativeList, this and trendingApps get no initial array. They stay
     * null until setPopupAds or setTrendingApps runs, so readers have to allow for null.
     */
    public JSONArray popupAds;
    public JSONArray trendingApps;
    /** Read by the update dialog: 1 leaves only the update button. */
    public int ratePriorityMode;
    /** Read by Tips1Activity: "1" puts one native ad kind in the slot, else both. */
    public String bannerMode = "";
    public String fullscreenEnabled = "";
    /** App-open load state, kept per config object by AdManager and AppOpenManager. */
    public boolean appOpenLoading;
    public boolean backupRetried;
    public boolean backupRequested;
    public boolean appOpenStarted;
    public boolean backupInProgress;

    /**
     * Sets every id and placement string to "" and the flags and priorities to false or 0. A
     * config read before the server values arrive therefore selects no network:
     * fullscreenBackPriority is still 0, so BackButtonAdHelper simply finishes the activity.
     * bannerType, unityPriority, nativeAdType and fullscreenBackPriority keep Java's default of 0.
     */
    public AdSettings() {
        interstitialType = 0;
        adSequence = "";
        appKey = "";
        interstitialPlacement = "";
        rewardedPlacement = "";
        appOpenPlacement = "";
        nativePlacement = "";
        facebookBannerId = "";
        applovinNativeId = "";
        unityRewardedId = "";
        backButtonAppOpenId = "";
        admobAppOpenId = "";
        unityAppOpenId = "";
        privacyUrl = "";
        backButtonMode = "";
        rewardId = "";
        applovinRewardedId = "";
        backupId = "";
        rewardedEnabled = false;
        interstitialEnabled = false;
        appOpenEnabled = false;
        bannerEnabled = false;
        nativeEnabled = 0;
        countdownSeconds = 0;
        fullscreenList = new JSONArray();
        nativeList = new JSONArray();
        applovinBannerId = "";
        admobNativeId = "";
        facebookNativeId = "";
        facebookInterstitialId = "";
        interstitialPriority = 0;
        appOpenBackPriority = 0;
        applovinInterstitialId = "";
        unityNativeId = "";
        adPriority = 0;
        facebookAppOpenId = "";
        applovinAppOpenId = "";
        appOpenPriority = 0;
        rewardedBackupId = "";
        rewardedPriority = 0;
        nativePriority = 0;
        bannerPriority = 0;
    }

    public void setAdPriority(int adPriority) {
        this.adPriority = adPriority;
    }

    /**
     * Writes the same field as setGoogleNative; whichever of the two runs last wins.
     */
    public void setAdmobNativeId(String admobNativeId) {
        this.admobNativeId = admobNativeId;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }

    public void setFacebookNativeId(String facebookNativeId) {
        this.facebookNativeId = facebookNativeId;
    }

    public void setInterstitialPlacement(String interstitialPlacement) {
        this.interstitialPlacement = interstitialPlacement;
    }

    public void setBackButtonMode(String backButtonMode) {
        this.backButtonMode = backButtonMode;
    }

    public void setApplovinAppOpenId(String applovinAppOpenId) {
        this.applovinAppOpenId = applovinAppOpenId;
    }

    public void setAppOpenPriority(int appOpenPriority) {
        this.appOpenPriority = appOpenPriority;
    }

    public void setNativeAdType(int nativeAdType) {
        this.nativeAdType = nativeAdType;
    }

    public void setNativePriority(int nativePriority) {
        this.nativePriority = nativePriority;
    }

    public void setRewardedBackupId(String rewardedBackupId) {
        this.rewardedBackupId = rewardedBackupId;
    }

    public void setInterstitialPriority(int interstitialPriority) {
        this.interstitialPriority = interstitialPriority;
    }

    public void setFullscreenList(JSONArray fullscreenList) {
        this.fullscreenList = fullscreenList;
    }

    public void setRewardedPlacement(String rewardedPlacement) {
        this.rewardedPlacement = rewardedPlacement;
    }

    public void setInterstitialType(int interstitialType) {
        this.interstitialType = interstitialType;
    }

    public void setAppOpenPlacement(String appOpenPlacement) {
        this.appOpenPlacement = appOpenPlacement;
    }

    public void setRewardedPriority(int rewardedPriority) {
        this.rewardedPriority = rewardedPriority;
    }

    public void setBannerPriority(int bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    public void setNativeList(JSONArray nativeList) {
        this.nativeList = nativeList;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setApplovinBannerId(String applovinBannerId) {
        this.applovinBannerId = applovinBannerId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setAdSequence(String adSequence) {
        this.adSequence = adSequence;
    }

    public void setNativePlacement(String nativePlacement) {
        this.nativePlacement = nativePlacement;
    }

    /**
     * Only clears the flag, and this class has no method that sets any of the enabled flags to
     * true. Turning one back on means writing the public field directly.
     */
    public void disableInterstitial() {
        interstitialEnabled = false;
    }

    public void disableRewarded() {
        rewardedEnabled = false;
    }

    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void disableAppOpen() {
        appOpenEnabled = false;
    }

    public void setUnityPriority(int unityPriority) {
        this.unityPriority = unityPriority;
    }

    public void setApplovinRewardedId(String applovinRewardedId) {
        this.applovinRewardedId = applovinRewardedId;
    }

    public void setFacebookAppOpenId(String facebookAppOpenId) {
        this.facebookAppOpenId = facebookAppOpenId;
    }

    public void setApplovinInterstitialId(String applovinInterstitialId) {
        this.applovinInterstitialId = applovinInterstitialId;
    }

    public void setUnityAppOpenId(String unityAppOpenId) {
        this.unityAppOpenId = unityAppOpenId;
    }

    public void setAdmobAppOpenId(String admobAppOpenId) {
        this.admobAppOpenId = admobAppOpenId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setBackButtonAppOpenId(String backButtonAppOpenId) {
        this.backButtonAppOpenId = backButtonAppOpenId;
    }

    public void setApplovinNativeId(String applovinNativeId) {
        this.applovinNativeId = applovinNativeId;
    }

    public void setFacebookBannerId(String facebookBannerId) {
        this.facebookBannerId = facebookBannerId;
    }

    public void setUnityRewardedId(String unityRewardedId) {
        this.unityRewardedId = unityRewardedId;
    }

    public void setFullscreenBackPriority(int fullscreenBackPriority) {
        this.fullscreenBackPriority = fullscreenBackPriority;
    }

    public void setAppOpenBackPriority(int appOpenBackPriority) {
        this.appOpenBackPriority = appOpenBackPriority;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setBackupId(String backupId) {
        this.backupId = backupId;
    }

    public void setUnityNativeId(String unityNativeId) {
        this.unityNativeId = unityNativeId;
    }

    /**
     * The setters from here on take their names from server keys. Several of them share a field
     * with an earlier setter: setGoogleNative, setGoogleAppOpen, setFacebookNative,
     * setFacebookInterstitial, setApplovinInterstitial, setApplovinNative, setAdsOnBack,
     * setAdsOnBackAppOpen and setAppOpenFail. For each pair, the order in which the loader calls
     * them decides the stored value.
     */
    public void setShowRate(int showRate) {
        this.rateAlertCount = showRate;
    }

    public void setGetStarted(String getStarted) {
        this.startScreenMode = getStarted;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setNotificationFlag(String notificationFlag) {
        this.notificationStatus = notificationFlag;
    }

    public void setShowNative(String showNative) {
        this.nativeSequence = showNative;
    }

    public void setShowReward(String showReward) {
        this.rewardAdOrder = showReward;
    }

    public void setAppOpen(String appOpen) {
        this.appOpen = appOpen;
    }

    public void setGoogleNative(String googleNative) {
        this.admobNativeId = googleNative;
    }

    public void setGoogleInterstitial(String googleInterstitial) {
        this.admobInterstitialId = googleInterstitial;
    }

    public void setGoogleReward(String googleReward) {
        this.admobRewardedId = googleReward;
    }

    public void setGoogleAppOpen(String googleAppOpen) {
        this.admobAppOpenId = googleAppOpen;
    }

    public void setFacebookNative(String facebookNative) {
        this.facebookNativeId = facebookNative;
    }

    public void setFacebookInterstitial(String facebookInterstitial) {
        this.facebookInterstitialId = facebookInterstitial;
    }

    public void setApplovinInterstitial(String applovinInterstitial) {
        this.applovinInterstitialId = applovinInterstitial;
    }

    public void setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public void setPreloadAds(String preloadAds) {
        this.adMode = preloadAds;
    }

    public void setAdsLog(String adsLog) {
        this.logEnabled = adsLog;
    }

    /**
     * Feeds the back-press cycle. A value of 1 allows an ad on every press, because the counter
     * reaches 1 on each call and is reset to 0.
     */
    public void setAdsOnBack(int adsOnBack) {
        this.fullscreenBackPriority = adsOnBack;
    }

    public void setAppOpenOnStart(int appOpenOnStart) {
        this.appOpenOnStart = appOpenOnStart;
    }

    /**
     * Stores the server's app-open failure setting in appOpenPlacement, replacing whatever
     * setAppOpenPlacement stored before.
     */
    public void setAppOpenFail(String appOpenFail) {
        this.appOpenPlacement = appOpenFail;
    }

    public void setInterstitialFail(String interstitialFail) {
        this.interstitialConfig = interstitialFail;
    }

    public void setNativeFail(String nativeFail) {
        this.nativeBackupIds = nativeFail;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftStatus = giftIcon;
    }

    public void setInterstitialFailRecheck(String interstitialFailRecheck) {
        this.interstitialRecheckIds = interstitialFailRecheck;
    }

    public void setAdsOnBackAppOpen(int adsOnBackAppOpen) {
        this.appOpenBackPriority = adsOnBackAppOpen;
    }

    public void setAppOpenSequence(String appOpenSequence) {
        this.appOpenIdList = appOpenSequence;
    }

    public void setAppOpenFailRecheck(String appOpenFailRecheck) {
        this.appOpenBackupIds = appOpenFailRecheck;
    }

    public void setInReview(int inReview) {
        this.inReview = inReview;
    }

    public void setApplovinNative(String applovinNative) {
        this.applovinNativeId = applovinNative;
    }

    public void setPreloadNativeAds(String preloadNativeAds) {
        this.bannerFlag = preloadNativeAds;
    }

    public void setShowExtraNative(int showExtraNative) {
        this.nativeEnabled = showExtraNative;
    }

    public void setNativeButtonColor(String nativeButtonColor) {
        this.buttonColor = nativeButtonColor;
    }

    public void setShowStartTutorial(int showStartTutorial) {
        this.showStartTutorial = showStartTutorial;
    }

    public void setNativeAdListPos(int nativeAdListPos) {
        this.adInterval = nativeAdListPos;
    }

    public void setTabMenuAdPriority(int tabMenuAdPriority) {
        this.tabMenuPriority = tabMenuAdPriority;
    }

    public void setPopupAds(JSONArray popupAds) {
        this.popupAds = popupAds;
    }

    public void setTrendingApps(JSONArray trendingApps) {
        this.trendingApps = trendingApps;
    }
}

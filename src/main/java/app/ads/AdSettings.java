package app.ads;

import org.json.JSONArray;

/**
 * Holder of ad settings, read and written directly through its public fields, for example via
 * AdManager.config; the setters only assign and check nothing, so null can be stored.
 */
public final class AdSettings {
    public int getAdPriority() {
        return adPriority;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * Comma-separated network codes; BackButtonAdHelper lower-cases this, splits on commas and
     * picks one entry by a stored position, so an empty value means no ad code is chosen.
     */
    public String adId;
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
    public JSONArray fullscreenList;
    public JSONArray nativeList;
    public String facebookInterstitialId;
    public String applovinInterstitialId;
    public String unityRewardedId;
    public String applovinRewardedId;
    public String admobAppOpenId;
    public String facebookAppOpenId;
    public String applovinAppOpenId;
    public String unityAppOpenId;
    /**
     * These flags start false and this class only offers methods to clear three of them; turning
     * any on means writing the field.
     */
    public boolean interstitialEnabled;
    public boolean rewardedEnabled;
    public boolean appOpenEnabled;
    public boolean bannerEnabled;
    public boolean nativeEnabled;
    public String privacyUrl;
    /**
     * BackButtonAdHelper treats "1" and "2" as preloaded-ad modes, where "2" also falls back to
     * BackButtonAdLoader when the preload is missing; any other value, including the empty
     * default, always goes through BackButtonAdLoader.
     */
    public String backButtonMode;
    public String rewardId;
    public String backupId;
    public String rewardedBackupId;
    /**
     * Blank or whitespace-only means the back-button app-open ad is skipped and the activity just
     * finishes.
     */
    public String backButtonAppOpenId;
    /**
     * Length of the back-button ad cycle: 0 or less disables back-button ads, N shows one on every
     * Nth back press; it is not set in the constructor and so starts at 0.
     */
    public int fullscreenBackPriority;
    /**
     * Same cycle applied only to presses that already won the fullscreen cycle: N turns every Nth
     * of those into an app-open ad, 0 or less never does.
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
     * Every string starts empty and both lists empty rather than null; every int is 0 and every
     * flag false, either here or by field default.
     */
    public AdSettings() {
        interstitialType = 0;
        adId = "";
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
        nativeEnabled = false;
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

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setNativePlacement(String nativePlacement) {
        this.nativePlacement = nativePlacement;
    }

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
}

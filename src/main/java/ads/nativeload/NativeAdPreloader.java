/*
 * Preloads one native ad from Google, Facebook or AppLovin and later renders it into a caller's
 * LinearLayout. showNativeSequence asks AdManager for the next network token, stores it in
 * currentSequence and starts a Google or Facebook load whose result lands in the static loadedAd.
 * showLoadedNativeAd then either renders loadedAd or, for AppLovin tokens, loads and shows an
 * AppLovin ad on the spot. A failed load hands the same token to NativeAdLoader.loadNativeAd, and
 * the static fields are shared by every caller, so showNativeSequence has to run before
 * showLoadedNativeAd for a preloaded ad to exist.
 */
package ads.nativeload;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.example.djmusicplayer.activity.Tips4Activity;
import com.example.djmusicplayer.activity.Tips5Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.gama.djmixer.musicmixer.player.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdPreloader {

    /**
     * Stays null until the first Google or Facebook load succeeds. showLoadedNativeAd renders it
     * only if it is a Facebook NativeAd or a Google NativeAd, and never resets it, so a later show
     * can render the same ad again.
     */
    public static Object loadedAd = null;
    /**
     * Token picked by the last showNativeSequence call, such as "f", "gs" or "a". The empty start
     * value matches neither AppLovin branch in showLoadedNativeAd.
     */
    public static String currentSequence = "";

    /**
     * Loads an AppLovin native ad and shows it as soon as it arrives, with no preloading. adType
     * picks the big, medium or small layout, and sequence is only used for the failure fallback.
     */
    public static void loadApplovinNativeAd(LinearLayout ad_layout, Activity activity, String adId, String adType, String sequence) {
        // A null or whitespace-only id skips the request, and the container is hidden instead.
        if (adId != null && adId.trim().length() > 0) {

            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adId, activity);
            nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                // The SDK renders the ad into the view handed to loadAd and passes that view back
                // here, so it replaces whatever the container showed before.
                @Override
                public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
                    AdManager.logAdEvent("NativePreloadAdMethod", "onNativeAdLoaded: Applovin Native");
                    ad_layout.removeAllViews();
                    ad_layout.setVisibility(View.VISIBLE);
                    ad_layout.addView(nativeAdView);

                    // On the two tips screens a loaded ad also switches adVisibleLayout on and
                    // adGoneLayout off. Other activities only get the container update.
                    if (activity instanceof Tips4Activity) {
                        ((Tips4Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                        ((Tips4Activity) activity).adGoneLayout.setVisibility(View.GONE);
                    }
                    if (activity instanceof Tips5Activity) {
                        ((Tips5Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                        ((Tips5Activity) activity).adGoneLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                    // Native ad load failed
                    AdManager.logAdEvent("NativePreloadAdMethod", "onNativeAdLoadFailed: Applovin Native");
                    // On failure the same token goes to NativeAdLoader, and nothing here hides the
                    // container.
                    NativeAdLoader.loadNativeAd(activity, ad_layout, sequence);
                }

                @Override
                public void onNativeAdClicked(final MaxAd ad) {
                    // Optional click callback
                }
            });

            MaxNativeAdViewBinder nativeAdViewBinder;
            // Any adType other than "MEDIUM" or "SMALL" falls through to the big layout.
            int adLayout = R.layout.applovin_native_ad_view_big;

            if (adType.equals("MEDIUM")) {
                adLayout = R.layout.applovin_native_ad_view_medium;
            } else if (adType.equals("SMALL")) {
                adLayout = R.layout.applovin_native_ad_view_small;
            }

            // The small layout binds no media container, so only the medium and big layouts get
            // one.
            if (adType.equals("SMALL")) {
                nativeAdViewBinder = new MaxNativeAdViewBinder.Builder(adLayout)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();
            } else {
                nativeAdViewBinder = new MaxNativeAdViewBinder.Builder(adLayout)
                        .setTitleTextViewId(R.id.title_text_view)
                        .setBodyTextViewId(R.id.body_text_view)
                        .setIconImageViewId(R.id.icon_image_view)
                        .setMediaContentViewGroupId(R.id.media_view_container)
                        .setOptionsContentViewGroupId(R.id.ad_options_view)
                        .setCallToActionButtonId(R.id.cta_button)
                        .build();
            }

            // The view is built before the load so that the button tint below is already set on
            // the view the SDK fills.
            MaxNativeAdView nativeAdView = new MaxNativeAdView(nativeAdViewBinder, activity);

            if (nativeAdView.getCallToActionButton() != null) {
                // A config color longer than five characters tints the button. One containing "#",
                // such as "#FF5722", is parsed as is, while "FF5722" gets "#" prefixed first. A
                // color of five characters or fewer, or no config, leaves the layout's own tint.
                if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                    nativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                } else {
                    if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                        nativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                    }
                }
            }

            // Returns at once, and the result arrives through the listener set above.
            nativeAdLoader.loadAd(nativeAdView);
        } else {
            // With a blank id the event is only logged, and no fallback network is tried.
            ad_layout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativePreloadAdMethod", "loadApplovinNativeAd: ad id not found");
        }
    }

    /**
     * Starts a Facebook native load whose ad is only stored in loadedAd, not shown;
     * showLoadedNativeAd renders it later. A blank id hides the container, as on the AppLovin
     * path.
     */
    public static void loadFacebookNativeAd(LinearLayout ad_layout, Activity activity, String adId, String sequence) {
        if (adId != null && adId.trim().length() > 0) {
            NativeAd nativeAd = new NativeAd(activity, adId);
            // Create listeners for the Native Ad
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.d("NativePreloadAdMethod", "onMediaDownloaded: Facebook Native");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    AdManager.logAdEvent("NativePreloadAdMethod", "onError: Facebook Native");
                    NativeAdLoader.loadNativeAd(activity, ad_layout, sequence);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    AdManager.logAdEvent("NativePreloadAdMethod", "onAdLoaded: Facebook Native");

                    // Stores the captured NativeAd instance rather than the callback's Ad
                    // argument, so showLoadedNativeAd can recognise it with instanceof NativeAd.
                    loadedAd = nativeAd;

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d("NativePreloadAdMethod", "onAdClicked: Facebook Native");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d("NativePreloadAdMethod", "onLoggingImpression: Facebook Native");
                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                            .build());

        } else {
            ad_layout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativePreloadAdMethod", "loadFacebookNativeAd: ad id not found");
        }
    }

    /**
     * Starts a Google native load whose ad is only stored in loadedAd. Video in the ad starts
     * muted, and a failed load passes the token to NativeAdLoader.
     */
    public static void loadGoogleNativeAd(LinearLayout ad_layout, Activity activity, String adId, String sequence) {
        if (adId != null && adId.trim().length() > 0) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, adId);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdManager.logAdEvent("NativePreloadAdMethod", "onAdLoaded: Google Native");
                }
            });
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
                    // The Google ad type is distinct from Facebook's NativeAd, which is how
                    // showLoadedNativeAd tells the two apart.
                    loadedAd = unifiedNativeAd;
                    AdManager.logAdEvent("NativePreloadAdMethod", "onNativeAdLoaded: Google Native");

                }
            });
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);

                    NativeAdLoader.loadNativeAd(activity, ad_layout, sequence);
                }
            }).build().loadAd(new AdRequest.Builder().build());
        } else {
            ad_layout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativePreloadAdMethod", "loadGoogleNativeAd: ad id not found");
        }
    }

    /**
     * Picks the next network from AdManager and starts preloading for it, but renders nothing
     * itself. With no network, no config or no sequence, or with a blank or "0" sequence, the
     * container is hidden instead.
     */
    public static void showNativeSequence(Activity activity, LinearLayout ad_layout) {
        if (AdManager.isNetworkAvailable(activity) && AdManager.config != null && AdManager.config.nativeSequence != null) {
            if (AdManager.config.nativeSequence.trim().length() > 0 && !AdManager.config.nativeSequence.equals("0")) {
                String act = AdManager.getNextNativeAdId(activity);
                // currentSequence changes before any load starts. A showLoadedNativeAd call made
                // before the new load finishes therefore still finds the previous loadedAd, if
                // there is one.
                currentSequence = act;
                // act=f, fs, gs, a, g, as
                if (act.contains("gs")) {
                    // This branch and the next both send any token containing "g" to Google,
                    // passing the whole token as the key for the Admob id.
                    String mId =
                            AdManager.getAdmobNativeId(activity, act);
                    loadGoogleNativeAd(ad_layout, activity, mId, act);
                } else if (act.contains("g")) {
                    String mId =
                            AdManager.getAdmobNativeId(activity, act);
                    loadGoogleNativeAd(ad_layout, activity, mId, act);
                } else if (act.equals("f")) {
                    // Facebook tokens must match exactly, and "f" and "fs" each look up their own
                    // id.
                    String mId =
                            AdManager.getFacebookNativeId(activity, "f");
                    loadFacebookNativeAd(ad_layout, activity, mId, act);
                } else if (act.equals("fs")) {
                    String mId =
                            AdManager.getFacebookNativeId(activity, "fs");
                    loadFacebookNativeAd(ad_layout, activity, mId, act);
                } else if (act.equals("a") || act.equals("as")) {
                    //  don't load now, AppLovin ads are loaded when shown
                } else {
                    // An unknown token stays in currentSequence but starts no load.
                    AdManager.logAdEvent("NativePreloadAdMethod", "showNativeSequnceAd: No Match Sequnce");

                }
            } else {
                ad_layout.setVisibility(View.GONE);
                AdManager.logAdEvent("NativePreloadAdMethod", "showNativeSequnceAd: Empty Sequnce");
            }
        } else {
            ad_layout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativePreloadAdMethod", "showNativeSequnceAd: Empty Sequnce");
        }
    }

    /**
     * Shows what showNativeSequence prepared, then may start the next preload. AppLovin tokens
     * load and display now; otherwise a stored Facebook or Google ad is rendered in the layout
     * chosen by type. With isNeedToReload false, showNativeSequence runs once at the end in every
     * case; with it true, only the AppLovin branches call it.
     */
    public static void showLoadedNativeAd(Activity activity, LinearLayout ad_layout, String type, boolean isNeedToReload) {

        if (currentSequence.equals("a")) {
            String mId =
                    AdManager.getApplovinNativeId(activity, "a");

            // The AppLovin load is asynchronous, so the reload below runs straight after the
            // request is sent and may replace currentSequence before this ad arrives.
            loadApplovinNativeAd(ad_layout, activity, mId, type, "a");
            if (isNeedToReload) {
                showNativeSequence(activity, ad_layout);
            }
        } else if (currentSequence.equals("as")) {
            String mId =
                    AdManager.getApplovinNativeId(activity, "as");
            loadApplovinNativeAd(ad_layout, activity, mId, type, "as");
            if (isNeedToReload) {

                showNativeSequence(activity, ad_layout);
            }
        } else if (loadedAd != null) {
            // No object is both SDK types, so at most one render branch runs, and any other object
            // in loadedAd renders nothing.
            if (loadedAd instanceof NativeAd) {
                // To display Facebook Native Ad
                currentSequence = "";

                // As on the AppLovin path, the container is cleared before the new view is added.
                ad_layout.setVisibility(View.VISIBLE);

                // The same ad may be shown more than once, so unregisterView drops its earlier
                // view binding before the new one is registered below.
                NativeAd mNativeAd = (NativeAd) loadedAd;
                // Unregister last ad
                mNativeAd.unregisterView();

                LayoutInflater inflater = LayoutInflater.from(activity);
                // NativeAdLayout wraps the inflated layout and is also handed to AdOptionsView
                // below.
                NativeAdLayout adView = new NativeAdLayout(activity);

                // Add the Ad view into the ad container.

                LinearLayout inflate_layout;

                // Uses the same type rule as the AppLovin path, where anything other than "MEDIUM"
                // or "SMALL" gets the big layout.
                if (type.equals("MEDIUM")) {

                    // Inflated against adView only for layout parameters and not attached; addView
                    // below attaches it.
                    inflate_layout = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_medium, adView, false);

                } else if (type.equals("SMALL")) {

                    inflate_layout = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_small, adView, false);

                } else {

                    inflate_layout = (LinearLayout) inflater.inflate(R.layout.facebook_native_layout_big, adView, false);

                }

                adView.addView(inflate_layout);
                ad_layout.removeAllViews();
                ad_layout.addView(adView);

                LinearLayout adChoicesContainer = inflate_layout.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(activity, mNativeAd, adView);
                // The choices container is emptied so that repeated shows hold a single
                // AdOptionsView.
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                com.facebook.ads.MediaView nativeAdIcon = inflate_layout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = inflate_layout.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = inflate_layout.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = inflate_layout.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = inflate_layout.findViewById(R.id.native_ad_call_to_action);

                if (nativeAdCallToAction != null) {
                    // Uses the same color rule as the AppLovin button.
                    if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                        nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                    } else {
                        if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                            nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                        }
                    }
                }


                // Set the Text.
                nativeAdTitle.setText(mNativeAd.getAdvertiserName());
                nativeAdBody.setText(mNativeAd.getAdBodyText());
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                nativeAdCallToAction.setVisibility(mNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(mNativeAd.getAdCallToAction());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and button are clickable views. The whole inflated layout is the
                // tracked container, and the SDK fills the media and icon views.
                mNativeAd.registerViewForInteraction(inflate_layout, nativeAdMedia, nativeAdIcon, clickableViews);

                // Taps elsewhere on the container are forwarded to those registered views.
                ad_layout.setOnClickListener(new FacebookAdClickListener(mNativeAd, nativeAdCallToAction, nativeAdTitle));

                // Uses the same tips-screen switch as the AppLovin path.
                if (activity instanceof Tips4Activity) {
                    ((Tips4Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                    ((Tips4Activity) activity).adGoneLayout.setVisibility(View.GONE);
                }
                if (activity instanceof Tips5Activity) {
                    ((Tips5Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                    ((Tips5Activity) activity).adGoneLayout.setVisibility(View.GONE);
                }

            } else if (loadedAd instanceof com.google.android.gms.ads.nativead.NativeAd) {
                // Cleared as in the Facebook branch, and showNativeSequence sets a new token when
                // it runs.
                currentSequence = "";
                ad_layout.setVisibility(View.VISIBLE);

                // To display Admob Native Ad
                NativeAdView ad_view;
                if (type.equals("MEDIUM")) {
                    // Inflated with no parent, so the view is attached only when it is added to
                    // the container at the end.
                    ad_view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_medium, null);
                } else if (type.equals("SMALL")) {
                    ad_view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);
                } else {
                    ad_view = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_big, null);
                }

                com.google.android.gms.ads.nativead.NativeAd ad = (com.google.android.gms.ads.nativead.NativeAd) loadedAd;

                // Set the headline asset.
                ad_view.setHeadlineView(ad_view.findViewById(R.id.ad_headline));
                // Each asset view is registered with the NativeAdView before it is filled: the
                // headline above, then the body and the button here.
                ad_view.setBodyView(ad_view.findViewById(R.id.ad_body));
                Button cta = ad_view.findViewById(R.id.ad_call_to_action);
                ad_view.setCallToActionView(cta);
                if (cta != null) {
                    // Uses the same color rule as the AppLovin button.
                    if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                        cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                    } else {
                        if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                            cta.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                        }
                    }
                }

                // BIG, like any other type that uses the big layout, binds icon and media, MEDIUM
                // media only, SMALL icon only.
                if (!type.equals("MEDIUM") && !type.equals("SMALL")) {
                    ad_view.setIconView(ad_view.findViewById(R.id.ad_app_icon));
                    ad_view.setMediaView(ad_view.findViewById(R.id.ad_media));

                }
                if (type.equals("MEDIUM")) {

                    ad_view.setMediaView(ad_view.findViewById(R.id.ad_media));
                }
                if (type.equals("SMALL")) {

                    ad_view.setIconView(ad_view.findViewById(R.id.ad_app_icon));
                }


                // MEDIUM registers no icon view, so the icon is filled only for other types. An ad
                // without an icon collapses it with GONE.
                if (!type.equals("MEDIUM")) {
                    if (ad.getIcon() == null) {
                        ad_view.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) ad_view.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                        ad_view.getIconView().setVisibility(View.VISIBLE);
                    }
                }


                // A missing headline, body or call to action becomes INVISIBLE and keeps its
                // space, unlike the missing icon above.
                if (ad.getHeadline() == null) {
                    ad_view.getHeadlineView().setVisibility(View.INVISIBLE);
                } else {
                    ad_view.getHeadlineView().setVisibility(View.VISIBLE);
                    ((TextView) ad_view.getHeadlineView()).setText(ad.getHeadline());
                }

                // Only MEDIUM and the big layout register a media view, so SMALL gets no media
                // content.
                if (ad_view.getMediaView() != null) {
                    ad_view.getMediaView().setMediaContent(ad.getMediaContent());
                }
                // Set other ad assets.

                if (ad.getBody() == null) {
                    ad_view.getBodyView().setVisibility(View.INVISIBLE);
                } else {

                    ad_view.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) ad_view.getBodyView()).setText(ad.getBody());
                }


                if (ad.getCallToAction() == null) {
                    // GoogleAdClickListener checks the same getCallToAction() value to choose
                    // between this button and the headline.
                    ad_view.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {

                    ad_view.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) ad_view.getCallToActionView()).setText(ad.getCallToAction());
                }


                // Taps on the ad view outside its asset views are forwarded by
                // GoogleAdClickListener.
                ad_view.setOnClickListener(new GoogleAdClickListener(ad, ad_view));
                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                ad_view.setNativeAd(ad);

                // The container is swapped only after setNativeAd, so the view is fully bound when
                // it appears.
                ad_layout.removeAllViews();
                ad_layout.addView(ad_view);

                if (activity instanceof Tips4Activity) {
                    ((Tips4Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                    ((Tips4Activity) activity).adGoneLayout.setVisibility(View.GONE);
                }
                if (activity instanceof Tips5Activity) {
                    ((Tips5Activity) activity).adVisibleLayout.setVisibility(View.VISIBLE);
                    ((Tips5Activity) activity).adGoneLayout.setVisibility(View.GONE);
                }

            }

        }
        // With isNeedToReload false, the next ad is preloaded here whichever branch ran, or none.
        // For AppLovin tokens this is then the only preload, since the inner reload needs the flag
        // set.
        if (!isNeedToReload) {
            showNativeSequence(activity, ad_layout);
        }
    }

}

/*
 * Loads a native ad from one of three networks into a given LinearLayout and renders it in a
 * small, medium or big layout. showNativeSequenceAd reads the next sequence key from AdManager,
 * maps it to a network and that network's ad unit id, and calls the matching load method. Each
 * load method hides the container when the id is null or blank. On a load failure it calls
 * NativeAdLoader.loadNativeAd with the same container, size and key, so another network can be
 * tried. On success each method fills the container, tints the call-to-action button from
 * AdManager.config, and in Tips4Activity or Tips5Activity swaps the placeholder layout for the ad
 * layout.
 */
package app.ads3;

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
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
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

import app.ads.AdManager;

public final class NativeAdHelper {
    /**
     * Loads an AppLovin MAX native ad. The ad view is built and tinted before loadAd, and the
     * loader hands the filled view back in onNativeAdLoaded. adSize must not be null, since equals
     * is called on it.
     */
    public static void loadApplovinNativeAd(LinearLayout linearLayout, Activity activity, String adUnitId, String adSize, String sequenceKey) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(adUnitId, activity);
            maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
                @Override
                public final void onNativeAdLoadFailed(String failedAdUnitId, MaxError maxError) {
                    AdManager.logAdEvent("NativeAdMethod", "onNativeAdLoadFailed: Applovin Native");
                    // Fall back to the next network in the sequence
                    NativeAdLoader.loadNativeAd(linearLayout, activity, adSize, sequenceKey);
                }

                @Override
                public final void onNativeAdLoaded(MaxNativeAdView loadedAdView, MaxAd maxAd) {
                    AdManager.logAdEvent("NativeAdMethod", "onNativeAdLoaded: Applovin Native");
                    // Clearing first leaves exactly one ad in the container even when it was
                    // filled by an earlier load.
                    linearLayout.removeAllViews();
                    linearLayout.setVisibility(View.VISIBLE);
                    linearLayout.addView(loadedAdView);
                    // These activities switch from their placeholder layout to the ad layout only
                    // once an ad has actually loaded.
                    if (activity instanceof Tips4Activity) {
                        Tips4Activity tips4Activity = (Tips4Activity) activity;
                        tips4Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                        tips4Activity.adGoneLayout.setVisibility(View.GONE);
                    }
                    if (activity instanceof Tips5Activity) {
                        Tips5Activity tips5Activity = (Tips5Activity) activity;
                        tips5Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                        tips5Activity.adGoneLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public final void onNativeAdClicked(MaxAd maxAd) {
                }
            });
            // Only "MEDIUM" and "SMALL" pick their own layouts; any other value, "BIG" included,
            // gets the big layout. Example: "LARGE" inflates applovin_native_ad_view_big.
            int layoutId = adSize.equals("MEDIUM") ? R.layout.applovin_native_ad_view_medium : adSize.equals("SMALL") ? R.layout.applovin_native_ad_view_small : R.layout.applovin_native_ad_view_big;
            // The SMALL binder sets no media container, so a small ad shows only title, body,
            // icon, options and button; every other size also binds media_view_container.
            MaxNativeAdViewBinder binder = adSize.equals("SMALL") ? new MaxNativeAdViewBinder.Builder(layoutId).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setIconImageViewId(R.id.icon_image_view).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.cta_button).build() : new MaxNativeAdViewBinder.Builder(layoutId).setTitleTextViewId(R.id.title_text_view).setBodyTextViewId(R.id.body_text_view).setIconImageViewId(R.id.icon_image_view).setMediaContentViewGroupId(R.id.media_view_container).setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.cta_button).build();
            MaxNativeAdView maxNativeAdView = new MaxNativeAdView(binder, activity);
            if (maxNativeAdView.getCallToActionButton() != null) {
                // The configured colour may come without its leading '#'
                if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                    // Example: "#FF0000" is parsed as it stands, while "FF0000" (six characters,
                    // no '#') becomes "#FF0000" in the next branch; a value of five characters or
                    // fewer keeps the layout's own tint.
                    maxNativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                } else if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                    maxNativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                }
            }
            // The ad is rendered into the prepared view, and the outcome arrives through the
            // listener set above.
            maxNativeAdLoader.loadAd(maxNativeAdView);
        } else {
            // With no AppLovin id the container is hidden and no fallback to another network is
            // made.
            linearLayout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativeAdMethod", "loadApplovinNativeAd: ad id not found");
        }
    }

    /**
     * Loads a Facebook native ad and binds its assets by hand into an inflated layout wrapped in a
     * NativeAdLayout. Click, media and impression events are only logged.
     */
    public static void loadFacebookNativeAd(LinearLayout linearLayout, Activity activity, String adUnitId, String adSize, String sequenceKey) {
        if (adUnitId != null && adUnitId.trim().length() > 0) {
            final NativeAd nativeAd = new NativeAd(activity, adUnitId);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public final void onAdClicked(Ad ad) {
                    Log.d("NativeAdMethod", "onAdClicked: Facebook Native");
                }

                @Override
                public final void onMediaDownloaded(Ad ad) {
                    Log.d("NativeAdMethod", "onMediaDownloaded: Facebook Native");
                }

                @Override
                public final void onLoggingImpression(Ad ad) {
                    Log.d("NativeAdMethod", "onLoggingImpression: Facebook Native");
                }

                @Override
                public final void onError(Ad ad, AdError adError) {
                    AdManager.logAdEvent("NativeAdMethod", "onError: Facebook Native");
                    // Same fallback as the AppLovin path: the same container, size and sequence
                    // key are handed back so the next network can be tried.
                    NativeAdLoader.loadNativeAd(linearLayout, activity, adSize, sequenceKey);
                }

                @Override
                public final void onAdLoaded(Ad ad) {
                    AdManager.logAdEvent("NativeAdMethod", "onAdLoaded: Facebook Native");
                    // Handles the callback only for the ad this call created.
                    if (nativeAd != null && nativeAd == ad) {
                        // Drops any earlier view registration before the views are registered
                        // again below.
                        nativeAd.unregisterView();
                        linearLayout.setVisibility(View.VISIBLE);
                        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
                        LayoutInflater from = LayoutInflater.from(activity);
                        // attachToRoot is false, so the inflated layout is added to nativeAdLayout
                        // on the next line; the size choice works as in the AppLovin path.
                        LinearLayout adLayout = (LinearLayout) from.inflate(adSize.equals("MEDIUM") ? R.layout.facebook_native_layout_medium : adSize.equals("SMALL") ? R.layout.facebook_native_layout_small : R.layout.facebook_native_layout_big, nativeAdLayout, false);
                        nativeAdLayout.addView(adLayout);
                        linearLayout.removeAllViews();
                        linearLayout.addView(nativeAdLayout);
                        if (activity instanceof Tips4Activity) {
                            Tips4Activity tips4Activity = (Tips4Activity) activity;
                            tips4Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                            tips4Activity.adGoneLayout.setVisibility(View.GONE);
                        }
                        if (activity instanceof Tips5Activity) {
                            Tips5Activity tips5Activity = (Tips5Activity) activity;
                            tips5Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                            tips5Activity.adGoneLayout.setVisibility(View.GONE);
                        }
                        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
                        // The container is emptied before the AdOptionsView goes in at index 0, so
                        // repeated loads never stack several options icons.
                        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
                        adChoicesContainer.removeAllViews();
                        adChoicesContainer.addView(adOptionsView, 0);
                        MediaView iconView = adLayout.findViewById(R.id.native_ad_icon);
                        TextView titleView = adLayout.findViewById(R.id.native_ad_title);
                        MediaView mediaView = adLayout.findViewById(R.id.native_ad_media);
                        TextView bodyView = adLayout.findViewById(R.id.native_ad_body);
                        Button button = adLayout.findViewById(R.id.native_ad_call_to_action);
                        if (button != null) {
                            if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                            } else if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                                button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                            }
                        }
                        titleView.setText(nativeAd.getAdvertiserName());
                        bodyView.setText(nativeAd.getAdBodyText());
                        // INVISIBLE rather than GONE keeps the button's space in the layout when
                        // the ad has no call to action.
                        button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                        button.setText(nativeAd.getAdCallToAction());
                        // The container listener set below forwards clicks to one of these two
                        // views, so both must be registered with the ad.
                        ArrayList<View> clickableViews = new ArrayList<>();
                        clickableViews.add(titleView);
                        clickableViews.add(button);
                        nativeAd.registerViewForInteraction(adLayout, mediaView, iconView, clickableViews);
                        // A click on the container outside the ad views is passed on to the button
                        // or the title by FacebookNativeClickListener.
                        linearLayout.setOnClickListener(new FacebookNativeClickListener(nativeAd, button, titleView));
                    }
                }
            }).build());
        } else {
            // With no Facebook id the container is hidden and no fallback is made.
            linearLayout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativeAdMethod", "loadFacebookNativeAd: ad id not found");
        }
    }

    /**
     * Loads an AdMob native ad through AdLoader and binds its assets into a NativeAdView inflated
     * for the requested size. Unlike the other two paths, the blank-id check returns early.
     */
    public static void loadGoogleNativeAd(LinearLayout linearLayout, Activity activity, String adUnitId, String adSize, String sequenceKey) {
        if (adUnitId == null || adUnitId.trim().length() <= 0) {
            linearLayout.setVisibility(View.GONE);
            AdManager.logAdEvent("NativeAdMethod", "loadGoogleNativeAd: ad id not found");
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
                AdManager.logAdEvent("NativeAdMethod", "onAdLoaded: Google Native");
            }
        });
        builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(final com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                AdManager.logAdEvent("NativeAdMethod", "onNativeAdLoaded: Google Native");
                linearLayout.setVisibility(View.VISIBLE);
                // Inflated without a parent; the root of each of the three layouts must be a
                // NativeAdView for this cast to succeed.
                final NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(adSize.equals("MEDIUM") ? R.layout.native_ad_layout_medium : adSize.equals("SMALL") ? R.layout.native_ad_layout_small : R.layout.native_ad_layout_big, null);
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                Button button = nativeAdView.findViewById(R.id.ad_call_to_action);
                // The call-to-action view is registered even when the lookup returns null; only
                // the tint below is skipped then.
                nativeAdView.setCallToActionView(button);
                if (button != null) {
                    if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#")) {
                        button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(AdManager.config.buttonColor)));
                    } else if (AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5) {
                        button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                    }
                }
                // BIG, like any other size that inflates the big layout, binds both icon and
                // media, MEDIUM binds media only, and SMALL binds icon only.
                if (!adSize.equals("MEDIUM") && !adSize.equals("SMALL")) {
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                    nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                }
                if (adSize.equals("MEDIUM")) {
                    nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media));
                }
                if (adSize.equals("SMALL")) {
                    nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                }
                // The icon view is bound for every size but MEDIUM, so getIconView() would be null
                // there.
                if (!adSize.equals("MEDIUM")) {
                    // An ad without an icon hides the icon view instead of leaving an empty image.
                    if (nativeAd.getIcon() == null) {
                        nativeAdView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        nativeAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                }
                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                // Needed because SMALL binds no media view, so getMediaView() is null for that
                // size.
                if (nativeAdView.getMediaView() != null) {
                    nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                }
                // A missing body keeps its space as INVISIBLE; a missing call to action below is
                // handled the same way.
                if (nativeAd.getBody() == null) {
                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                }
                if (nativeAd.getCallToAction() == null) {
                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                }
                // Hands the ad to the view only after every asset view has been bound and filled.
                nativeAdView.setNativeAd(nativeAd);
                linearLayout.removeAllViews();
                // A click anywhere on the ad view is forwarded to the call-to-action or the
                // headline view by NativeAdClickListener.
                nativeAdView.setOnClickListener(new NativeAdClickListener(nativeAd, nativeAdView));
                linearLayout.addView(nativeAdView);
                if (activity instanceof Tips4Activity) {
                    Tips4Activity tips4Activity = (Tips4Activity) activity;
                    tips4Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                    tips4Activity.adGoneLayout.setVisibility(View.GONE);
                }
                if (activity instanceof Tips5Activity) {
                    Tips5Activity tips5Activity = (Tips5Activity) activity;
                    tips5Activity.adVisibleLayout.setVisibility(View.VISIBLE);
                    tips5Activity.adGoneLayout.setVisibility(View.GONE);
                }
            }
        });
        // Video in the media view starts muted.
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build());
        // Replaces the earlier listener; failures fall back to the next network
        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                NativeAdLoader.loadNativeAd(linearLayout, activity, adSize, sequenceKey);
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Picks the network for the next slot in the native sequence and starts its load. Without a
     * network connection or a config, or with a sequence that is null, blank or "0", the container
     * is hidden and nothing is loaded.
     */
    public static void showNativeSequenceAd(Activity activity, LinearLayout linearLayout, String adSize) {
        if (!AdManager.isNetworkAvailable(activity) || AdManager.config == null || AdManager.config.nativeSequence == null || AdManager.config.nativeSequence.trim().length() <= 0 || AdManager.config.nativeSequence.equals("0")) {
            AdManager.logAdEvent("NativeAdMethod", "showNativeSequnceAd: Empty Sequnce");
            linearLayout.setVisibility(View.GONE);
            return;
        }
        // Order of checks matters: any key containing "g", "gs" included, goes to AdMob and is
        // passed on as its own sequence key, while the Facebook and AppLovin keys must equal "f",
        // "fs", "a" or "as" exactly. Example: "gs" takes the first branch, "fs" the fourth.
        String nextNativeId = AdManager.getNextNativeAdId(activity);
        if (nextNativeId.contains("gs")) {
            loadGoogleNativeAd(linearLayout, activity, AdManager.getAdmobNativeId(activity, nextNativeId), adSize, nextNativeId);
        } else if (nextNativeId.contains("g")) {
            loadGoogleNativeAd(linearLayout, activity, AdManager.getAdmobNativeId(activity, nextNativeId), adSize, nextNativeId);
        } else if (nextNativeId.equals("f")) {
            // The literal key is used both to look up the id and as the key for a later fallback.
            loadFacebookNativeAd(linearLayout, activity, AdManager.getFacebookNativeId(activity, "f"), adSize, "f");
        } else if (nextNativeId.equals("fs")) {
            loadFacebookNativeAd(linearLayout, activity, AdManager.getFacebookNativeId(activity, "fs"), adSize, "fs");
        } else if (nextNativeId.equals("a")) {
            loadApplovinNativeAd(linearLayout, activity, AdManager.getApplovinNativeId(activity, "a"), adSize, "a");
        } else if (nextNativeId.equals("as")) {
            loadApplovinNativeAd(linearLayout, activity, AdManager.getApplovinNativeId(activity, "as"), adSize, "as");
        } else {
            // Any other key hides the container, and no network is tried.
            AdManager.logAdEvent("NativeAdMethod", "showNativeSequnceAd: No Match Sequnce");
            linearLayout.setVisibility(View.GONE);
        }
    }
}

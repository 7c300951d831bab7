/*
 * Loads one native ad from Google, Facebook or AppLovin into a LinearLayout container supplied by
 * the caller. loadNativeAd asks AdManager for a backup code for the given ad type and dispatches
 * to one of three loaders, resolving the unit id through AdManager. When the id is null or blank,
 * each loader hides the container. Otherwise it starts an asynchronous load, and its success
 * callback inflates a layout chosen by size ("MEDIUM", "SMALL", anything else meaning big), tints
 * the call-to-action button from AdManager.config.buttonColor and swaps the ad into the emptied
 * container. On Tips4Activity or Tips5Activity, that callback also shows adVisibleLayout and hides
 * adGoneLayout; load failures are only logged.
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
import java.util.List;

import app.ads.AdManager;

/**
 * The class has only static methods and no fields, so every call builds its own loader and
 * listeners; the only shared state read is AdManager.config.
 */
public final class NativeAdLoader
{
    /**
     * Dispatches on the backup code, and the order of tests matters. Any code containing "gs" or
     * "g" goes to Google, because those are substring checks made first. Facebook needs an exact
     * "f" or "fs", and AppLovin an exact "a" or "as". Example: "fs" contains no "g", so it falls
     * through to the exact checks and reaches loadFacebookNativeAd. A code matching none of the
     * branches loads nothing and leaves the container untouched.
     */
    public static void loadNativeAd( LinearLayout linearLayout, Activity activity, String size, String type )
    {
        // The same code is later passed to the AdManager id getter for the chosen network.
        String newId = AdManager.getNativeBackupId(type);

        AdManager.logAdEvent("NativeAdFailMethod", "Native Ad Fail Ad Type: " + type + "  New Load --> " + newId);

        // Both Google branches make the identical call and differ only in which codes they match.
        if (newId.contains("gs"))
        {
            loadGoogleNativeAd(linearLayout, activity, AdManager.getAdmobNativeId(activity, newId), size);
        }
        else if (newId.contains("g"))
        {
            loadGoogleNativeAd(linearLayout, activity, AdManager.getAdmobNativeId(activity, newId), size);
        }
        else if (newId.equals("f"))
        {
            loadFacebookNativeAd(linearLayout, activity, AdManager.getFacebookNativeId(activity, newId), size);
        }
        else if (newId.equals("fs"))
        {
            loadFacebookNativeAd(linearLayout, activity, AdManager.getFacebookNativeId(activity, newId), size);
        }
        else if (newId.equals("a"))
        {
            loadApplovinNativeAd(linearLayout, activity, AdManager.getApplovinNativeId(activity, newId), size);
        }
        else if (newId.equals("as"))
        {
            loadApplovinNativeAd(linearLayout, activity, AdManager.getApplovinNativeId(activity, newId), size);
        }
    }

    /**
     * Builds an empty MaxNativeAdView from a size-specific layout and binder, then asks
     * MaxNativeAdLoader to fill that view. The listener receives the filled view and places it in
     * the container.
     */
    public static void loadApplovinNativeAd ( LinearLayout linearLayout, Activity activity, String id, String size )
    {
        // trim() makes an id of only spaces count as missing; for example, "  " has trimmed length
        // 0 and takes the else branch.
        if ( id != null && id.trim().length() > 0 )
        {
            MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader( id, activity );

            // The listener is attached before loadAd at the end of this branch, so the load result
            // has somewhere to go.
            nativeAdLoader.setNativeAdListener( new MaxNativeAdListener()
            {
                @Override
                public void onNativeAdLoaded( final MaxNativeAdView nativeAdView, final MaxAd ad )
                {
                    AdManager.logAdEvent("NativeAdFailMethod", "onNativeAdLoaded:2 Applovin Native");

                    // Clearing first means a repeated call replaces the old ad instead of stacking
                    // a second one. Visibility is reset because an earlier call with a missing id
                    // may have set the container to GONE.
                    linearLayout.removeAllViews();
                    linearLayout.setVisibility( View.VISIBLE );
                    linearLayout.addView( nativeAdView);

                    // The two instanceof checks are independent; on either screen the ad area is
                    // shown and adGoneLayout removed from layout only once an ad has actually
                    // loaded.
                    if ( activity instanceof Tips4Activity )
                    {
                        ( (Tips4Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips4Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }

                    if ( activity instanceof Tips5Activity )
                    {
                        ( (Tips5Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips5Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }
                }

                // Clicks are neither logged nor handled here.
                @Override public void onNativeAdClicked( final MaxAd ad ) { }

                @Override
                public void onNativeAdLoadFailed( final String adUnitId, final MaxError error )
                {
                    // A failed load is only logged; the container keeps whatever visibility and
                    // content it had before.
                    AdManager.logAdEvent("NativeAdFailMethod", "onNativeAdLoadFailed:2 Applovin Native");
                }
            } );

            int resource;

            // The size match is exact and case-sensitive: "MEDIUM" and "SMALL" pick their own
            // layouts, and any other value, such as "small" or "BIG", gets the big layout.
            if (size.equals("MEDIUM"))
            {
                resource = R.layout.applovin_native_ad_view_medium;
            }
            else if (size.equals("SMALL"))
            {
                resource = R.layout.applovin_native_ad_view_small;
            }
            else
            {
                resource = R.layout.applovin_native_ad_view_big;
            }

            MaxNativeAdViewBinder binder ;

            // The SMALL binder leaves out the media container id, so small AppLovin ads bind no
            // media view. MEDIUM and big bind identical ids and differ only in layout resource.
            if (size.equals("SMALL"))
            {
                binder = new MaxNativeAdViewBinder.Builder(resource)
                        .setTitleTextViewId( R.id.title_text_view )
                        .setBodyTextViewId( R.id.body_text_view )
                        .setIconImageViewId( R.id.icon_image_view )
                        .setOptionsContentViewGroupId( R.id.ad_options_view )
                        .setCallToActionButtonId( R.id.cta_button )
                        .build();
            }
            else
            {
                binder = new MaxNativeAdViewBinder.Builder(resource)
                        .setTitleTextViewId( R.id.title_text_view )
                        .setBodyTextViewId( R.id.body_text_view )
                        .setIconImageViewId( R.id.icon_image_view )
                        .setMediaContentViewGroupId( R.id.media_view_container )
                        .setOptionsContentViewGroupId( R.id.ad_options_view )
                        .setCallToActionButtonId( R.id.cta_button )
                        .build();
            }

            // The view is created before loading so its button can be tinted before the ad fills
            // it.
            MaxNativeAdView nativeAdView = new MaxNativeAdView( binder, activity );

            if (nativeAdView.getCallToActionButton() != null)
            {
                // A buttonColor longer than five characters is parsed as is when it contains '#',
                // otherwise with '#' prefixed. For example, "#FF5722" is parsed directly, "FF5722"
                // becomes "#FF5722", and "FFF" (length 3) leaves the layout's own tint.
                // Color.parseColor throws IllegalArgumentException for text that is not a colour.
                if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#") )
                {
                    nativeAdView.getCallToActionButton().setBackgroundTintList( ColorStateList.valueOf( Color.parseColor( AdManager.config.buttonColor ) ) );
                }
                else if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 )
                {
                    nativeAdView.getCallToActionButton().setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                }
            }

            // Starts the asynchronous load into nativeAdView; the container itself is only changed
            // inside onNativeAdLoaded.
            nativeAdLoader.loadAd(nativeAdView);

        }
        else
        {
            // With no id nothing is requested, and the container is hidden so it takes no space.
            linearLayout.setVisibility(View.GONE);

            AdManager.logAdEvent("NativeAdFailMethod", "loadApplovinNativeAd: ad id not found");
        }
    }

    /**
     * Creates a Facebook NativeAd and starts its load. All view work happens in onAdLoaded, which
     * wraps a size-specific layout in a NativeAdLayout, fills it from the ad's metadata and
     * registers the title and call-to-action as clickable.
     */
    public static void loadFacebookNativeAd( final LinearLayout linearLayout, final Activity activity, String id, final String size )
    {
        if ( id != null && id.trim().length() > 0 )
        {
            final NativeAd nativeAd = new NativeAd( activity, id );

            final NativeAdListener nativeAdListener = new NativeAdListener()
            {
                @Override
                public void onError( Ad ad, AdError adError )
                {
                    // Errors are only logged; the container is left as it was.
                    AdManager.logAdEvent("NativeAdFailMethod", "onError: Facebook Native");
                }

                @Override
                public void onAdLoaded( Ad ad )
                {
                    AdManager.logAdEvent("NativeAdFailMethod", "onAdLoaded: Facebook Native");

                    // Index 0 places the AdOptionsView first inside its container.
                    final int adOptionsPosition = 0;

                    // Only the ad created in this call is rendered; a callback carrying any other
                    // Ad object returns before touching the views.
                    if ( nativeAd == null || nativeAd != ad )
                    {
                        return;
                    }

                    // Clears any earlier view registration before registerViewForInteraction is
                    // called again below.
                    nativeAd.unregisterView();

                    // Add the Ad view into the ad container.
                    linearLayout.setVisibility( View.VISIBLE );
                    // The inflater comes from the activity so the layouts use its theme and
                    // context.
                    LayoutInflater inflater = LayoutInflater.from( activity );

                    // Inflate the Ad view.
                    NativeAdLayout nativeAdLayout = new NativeAdLayout( activity );

                    // Size selects the layout with the same exact, case-sensitive rule as the
                    // AppLovin loader, with big as the fallback.
                    LinearLayout adView;

                    if (size.equals("MEDIUM"))
                    {
                        // With attachToRoot false, nativeAdLayout only supplies layout params; the
                        // layout is attached by the explicit addView below.
                        adView = (LinearLayout) inflater.inflate( R.layout.facebook_native_layout_medium, nativeAdLayout, false );
                    }
                    else if (size.equals("SMALL"))
                    {
                        adView = (LinearLayout) inflater.inflate( R.layout.facebook_native_layout_small, nativeAdLayout, false );
                    }
                    else
                    {
                        adView = (LinearLayout) inflater.inflate( R.layout.facebook_native_layout_big, nativeAdLayout, false );
                    }

                    // The wrapper gets the layout before the container is emptied and given the
                    // wrapper, so a repeated load replaces the previous ad.
                    nativeAdLayout.addView( adView );
                    linearLayout.removeAllViews();
                    linearLayout.addView( nativeAdLayout );

                    // Same screen-specific toggling as the other loaders, done once the ad view is
                    // in place.
                    if ( activity instanceof Tips4Activity )
                    {
                        ( (Tips4Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips4Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }

                    if ( activity instanceof Tips5Activity )
                    {
                        ( (Tips5Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips5Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }

                    // Add the AdOptionsView
                    LinearLayout adChoicesContainer = adView.findViewById( R.id.ad_choices_container );
                    // AdOptionsView takes both the ad and the wrapping NativeAdLayout, and the
                    // container is emptied first so only one options view is shown.
                    AdOptionsView adOptionsView = new AdOptionsView( activity, nativeAd, nativeAdLayout );
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView( adOptionsView, adOptionsPosition );

                    // Create native UI using the ad metadata.
                    com.facebook.ads.MediaView nativeAdIcon = adView.findViewById( R.id.native_ad_icon );
                    // All five views are looked up by id in the inflated layout. Each of the three
                    // layouts needs them, because apart from the tinting check the button and text
                    // views are used without null checks.
                    TextView nativeAdTitle = adView.findViewById( R.id.native_ad_title );
                    com.facebook.ads.MediaView nativeAdMedia = adView.findViewById( R.id.native_ad_media );
                    TextView nativeAdBody = adView.findViewById( R.id.native_ad_body );
                    Button nativeAdCallToAction = adView.findViewById( R.id.native_ad_call_to_action );

                    // The tint rule matches the AppLovin loader: more than five characters, used
                    // as is with '#' or prefixed with '#' without it.
                    if (nativeAdCallToAction != null)
                    {
                        if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#") )
                        {
                            nativeAdCallToAction.setBackgroundTintList( ColorStateList.valueOf( Color.parseColor( AdManager.config.buttonColor ) ) );
                        }
                        else if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 )
                        {
                            nativeAdCallToAction.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                        }
                    }

                    // Set the Text.
                    nativeAdTitle.setText( nativeAd.getAdvertiserName() );
                    nativeAdBody.setText( nativeAd.getAdBodyText() );
                    // The button is set INVISIBLE, not GONE, when the ad has no call to action, so
                    // it keeps its space and the layout keeps its shape.
                    nativeAdCallToAction.setVisibility( nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE );
                    nativeAdCallToAction.setText( nativeAd.getAdCallToAction() );

                    // Views that respond to clicks.
                    List<View> clickableViews = new ArrayList<>();
                    // Only the title and button are registered as clickable; the media and icon
                    // views are passed to registerViewForInteraction as separate arguments.
                    clickableViews.add( nativeAdTitle );
                    clickableViews.add( nativeAdCallToAction );
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews );

                    // A click anywhere on the container is forwarded by FacebookClickListener to
                    // the button, or to a long click on the title when there is no call to action.
                    linearLayout.setOnClickListener( new FacebookClickListener( nativeAd, nativeAdCallToAction, nativeAdTitle ) );
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // These three callbacks log through Log.d directly rather than
                    // AdManager.logAdEvent.
                    Log.d("NativeAdFailMethod", "onAdClicked: Facebook Native");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    Log.d("NativeAdFailMethod", "onLoggingImpression: Facebook Native");
                }

                @Override
                public void onMediaDownloaded(Ad ad)
                {
                    Log.d("NativeAdFailMethod", "onMediaDownloaded: Facebook Native");
                }
            };

            // load the ad
            nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                    .withAdListener(nativeAdListener)
                    .build()
            );
        }
        else
        {
            // A missing id skips the request and hides the container.
            linearLayout.setVisibility( View.GONE );

            AdManager.logAdEvent("NativeAdFailMethod", "loadFacebookNativeAd: ad id not found");
        }
    }

    /**
     * Builds an AdLoader for the id. Its onNativeAdLoaded callback inflates a size-specific
     * NativeAdView, binds and fills its asset views, attaches the ad, and swaps the view into the
     * emptied container.
     */
    public static void loadGoogleNativeAd( final LinearLayout linearLayout, final Activity activity, String id, final String size )
    {
        if ( id != null && id.trim().length() > 0 )
        {
            AdLoader.Builder builder = new AdLoader.Builder( activity, id );

            AdListener adListener = new AdListener()
            {
                @Override
                public void onAdLoaded()
                {
                    // The superclass call runs before the log entry is written.
                    super.onAdLoaded();

                    AdManager.logAdEvent("NativeAdFailMethod", "onAdLoaded: Google Native");
                }
            };

            builder.withAdListener( adListener );

            builder.forNativeAd( new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener()
            {
                @Override
                public void onNativeAdLoaded( com.google.android.gms.ads.nativead.NativeAd nativeAd )
                {
                    // The container is made visible before inflation, in case an earlier call hid
                    // it.
                    AdManager.logAdEvent("NativeAdFailMethod", "onNativeAdLoaded: Google Native");

                    linearLayout.setVisibility( View.VISIBLE );
                    NativeAdView adView;

                    // Layout choice follows the same exact, case-sensitive size rule, with the big
                    // layout for any value other than "MEDIUM" or "SMALL".
                    if (size.equals("MEDIUM"))
                    {
                        // Inflating with a null parent leaves the NativeAdView without layout
                        // params until it is added to the container.
                        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_medium, null);
                    }
                    else if (size.equals("SMALL"))
                    {
                        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_small, null);
                    }
                    else
                    {
                        adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.native_ad_layout_big, null);
                    }

                    // Headline and body are bound for every size; the icon and media bindings
                    // depend on size below.
                    adView.setHeadlineView( adView.findViewById( R.id.ad_headline ) );
                    adView.setBodyView( adView.findViewById( R.id.ad_body ) );

                    Button buttonView = adView.findViewById( R.id.ad_call_to_action );
                    // The button is registered as the call-to-action view before the null check,
                    // so a layout without it still binds null; the null check only guards tinting.
                    adView.setCallToActionView(buttonView);
                    if (buttonView != null)
                    {
                        if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 && AdManager.config.buttonColor.contains("#") )
                        {
                            buttonView.setBackgroundTintList( ColorStateList.valueOf( Color.parseColor( AdManager.config.buttonColor ) ) );
                        }
                        else if ( AdManager.config != null && AdManager.config.buttonColor != null && AdManager.config.buttonColor.length() > 5 )
                        {
                            buttonView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#" + AdManager.config.buttonColor)));
                        }
                    }

                    // The big layout binds both icon and media, MEDIUM only media, and SMALL only
                    // the icon. Example: for "SMALL" the first two ifs are skipped and only
                    // ad_app_icon is bound.
                    if (!size.equals("MEDIUM") && !size.equals("SMALL"))
                    {
                        adView.setIconView( adView.findViewById( R.id.ad_app_icon ) );
                        adView.setMediaView( adView.findViewById( R.id.ad_media ) );
                    }

                    if (size.equals("MEDIUM"))
                    {
                        adView.setMediaView( adView.findViewById( R.id.ad_media ) );
                    }

                    if (size.equals("SMALL"))
                    {
                        adView.setIconView( adView.findViewById( R.id.ad_app_icon ) );
                    }

                    // Only the BIG and SMALL layouts have an icon view.
                    if (!size.equals("MEDIUM"))
                    {
                        // The icon handling runs only for sizes where an icon view was bound. With
                        // no icon in the ad the view becomes GONE and gives up its space;
                        // otherwise the icon's drawable is shown.
                        if ( nativeAd.getIcon() == null )
                        {
                            adView.getIconView().setVisibility( View.GONE );
                        }
                        else
                        {
                            ( (ImageView) adView.getIconView() ).setImageDrawable( nativeAd.getIcon().getDrawable() );
                            adView.getIconView().setVisibility( View.VISIBLE );
                        }
                    }

                    ( (TextView) adView.getHeadlineView() ).setText( nativeAd.getHeadline() );
                    // The null check covers SMALL, where no media view was bound.
                    if (adView.getMediaView() != null)
                    {
                        adView.getMediaView().setMediaContent( nativeAd.getMediaContent() );
                    }

                    // A missing body hides the view with INVISIBLE rather than GONE, so the
                    // surrounding layout keeps its spacing.
                    if ( nativeAd.getBody() == null )
                    {
                        adView.getBodyView().setVisibility( View.INVISIBLE );
                    }
                    else
                    {
                        adView.getBodyView().setVisibility( View.VISIBLE );
                        ( (TextView) adView.getBodyView() ).setText( nativeAd.getBody() );
                    }

                    // The call-to-action view follows the same rule, and its text is set only when
                    // the ad provides one.
                    if ( nativeAd.getCallToAction() == null )
                    {
                        adView.getCallToActionView().setVisibility( View.INVISIBLE );
                    }
                    else
                    {
                        adView.getCallToActionView().setVisibility( View.VISIBLE );
                        ( (Button) adView.getCallToActionView() ).setText( nativeAd.getCallToAction() );
                    }

                    // Assign native ad object to the native view.
                    adView.setNativeAd( nativeAd );

                    // By this point setNativeAd has run after every asset was filled. The
                    // container is then emptied so the new ad replaces any earlier one.
                    linearLayout.removeAllViews();
                    // GoogleClickListener turns a click on the ad view into a click on its
                    // call-to-action or headline view.
                    adView.setOnClickListener( new GoogleClickListener( nativeAd, adView ) );
                    linearLayout.addView( adView );

                    // For these two screens, adVisibleLayout is shown and adGoneLayout hidden only
                    // after the ad view has been added.
                    if ( activity instanceof Tips4Activity )
                    {
                        ( (Tips4Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips4Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }

                    if ( activity instanceof Tips5Activity )
                    {
                        ( (Tips5Activity) activity).adVisibleLayout.setVisibility( View.VISIBLE );
                        ( (Tips5Activity) activity).adGoneLayout.setVisibility( View.GONE );
                    }
                }
            } );

            // Start video ads muted.
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted( true ).build();
            // Muted video start reaches the loader through NativeAdOptions.
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions( videoOptions ).build();
            builder.withNativeAdOptions( adOptions );

            // The loader is built with a listener whose failure handler only logs; the container
            // keeps its previous state on failure.
            com.google.android.gms.ads.AdLoader adLoader = builder.withAdListener( new AdListener()
            {
                @Override
                public void onAdFailedToLoad( LoadAdError error )
                {
                    super.onAdFailedToLoad( error );

                    AdManager.logAdEvent("NativeAdFailMethod", "onAdFailedToLoad: Google Native");
                }
            } ).build();

            // Starts the load with a default AdRequest that carries no extra targeting.
            adLoader.loadAd( new AdRequest.Builder().build() );
        }
        else
        {
            // With no id nothing is requested, and the container is hidden.
            linearLayout.setVisibility( View.GONE );

            AdManager.logAdEvent("NativeAdFailMethod", "loadGoogleNativeAd: ad id not found");
        }
    }
}

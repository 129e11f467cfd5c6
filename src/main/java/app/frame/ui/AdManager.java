package app.frame.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * singleton
 *
 */
public class AdManager {
    /**
     * Continuation pending until the shown interstitial is dismissed; null when nothing waits.
     */
    public AdDismissListener dismissCallback;
    public static AdManager instance;
    public InterstitialAd interstitialAd;
    public static AdView adView;


    public NativeAd nativeAd;
    public NativeBannerAd nativeBannerAd;
    /**
     * Evaluating TAG calls getInstance, so the singleton is created during class initialization.
     */
    public static String TAG = getInstance().getClass().getName();

    /**
     * Runs the listener exactly once. If the ad is shown, it runs on dismissal; if the ad is
     * missing or not loaded, it runs right away.
     */
    public void showInterstitial(AdDismissListener adDismissListener) {
        dismissCallback = adDismissListener;
        if (interstitialAd != null) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            } else {
                // Clearing after the call keeps the dismissal handler from running the same
                // listener again.
                if (dismissCallback != null) {
                    dismissCallback.onAdDismissed();
                    dismissCallback = null;
                }
            }
        } else {
            if (adDismissListener != null) {
                adDismissListener.onAdDismissed();
                dismissCallback = null;
            }
        }
    }

   /**
    * Builds and loads the banner on the first call and after a failed load. Later calls reuse
    * the cached ad and inflate it into the given layout without reloading.
    */
   public void loadNativeBanner(final Context context, final NativeAdLayout nativeAdLayout) {
        if (nativeBannerAd == null) {
            nativeBannerAd = new NativeBannerAd(context, Constants.adIdThird);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load; the next call requests a new one
                    Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    nativeBannerAd = null;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                    // Ignores load callbacks from an ad object that is no longer the cached one.
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateNativeBanner(nativeBannerAd, nativeAdLayout, context);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "Native ad impression logged!");
                }
            };
            // The listener must be set before loadAd so the load result is delivered to it.
            nativeBannerAd.setAdListener(nativeAdListener);

            // Request an ad
            nativeBannerAd.loadAd();

        } else {
            // Inflate Native Banner Ad into Container
            inflateNativeBanner(nativeBannerAd, nativeAdLayout, context);
        }

    }


    /**
     * Each call inflates a fresh view into nativeAdLayout and re-registers the ad on it.
     */
    public void inflateNativeBanner(NativeBannerAd nativeBannerAd, NativeAdLayout nativeAdLayout, final Context context) {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so the result is the
        // LinearLayout itself.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_fb_native_unified, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built from the cached banner rather than the parameter; both are the
        // same object in calls from loadNativeBanner.
        AdOptionsView adOptionsView = new AdOptionsView(context, this.nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // Clearing first keeps exactly one options view, at index 0.
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(this.nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads.
        nativeAdCallToAction.setVisibility(
                this.nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(this.nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(this.nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(this.nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button respond to clicks.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        this.nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }

     /**
      * Same caching as loadNativeBanner: the first call, or the first after a failed load, creates
      * and loads the ad, and later calls re-inflate the cached ad.
      */
     public void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout) {
        if (nativeAd == null) {
            nativeAd = new NativeAd(context, Constants.adIdFourth);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load; the next call requests a new one
                    Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
                    nativeAd = null;
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                    // Ignores load callbacks from an ad object that is no longer the cached one.
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    // Inflate Native Ad into Container
                    inflateNativeAd(nativeAd, nativeAdLayout, context);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.d(TAG, "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.d(TAG, "Native ad impression logged!");
                }
            };
            // The listener must be set before loadAd so the load result is delivered to it.
            nativeAd.setAdListener(nativeAdListener);

            // load ad
            nativeAd.loadAd();

        } else {
            inflateNativeAd(nativeAd, nativeAdLayout, context);
        }

    }

     /**
      * Each call adds a new view to nativeAdLayout and re-registers the ad on it.
      */
     public void inflateNativeAd(NativeAd nativeAd, NativeAdLayout nativeAdLayout, final Context context) {
        // Unregister last ad
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.ad_fb_unified, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        // Selecting the TextView lets a marquee-styled title scroll; without it the marquee does
        // not start.
        nativeAdTitle.setSelected(true);
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdSocialContext.setSelected(true);
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Shown only after registration, so the layout never appears half filled.
        nativeAdLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Continuation run once the interstitial closes or is skipped.
     */
    public interface AdDismissListener {
        void onAdDismissed();
    }

    public AdManager(){

    }

    /**
     * Not synchronized, so callers are expected on one thread.
     */
    public static AdManager getInstance(){
        if (instance == null){
            instance = new AdManager();
        }
        return instance;
    }

}

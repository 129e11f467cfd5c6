/*
 * Receives the interstitial ad's events for AdManager: on dismissal it runs the pending dismiss
 * callback and requests the next ad, and on a load error it only logs.
 */
package app.frame.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdHandler implements InterstitialAdListener {
    public final AdManager adManager;

    public InterstitialAdHandler(AdManager adManager) {
        this.adManager = adManager;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The callback is cleared after it runs, so it fires at most once per showInterstitial
        // call, which stores a new one each time.
        if (adManager.dismissCallback != null) {
            adManager.dismissCallback.onAdDismissed();
            adManager.dismissCallback = null;
        }
        // Reloading here means a later showInterstitial finds a loaded ad instead of going
        // straight to the callback.
        adManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("error fb ad inter", adError.toString()+
                " " + adError.getErrorCode() + " " + adError.getErrorMessage());
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

/*
 * Receives banner ad callbacks from the com.facebook.ads SDK. Only onError does anything: it logs
 * the error's text, numeric code and message under one tag.
 */
package app.frame.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class BannerAdListener implements AdListener {

    public BannerAdListener(AdManager adManager) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("error fb ad banner", adError.toString() + " " + adError.getErrorCode() + " " + adError.getErrorMessage());
    }
}

// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the network answers
// "no fill" to every request, so no ad is ever loaded or shown.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}

// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the network answers
// "no fill" to every request, so no ad is ever loaded or shown.
package com.facebook.ads;

public interface Ad {
    void loadAd();

    void destroy();
}

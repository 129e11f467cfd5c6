// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the network answers
// "no fill" to every request, so no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final NoFillAd request = new NoFillAd() {
    };

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        request.listener = adListener;
    }

    @Override
    public void loadAd() {
        request.loadAd();
    }

    @Override
    public void destroy() {
        request.destroy();
    }
}

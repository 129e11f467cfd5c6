// Stand-in for the Facebook Audience Network SDK (ad service, not rebuilt): the network answers
// "no fill" to every request, so no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}

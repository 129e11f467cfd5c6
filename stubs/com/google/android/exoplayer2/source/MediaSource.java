/* Stand-in for ExoPlayer 2.x (not served by any registry here): plays through Android's MediaPlayer. */
package com.google.android.exoplayer2.source;

import android.net.Uri;

public class MediaSource {
    public final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }
}

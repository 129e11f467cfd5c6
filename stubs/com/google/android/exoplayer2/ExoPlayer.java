/* Stand-in for ExoPlayer 2.x (not served by any registry here): plays through Android's MediaPlayer. */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

public interface ExoPlayer {
    void prepare(MediaSource mediaSource);

    void setPlayWhenReady(boolean playWhenReady);

    void stop(boolean reset);

    void release();
}

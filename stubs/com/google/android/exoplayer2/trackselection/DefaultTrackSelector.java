/* Stand-in for ExoPlayer 2.x (not served by any registry here): plays through Android's MediaPlayer. */
package com.google.android.exoplayer2.trackselection;

/** MediaPlayer picks the tracks itself, so there is nothing to choose here. */
public class DefaultTrackSelector {
}

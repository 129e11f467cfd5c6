/* Stand-in for the slideshow engine's OverlayConfig (com.slideshow.engine is not served here):
 * the timeline to render and an optional layer drawn over every frame. */
package com.slideshow.engine.overlay;

import android.graphics.Rect;

import com.slideshow.engine.Timeline;
import com.slideshow.engine.frame.Layer;

public class OverlayConfig {
    public Timeline timeline;
    public Layer layer;
    public Rect clipRect;

    public void setTimeline(Timeline timeline) {
        this.timeline = timeline;
    }
}

/* Stand-in for the slideshow engine's Slide (com.slideshow.engine is not served here). */
package com.slideshow.engine.slide;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Slide {
    /** Loads what the slide shows; SlideShow.prepare() calls it once. */
    public abstract void prepare();

    /** Draws the slide fitted into area. */
    public abstract void draw(Canvas canvas, Rect area);
}

/* Stand-in for the slideshow engine's ColorFrame (com.slideshow.engine is not served here): a
 * time slot of duration ms; the slide shown in it lies over color (an ARGB value). */
package com.slideshow.engine.frame;

public class ColorFrame {
    public final int duration;
    public int color;

    public ColorFrame(int duration) {
        this.duration = duration;
    }
}

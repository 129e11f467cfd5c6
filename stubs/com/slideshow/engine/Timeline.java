/*
 * Stand-in for the slideshow engine's Timeline (com.slideshow.engine is not served by any registry
 * here). It pairs the slides with the frame list: each ColorFrame shows the next slide over its
 * colour for its duration, and a Transition lies between two of them.
 */
package com.slideshow.engine;

import com.slideshow.engine.slide.SlideShow;

import java.util.List;

public class Timeline {
    public final SlideShow slideShow;
    public final List frames;

    public Timeline(SlideShow slideShow, List frames) {
        this.slideShow = slideShow;
        this.frames = frames;
    }
}

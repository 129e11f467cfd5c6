/* Stand-in for the slideshow engine's SlideShow (com.slideshow.engine is not served here). */
package com.slideshow.engine.slide;

import java.util.List;

public class SlideShow {
    public final List<Slide> slides;

    public SlideShow(List<Slide> slides) {
        this.slides = slides;
    }

    public void prepare() {
        for (Slide slide : slides) {
            slide.prepare();
        }
    }
}

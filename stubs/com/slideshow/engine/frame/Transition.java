/* Stand-in for the slideshow engine's Transition (com.slideshow.engine is not served here): a
 * change of the given type taking duration ms between two slides. */
package com.slideshow.engine.frame;

public class Transition {
    public final int type;
    public final int duration;

    public Transition(int type, int duration) {
        this.type = type;
        this.duration = duration;
    }
}

/* Stand-in for the slideshow engine's overlay layer type (com.slideshow.engine is not served
 * here): something drawn over every frame, clipped to its bounds once they are set. */
package com.slideshow.engine.frame;

import android.graphics.Canvas;
import android.graphics.Rect;

public abstract class Layer {
    public Rect bounds;

    public void setBounds(int left, int top, int right, int bottom) {
        bounds = new Rect(left, top, right, bottom);
    }

    public abstract void draw(Canvas canvas);
}

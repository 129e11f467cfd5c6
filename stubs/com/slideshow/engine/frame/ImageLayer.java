/* Stand-in for the slideshow engine's ImageLayer (com.slideshow.engine is not served here): a
 * picture drawn over each frame at a place, with an alpha from 0 to 1. */
package com.slideshow.engine.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class ImageLayer extends Layer {
    public Bitmap image;
    public RectF place;
    public float alpha;

    public void setImage(Bitmap image, RectF place, float alpha) {
        this.image = image;
        this.place = place;
        this.alpha = alpha;
    }

    @Override
    public void draw(Canvas canvas) {
        if (image == null) {
            return;
        }
        canvas.save();
        if (bounds != null) {
            canvas.clipRect(bounds);
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(alpha * 255));
        canvas.drawBitmap(image, null, place, paint);
        canvas.restore();
    }
}

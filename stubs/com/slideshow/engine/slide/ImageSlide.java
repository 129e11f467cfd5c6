/* Stand-in for the slideshow engine's ImageSlide (com.slideshow.engine is not served here): one
 * picture file, drawn centred and scaled to fit the frame. */
package com.slideshow.engine.slide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ImageSlide extends Slide {
    public final Context context;
    public final String path;
    /** Kept as given; this stand-in draws every slide the same way. */
    public final int mode;
    public Bitmap bitmap;

    public ImageSlide(Context context, String path, int mode) {
        this.context = context;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void prepare() {
        bitmap = BitmapFactory.decodeFile(path);
    }

    @Override
    public void draw(Canvas canvas, Rect area) {
        if (bitmap == null) {
            return;
        }
        float scale = Math.min(area.width() / (float) bitmap.getWidth(), area.height() / (float) bitmap.getHeight());
        int w = Math.round(bitmap.getWidth() * scale), h = Math.round(bitmap.getHeight() * scale);
        int left = area.left + (area.width() - w) / 2, top = area.top + (area.height() - h) / 2;
        canvas.drawBitmap(bitmap, null, new Rect(left, top, left + w, top + h), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}

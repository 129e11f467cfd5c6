/*
 * Draws a white rounded rectangle with a soft dark shadow into a bitmap the size of the view, and
 * uses that bitmap as the layout's background. The four public fields set the corner radius, the
 * blur and the offsets. The constructor reserves padding from them, and onSizeChanged redraws the
 * bitmap each time the view gets a new non-empty size.
 */
package com.pelvolix.photo.frame.spi.ear.BirthdayAge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public float cornerRadius;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal inset is the blur radius plus the size of the x offset, so children are
        // kept out of the area where the shadow is drawn; the vertical inset does the same with y.
        int inset = (int) (shadowRadius + Math.abs(shadowDx));
        int topInset = (int) (shadowRadius + Math.abs(shadowDy));

        setPadding(inset, topInset, inset, topInset);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);

        // Bitmap.createBitmap throws on a zero width or height, so views that are not yet laid out
        // or are collapsed get no new background.
        if (width > 0 && height > 0) {
            Resources r = getResources();

            float cornerRadius = this.cornerRadius;
            float shadowSize = this.shadowRadius;
            float dx = this.shadowDx;
            float dy = this.shadowDy;

            // Bitmap the size of the view to draw the shadow into.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Rounded rectangle inset by the shadow size and offsets.
            RectF rect = new RectF(
                    shadowSize,
                    shadowSize,
                    width - shadowSize,
                    height - shadowSize);
            // Whatever the sign of an offset, its size is taken off both opposite sides, e.g.
            // width 200, shadow 10, dx -4 gives left 14 and right 186, leaving room for the shadow
            // to shift either way.
            if (dy > 0) {
                rect.top += dy;
                rect.bottom -= dy;
            } else if (dy < 0) {
                rect.top += Math.abs(dy);
                rect.bottom -= Math.abs(dy);
            }
            if (dx > 0) {
                rect.left += dx;
                rect.right -= dx;
            } else if (dx < 0) {
                rect.left += Math.abs(dx);
                rect.right -= Math.abs(dx);
            }

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);

            // The layout editor preview skips the shadow layer and shows only the plain white
            // shape.
            if (!isInEditMode()) {
                // The shadow is black at alpha 64 of 255, about 25 % opacity, blurred by
                // shadowSize and shifted by dx and dy.
                paint.setShadowLayer(shadowSize, dx, dy, Color.argb(64, 0, 0, 0));
            }

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

            // Wrapping the bitmap with the view's Resources lets the drawable scale it for the
            // screen density.
            BitmapDrawable drawable = new BitmapDrawable(r, bitmap);

            // Set the background of this layout to the new Drawable
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                this.setBackgroundDrawable(drawable);
            } else {
                // The new drawable replaces the previous background, so each size change discards
                // the old bitmap.
                this.setBackground(drawable);
            }
        }
    }

}

/*
 * Custom view that paints a saturation–value square for the hue in hsv[0]. A horizontal
 * white-to-hue gradient is multiplied by a vertical white-to-black gradient, so the top-left is
 * white, the top-right is the pure hue and the bottom edge is black. setHue changes the hue and
 * requests a redraw.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class BDY_AmbilWarnaSquare extends View {
    /**
     * Hue in degrees for Color.HSVToColor; this class leaves saturation and value at 1, so the
     * square's corner colour is the fully saturated hue.
     */
    public   final float[] hsv = { 1f, 1f, 1f };

    public  Paint paint;
    public  Shader shader;

    public BDY_AmbilWarnaSquare( Context c, AttributeSet set) {
        super(c, set);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);

        if (paint == null) {
            paint = new Paint();
            // Created once, from the height measured at the first draw, and reused on every later
            // draw.
            shader = new LinearGradient(0, 0, 0, getMeasuredHeight(), Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        }

        int SquareColor = Color.HSVToColor(hsv);
        LinearGradient HueShader = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE, SquareColor, Shader.TileMode.CLAMP);

         ComposeShader MiddleShader = new ComposeShader(shader, HueShader, PorterDuff.Mode.MULTIPLY);
        paint.setShader(MiddleShader);

        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }

    public BDY_AmbilWarnaSquare(Context c, AttributeSet set, int defStyle) {
        super(c, set, defStyle);
    }
}

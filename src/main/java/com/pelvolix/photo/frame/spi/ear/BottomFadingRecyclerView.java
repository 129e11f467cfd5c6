/*
 * RecyclerView that keeps the three standard constructors and reports no top fading edge, so a
 * fading edge enabled on it is drawn at the bottom only.
 */
package com.pelvolix.photo.frame.spi.ear;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0f;
    }
}

/*
 * The colour is held as an HSV array plus a separate alpha. Each control writes its own part of
 * that state and then calls showColor, which rebuilds the ARGB colour through getColor and paints
 * the preview. The constructor only builds the dialog; callers show it through the dialog field.
 * OK reads getColor() at the moment of the click.
 */
package app.frame.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.pelvolix.photo.frame.spi.ear.BDY_AmbilWarnaSquare;
import com.pelvolix.photo.frame.spi.ear.R;

/**
 * Colour picker: a hue bar, the saturation/value square of that hue and, when alpha is supported,
 * an alpha bar. OK hands the chosen colour to the listener; Cancel only closes.
 */
public class ColorPickerDialog {

    public interface OnColorListener {
        void onOk(ColorPickerDialog dialog, int color);
    }

    public final AlertDialog dialog;
    /**
     * Filled by Color.colorToHSV: hue in degrees 0 to 360, then saturation and value each 0 to 1.
     */
    public final float[] hsv = new float[3];
    public int alpha;
    public View preview;

    @SuppressLint("ClickableViewAccessibility")
    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, final OnColorListener listener) {
        Color.colorToHSV(color, hsv);
        // Without alpha support the colour is always opaque, whatever alpha the starting colour
        // carried.
        alpha = supportsAlpha ? Color.alpha(color) : 255;
        View view = LayoutInflater.from(context).inflate(R.layout.bdy_color_picker, null);
        final BDY_AmbilWarnaSquare square = view.findViewById(R.id.picker_square);
        SeekBar hueBar = view.findViewById(R.id.picker_hue);
        SeekBar alphaBar = view.findViewById(R.id.picker_alpha);
        preview = view.findViewById(R.id.picker_preview);
        square.setHue(hsv[0]);
        // The bar takes the hue truncated to an int, while hsv[0] keeps its fraction until the bar
        // is moved.
        hueBar.setProgress((int) hsv[0]);
        alphaBar.setProgress(alpha);
        alphaBar.setVisibility(supportsAlpha ? View.VISIBLE : View.GONE);
        // preview must be assigned before this call, because showColor paints it.
        showColor();
        hueBar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the hue is replaced. Saturation and value stay the same, so the picked
                // point keeps its place in the square under the new hue.
                hsv[0] = progress;
                square.setHue(progress);
                showColor();
            }
        });
        alphaBar.setOnSeekBarChangeListener(new BarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                alpha = progress;
                showColor();
            }
        });
        // Across the square saturation grows from 0 to 1, downward value falls from 1 to 0.
        square.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Positions are clamped so a drag outside the square pins to its edge. For
                // example, a touch at x=150, y=75 in a 300 by 300 square gives saturation 0.5 and
                // value 0.75. Returning true keeps the move events coming.
                hsv[1] = Math.max(0f, Math.min(1f, event.getX() / v.getWidth()));
                hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / v.getHeight()));
                showColor();
                return true;
            }
        });
        // The null Cancel listener means Cancel just dismisses the dialog and leaves the listener
        // uncalled.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onOk(ColorPickerDialog.this, getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public int getColor() {
        // Combines the separate alpha with the HSV state, so the alpha bar and the hue and square
        // controls never overwrite each other.
        return Color.HSVToColor(alpha, hsv);
    }

    public void showColor() {
        preview.setBackgroundColor(getColor());
    }

    /**
     * Empty start and stop handlers let both bars implement only onProgressChanged.
     */
    public abstract static class BarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}

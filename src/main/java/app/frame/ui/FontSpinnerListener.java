/*
 * Spinner listener that restyles the BDY_BirthdayPhotoEdit text field with the font picked in the
 * spinner.
 */
package app.frame.ui;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class FontSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final BDY_BirthdayPhotoEdit edit;

    public FontSpinnerListener(BDY_BirthdayPhotoEdit photoEdit) {
        this.edit = photoEdit;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The spinner position indexes fontNames directly, so the spinner's entries must be in the
        // same order; a fresh Typeface is read from fonts/ in the assets on every selection.
        this.edit.inputText.setTypeface(Typeface.createFromAsset(this.edit.getAssets(), "fonts/" + this.edit.fontNames[i]));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

/**
 * OK handler of the text colour picker: the chosen colour becomes the text's colour and the
 * picker's next starting colour.
 */
public class ColorPickerCallback implements ColorPickerDialog.OnColorListener {
    public final BDY_BirthdayPhotoEdit edit;

    public ColorPickerCallback(BDY_BirthdayPhotoEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onOk(ColorPickerDialog dialog, int color) {
        edit.accentColor = color;
        edit.inputText.setTextColor(color);
    }
}

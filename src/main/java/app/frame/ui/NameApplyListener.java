/*
 * Positive-button listener for the name dialog. It copies the text of the dialog's EditText into
 * the BDY_BirthdayPhotoEdit inputText field.
 */
package app.frame.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class NameApplyListener implements DialogInterface.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;
    public final EditText text;

    public NameApplyListener(BDY_BirthdayPhotoEdit photoEdit, EditText editText) {
        this.edit = photoEdit;
        this.text = editText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String newName = this.text.getText().toString();
        // Replaces the whole text, so an empty entry clears inputText; the text is read when OK is
        // pressed, not when the listener is built.
        this.edit.inputText.setText(newName);
    }
}

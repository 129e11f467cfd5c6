/*
 * Click handler that opens an AlertDialog for editing the name shown on a BDY_BirthdayPhotoEdit
 * screen. The dialog's EditText starts with the current inputText. OK hands that EditText to
 * NameApplyListener, and CANCEL goes to PhotoEditCancelListener.
 */
package app.frame.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class NameInputDialogClick implements View.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;

    public NameInputDialogClick(BDY_BirthdayPhotoEdit photoEdit) {
        this.edit = photoEdit;
    }

    @Override
    public void onClick(View view) {
        // A new EditText is made on each click, so text typed but not confirmed with OK is lost.
        final EditText input = new EditText(this.edit);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.edit);
        builder.setTitle("Enter Your Name Here..");
        input.setText(this.edit.inputText.getText().toString());
        // Puts the cursor after the last character of the copied name.
        input.setSelection(input.getText().length());
        // The value -1 is MATCH_PARENT for both width and height.
        input.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        builder.setView(input);
        builder.setPositiveButton("OK", new NameApplyListener(this.edit, input));
        builder.setNegativeButton("CANCEL", new PhotoEditCancelListener(this.edit));
        builder.create().show();
    }
}

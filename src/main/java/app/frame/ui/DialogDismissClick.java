/*
 * Click handler that dismisses the Dialog given to its constructor whenever the view it is
 * attached to is clicked.
 */
package app.frame.ui;

import android.app.Dialog;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class DialogDismissClick implements View.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;
    public final Dialog dialog;

    public DialogDismissClick(BDY_BirthdayPhotoEdit photoEdit, Dialog dialog) {
        this.edit = photoEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

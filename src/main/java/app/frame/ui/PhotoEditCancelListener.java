/*
 * Dialog button listener that cancels its dialog, which runs any cancel listener set on it and
 * dismisses it; the stored edit screen is not touched.
 */
package app.frame.ui;

import android.content.DialogInterface;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class PhotoEditCancelListener implements DialogInterface.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;

    public PhotoEditCancelListener(BDY_BirthdayPhotoEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}

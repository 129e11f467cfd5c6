/*
 * Edit listener that only keeps a reference to the photo-edit screen; its body defines no callback
 * methods.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class PhotoEditCallback implements PhotoEditor.OnEditListener {
    public final BDY_BirthdayPhotoEdit edit;

    public PhotoEditCallback(BDY_BirthdayPhotoEdit edit) {
        this.edit = edit;
    }

}

/*
 * When the ad is dismissed, records insertCounter(1) on the photo-edit screen's dbHelper and then
 * calls initViews on it.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

public class PhotoEditAdCallback implements AdManager.AdDismissListener {
    public final BDY_BirthdayPhotoEdit edit;

    public PhotoEditAdCallback(BDY_BirthdayPhotoEdit edit) {
        this.edit = edit;
    }

    @Override
    public void onAdDismissed() {
        edit.dbHelper.insertCounter(1);
        edit.initViews();
    }
}

/*
 * When the ad is dismissed, records insertCounter(1) on the photoframe screen's dbHelper, then
 * calls setupViews rather than an initViews method.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoframe;

public class PhotoframeAdCallback implements AdManager.AdDismissListener {
    public final BDY_BirthdayPhotoframe photoframe;

    public PhotoframeAdCallback(BDY_BirthdayPhotoframe photoframe) {
        this.photoframe = photoframe;
    }

    @Override
    public void onAdDismissed() {
        photoframe.dbHelper.insertCounter(1);
        photoframe.setupViews();
    }
}

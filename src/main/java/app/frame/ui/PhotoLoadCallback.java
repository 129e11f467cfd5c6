/*
 * Runs after an ad is dismissed on a BDY_BirthdayPhoto screen. It records insertCounter(1) and
 * then builds the screen's views with setupViews.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhoto;

public class PhotoLoadCallback implements AdManager.AdDismissListener {
    public final BDY_BirthdayPhoto photo;

    public PhotoLoadCallback(BDY_BirthdayPhoto photo) {
        this.photo = photo;
    }

    @Override
    public void onAdDismissed() {
        this.photo.dbHelper.insertCounter(1);
        this.photo.setupViews();
    }
}

package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BDY_SaveImage;

/**
 * When the ad is dismissed, resets the counter to 1 and then builds the screen via setupViews.
 */
public class SaveImageCallback implements AdManager.AdDismissListener {
    public final BDY_SaveImage saveImage;

    public SaveImageCallback(BDY_SaveImage saveImage) {
        this.saveImage = saveImage;
    }

    @Override
    public void onAdDismissed() {
        saveImage.dbHelper.insertCounter(1);
        saveImage.setupViews();
    }
}

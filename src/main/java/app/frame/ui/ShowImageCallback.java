/*
 * When the ad is dismissed, records insertCounter(1) on ShowImage's mainDb and only then calls
 * initViews on that screen.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.ShowImage;

public class ShowImageCallback implements AdManager.AdDismissListener {
    public final ShowImage showImage;

    public ShowImageCallback(ShowImage showImage) {
        this.showImage = showImage;
    }

    @Override
    public void onAdDismissed() {
        showImage.mainDb.insertCounter(1);
        showImage.initViews();
    }
}

/*
 * Runs after an ad is dismissed on SelectImagesActivity. It records insertCounter(1) through
 * mainDb and then builds the screen with setupViews.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SelectImagesActivity;

public class SelectImagesLoadCallback implements AdManager.AdDismissListener {
    public final SelectImagesActivity activity;

    public SelectImagesLoadCallback(SelectImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        this.activity.mainDb.insertCounter(1);
        this.activity.setupViews();
    }
}

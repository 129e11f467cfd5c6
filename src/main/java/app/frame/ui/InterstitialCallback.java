package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.StickerPackDetailsActivity;

/**
 * When the ad is dismissed, writes the counter and then sets up the details screen.
 */
public class InterstitialCallback implements AdManager.AdDismissListener {
    public final StickerPackDetailsActivity activity;

    public InterstitialCallback(StickerPackDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.dbHelper.insertCounter(1);
        activity.initViews();
    }
}

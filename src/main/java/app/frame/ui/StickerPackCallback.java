package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

/**
 * When the ad is dismissed, calls dbHelper.insertCounter(1) and then initContent on the list screen.
 */
public class StickerPackCallback implements AdManager.AdDismissListener {
    public final StickerPackListActivity activity;

    public StickerPackCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.dbHelper.insertCounter(1);
        activity.initContent();
    }
}

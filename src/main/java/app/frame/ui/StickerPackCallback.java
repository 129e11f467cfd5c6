package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

/**
 * When the ad is dismissed, calls dbHelper.showAd(1) and then initContent on the list screen.
 */
public class StickerPackCallback implements AdHelper.AdDismissListener {
    public final StickerPackListActivity activity;

    public StickerPackCallback(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.dbHelper.showAd(1);
        activity.initContent();
    }
}

package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.GifShowActivity;

/**
 * Once the ad is dismissed, calls count.update(1) and then builds the screen via initViews.
 */
public class GifLoadCallback implements AdManager.AdDismissListener {
    public final GifShowActivity activity;

    public GifLoadCallback(GifShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        this.activity.dbHelper.insertCounter(1);
        this.activity.initViews();
    }
}

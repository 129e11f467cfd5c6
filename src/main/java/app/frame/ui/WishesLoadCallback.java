package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SaveImageWishes;

/**
 * Once the ad is dismissed, calls dbHelper.insertCounter(1) and then builds the screen via initViews.
 */
public class WishesLoadCallback implements AdManager.AdDismissListener {
    public final SaveImageWishes wishes;

    public WishesLoadCallback(SaveImageWishes share) {
        this.wishes = share;
    }

    @Override
    public void onAdDismissed() {
        this.wishes.dbHelper.insertCounter(1);
        this.wishes.initViews();
    }
}

/*
 * Continues BirthdayWishesImagesShow after the interstitial step, whether the ad closed or never
 * showed: counter value 1 is written through dbHelper before setupViews runs.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BirthdayWishesImagesShow;

public class BirthdayWishesImagesCallback implements AdManager.AdDismissListener {
    public final BirthdayWishesImagesShow show;

    public BirthdayWishesImagesCallback(BirthdayWishesImagesShow show) {
        this.show = show;
    }

    @Override
    public void onAdDismissed() {
        show.dbHelper.insertCounter(1);
        show.setupViews();
    }
}

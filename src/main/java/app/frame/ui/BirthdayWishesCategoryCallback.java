/*
 * Resumes BirthdayWishesCategory once AdManager reports the interstitial closed, or skipped
 * because none was loaded: it writes counter value 1 through dbHelper, then builds the views.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.BirthdayWishesCategory;

public class BirthdayWishesCategoryCallback implements AdManager.AdDismissListener {
    public final BirthdayWishesCategory category;

    public BirthdayWishesCategoryCallback(BirthdayWishesCategory category) {
        this.category = category;
    }

    @Override
    public void onAdDismissed() {
        category.dbHelper.insertCounter(1);
        category.setupViews();
    }
}

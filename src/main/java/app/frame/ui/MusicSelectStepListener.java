/*
 * Runs after the ad shown on the music screen is dismissed. It records a counter value of 1
 * through dbHelper, then builds the activity's views.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.MusicSelectActivity;

public class MusicSelectStepListener implements AdManager.AdDismissListener {
    public final MusicSelectActivity activity;

    public MusicSelectStepListener(MusicSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.dbHelper.insertCounter(1);
        activity.initViews();
    }
}

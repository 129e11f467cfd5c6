package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.VideoMake;

public class AdCallback implements AdManager.AdDismissListener {
    public final VideoMake activity;

    public AdCallback(VideoMake activity) {
        this.activity = activity;
    }

    /**
     * When the ad is dismissed, stores 1 in the counter and then builds the video screen.
     */
    @Override
    public void onAdDismissed() {
        activity.dbHelper.insertCounter(1);
        activity.initViews();
    }
}

/*
 * When the ad is dismissed, records insertCounter(1) on the music screen's dbHelper and only then
 * calls initViews on that screen.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.LoadMusicActivity;

public class LoadMusicCallback implements AdManager.AdDismissListener {
    public final LoadMusicActivity activity;

    public LoadMusicCallback(LoadMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        activity.dbHelper.insertCounter(1);
        activity.initViews();
    }
}

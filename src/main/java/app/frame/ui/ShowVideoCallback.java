/*
 * When the ad is dismissed, records insertCounter(1) on ShowVideo's mainDb and only then calls
 * initViews on that screen.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.ShowVideo;

public class ShowVideoCallback implements AdManager.AdDismissListener {
    public final ShowVideo showVideo;

    public ShowVideoCallback(ShowVideo showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    public void onAdDismissed() {
        showVideo.mainDb.insertCounter(1);
        showVideo.initViews();
    }
}

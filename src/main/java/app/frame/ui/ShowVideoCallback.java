package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.ShowVideo;

/**
 * When the ad is dismissed, calls showAd(1) and then reloadContent, in that order.
 */
public class ShowVideoCallback implements AdHelper.AdDismissListener {
    public final ShowVideo showVideo;

    public ShowVideoCallback(ShowVideo showVideo) {
        this.showVideo = showVideo;
    }

    @Override
    public void onAdDismissed() {
        showVideo.adHelper.showAd(1);
        showVideo.reloadContent();
    }
}

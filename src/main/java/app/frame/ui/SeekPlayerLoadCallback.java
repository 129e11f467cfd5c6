package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.SeekPlayer;

/**
 * Once the ad is dismissed, calls dbHelper.insertCounter(1) and then builds the player screen via
 * initViews.
 */
public class SeekPlayerLoadCallback implements AdManager.AdDismissListener {
    public final SeekPlayer player;

    public SeekPlayerLoadCallback(SeekPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdDismissed() {
        this.player.dbHelper.insertCounter(1);
        this.player.initViews();
    }
}

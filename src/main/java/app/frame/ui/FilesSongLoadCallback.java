/*
 * Runs after an ad is dismissed on a FilesSongPlayer. It first records insertCounter(1), then
 * builds the player's views with setupViews, in that order.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.FilesSongPlayer;

public class FilesSongLoadCallback implements AdManager.AdDismissListener {
    public final FilesSongPlayer player;

    public FilesSongLoadCallback(FilesSongPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdDismissed() {
        this.player.dbHelper.insertCounter(1);
        this.player.setupViews();
    }
}

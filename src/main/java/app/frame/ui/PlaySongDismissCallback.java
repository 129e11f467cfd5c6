/*
 * Continues PlaySongPlayer after the interstitial step, whether the ad closed or was skipped: it
 * writes counter value 1 through the player's dbHelper, then calls initViews.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.PlaySongPlayer;

public class PlaySongDismissCallback implements AdManager.AdDismissListener {
    public final PlaySongPlayer player;

    public PlaySongDismissCallback(PlaySongPlayer player) {
        this.player = player;
    }

    @Override
    public void onAdDismissed() {
        player.dbHelper.insertCounter(1);
        player.initViews();
    }
}

/*
 * Lets AllBdySong resume after the interstitial step, whether the ad closed or never showed: it
 * stores counter value 1, then sets up the views.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.AllBdySong;

public class AllBdySongDismissCallback implements AdManager.AdDismissListener {
    public final AllBdySong song;

    public AllBdySongDismissCallback(AllBdySong song) {
        this.song = song;
    }

    @Override
    public void onAdDismissed() {
        song.dbHelper.insertCounter(1);
        song.setupViews();
    }
}

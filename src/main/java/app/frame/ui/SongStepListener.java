/*
 * Once the ad is dismissed, records a counter value of 1 through the song screen's dbHelper, then
 * sets up that screen's views.
 */
package app.frame.ui;

import com.pelvolix.photo.frame.spi.ear.Bdy_Song;

public class SongStepListener implements AdManager.AdDismissListener {
    public final Bdy_Song song;

    public SongStepListener(Bdy_Song song) {
        this.song = song;
    }

    @Override
    public void onAdDismissed() {
        song.dbHelper.insertCounter(1);
       song.setupViews();
    }
}

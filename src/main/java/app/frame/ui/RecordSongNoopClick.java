/*
 * Click listener for a RecordSong screen whose onClick does nothing; attaching it still makes the
 * view clickable, so taps are consumed.
 */
package app.frame.ui;

import android.view.View;

import com.pelvolix.photo.frame.spi.ear.RecordSong;

public class RecordSongNoopClick implements View.OnClickListener {
    public final RecordSong song;

    public RecordSongNoopClick(RecordSong song) {
        this.song = song;
    }

    @Override
    public void onClick(View view) {
    }
}

/*
 * Starts downloading the song behind a tapped button. The button is disabled first, so further
 * taps cannot start another download while this one runs.
 */
package app.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelvolix.photo.frame.spi.ear.Bdy_Song;
import com.pelvolix.photo.frame.spi.ear.R;

public class SongDownloadClickListener implements View.OnClickListener {
    public final Bdy_Song song;
    public final ImageButton button;

    public SongDownloadClickListener(Bdy_Song song, ImageButton button) {
        this.song = song;
        this.button = button;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClick(View view) {
        TextView mText = song.loaderDialog.findViewById(R.id.load);
        button.setEnabled(false);
        // SongDownloader is an inner class of Bdy_Song, so it is created on the song instance and
        // given songUrl as its argument.
        song.new SongDownloader(song).execute(song.songUrl);
    }
}

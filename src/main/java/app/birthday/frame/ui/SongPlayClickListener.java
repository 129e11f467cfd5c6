/*
 * Starts PlaySongPlayer for a tapped Constants.songList row, with SongName taken from the entry's
 * path and SongUrl from its title.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.PlaySongPlayer;

public class SongPlayClickListener implements View.OnClickListener {

    public final SongListAdapter2 adapter;
    /**
     * Fixed at bind time, so if the list shrinks before a rebind, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public SongPlayClickListener(SongListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlaySongPlayer.class);
        intent.putExtra("SongName", Constants.songList.get(position).path.toString());
        // Both extras come from the same position, so name and URL always describe one entry.
        intent.putExtra("SongUrl", Constants.songList.get(position).title.toString());
        adapter.context.startActivity(intent);
    }
}

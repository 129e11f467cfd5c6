/*
 * Starts PlaySongPlayer for a tapped Constants.secondSongList row, passing that entry's fields as
 * extras read from the same position.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.PlaySongPlayer;

public class OtherSongPlayClickListener implements View.OnClickListener {

    public final SecondSongListAdapter adapter;
    /**
     * Fixed at bind time, so if the list shrinks before a rebind, get throws
     * IndexOutOfBoundsException.
     */
    public final int position;

    public OtherSongPlayClickListener(SecondSongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PlaySongPlayer.class);
        intent.putExtra("SongName", Constants.secondSongList.get(position).path.toString());
        // SongName carries the entry's path, which is the text the row shows, and SongUrl carries
        // its title.
        intent.putExtra("SongUrl", Constants.secondSongList.get(position).title.toString());
        adapter.context.startActivity(intent);
    }
}

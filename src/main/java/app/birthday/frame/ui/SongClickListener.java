/*
 * Starts PlaySongPlayer for one Constants.songs entry. The "SongName" extra carries the entry's
 * path and the "SongUrl" extra carries its title.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.PlaySongPlayer;

public class SongClickListener implements View.OnClickListener {
    public SongClickListener(final SongListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, PlaySongPlayer.class);
        // Both extras read the same index captured at bind time, so that index must still be valid
        // in Constants.songs when the click happens.
        intent.putExtra("SongName", Constants.songs.get(position).path.toString());
        intent.putExtra("SongUrl", Constants.songs.get(position).title.toString());
        adapter.context.startActivity(intent);
    }

    public final SongListAdapter adapter;
    public final int position;
}

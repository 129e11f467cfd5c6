/*
 * Opens FilesSongPlayer for a tapped row of SongListFragment. It passes the file name without its
 * last four characters as "Name" and the string "1" as "Value".
 */
package app.frame.ui;

import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.FilesSongPlayer;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListFragment.SongAdapter adapter;
    public final int position;

    public SongPlayClickListener(SongListFragment.SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String mName = adapter.fragment.allSongFiles[position].getName();
        // "cake song.mp3" becomes "cake song". A name under four characters throws.
        String mName1 = mName.substring(0, mName.length() - 4);
        Intent intent = new Intent(adapter.context, FilesSongPlayer.class);
        intent.putExtra("Name", mName1);
        intent.putExtra("Value", "1");
        // Started through the fragment, so the launch goes through the fragment's host activity.
        adapter.fragment.startActivity(intent);
    }
}

/*
 * Handles a tap on one row of MusicSelectActivity's all-songs list. It records that file as the
 * chosen song on the activity, shows the confirm arrow and the row's dark overlay, and moves the
 * adapter's selection to this row. It refreshes the activity's other song list first, so that list
 * is rebound as well.
 */
package app.frame.ui;

import android.view.View;

import com.pelvolix.photo.frame.spi.ear.MusicSelectActivity;

public class MusicGroupClickListener implements View.OnClickListener {
    public final MusicSelectActivity.AllSongAdapter parent;
    public final int position;
    public final MusicSelectActivity.AllSongAdapter.AllSongViewHolder holder;

    public MusicGroupClickListener(MusicSelectActivity.AllSongAdapter parent, int position, MusicSelectActivity.AllSongAdapter.AllSongViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        parent.activity.songAdapter.notifyDataSetChanged();
        String file_name = parent.activity.allSongFiles[position].getName();
        // Drops the last four characters as the extension, so "party.mp3" becomes "party". A name
        // shorter than four characters throws.
        parent.activity.songName = file_name.substring(0, file_name.length() - 4);
        parent.activity.songPath = parent.activity.allSongFiles[position].getPath();
        parent.activity.okArrowButton.setVisibility(View.VISIBLE);
        holder.blackScreen.setVisibility(View.VISIBLE);
        // Rebinds the previously selected row, then stores the holder's current adapter position.
        // The file lookup above uses the position captured at bind time instead.
        if (parent.selectedPosition != holder.getAdapterPosition()) {
            parent.notifyItemRangeChanged(parent.selectedPosition, 1);
            parent.selectedPosition = holder.getAdapterPosition();
        }
    }
}

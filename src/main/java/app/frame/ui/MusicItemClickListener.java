/*
 * Tap handler for a row of MusicSelectActivity's SongAdapter list. It makes that file the
 * activity's songName and songPath, reveals the confirm arrow and the row overlay, and moves the
 * adapter's selection. It first refreshes allSongAdapter so the other list is redrawn too.
 */
package app.frame.ui;

import android.view.View;

import com.pelvolix.photo.frame.spi.ear.MusicSelectActivity;

public class MusicItemClickListener implements View.OnClickListener {
    public final MusicSelectActivity.SongAdapter parent;
    public final int position;
    public final MusicSelectActivity.SongAdapter.SongViewHolder holder;

    public MusicItemClickListener(MusicSelectActivity.SongAdapter parent, int position, MusicSelectActivity.SongAdapter.SongViewHolder holder) {
        this.parent = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        parent.activity.allSongAdapter.notifyDataSetChanged();
        String file_name = parent.activity.songFiles[position].getName();
        // For "cake.mp3" the stored name is "cake". The last four characters are always cut,
        // whatever the extension length.
        parent.activity.songName = file_name.substring(0, file_name.length() - 4);
        parent.activity.songPath = parent.activity.songFiles[position].getPath();
        parent.activity.okArrowButton.setVisibility(View.VISIBLE);
        holder.blackScreen.setVisibility(View.VISIBLE);
        // Only when the selection moves: the old row is notified so it rebinds, and the new
        // position is recorded.
        if (parent.selectedPosition != holder.getAdapterPosition()) {
            parent.notifyItemRangeChanged(parent.selectedPosition, 1);
            parent.selectedPosition = holder.getAdapterPosition();
        }
    }
}

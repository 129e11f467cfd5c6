/*
 * Deletes the song file behind a row of SongListFragment. It then rebuilds the fragment's file
 * lists from the folder and redraws every row.
 */
package app.frame.ui;

import android.view.View;

import java.io.File;

public class SongDeleteClickListener implements View.OnClickListener {
    public final SongListFragment.SongAdapter adapter;
    public final SongListFragment.SongAdapter.SongViewHolder holder;

    public SongDeleteClickListener(SongListFragment.SongAdapter adapter, SongListFragment.SongAdapter.SongViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Reads the holder's position at tap time rather than at bind time, so the path matches
        // the row even after rows shift. A file that is already gone is skipped.
        if (new File(adapter.fragment.allSongPaths.get(holder.getAdapterPosition())).exists())
            new File(adapter.fragment.allSongPaths.get(holder.getAdapterPosition())).delete();

        // Rescans before notifying, so the adapter's count and names come from the new listing.
        adapter.fragment.refreshSongList();
        adapter.notifyDataSetChanged();
    }
}

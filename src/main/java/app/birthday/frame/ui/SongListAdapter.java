/*
 * Text list of songs from Constants.songs. Each row shows the entry's path string as its name and
 * gets a SongClickListener for its index that opens the player. The row count follows the list's
 * current size.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class SongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public SongListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SongListHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.all_song_show_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SongListHolder songListHolder = (SongListHolder) holder;
        // The path field shown here is the same value SongClickListener sends as "SongName", so
        // the row label and the extra match.
        songListHolder.songName.setText(Constants.songs.get(i).path.toString());
        // A new listener is made on each bind, so a recycled row always plays the song it
        // currently shows.
        songListHolder.itemView.setOnClickListener(new SongClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return Constants.songs.size();
    }

    public static class SongListHolder extends RecyclerView.ViewHolder {
        public TextView songName;

        public SongListHolder(View view) {
            super(view);
            songName = view.findViewById(R.id.sm_name);
        }
    }
}

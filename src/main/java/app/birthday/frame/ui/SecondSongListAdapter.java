/*
 * Lists Constants.secondSongList as text rows, each showing the entry's path, and attaches an
 * OtherSongPlayClickListener with the bound position to the whole row, so a tap starts the player
 * for that song. getItemCount and onBindViewHolder read the same static list.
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

public class SecondSongListAdapter extends RecyclerView.Adapter<SecondSongListAdapter.SecondSongViewHolder> {

    public Context context;

    public SecondSongListAdapter(Context context) {
        this.context = context;
    }
    @Override
    public SecondSongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_song_show_card, parent, false);

        return new SecondSongViewHolder(view);
    }


    @Override
    public void onBindViewHolder(SecondSongViewHolder holder, int position) {

        // The displayed name is the path field, the same value the listener sends as SongName.
        holder.songName.setText(Constants.secondSongList.get(position).path.toString());
        // A new listener is made on each bind, so a recycled row always carries the position it
        // was last bound to.
        holder.itemView.setOnClickListener(new OtherSongPlayClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return Constants.secondSongList.size();
    }

    public static class SecondSongViewHolder extends RecyclerView.ViewHolder
    {
        public TextView songName;
        public SecondSongViewHolder(View itemView)
        {
            super(itemView);

            songName = itemView.findViewById(R.id.sm_name);

        }
    }
}

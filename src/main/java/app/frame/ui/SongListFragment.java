/*
 * Fragment that lists the song files in the app's "Birthday All Song" folder on external storage.
 * Each row shows the file name, a tick when its path is in selectedSongPaths, a delete icon, and a
 * tap target that opens the player. onCreateView also scans a "Birthday Song" folder into
 * birthdaySongNames, then calls refreshSongList before attaching SongAdapter. The adapter and its
 * listeners read allSongPaths and allSongFiles straight from the fragment by index, so the two
 * must always describe the same listing.
 */
package app.frame.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;

import java.io.File;
import java.util.ArrayList;

public class SongListFragment extends Fragment {
   public TextView emptyText;
    public ArrayList<String> birthdaySongNames = new ArrayList<>();
    public File[] birthdaySongFiles;
    public File[] allSongFiles;
    public RecyclerView recyclerView;
    public  SongAdapter adapter;
    public Context context;
    public ArrayList<String> allSongPaths = new ArrayList<>();
    public ArrayList<String> selectedSongPaths = new ArrayList<>();

    /**
     * Rebuilds both lists from one folder scan: allSongFiles is replaced and allSongPaths is
     * cleared and refilled in the same order, so index i names the same file in both. emptyText
     * must already be bound, so this runs only after onCreateView. It shows emptyText when the
     * folder is empty but never hides it again.
     */
    public void refreshSongList() {
        allSongPaths.clear();
        // With app_name "X" this reads "storage/emulated/0/X/Birthday All Song/".
        String newPath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday All Song/";
        allSongFiles = (new File(newPath)).listFiles();
        // a missing or unreadable folder lists no songs
        if (allSongFiles == null) {
            allSongFiles = new File[0];
        }

        // Order follows File.listFiles, which Java does not guarantee to be sorted.
        for (int counter = 0; counter < allSongFiles.length; counter++)
            allSongPaths.add(allSongFiles[counter].getPath());

        if (allSongFiles.length == 0) {
            emptyText.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        View view=inflater.inflate(R.layout.fragment_sport, container, false);
        recyclerView = view.findViewById(R.id.allsong_recycle);
        emptyText = view.findViewById(R.id.song_tagdown);
        // Hidden up front. refreshSongList only ever switches it on.
        emptyText.setVisibility(View.GONE);
        birthdaySongNames.clear();
        String appName = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Song/";

        // listFiles returns null for a missing folder or one that is not a directory. The empty
        // array makes the loop below run zero times.
        birthdaySongFiles = (new File(appName)).listFiles();
        if (birthdaySongFiles == null) {
            birthdaySongFiles = new File[0];
        }

        for (int counter = 0; counter < birthdaySongFiles.length; counter++) {
            birthdaySongNames.add(birthdaySongFiles[counter].getPath());
        }

        // Must come after emptyText is found and before the adapter is attached, since
        // getItemCount reads allSongPaths.
        refreshSongList();
        adapter = new SongAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        return view;

    }
    /**
     * Adapter over the outer fragment's allSongPaths and allSongFiles. It keeps no list of its
     * own, so changes to those lists appear only after a notify call.
     */
    public class SongAdapter extends RecyclerView.Adapter {
        public Context   context;
        // Owning fragment, reached by the item click listeners
        public final SongListFragment fragment = SongListFragment.this;
        public SongAdapter(Context mContext) {
            context=mContext;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only creates SongViewHolder.
            SongViewHolder holder = (SongViewHolder) viewHolder;
            // Rows are recycled, so the overlay and the tick are reset on each bind and never keep
            // an earlier row's state.
            holder.blackScreen.setVisibility(View.GONE);

            boolean checkSong = false;
            String songPath = allSongPaths.get(position);


            // Case-insensitive match against every selected path, so ".../Song.MP3" counts as
            // ".../song.mp3".
            for (int counter = 0; counter < selectedSongPaths.size(); counter++) {
                if (selectedSongPaths.get(counter).equalsIgnoreCase(songPath))
                    checkSong = true;
            }

            if (checkSong)
                holder.tickLayout.setVisibility(View.VISIBLE);
            else holder.tickLayout.setVisibility(View.GONE);


            // The name comes from allSongFiles while the row count comes from allSongPaths.
            // refreshSongList fills both from the same scan, so the indexes line up.
            holder.nameText.setText(allSongFiles[position].getName());

            // New listeners are attached on every bind. The play listener keeps the bind-time
            // position, while the delete listener reads the holder's position when tapped.
            holder.itemView.setOnClickListener(new SongPlayClickListener(this,position));

            holder.deleteIcon.setOnClickListener(new SongDeleteClickListener(this,holder));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.song_items, parent, false);
            SongViewHolder viewHolder = new SongViewHolder(view);
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return allSongPaths.size();
        }
        /**
         * Holds the row's views, looked up once when a song_items layout is inflated.
         */
        public class SongViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout tickLayout, songLayout;
            public TextView nameText;
            public ImageView blackScreen,deleteIcon;
            public SongViewHolder(View itemView) {
                super(itemView);
                tickLayout = itemView.findViewById(R.id.rll_tick);
                nameText = itemView.findViewById(R.id.txtnam);
                songLayout = itemView.findViewById(R.id.rel_song);
                blackScreen = itemView.findViewById(R.id.blkscr);
                deleteIcon = itemView.findViewById(R.id.dltfile);
            }
        }
    }
}

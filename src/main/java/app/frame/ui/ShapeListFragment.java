/*
 * Lists the video files found in a folder under external storage whose path includes the app's
 * name, and opens the tapped one in ShowVideo. The file paths are read once in onCreateView into
 * videoPaths. The anonymous adapter then uses that list for its item count, its row labels and the
 * path sent on a tap.
 */
package app.frame.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.ShowVideo;

import java.io.File;
import java.util.ArrayList;

/**
 * Third page of My creations: the saved videos of the Birthday Video folder; a tap plays one in
 * ShowVideo.
 */
public class ShapeListFragment extends Fragment {

    /**
     * Paths of the listed files, in the order listFiles returned them; the adapter's positions
     * index straight into this list.
     */
    public ArrayList<String> videoPaths = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context mContext = getContext();
        View mView = inflater.inflate(R.layout.fragment_video, container, false);
        RecyclerView mRecyclerView = mView.findViewById(R.id.video_recycle);
        TextView textview = mView.findViewById(R.id.video_tag);
        // The folder path is built from the app_name string, so the folder read depends on that
        // resource. listFiles returns null when the folder is missing or cannot be read.
        File[] arrayfiles = new File("storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Video/").listFiles();
        // A missing folder is treated as an empty one, so the loop below still runs and the
        // empty-list label is shown.
        if (arrayfiles == null) {
            arrayfiles = new File[0];
        }
        for (File arrayfile : arrayfiles) {
            videoPaths.add(arrayfile.getPath());
        }
        // The label appears only when no file was found; with 3 files it is hidden and the list
        // shows 3 rows.
        textview.setVisibility(arrayfiles.length == 0 ? View.VISIBLE : View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_item, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                ((TextView) holder.itemView).setText(new File(videoPaths.get(position)).getName());
                // A tap sends the row's full path to ShowVideo as the "url" extra; the row itself
                // only shows the file name.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ShowVideo.class);
                        intent.putExtra("url", videoPaths.get(position));
                        startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return videoPaths.size();
            }
        });
        return mView;
    }
}

/*
 * Shows the saved frame images as a three-column grid and lets the user open them or delete them.
 * loadFrames rebuilds muriframelist from the folder listing. That list alone drives the adapter's
 * item count, each cell's image and the paths that get deleted. Both delete paths call loadFrames
 * and then notifyDataSetChanged, so the grid follows the disk. onCreateView must run first,
 * because it assigns the views, the context and the adapter that the other methods use.
 */
package app.frame.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvolix.photo.frame.spi.ear.R;
import com.pelvolix.photo.frame.spi.ear.ShowImage;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the files in the app's Birthday Photoframe folder, with a bulk delete of the paths held
 * in muriframelist.
 */
public class FrameListFragment extends Fragment {

    public RecyclerView mRecyclerView;
    /**
     * Cell size shared by every bound cell; onCreateView sets it once.
     */
    public RelativeLayout.LayoutParams frameparams;
    /**
     * File paths in the order File.listFiles returns them, which that method does not guarantee.
     * Each loadFrames call clears and refills it, so adapter positions index straight into it.
     */
    public ArrayList<String> muriframelist = new ArrayList<>();
    /**
     * Paths picked in the grid. A grid item shows its tick when its path equals one of these,
     * ignoring case.
     */
    public ArrayList<String> muriintlist = new ArrayList<>();
    public FrameAdapter mAdapter;
    public Context mContext;
    /**
     * Label shown when the folder has no entries.
     */
    public TextView textview;
    public FloatingActionButton deleteAll;

    /**
     * The delete-all button and the empty label never show together. Both depend on whether the
     * folder has files.
     */
    public void updateDeleteButton() {
        if (muriframelist.size() > 0) {
            deleteAll.show();
            textview.setVisibility(View.GONE);
        } else {
            deleteAll.hide();
            textview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists every entry of the folder, subfolders included, because listFiles is not filtered.
     * This method only ever turns the empty label on; only updateDeleteButton hides it again.
     */
    public void loadFrames() {
        muriframelist.clear();
        // The folder name comes from the app_name string resource, so a different app name reads a
        // different folder.
        String targetpath = "storage/emulated/0/" + getResources().getString(R.string.app_name) + "/Birthday Photoframe/";
        File[] arrayfiles = new File(targetpath).listFiles();
        // the folder is missing until the first frame is saved
        if (arrayfiles == null) {
            arrayfiles = new File[0];
        }
        for (File arrayfile : arrayfiles) {
            muriframelist.add(arrayfile.getPath());
        }
        if (arrayfiles.length == 0) {
            textview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mContext = getContext();
        // Width and height are both a third of the screen width in pixels; a 1080-pixel-wide
        // screen gives 360 by 360 cells, matching the three grid columns.
        frameparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 3, getResources().getDisplayMetrics().widthPixels / 3);
        View mView = inflater.inflate(R.layout.fragment_home, container, false);
        mRecyclerView = mView.findViewById(R.id.frames_recycle);
        textview = mView.findViewById(R.id.frame_tag);
        deleteAll = mView.findViewById(R.id.home_del_all);
        // Starts hidden so that only an empty listing can switch it on.
        textview.setVisibility(View.GONE);

        loadFrames();

        mAdapter = new FrameAdapter(mContext);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Runs after loadFrames and sets the empty label again from muriframelist, so this result is
        // the one that shows.
        updateDeleteButton();
        // Bulk delete asks for confirmation first; choosing No only closes the dialog.
        deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog deletedialog = new AlertDialog.Builder(mContext)
                        .setTitle("Are you sure want to delete?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes each path currently listed. The result of delete is
                                // ignored, so a file that cannot be removed shows up again after
                                // the reload below.
                                for (int i = 0; i < muriframelist.size(); i++) {
                                    File file = new File(muriframelist.get(i));
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                // The order matters. The reload makes the list match the disk,
                                // picked paths are dropped because their files are gone,
                                // updateDeleteButton then reads the new size, and the redraw comes
                                // last so it uses the new list.
                                loadFrames();
                                muriintlist.clear();
                                updateDeleteButton();
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                deletedialog.show();
            }
        });
        return mView;
    }

    /**
     * Inner class, so it reads the fragment's muriframelist, muriintlist and frameparams directly
     * rather than holding its own data.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context mmContext;


        public FrameAdapter(Context context) {
            mmContext = context;
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView frameImage;
            public RelativeLayout frameContainer, frameImageContainer;
            public ImageView deleteIt;


            public FrameViewHolder(View itemView) {
                super(itemView);
                frameImage = itemView.findViewById(R.id.imgfram);
                frameContainer = itemView.findViewById(R.id.rel_frame);
                frameImageContainer = itemView.findViewById(R.id.rl_tick);
                deleteIt = itemView.findViewById(R.id.dltfile);


            }
        }


        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mmContext).inflate(R.layout.frame_image, parent, false);
            return new FrameViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            // Gives every cell the same square size from frameparams.
            holder.frameContainer.setLayoutParams(frameparams);
            boolean isContainsUrl = false;
            String cache = muriframelist.get(position);
            // Scans every picked path without stopping early. For example, a cell for /x/A.png
            // matches a picked /x/a.png and shows its tick.
            for (int i = 0; i < muriintlist.size(); i++) {
                if (muriintlist.get(i).equalsIgnoreCase(cache)) {
                    isContainsUrl = true;
                }
            }

            if (isContainsUrl == true) {
                holder.frameImageContainer.setVisibility(View.VISIBLE);
            } else {
                // Recycled holders may still show a tick from an earlier cell, so the tick is
                // hidden explicitly here.
                holder.frameImageContainer.setVisibility(View.GONE);
            }

            // Glide loads the file path, keeps both the original and the resized image in its disk
            // cache, and fades the image in over 500 ms.
            Glide.with(mmContext)
                    .load(muriframelist.get(position))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .into(holder.frameImage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped cell's path goes to ShowImage under the "url" extra.
                    Intent intent = new Intent(mmContext, ShowImage.class);
                    intent.putExtra("url",
                            muriframelist.get(position));
                    mmContext.startActivity(intent);
                }
            });
            holder.deleteIt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Takes the path from the holder's current adapter position, then reloads the
                    // folder and redraws the whole grid.
                    File fdelete = new File(muriframelist.get(holder.getAdapterPosition()));
                    if (fdelete.exists()) {
                        fdelete.delete();
                    }

                    loadFrames();
                    notifyDataSetChanged();
                }
            });
        }


        @Override
        public int getItemCount() {
            // The count follows muriframelist, so it changes only after loadFrames runs.
            return muriframelist.size();
        }


    }
}

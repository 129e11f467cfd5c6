/*
 * Shows the files in the "bday" asset folder as a four-column grid of square thumbnails.
 * onCreateView sizes the cells from the screen width, fills stickerNames from the asset listing
 * and attaches StickerAdapter. The adapter reads the fragment's stickerNames and layoutParams
 * directly. Each bound cell gets a StickerClickListener for its position, which hands the chosen
 * sticker to the hosting activity.
 */
package app.sticker;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StickerFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public StickerAdapter adapter;
    public ArrayList<String> stickerNames = new ArrayList<>();
    /**
     * Pixel width and height of one square cell, set in onCreateView.
     */
    public int itemWidth;
    public DisplayMetrics metrics;
    /**
     * A single LayoutParams object shared by every cell's container.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public int spacing;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bdy__sticker, container, false);
        context = this.getActivity();
        recyclerView = view.findViewById(R.id.bdystic_recycle);
        metrics = this.getResources().getDisplayMetrics();
        // Worked example: 5dp at density 3 gives 15 px spacing, and a 1080 px wide screen gives
        // (1080 - 60) / 4 = 255 px cells.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, metrics);
        itemWidth = (metrics.widthPixels - 4 * spacing) / 4;
        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        layoutParams.setMargins(0, 0, spacing, spacing);
        // Clearing first keeps names from doubling when the view is created again for the same
        // fragment instance.
        stickerNames.clear();
        try {
            String[] stickerList = context.getAssets().list("bday");
            List<String> str = Arrays.asList(stickerList);
            stickerNames.addAll(str);
        } catch (IOException e) {
            // If listing fails, stickerNames stays empty and the grid shows nothing.
            e.printStackTrace();
        }
        // The fragment's activity is passed on; the click listeners cast it to
        // BDY_BirthdayPhotoEdit.
        adapter = new StickerAdapter(context);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    public class StickerAdapter extends RecyclerView.Adapter {

        public Context context;

        public StickerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerHolder stickerHolder = (StickerHolder) holder;
            stickerHolder.container.setLayoutParams(layoutParams);
            // Glide loads the thumbnail straight from the APK assets using the android_asset file
            // URL.
            Glide.with(context).load("file:///android_asset/bday/" + stickerNames.get(position)).into(stickerHolder.imageView);
            // The click listener indexes activity.bdayAssets, so that array must hold the same
            // names in the same order as stickerNames.
            holder.itemView.setOnClickListener(new StickerClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells are inflated from the stickerview layout; sizing happens at bind time, not
            // here.
            View view = LayoutInflater.from(context).inflate(R.layout.stickerview, parent, false);
            StickerHolder stickerHolder = new StickerHolder(view);
            return stickerHolder;
        }

        @Override
        public int getItemCount() {
            return stickerNames.size();
        }

        public class StickerHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;
            public RelativeLayout container;

            public StickerHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.imgframee);
                container = itemView.findViewById(R.id.rel_stic);
            }
        }

    }


}

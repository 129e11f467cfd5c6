/*
 * Shows the files in the "number" asset folder as a four-column grid of square tiles, with images
 * loaded by Glide. A tap hands the adapter and position to NumberClickListener. That listener
 * casts the adapter's context to BDY_BirthdayPhotoEdit, decodes the chosen asset into the
 * activity's overlay and toggles the sticker panel. onCreateView must fill assetNames and
 * itemLayoutParams before setAdapter, because binding reads both.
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

import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class NumberStickerFragment extends Fragment {

    public ArrayList<String> assetNames = new ArrayList<>();
    public int itemSize;
    public RecyclerView recyclerView;
    public Context context;
    public RelativeLayout.LayoutParams itemLayoutParams;
    public int itemMargin;
    public NumberAdapter adapter;
    public DisplayMetrics displayMetrics;

    public NumberStickerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity, passed on to NumberAdapter. NumberClickListener casts the
        // adapter's context to BDY_BirthdayPhotoEdit, so a tap throws ClassCastException if this
        // fragment sits in any other activity.
        context = getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_number__sticker, container, false);
        recyclerView = view.findViewById(R.id.numberstic_recycle);

        displayMetrics = getResources().getDisplayMetrics();
        // 5 dp converted to pixels and truncated; at density 2.625 it gives 13 px.
        itemMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5f, displayMetrics
        );

        // With widthPixels 1080 and a 13 px margin, itemSize is (1080 - 52) / 4 = 257, and four
        // tiles plus their right margins take 4 × 270 = 1080 px.
        itemSize = (displayMetrics.widthPixels - (itemMargin * 4)) / 4;
        itemLayoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        // Right and bottom margins only, so the spacing trails each tile and each row.
        itemLayoutParams.setMargins(0, 0, itemMargin, itemMargin);

        // The fragment can build its view more than once, and without this clear the names would
        // pile up and the grid would repeat.
        assetNames.clear();

        // If the folder can't be listed, the error is printed and the list stays empty, giving an
        // empty grid.
        try {
            String[] paths = context.getAssets().list("number");
            assetNames.addAll(Arrays.asList(paths));
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new NumberAdapter(context);

        GridLayoutManager gridLayoutManager= new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public class NumberAdapter extends RecyclerView.Adapter {

        public Context context;


        public NumberAdapter(Context context1) {
            context = context1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            NumberViewHolder viewHolder = (NumberViewHolder) holder;
            // All tiles share this single LayoutParams instance.
            viewHolder.container.setLayoutParams(itemLayoutParams);

            // Glide reads the image straight from the APK's assets through this file URL.
            String url = "file:///android_asset/number/" + assetNames.get(position);
            Glide.with(context)
                    .load(url)
                    .into(viewHolder.imageView);

            // The listener looks up the activity's numberAssets by this position, not
            // assetNames, so both must list the "number" folder in the same order.
            viewHolder.itemView.setOnClickListener(new NumberClickListener(NumberAdapter.this,position));

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(context);

            View view = mInflater.inflate(R.layout.stickerview, parent, false);

            RecyclerView.ViewHolder mainGroup = new NumberViewHolder(view);
            return mainGroup;
        }

        @Override
        public int getItemCount() {
            // The tile count follows assetNames, not the activity's numberAssets.
            return assetNames.size();
        }

        public class NumberViewHolder extends RecyclerView.ViewHolder {

            public RelativeLayout container;
            public ImageView imageView;

            public NumberViewHolder(View itemView) {
                super(itemView);

                imageView = itemView.findViewById(R.id.imgframee);
                container = itemView.findViewById(R.id.rel_stic);


            }
        }
    }
}

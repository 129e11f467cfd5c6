/*
 * Lists frames from Constants.photoFrames, one per row, and places a native ad beside the frame in
 * every fifth row. In an ad row, onBindViewHolder detaches the row's children and re-adds the
 * frame card and the ad container. The side the ad takes alternates between ad rows. Pixel sizes
 * for the margin and row height are computed once in the constructor from the display density.
 * Each frame image gets a CustomFrameClickListener for its index.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.ui.AdManager;
import com.facebook.ads.NativeAdLayout;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class GreetingCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Overwritten on each bind with the 1-based number of the item just bound, and read right away
     * to pick the ad rows and the ad's side.
     */
    public int position = 0;
    /**
     * Gap in pixels placed on the facing sides of the frame card and the ad in an ad row.
     */
    public int margin;
    /**
     * Height in pixels given to both containers in an ad row.
     */
    public int itemHeight;

    public GreetingCardAdapter(Context context) {
        this.context = context;
        // Calculate dimensions based on display density
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies the dp value by the density and the cast truncates. At density
        // 2.0 the margin is 10 px and the height 500 px; at 2.625 the margin is 13.125, truncated
        // to 13.
        this.margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, displayMetrics);
        this.itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250.0f, displayMetrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomFrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bday_frame_custom, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomFrameHolder viewHolder = (CustomFrameHolder) holder;
        com.bumptech.glide.Glide.with(context).load(Constants.photoFrames.get(position).thumbUrl.toString()).into(viewHolder.frameImage);

        // Ad is shown every 5 items
        this.position = position + 1;
        // Example: index 4 gives 5 and index 9 gives 10, so both are ad rows. Indexes 0 to 3 and 5
        // to 8 only show the frame.
        if (this.position % 5 == 0) {
            // Clears the row so the two containers can be re-added in the order chosen below,
            // since addView rejects a view that still has a parent.
            viewHolder.rowContainer.removeAllViews();

            // Alternate which side the ad is placed on
            if (this.position % 2 == 1) {
                // Show ad on left, frame on right
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                // Both children get weight 1 and itemHeight. The margins sit on the sides facing
                // each other, so in either branch the two are separated by twice margin, for
                // example 20 px at density 2.0.
                leftParams.setMargins(margin, 0, 0, 0);
                viewHolder.cardContainer.setLayoutParams(leftParams);

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                rightParams.setMargins(0, 0, margin, 0);
                viewHolder.nativeAdContainer.setLayoutParams(rightParams);

                // Odd multiples of 5 (5, 15, 25) take this branch, so the ad is child 0 and the
                // frame card child 1.
                viewHolder.rowContainer.addView(viewHolder.nativeAdContainer, 0);
                viewHolder.rowContainer.addView(viewHolder.cardContainer, 1);
            } else {
                // Show frame on left, ad on right
                LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                leftParams.setMargins(0, 0, margin, 0);
                viewHolder.cardContainer.setLayoutParams(leftParams);

                LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                rightParams.setMargins(margin, 0, 0, 0);
                viewHolder.nativeAdContainer.setLayoutParams(rightParams);

                // Even multiples of 5 (10, 20, 30) take this branch, so the frame card is child 0
                // and the ad child 1.
                viewHolder.rowContainer.addView(viewHolder.cardContainer, 0);
                viewHolder.rowContainer.addView(viewHolder.nativeAdContainer, 1);
            }

            // Show ad
            // A recycled holder may come from a plain row that hid the container.
            viewHolder.nativeAdContainer.setVisibility(View.VISIBLE);
            viewHolder.adText.setVisibility(View.VISIBLE);
            viewHolder.adIcon.setVisibility(View.VISIBLE);
            // Called on each bind of an ad row, including rebinds after the row scrolls back into
            // view.
            AdManager.getInstance().loadNativeAd(context, viewHolder.nativeAd);
        } else {
            // Hide ad, show only frame
            viewHolder.nativeAdContainer.setVisibility(View.GONE);
        }

        // Set click listener on frame image
        viewHolder.frameImage.setOnClickListener(new CustomFrameClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return Constants.photoFrames.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every row reports view type 1, so all rows share one holder pool and any holder can be
        // rebound as either an ad row or a plain row.
        return 1;
    }

    /**
     * Holds the views of one bday_frame_custom row; rowContainer is the parent whose children
     * onBindViewHolder reorders in ad rows.
     */
    public static class CustomFrameHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowContainer, cardContainer;
        public RelativeLayout nativeAdContainer;
        public ImageView frameImage, adIcon;
        public NativeAdLayout nativeAd;
        public TextView adText;

        public CustomFrameHolder(View view) {
            super(view);
            rowContainer = view.findViewById(R.id.main_ll);
            nativeAdContainer = view.findViewById(R.id.inc_native);
            cardContainer = view.findViewById(R.id.parentLayout);
            frameImage = view.findViewById(R.id.frameimg);
            adIcon = view.findViewById(R.id.img_native);
            adText = view.findViewById(R.id.text_ad);
            nativeAd = view.findViewById(R.id.nativeadd);
        }
    }
}

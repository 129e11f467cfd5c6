/*
 * Binds Constants.customFrames into a RecyclerView whose rows come from bday_frame_custom. Each
 * bind loads the frame image with Glide, and every fifth row rebuilds its main LinearLayout so the
 * frame and a native ad block sit together, swapping their order from one ad row to the next. The
 * pixel sizes for the gap and the row height are worked out once in the constructor from the
 * display density and reused on every ad row. There is a single view type, so every holder is a
 * CustomFrameHolder, which is what the bind step casts to. Taps go to a BirthdayPhotoClickListener
 * built with this adapter and the position.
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

public class CustomFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * spacing and itemHeight are pixel sizes fixed at construction; counter is rewritten on every
     * bind with position + 1.
     */
    public int counter = 0, spacing, itemHeight;
    public Context context;

    public CustomFrameAdapter(Context context) {

        this.context = context;
        // The density comes from this context's resources, so both sizes match the screen the
        // adapter was built on.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies the dp value by the density, and the cast drops the fraction.
        // At density 2.625, 5dp is 13.125 and becomes 13px, and 250dp is 656.25 and becomes 656px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, metrics);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250f, metrics);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CustomFrameHolder holder_frame = (CustomFrameHolder) holder;
        com.bumptech.glide.Glide.with(this.context).load(Constants.customFrames.get(position).path.toString()).into(holder_frame.frameImage);


        // Positions 4, 9 and 14 give counts 5, 10 and 15, the rows that take an ad.
        counter = position + 1;
        // every fifth item shares its row with a native ad, alternating sides
        if (counter % 5 == 0) {
            // Both children are taken out first because addView throws if a view still has a
            // parent; this also lets them be put back in the new order.
            holder_frame.mainLayout.removeAllViews();

            // Odd multiples of five (5, 15, 25) put the ad at index 0 and the frame at index 1.
            // Even ones (10, 20) go to the else branch, which reverses that order.
            if (counter % 2 == 1) {

                // Each child gets weight 1 and the fixed itemHeight. In this order the frame gets
                // a left margin of spacing and the ad a right margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,itemHeight, 1.0f);
                params.setMargins(spacing, 0, 0, 0);
                holder_frame.parentLayout.setLayoutParams(params);
                // A separate params object is needed because a view keeps a reference to the
                // params it is given, and reusing one object would give both children the same
                // margins.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                params.setMargins(0, 0, spacing, 0);
                holder_frame.adContainer.setLayoutParams(params);
                holder_frame.mainLayout.addView(holder_frame.adContainer, 0);
                holder_frame.mainLayout.addView(holder_frame.parentLayout, 1);

            }else {

                // Mirror of the branch above: the frame comes first with a right margin and the ad
                // second with a left margin.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                params.setMargins(0, 0, spacing, 0);
                holder_frame.parentLayout.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight, 1.0f);
                params.setMargins(spacing, 0, 0, 0);
                holder_frame.adContainer.setLayoutParams(params);
                holder_frame.mainLayout.addView(holder_frame.parentLayout, 0);
                holder_frame.mainLayout.addView(holder_frame.adContainer, 1);
                }

            // A recycled holder may come from a plain row that hid the container.
            holder_frame.adContainer.setVisibility(View.VISIBLE);
            holder_frame.adText.setVisibility(View.VISIBLE);
            holder_frame.nativeImage.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(context,holder_frame.nativeAd);
        } else {
            // Rows whose count is not a multiple of five skip the reordering and only hide the ad
            // container.
            holder_frame.adContainer.setVisibility(View.GONE);
        }

        // The listener captures the bound position, so each rebind of a reused row replaces it
        // with the current one.
        holder_frame.frameImage.setOnClickListener(new BirthdayPhotoClickListener(CustomFrameAdapter.this,position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false so RecyclerView can add it while the XML
        // layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bday_frame_custom, parent, false);
        CustomFrameHolder ph = new CustomFrameHolder(view);
        return ph;

    }

    @Override
    public int getItemCount() {
        return Constants.customFrames.size();
    }

    /**
     * Caches the two LinearLayouts that ad rows rearrange, together with the frame and ad views.
     * parentLayout and adContainer must be direct children of mainLayout for the removal and
     * re-adding in onBindViewHolder to work.
     */
    public static class CustomFrameHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;
        public ImageView frameImage, nativeImage;
        public TextView adText;
        public NativeAdLayout nativeAd;
        public LinearLayout parentLayout, mainLayout;

        public CustomFrameHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            mainLayout = itemView.findViewById(R.id.main_ll);
            adContainer = itemView.findViewById(R.id.inc_native);
            frameImage = itemView.findViewById(R.id.frameimg);
            nativeImage = itemView.findViewById(R.id.img_native);
            adText = itemView.findViewById(R.id.text_ad);
            nativeAd=itemView.findViewById(R.id.nativeadd);
        }
    }

    /**
     * Returns one constant type, so RecyclerView pools all rows together and any recycled holder
     * can serve any position, with or without an ad.
     */
    @Override
    public int getItemViewType(int position) {
        return 1;

    }

}

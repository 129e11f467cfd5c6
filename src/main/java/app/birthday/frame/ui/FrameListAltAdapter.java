/*
 * Drives a RecyclerView from Constants.altListFrames. onCreateViewHolder inflates bdy_frame_cat
 * into a FrameListAltHolder, and onBindViewHolder loads each frame with Glide and shows the native
 * ad block on every seventh row. Taps reach a FrameListAltClickListener that holds this adapter
 * and the position and opens BDY_BirthdayPhotoEdit through the adapter's public context. The item
 * count, bind and click read the same shared list.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.frame.ui.AdManager;

import com.facebook.ads.NativeAdLayout;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class FrameListAltAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced on every bind with position + 1, so it tracks only the latest row.
     */
    public int counter = 0;
    public Context context;

    public FrameListAltAdapter(Context context) {

        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FrameListAltHolder holder_frame = (FrameListAltHolder) holder;

        // The frame path is loaded by Glide, which clears any previous load aimed at this recycled
        // ImageView.
        Glide.with(this.context).load(Constants.altListFrames.get(position).path.toString()).into(holder_frame.frameImage);


        // A one-based count means positions 6, 13 and 20 show ads, since 7, 14 and 21 divide by
        // seven.
        counter = position + 1;
        // every seventh item also shows a native ad
        if (counter % 7 == 0) {
            // A recycled holder may come from a plain row that hid the container.
            holder_frame.adContainer.setVisibility(View.VISIBLE);
            holder_frame.adText.setVisibility(View.VISIBLE);
            holder_frame.nativeImage.setVisibility(View.VISIBLE);
            AdManager.getInstance().loadNativeAd(context,holder_frame.nativeAd);
        } else {
            // Rows without an ad hide only the container; the inner ad text and image are not
            // changed.
            holder_frame.adContainer.setVisibility(View.GONE);
        }

        // Creating the listener per bind keeps the tapped position matched to what the reused row
        // now shows.
        holder_frame.frameImage.setOnClickListener(new FrameListAltClickListener(FrameListAltAdapter.this,position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but RecyclerView does the attaching, hence
        // attachToRoot false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdy_frame_cat, parent, false);
        FrameListAltHolder ph = new FrameListAltHolder(view);
        return ph;

    }

    @Override
    public int getItemCount() {
        return Constants.altListFrames.size();
    }

    /**
     * Finds the row's views once at creation, sparing each bind a lookup.
     */
    public static class FrameListAltHolder extends RecyclerView.ViewHolder {

        public RelativeLayout adContainer;
        public ImageView frameImage, nativeImage;
        public TextView adText;
        public NativeAdLayout nativeAd;

        public FrameListAltHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.inc_native);
            frameImage = itemView.findViewById(R.id.frameimgg);
            nativeImage = itemView.findViewById(R.id.img_native);
            nativeAd = itemView.findViewById(R.id.nativeadd);
            adText = itemView.findViewById(R.id.text_ad);
        }
    }


}

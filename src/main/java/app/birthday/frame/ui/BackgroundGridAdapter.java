/*
 * Shows the images in Constants.backgroundList as a grid, loading each into its row with Glide and
 * turning every seventh row into a native ad slot filled through AdManager. Each bind gives the
 * row's image a FatherInLawWishesClickListener that carries the bound position, so a tap opens the
 * editor for that entry. getItemCount and onBindViewHolder read the same static list, so the list
 * must not change without the adapter being notified.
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

import com.facebook.ads.NativeAdLayout;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import app.frame.ui.AdManager;

public class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.BackgroundViewHolder>
{

    /**
     * Used by Glide, by AdManager and by the click listener, which starts activities from it.
     */
    public Context context;

    public BackgroundGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set to position + 1 on each bind and read only within that same bind.
     */
    public int adCounter = 0;


    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdy_frame_cat, parent, false);

        return new BackgroundViewHolder(view);
    }


    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {

        Glide.with(context).load(Constants.backgroundList.get(position).path.toString()).into(holder.frameImage);
        // One-based index, so ad rows fall at positions 6, 13, 20 and so on: position 6 gives 7,
        // and 7 % 7 == 0.
        adCounter = position + 1;


        // every seventh item shows a native ad
        if (adCounter % 7 == 0) {
            // A recycled holder may come from a plain row that hid the container.
            holder.nativeContainer.setVisibility(View.VISIBLE);
            holder.adText.setVisibility(View.VISIBLE);
            holder.nativeImage.setVisibility(View.VISIBLE);
            // An ad is requested on every bind of an ad row, so scrolling back to the row asks
            // AdManager again.
            AdManager.getInstance().loadNativeAd(context, holder.nativeAdLayout);
        } else {
            // Hiding the container also hides its children, so the ad text and image need no reset
            // here.
            holder.nativeContainer.setVisibility(View.GONE);

        }

        // The listener keeps the position from this bind; the next bind of this holder replaces
        // it.
        holder.frameImage.setOnClickListener(new FatherInLawWishesClickListener(this,position));
    }


    @Override
    public int getItemCount() {
        return Constants.backgroundList.size();
    }

    public static class BackgroundViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout nativeContainer;
        public ImageView frameImage,nativeImage;
        public TextView adText;
        public NativeAdLayout nativeAdLayout;

        public BackgroundViewHolder(View itemView)
        {
            super(itemView);
            nativeContainer=itemView.findViewById(R.id.inc_native);
            frameImage = itemView.findViewById(R.id.frameimgg);
            nativeImage=itemView.findViewById(R.id.img_native);
            adText=itemView.findViewById(R.id.text_ad);
            nativeAdLayout=itemView.findViewById(R.id.nativeadd);
        }
    }
}

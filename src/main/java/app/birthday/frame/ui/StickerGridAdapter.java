/*
 * Shows the images in Constants.stickerList as a grid, loading each into its row with Glide and
 * turning every seventh row into a native ad slot filled through AdManager. Unlike the other
 * grids, the tap handler is an inner listener that looks up the holder's position when clicked,
 * not when bound, and starts BDY_BirthdayPhotoEdit itself. getItemCount and onBindViewHolder read
 * the same static list.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.facebook.ads.NativeAdLayout;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import app.frame.ui.AdManager;

public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerViewHolder>
{
    /**
     * Used by Glide, by AdManager and by the inner click listener, which starts activities from
     * it.
     */
    public Context context;

    public StickerGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Set to position + 1 on each bind and read only within that same bind.
     */
    public int adCounter = 0;


    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdy_frame_cat, parent, false);

        return new StickerViewHolder(view);
    }


    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {

        Glide.with(context).load(Constants.stickerList.get(position).path.toString()).into(holder.frameImage);
        // One-based index, so ad rows fall at positions 6, 13, 20 and so on: position 20 gives 21,
        // and 21 % 7 == 0.
        adCounter = position+1;


        // every seventh item shows a native ad
        if (adCounter % 7 == 0) {
            // A recycled holder may come from a plain row that hid the container.
            holder.nativeContainer.setVisibility(View.VISIBLE);
            holder.adText.setVisibility(View.VISIBLE);
            holder.nativeImage.setVisibility(View.VISIBLE);
            // An ad is requested on every bind of an ad row, so scrolling back to the row asks
            // AdManager again.
            AdManager.getInstance().loadNativeAd(context, holder.nativeAdLayout);
        }

        else {
            // Hiding the container also hides its children, so the ad text and image need no reset
            // here.
            holder.nativeContainer.setVisibility(View.GONE);

        }
        // The listener captures holder, not position, so each click reads whatever position the
        // holder has at that moment.
        holder.frameImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BDY_BirthdayPhotoEdit.class);
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
                // removed or a layout is pending, and get(-1) would then throw. The path is put
                // without toString, so the extra's type follows the field's type.
                intent.putExtra("Position", Constants.stickerList.get(holder.getAdapterPosition()).path);
                // Entry 0 is read here, so every sticker sends the same name.
                intent.putExtra("Name", Constants.stickerList.get(0).title);
                context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return Constants.stickerList.size();
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder
    {
        public RelativeLayout nativeContainer;
        public ImageView frameImage,nativeImage;
        public TextView adText;
        public NativeAdLayout nativeAdLayout;

        public StickerViewHolder(View itemView)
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

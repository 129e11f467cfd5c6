/*
 * Grid of frame thumbnails drawn from the shared Constants.galleryFrames list, with a native ad
 * block shown in every seventh row. Each bind loads the entry's url with Glide and decides ad
 * visibility from the 1-based item number. It also attaches a GalleryFrameClickListener that opens
 * the edit screen for that index. The item count follows the list's current size.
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

public class WifeWishesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Overwritten on every bind with the 1-based number of the item just bound, so it follows bind
     * order, not what is on screen.
     */
    public int position = 0;

    public WifeWishesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new GalleryFrameHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bdy_frame_cat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        GalleryFrameHolder galleryFrameHolder = (GalleryFrameHolder) holder;
        Glide.with(this.context).load(Constants.galleryFrames.get(i).url.toString()).into(galleryFrameHolder.frameImage);
        int itemNumber = i + 1;
        this.position = itemNumber;
        // Example: index 6 gives 7 and shows the ad, and index 27 gives 28. Every other row hides
        // the container so a recycled ad row does not keep showing its ad.
        if (itemNumber % 7 == 0) {
            // A recycled holder may come from a plain row that hid the container.
            galleryFrameHolder.nativeAdContainer.setVisibility(View.VISIBLE);
            galleryFrameHolder.adText.setVisibility(View.VISIBLE);
            galleryFrameHolder.adIcon.setVisibility(View.VISIBLE);
            // Called on each bind of an ad row, including rebinds after the row scrolls back into
            // view.
            AdManager.getInstance().loadNativeAd(this.context, galleryFrameHolder.nativeAd);
        } else {
            galleryFrameHolder.nativeAdContainer.setVisibility(View.GONE);
        }
        galleryFrameHolder.frameImage.setOnClickListener(new GalleryFrameClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return Constants.galleryFrames.size();
    }

    /**
     * Holds the views of one bdy_frame_cat row; it uses the same layout and view ids as the other
     * frame grid holders.
     */
    public static class GalleryFrameHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeAdContainer;
        public ImageView frameImage, adIcon;
        public TextView adText;
        public NativeAdLayout nativeAd;

        public GalleryFrameHolder(View view) {
            super(view);
            nativeAdContainer = view.findViewById(R.id.inc_native);
            frameImage = view.findViewById(R.id.frameimgg);
            adIcon = view.findViewById(R.id.img_native);
            adText = view.findViewById(R.id.text_ad);
            nativeAd = view.findViewById(R.id.nativeadd);
        }
    }
}

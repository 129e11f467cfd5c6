/*
 * Grid of frame thumbnails drawn from the shared Constants.frameCategories list, with a native ad
 * block shown in every seventh row. Each bind loads the entry's path with Glide and decides ad
 * visibility from the 1-based item number. It also attaches an ExtraEditListener built from this
 * adapter and the row index. The item count follows the list's current size.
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

public class SonWishesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Overwritten on every bind with the 1-based number of the item just bound, so it follows bind
     * order, not what is on screen.
     */
    public int itemIndex = 0;

    public SonWishesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FrameCategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bdy_frame_cat, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FrameCategoryHolder frameCategoryHolder = (FrameCategoryHolder) holder;
        Glide.with(this.context).load(Constants.frameCategories.get(i).path.toString()).into(frameCategoryHolder.frameImage);
        int itemNumber = i + 1;
        this.itemIndex = itemNumber;
        // Example: index 6 gives 7 and shows the ad, and index 13 gives 14. Every other row hides
        // the container so a recycled ad row does not keep showing its ad.
        if (itemNumber % 7 == 0) {
            // A recycled holder may come from a plain row that hid the container.
            frameCategoryHolder.nativeAdContainer.setVisibility(View.VISIBLE);
            frameCategoryHolder.adText.setVisibility(View.VISIBLE);
            frameCategoryHolder.adIcon.setVisibility(View.VISIBLE);
            // Called on each bind of an ad row, including rebinds after the row scrolls back into
            // view.
            AdManager.getInstance().loadNativeAd(this.context, frameCategoryHolder.nativeAd);
        } else {
            frameCategoryHolder.nativeAdContainer.setVisibility(View.GONE);
        }
        frameCategoryHolder.frameImage.setOnClickListener(new ExtraEditListener(this, i));
    }

    @Override
    public int getItemCount() {
        return Constants.frameCategories.size();
    }

    /**
     * Holds the views of one bdy_frame_cat row; it uses the same layout and view ids as the other
     * frame grid holders.
     */
    public static class FrameCategoryHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeAdContainer;
        public ImageView frameImage, adIcon;
        public NativeAdLayout nativeAd;
        public TextView adText;

        public FrameCategoryHolder(View view) {
            super(view);
            nativeAdContainer = view.findViewById(R.id.inc_native);
            frameImage = view.findViewById(R.id.frameimgg);
            adIcon = view.findViewById(R.id.img_native);
            adText = view.findViewById(R.id.text_ad);
            nativeAd = view.findViewById(R.id.nativeadd);
        }
    }
}

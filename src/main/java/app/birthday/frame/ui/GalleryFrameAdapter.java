/*
 * Fills a RecyclerView with Constants.galleryFrames using the bdy_frame_cat row layout. Each bind
 * loads the entry's thumbUrl with Glide. On every seventh row it turns the native ad container on
 * and requests an ad from AdManager; on other rows it hides the container. It also installs a
 * GalleryEditListener that sends the entry's full url to the editor.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import app.frame.ui.AdManager;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

public class GalleryFrameAdapter extends RecyclerView.Adapter {

    public Context context;

    public GalleryFrameAdapter(Context context) {
        this.context = context;
    }
    /**
     * Shared by all holders and rewritten at the start of each bind's ad check, so it only
     * reflects the row currently being bound.
     */
    public int itemNumber = 0;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdy_frame_cat, parent, false);
        return new GalleryFrameHolder(v);
    }

    /**
     * onCreateViewHolder creates only GalleryFrameHolder, so this cast holds for every holder it
     * receives.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ((GalleryFrameHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the count follows Constants.galleryFrames as
        // it stands.
        return Constants.galleryFrames.size();
    }

    public class GalleryFrameHolder extends RecyclerView.ViewHolder {
        public RelativeLayout nativeLayout;
        public ImageView frameImage, nativeImage;
        public TextView adText;
        public NativeAdLayout adLayout;

        public GalleryFrameHolder(View itemView) {
            super(itemView);
            nativeLayout = itemView.findViewById(R.id.inc_native);
            frameImage = itemView.findViewById(R.id.frameimgg);
            nativeImage = itemView.findViewById(R.id.img_native);
            adText = itemView.findViewById(R.id.text_ad);
            adLayout = itemView.findViewById(R.id.nativeadd);
        }

        void bindView(final int position) {
            Glide.with(context).load(Constants.galleryFrames.get(position).thumbUrl.toString()).into(frameImage);
            // Example: position 13 gives item 14, a multiple of seven, so the ad container shows;
            // position 14 gives 15 and hides it.
            itemNumber = position + 1;
            // every seventh item shows a native ad
            if (itemNumber % 7 == 0) {
                // A recycled holder may come from a plain row that hid the container.
                nativeLayout.setVisibility(View.VISIBLE);
                adText.setVisibility(View.VISIBLE);
                nativeImage.setVisibility(View.VISIBLE);
                AdManager.getInstance().loadNativeAd(context, adLayout);
            } else {
                // GONE rather than INVISIBLE, so plain rows reserve no space for the ad.
                nativeLayout.setVisibility(View.GONE);
            }
            frameImage.setOnClickListener(new GalleryEditListener(GalleryFrameAdapter.this, position));
        }
    }
}

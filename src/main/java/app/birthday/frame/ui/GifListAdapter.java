/*
 * Shows Constants.gifFrames as bday_frame_custom rows, each holding a frame image in parentLayout
 * and a native ad container, both children of mainLayout. On every fifth row the two children are
 * removed and added back with equal height and weight, the ad first on odd row numbers and second
 * on even ones, and AdManager loads an ad. Other rows only hide the ad container. Margin and
 * height are converted from dp once, in the constructor. Clicking the image hands the row position
 * to GifOpenListener.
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

import com.facebook.ads.NativeAdLayout;
import app.frame.ui.AdManager;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

public class GifListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * margin and height are pixel sizes fixed in the constructor; itemNumber is the 1-based number
     * of the row bound last, shared by all holders.
     */
    public int margin, height, itemNumber = 0;

    public GifListAdapter(Context context) {
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension scales dp by display density and the cast truncates: at density 1.5, 5dp
        // becomes 7px and 250dp becomes 375px.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, displayMetrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bday_frame_custom, parent, false);
        return new CustomFrameHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((CustomFrameHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        return Constants.gifFrames.size();
    }

    /**
     * Every row reports the same type, so RecyclerView may hand any holder, ad-arranged or not, to
     * any position.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        return viewType;
    }

    public class CustomFrameHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainLayout, parentLayout;
        public RelativeLayout nativeLayout;
        public ImageView frameImage, nativeImage;
        public TextView adText;
        public NativeAdLayout adLayout;

        public CustomFrameHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.main_ll);
            nativeLayout = itemView.findViewById(R.id.inc_native);
            parentLayout = itemView.findViewById(R.id.parentLayout);
            frameImage = itemView.findViewById(R.id.frameimg);
            nativeImage = itemView.findViewById(R.id.img_native);
            adText = itemView.findViewById(R.id.text_ad);
            adLayout = itemView.findViewById(R.id.nativeadd);
        }

        void bindView(final int position) {
            Glide.with(context).load(Constants.gifFrames.get(position).path).into(frameImage);
            itemNumber = position + 1;
            // every fifth item shows a native ad, on alternating sides of the frame
            if (itemNumber % 5 == 0) {
                // Clearing mainLayout first lets both children be added again in the chosen order;
                // adding a view that still has a parent would throw.
                mainLayout.removeAllViews();
                // itemNumber is at least 1 here, so the remainder is 0 or 1. Example: item 5 gives
                // 1, placing the ad first; item 10 gives 0, placing the frame first.
                int i = itemNumber % 2;
                if (i < 0) {
                    i += 2;
                }
                if (i == 1) {
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height, 1.0f);
                    // The first child (the ad) gets a right margin and the second (the frame) a
                    // left margin, so in a horizontal row both margins fall where the two meet.
                    lp1.setMargins(margin, 0, 0, 0);
                    parentLayout.setLayoutParams(lp1);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height, 1.0f);
                    lp2.setMargins(0, 0, margin, 0);
                    nativeLayout.setLayoutParams(lp2);
                    mainLayout.addView(nativeLayout, 0);
                    mainLayout.addView(parentLayout, 1);
                } else {
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height, 1.0f);
                    // Mirror of the odd case: the frame comes first with a right margin and the ad
                    // second with a left margin.
                    lp1.setMargins(0, 0, margin, 0);
                    parentLayout.setLayoutParams(lp1);
                    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            height, 1.0f);
                    lp2.setMargins(margin, 0, 0, 0);
                    nativeLayout.setLayoutParams(lp2);
                    mainLayout.addView(parentLayout, 0);
                    mainLayout.addView(nativeLayout, 1);
                }
                // A recycled holder may come from a plain row that hid the container.
                nativeLayout.setVisibility(View.VISIBLE);
                adText.setVisibility(View.VISIBLE);
                nativeImage.setVisibility(View.VISIBLE);
                AdManager.getInstance().loadNativeAd(context, adLayout);
            } else {
                // Non-ad rows only hide the container; the child order and layout params set by an
                // earlier ad bind of a recycled holder are left as they were.
                nativeLayout.setVisibility(View.GONE);
            }
            frameImage.setOnClickListener(new GifOpenListener(GifListAdapter.this, position));
        }
    }
}

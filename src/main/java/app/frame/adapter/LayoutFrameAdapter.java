/*
 * Lists every Constants.layoutFrames entry as a frame card and turns every fifth card into a
 * frame-plus-native-ad row. The constructor converts fixed dp sizes to pixels once, and
 * onBindViewHolder loads the frame with Glide, reorders and sizes the two children of ad rows,
 * asks AdManager for a native ad, and hides the ad container on other rows. Tapping a frame image
 * goes through FrameOpenListener, which reads this adapter's context and the same shared list.
 */
package app.frame.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.ui.AdManager;
import app.util.ViewInflater;
import com.facebook.ads.NativeAdLayout;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class LayoutFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * One-based position of the row bound most recently; rewritten on every bind.
     */
    public int currentPosition = 0;
    /**
     * Pixel sizes set once in the constructor; height is applied to both children of an ad row and
     * margin to the sides where those children meet.
     */
    public int height;
    public int margin;

    /**
     * Holds every view that bind needs, looked up once per inflated card.
     */
    public static class LayoutViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;
        public LinearLayout mainLayout;
        public NativeAdLayout nativeAdView;
        public RelativeLayout nativeAdContainer;
        public TextView adText;
        public ImageView nativeAdImage;
        public LinearLayout parentLayout;

        public LayoutViewHolder(View itemView) {
            super(itemView);
            this.parentLayout = (LinearLayout) itemView.findViewById(R.id.parentLayout);
            this.mainLayout = (LinearLayout) itemView.findViewById(R.id.main_ll);
            this.nativeAdContainer = (RelativeLayout) itemView.findViewById(R.id.inc_native);
            this.frameImage = (ImageView) itemView.findViewById(R.id.frameimg);
            this.nativeAdImage = (ImageView) itemView.findViewById(R.id.img_native);
            this.adText = (TextView) itemView.findViewById(R.id.text_ad);
            this.nativeAdView = (NativeAdLayout) itemView.findViewById(R.id.nativeadd);
        }
    }

    public LayoutFrameAdapter(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 5 dp in pixels; at density 2.0 margin
        // becomes 10 px and height below becomes 500 px.
        this.margin = (int) TypedValue.applyDimension(1, 5.0f, metrics);
        this.height = (int) TypedValue.applyDimension(1, 250.0f, metrics);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayoutViewHolder(ViewInflater.inflate(parent, R.layout.bday_frame_custom, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type means any recycled holder may be rebound as either a plain or an ad
        // row.
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {
        LayoutViewHolder holder = (LayoutViewHolder) holderView;
        com.bumptech.glide.Glide.with(this.context).load(Constants.layoutFrames.get(position).path.toString()).into(holder.frameImage);
        // Ad rows are picked by one-based index: position 4 gives 5 and 5 % 5 == 0, while
        // positions 0 to 3 stay plain.
        int currentPosition2 = position + 1;
        this.currentPosition = currentPosition2;
        // Every fifth item shows a native ad beside the frame, on alternating sides.
        if (currentPosition2 % 5 == 0) {
            // Clearing mainLayout lets the frame and ad views be re-added in the order chosen
            // below.
            holder.mainLayout.removeAllViews();
            int pos = this.currentPosition % 2;
            if (pos < 0) {
                pos += 2;
            }
            // An odd one-based index puts the ad first: position 4 (index 5) puts the ad at child
            // 0, while position 9 (index 10) puts the frame first.
            if (pos == 1) {
                // Width -1 is MATCH_PARENT and both children get weight 1.0; the first child gets
                // a right margin and the second a left one.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, this.height, 1.0f);
                params.setMargins(this.margin, 0, 0, 0);
                holder.parentLayout.setLayoutParams(params);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(-1, this.height, 1.0f);
                params1.setMargins(0, 0, this.margin, 0);
                holder.nativeAdContainer.setLayoutParams(params1);
                holder.mainLayout.addView(holder.nativeAdContainer, 0);
                holder.mainLayout.addView(holder.parentLayout, 1);
            } else {
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(-1, this.height, 1.0f);
                params2.setMargins(0, 0, this.margin, 0);
                holder.parentLayout.setLayoutParams(params2);
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(-1, this.height, 1.0f);
                params3.setMargins(this.margin, 0, 0, 0);
                holder.nativeAdContainer.setLayoutParams(params3);
                holder.mainLayout.addView(holder.parentLayout, 0);
                holder.mainLayout.addView(holder.nativeAdContainer, 1);
            }
            // A recycled holder may come from a plain row that hid the container.
            holder.nativeAdContainer.setVisibility(View.VISIBLE);
            holder.adText.setVisibility(View.VISIBLE);
            holder.nativeAdImage.setVisibility(View.VISIBLE);
            // A native ad is requested on every bind of an ad row, including rebinds after
            // scrolling.
            AdManager.getInstance().loadNativeAd(this.context, holder.nativeAdView);
        } else {
            holder.nativeAdContainer.setVisibility(View.GONE);
        }
        // Only the frame image is clickable, and the listener carries this bind's position into
        // Constants.layoutFrames.
        holder.frameImage.setOnClickListener(new FrameOpenListener(this, position));
    }

    @Override
    public int getItemCount() {
        return Constants.layoutFrames.size();
    }
}

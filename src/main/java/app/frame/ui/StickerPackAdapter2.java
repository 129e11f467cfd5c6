package app.frame.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

/**
 * Shows one pack's stickers as equal square cells. A positive itemLimit caps how many are shown.
 */
public class StickerPackAdapter2 extends RecyclerView.Adapter {
    public int padding;
    public int itemLimit;
    public final int itemSize;
    public final LayoutInflater inflater;
    public final int placeholderResId;
    public StickerPack stickerPack;

    public StickerPackAdapter2(LayoutInflater inflater, int placeholderResId, int imageSize, int imagePadding, StickerPack stickerPack) {
        this.itemSize = imageSize;
        this.padding = imagePadding;
        this.itemLimit = 0;
        this.inflater = inflater;
        this.placeholderResId = placeholderResId;
        this.stickerPack = stickerPack;
    }

    /**
     * Every cell gets itemSize as both width and height, and the same padding on all four sides.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.sticker_image, viewGroup, false);
        StickerViewHolder stickerViewHolder = new StickerViewHolder(inflate);
        ViewGroup.LayoutParams params = stickerViewHolder.stickerImage.getLayoutParams();
        params.height = this.itemSize;
        params.width = this.itemSize;
        stickerViewHolder.stickerImage.setLayoutParams(params);
        stickerViewHolder.stickerImage.setPadding(this.padding, this.padding, this.padding, this.padding);
        return stickerViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        StickerItem sticker = this.stickerPack.stickers.get(i);
        Context context = stickerViewHolder.stickerImage.getContext();
        // The placeholder is set first, so a recycled cell never keeps the previous sticker's
        // image.
        stickerViewHolder.stickerImage.setImageResource(this.placeholderResId);
        Log.e("sss", String.valueOf(this.stickerPack.stickers.get(i).uri));
        Glide.with(context).load(this.stickerPack.stickers.get(i).uri).into(stickerViewHolder.stickerImage);

        stickerViewHolder.stickerImage.setOnClickListener(new StickerClickListener(this, context, sticker));
    }

    /**
     * An itemLimit of 0 or less means no cap. For 12 stickers, a limit of 5 shows 5 and a limit of
     * 0 shows 12.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size = this.stickerPack.stickers.size();
        int i = this.itemLimit;
        return i > 0 ? Math.min(size, i) : size;
    }
}

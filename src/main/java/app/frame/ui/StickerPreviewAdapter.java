/*
 * RecyclerView adapter that shows the stickers of one StickerPack as square cells. Each cell is
 * inflated from sticker_image and sized to itemSize with uniform padding. It first shows the
 * placeholder, then the sticker's uri loaded by Glide. A tap goes to a StickerClickListener built
 * from this adapter, the context and the sticker. itemLimit caps how many cells appear.
 */
package app.frame.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

public class StickerPreviewAdapter extends RecyclerView.Adapter {
    public int padding;
    public int itemLimit;
    public final int itemSize;
    public final LayoutInflater inflater;
    public final int placeholderResId;
    public StickerPack stickerPack;

    public StickerPreviewAdapter(LayoutInflater inflater, int placeholderResId, int imageSize, int imagePadding, StickerPack stickerPack) {
        this.itemSize = imageSize;
        this.padding = imagePadding;
        // 0 means no cap; see getItemCount.
        this.itemLimit = 0;
        this.inflater = inflater;
        this.placeholderResId = placeholderResId;
        this.stickerPack = stickerPack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        StickerViewHolder stickerViewHolder = new StickerViewHolder(this.inflater.inflate(R.layout.sticker_image, viewGroup, false));
        ViewGroup.LayoutParams params = stickerViewHolder.stickerImage.getLayoutParams();
        // Width and height are both set to itemSize, so every cell is square whatever size the
        // layout file gives it.
        params.height = this.itemSize;
        params.width = this.itemSize;
        stickerViewHolder.stickerImage.setLayoutParams(params);
        stickerViewHolder.stickerImage.setPadding(this.padding, this.padding, this.padding, this.padding);
        return stickerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) viewHolder;
        StickerItem sticker = this.stickerPack.stickers.get(position);
        Context context = stickerViewHolder.stickerImage.getContext();
        // The placeholder is set first so a recycled cell shows it, not the previous sticker,
        // until Glide finishes loading the new one.
        stickerViewHolder.stickerImage.setImageResource(this.placeholderResId);
        Log.e("sss", String.valueOf(this.stickerPack.stickers.get(position).uri));
        Glide.with(context).load(this.stickerPack.stickers.get(position).uri).into(stickerViewHolder.stickerImage);

        stickerViewHolder.stickerImage.setOnClickListener(new StickerClickListener(this, context, sticker));
    }

    @Override
    public int getItemCount() {
        int size = this.stickerPack.stickers.size();
        // A positive itemLimit caps the count: 30 stickers with a limit of 9 give 9, and with a
        // limit of 50 give 30. A limit of 0 or below shows all.
        return this.itemLimit > 0 ? Math.min(size, this.itemLimit) : size;
    }
}

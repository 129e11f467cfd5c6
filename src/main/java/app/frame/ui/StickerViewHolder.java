package app.frame.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of a pack's sticker grid; the sticker_image layout is the ImageView itself.
 */
public class StickerViewHolder extends RecyclerView.ViewHolder {
    public ImageView stickerImage;

    public StickerViewHolder(View itemView) {
        super(itemView);
        stickerImage = (ImageView) itemView;
    }
}

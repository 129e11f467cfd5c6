/*
 * Holds the views of one sticker pack row so the adapter can rebind them without new lookups.
 * rootView is the whole item view, which takes the row tap. imageList is the horizontal strip that
 * the adapter clears and refills with previews on every bind.
 */
package app.frame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.R;

public class StickerPackViewHolder extends RecyclerView.ViewHolder {
    View container;
    public View rootView;
    public ImageView addButton;
    public ImageView exportButton;
    public TextView titleView;
    public TextView publisherView;
    public LinearLayout imageList;

    public StickerPackViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        titleView = itemView.findViewById(R.id.sticker_pack_title);
        publisherView = itemView.findViewById(R.id.sticker_pack_publisher);
        addButton = itemView.findViewById(R.id.add_button_on_list);
        exportButton = itemView.findViewById(R.id.export_button_on_list);
        imageList = itemView.findViewById(R.id.sticker_packs_list_item_image_list);
    }
}

package app.frame.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the row views that StickerPackAdapter binds. The fields are package-private so that
 * adapter can reach them.
 */
public class StickerPackViewHolder extends RecyclerView.ViewHolder {
    View container;
    TextView titleView;
    TextView publisherView;
    ImageView addButton;
    ImageView exportButton;
    LinearLayout imageList;

    public StickerPackViewHolder(final View itemView) {
        super(itemView);
    }
}

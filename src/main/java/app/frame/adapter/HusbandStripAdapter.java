/*
 * Turns each list entry into a thumbnail: onCreateViewHolder inflates a card and StripViewHolder
 * caches its imgphoto view, then onBindViewHolder has Glide load the entry's path into it and
 * attaches a HusbandStripClickListener holding the row position. A tap hands that path to the
 * hosting BDY_BirthdayPhotoEdit, so the context given to the constructor must be that activity or
 * the click fails on the cast.
 */
package app.frame.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewInflater;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

/**
 * Shows each entry of the static Constants.frameList list as a bdy_view_card item. Both the count
 * and each bind read that shared list, so changing it requires a notify call.
 */
public class HusbandStripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used as the Glide request scope and, by the click listener, cast to the editing activity.
     */
    public Context context;

    public static class StripViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StripViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgphoto);
        }
    }

    public HusbandStripAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StripViewHolder(ViewInflater.inflate(parent, R.layout.bdy_view_card, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StripViewHolder myViewHolder = (StripViewHolder) holder;
        com.bumptech.glide.Glide.with(this.context).load(Constants.frameList.get(position).path.toString()).into(myViewHolder.image);
        // Replacing the listener on each bind keeps a recycled holder's click tied to its current
        // position.
        myViewHolder.itemView.setOnClickListener(new HusbandStripClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return Constants.frameList.size();
    }
}

/*
 * Replaces both list reads of NameCakeStripAdapter so the strip shows Constants.altCategoryFrames
 * instead of customFrames, while keeping the parent's holder and bdy_view_card layout.
 */
package app.frame.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code ne1: Constants.altCategoryFrames frames; a tap loads that frame.
 */
public class NephewStripAdapter extends NameCakeStripAdapter {

    public NephewStripAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Does not call super, so customFrames is never read here.
        Glide.with(context).load(Constants.altCategoryFrames.get(position).path).into(((StripViewHolder) holder).image);
        // The lambda looks the entry up again at tap time by the captured position, so a list
        // change without a rebind can load another frame or throw IndexOutOfBoundsException.
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.altCategoryFrames.get(position).path));
    }

    @Override
    public int getItemCount() {
        return Constants.altCategoryFrames.size();
    }
}

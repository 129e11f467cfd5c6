/*
 * Keeps the parent adapter's holder type and context, and overrides bind and count so that both
 * use Constants.backgroundList.
 */
package app.frame.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code fil1: Constants.backgroundList frames; a tap loads that frame.
 */
public class FatherInLawStripAdapter extends NameCakeStripAdapter {

    public FatherInLawStripAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast needs each holder made for this adapter to be a StripViewHolder.
        Glide.with(context).load(Constants.backgroundList.get(position).path).into(((StripViewHolder) holder).image);
        // Tapping reads backgroundList at the bound index, so the list must still hold it; the
        // context must be BDY_BirthdayPhotoEdit or the cast throws.
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.backgroundList.get(position).path));
    }

    @Override
    public int getItemCount() {
        // Shares its source with bind, so edits need a notify call.
        return Constants.backgroundList.size();
    }
}

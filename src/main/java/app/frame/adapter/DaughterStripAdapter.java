/*
 * Keeps the parent adapter's holder type and context, overriding only bind and count so that both
 * read Constants.photoFrameList.
 */
package app.frame.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code D1: Constants.photoFrameList frames; a tap loads that frame.
 */
public class DaughterStripAdapter extends NameCakeStripAdapter {

    public DaughterStripAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Glide.with(context).load(Constants.photoFrameList.get(position).path).into(((StripViewHolder) holder).image);
        // The index is fixed when bound and the list is read again when tapped, so photoFrameList
        // must not shrink in between; a context other than BDY_BirthdayPhotoEdit throws.
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.photoFrameList.get(position).path));
    }

    @Override
    public int getItemCount() {
        // Bind reads the same list, so the two stay in step only with notify calls.
        return Constants.photoFrameList.size();
    }
}

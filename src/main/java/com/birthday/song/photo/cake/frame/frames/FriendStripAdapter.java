/*
 * Frame strip adapter that reuses NameCakeStripAdapter's rows but takes its items from the shared
 * Constants.listFrames list. The context passed in must be a BDY_BirthdayPhotoEdit, because a tap
 * casts it to call loadPhotoUrl.
 */
package com.birthday.song.photo.cake.frame.frames;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.NameCakeStripAdapter;
import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code fr1: Constants.listFrames frames; a tap loads that frame.
 */
public class FriendStripAdapter extends NameCakeStripAdapter {

    public FriendStripAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The same path is both the thumbnail shown here and the image loaded on tap.
        Glide.with(context).load(Constants.listFrames.get(position).path).into(((StripViewHolder) holder).image);
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.listFrames.get(position).path));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so items added elsewhere show up once the adapter is
        // notified.
        return Constants.listFrames.size();
    }
}

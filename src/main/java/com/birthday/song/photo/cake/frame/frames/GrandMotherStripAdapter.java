/*
 * Frame strip adapter that reuses NameCakeStripAdapter's rows but takes its items from the shared
 * Constants.galleryFrames list. The context passed in must be a BDY_BirthdayPhotoEdit, because a
 * tap casts it to call loadPhotoUrl.
 */
package com.birthday.song.photo.cake.frame.frames;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.NameCakeStripAdapter;
import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code gm1: Constants.galleryFrames thumbnails; a tap
 * loads that entry's full image.
 */
public class GrandMotherStripAdapter extends NameCakeStripAdapter {

    public GrandMotherStripAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Unlike the other strips, the row shows the entry's thumbUrl but a tap loads its separate
        // url, the full image.
        Glide.with(context).load(Constants.galleryFrames.get(position).thumbUrl).into(((StripViewHolder) holder).image);
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.galleryFrames.get(position).url));
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so items added elsewhere show up once the adapter is
        // notified.
        return Constants.galleryFrames.size();
    }
}

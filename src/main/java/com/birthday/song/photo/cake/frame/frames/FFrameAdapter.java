package com.birthday.song.photo.cake.frame.frames;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.frame.adapter.KFrameAdapter;
import com.bumptech.glide.Glide;
import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * The editor's frame strip for code gm1: Constants.galleryFrames thumbnails; a tap
 * loads that entry's full image.
 */
public class FFrameAdapter extends KFrameAdapter {

    public FFrameAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Glide.with(context).load(Constants.galleryFrames.get(position).thumbUrl).into(((KViewHolder) holder).image);
        holder.itemView.setOnClickListener(v -> ((BDY_BirthdayPhotoEdit) context).loadPhotoUrl(Constants.galleryFrames.get(position).url));
    }

    @Override
    public int getItemCount() {
        return Constants.galleryFrames.size();
    }
}

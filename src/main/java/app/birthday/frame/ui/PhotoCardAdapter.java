/*
 * Grid of photo thumbnails from Constants.photoCards. Each bind loads the entry's thumbUrl with
 * Glide and attaches a PhotoCardClickListener for that index, which passes the entry's separate
 * url field to the edit activity. The list is read live, so getItemCount follows its current size.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class PhotoCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public PhotoCardAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PhotoCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bdy_view_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PhotoCardHolder photoCardHolder = (PhotoCardHolder) holder;
        // thumbUrl is used only for display here; the click path reads the url field of the same
        // entry.
        com.bumptech.glide.Glide.with(this.context).load(Constants.photoCards.get(i).thumbUrl.toString()).into(photoCardHolder.photoImage);
        // A new listener is made on each bind, so a recycled card always sends the entry it
        // currently shows.
        photoCardHolder.itemView.setOnClickListener(new PhotoCardClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return Constants.photoCards.size();
    }

    public static class PhotoCardHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;

        public PhotoCardHolder(View view) {
            super(view);
            photoImage = view.findViewById(R.id.imgphoto);
        }
    }
}

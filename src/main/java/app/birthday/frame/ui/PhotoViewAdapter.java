/*
 * Shows thumbnails of Constants.photoFrames in bdy_view_card rows with no ads; a tap anywhere on a
 * row's card passes that entry's full url to the editor context through PhotoEditListener.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

import com.bumptech.glide.Glide;

public class PhotoViewAdapter extends RecyclerView.Adapter {

    /**
     * Must be a BDY_BirthdayPhotoEdit for clicks to work, since PhotoEditListener casts it to that
     * type.
     */
    public Context context;

    public PhotoViewAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.bdy_view_card, parent, false);
        return new PhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PhotoViewHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // The same list PhotoFrameAdapter shows, so both adapters count and index the same
        // entries.
        return Constants.photoFrames.size();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.imgphoto);
        }

        void bindView(int position) {
            Glide.with(context).load(Constants.photoFrames.get(position).thumbUrl.toString()).into(photoImage);
            // The listener goes on itemView rather than photoImage, so a tap anywhere on the card
            // counts; a new listener per bind keeps the position current.
            itemView.setOnClickListener(new PhotoEditListener(PhotoViewAdapter.this, position));
        }
    }
}

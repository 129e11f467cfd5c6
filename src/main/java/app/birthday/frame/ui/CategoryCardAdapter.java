/*
 * Shows a list of PhotoCounterEntry items as cards. Each bound card gets an image taken from the
 * entry's count value, the entry's path as its title, and a CategoryOpenListener that opens the
 * wishes image screen for that entry. The adapter reads the caller's list directly, so the list's
 * size and contents at bind time decide what is drawn.
 */
package app.birthday.frame.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.core.model.PhotoCounterEntry;
import com.pelvolix.photo.frame.spi.ear.R;

import java.util.ArrayList;

public class CategoryCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Held by reference, not copied, so changes the caller makes to this list appear on the next
     * bind or getItemCount call.
     */
    public ArrayList<PhotoCounterEntry> items;

    public CategoryCardAdapter(Context context, ArrayList<PhotoCounterEntry> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryCardHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_view_card, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        CategoryCardHolder categoryCardHolder = (CategoryCardHolder) holder;
        PhotoCounterEntry photoCounterEntry = this.items.get(i);
        // Glide treats an Integer argument as a drawable resource id, so count must hold a
        // resource id here rather than a tally.
        Glide.with(this.context).load(Integer.valueOf(photoCounterEntry.count)).into(categoryCardHolder.itemImage);
        categoryCardHolder.itemTitle.setText(photoCounterEntry.path);
        // A new listener is made on each bind, so a recycled card always opens the entry it
        // currently shows.
        categoryCardHolder.itemView.setOnClickListener(new CategoryOpenListener(this, photoCounterEntry));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public static class CategoryCardHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public TextView itemTitle;

        public CategoryCardHolder(View view) {
            super(view);
            itemImage = view.findViewById(R.id.imgbc);
            itemTitle = view.findViewById(R.id.textbc);
        }
    }
}

/*
 * Lists Constants.moreAppsList as rows, each with an icon loaded by Glide and an app name, and
 * puts a MoreAppsClickListener built from this adapter and the bound position on the whole row.
 * Unlike the frame grids, this list has no ad rows. getItemCount and onBindViewHolder read the
 * same static list.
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

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.R;

public class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.MoreAppsViewHolder> {

    public Context context;

    public MoreAppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MoreAppsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_apps_list_item, parent, false);

        return new MoreAppsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MoreAppsViewHolder holder, int position) {
        // On a recycled ImageView, Glide clears the earlier request before it loads this icon.
        Glide.with(context).load(Constants.moreAppsList.get(position).icon).into(holder.icon);
        holder.appName.setText(Constants.moreAppsList.get(position).name);

        // The listener goes on itemView, so a tap anywhere in the row counts, not only on the
        // icon.
        holder.itemView.setOnClickListener(new MoreAppsClickListener(this,position));


    }


    @Override
    public int getItemCount() {
        return Constants.moreAppsList.size();
    }

    public static class MoreAppsViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView appName;


        public MoreAppsViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_icon);
            appName = itemView.findViewById(R.id.appname_text);

        }
    }


}

/*
 * Click handler for one cell of the SelectImagesActivity image grid. It toggles that cell's image
 * path in the shared Constants.names list. It then refreshes the activity's next button and
 * redraws the adapter so every cell shows its current selection state.
 */
package app.frame.ui;

import android.util.Log;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.SelectImagesActivity;

import java.util.ArrayList;

public class ImageSelectionClick implements View.OnClickListener {

    public final SelectImagesActivity.ImageAdapter adapter;
    public final SelectImagesActivity.ImageAdapter.ImageHolder holder;

    public ImageSelectionClick(SelectImagesActivity.ImageAdapter adapter, SelectImagesActivity.ImageAdapter.ImageHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // toggle the clicked image in the shared selection list
        if (this.adapter.activity.isChosen(this.adapter.activity.imagePaths.get(this.holder.getAdapterPosition()))) {

            ArrayList<String> selectedNames = Constants.names;
            SelectImagesActivity act = this.adapter.activity;
            String name = act.imagePaths.get(this.holder.getAdapterPosition());
            int idx = 0;

            // The scan visits the whole list and keeps the last case-insensitive match; if the
            // path is stored at indexes 1 and 3, index 3 is removed.
            for (int j = 0; j < Constants.names.size(); ++j) {
                if (Constants.names.get(j).equalsIgnoreCase(name)) {
                    idx = j;
                }
            }

            // idx is an int, so this removes by position rather than by value.
            selectedNames.remove(idx);
        } else {
            // New picks go to the end, so Constants.names keeps the order in which images were
            // picked.
            Constants.names.add(this.adapter.activity.imagePaths.get(this.holder.getAdapterPosition()));
            Log.e("yupp", this.adapter.activity.imagePaths.get(this.holder.getAdapterPosition()));
        }

        // Both refreshes run after the list changes, so the button and the cells reflect the new
        // selection.
        this.adapter.activity.updateNextButton();
        this.adapter.notifyDataSetChanged();
    }
}

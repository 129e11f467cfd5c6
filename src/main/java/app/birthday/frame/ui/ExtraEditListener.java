/*
 * Builds the editor Intent from Constants.frameCategories: the clicked row's path goes in
 * "Position", the title of entry 0 goes in "Name", and the adapter's context starts the activity.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Click handler for a SonWishesAdapter row that opens BDY_BirthdayPhotoEdit with an
 * extraFrames entry.
 */
public class ExtraEditListener implements View.OnClickListener {

    public final SonWishesAdapter adapter;
    /**
     * Index taken from the SonWishesAdapter row when this listener was created; it is used against
     * Constants.frameCategories, and only once the click arrives.
     */
    public final int position;

    public ExtraEditListener(SonWishesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BDY_BirthdayPhotoEdit.class);
        intent.putExtra("Position", Constants.frameCategories.get(position).path.toString());
        intent.putExtra("Name", Constants.frameCategories.get(0).title.toString());
        adapter.context.startActivity(intent);
    }
}

/*
 * Click handler for PhotoViewAdapter rows that calls loadPhotoUrl on the adapter's context with
 * the clicked Constants.photoFrames entry's url.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Sends the clicked entry's image URL to the hosting editor activity.
 */
public class PhotoEditListener implements View.OnClickListener {

    public final PhotoViewAdapter adapter;
    /**
     * Row index fixed at bind time and used against Constants.photoFrames only when clicked.
     */
    public final int position;

    public PhotoEditListener(PhotoViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The context has to be a BDY_BirthdayPhotoEdit, otherwise the cast throws ClassCastException;
     * no new activity is started.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        ((BDY_BirthdayPhotoEdit)adapter.context).loadPhotoUrl(Constants.photoFrames.get(position).url.toString());
    }
}

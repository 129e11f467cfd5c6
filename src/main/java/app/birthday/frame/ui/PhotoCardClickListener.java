/*
 * Passes the url of the clicked Constants.photoCards entry to loadPhotoUrl on the edit screen
 * instead of starting a new activity.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class PhotoCardClickListener implements View.OnClickListener {

    public final PhotoCardAdapter adapter;
    public final int position;

    public PhotoCardClickListener(final PhotoCardAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The adapter's context must be the BDY_BirthdayPhotoEdit activity itself; any other context
     * makes the cast throw ClassCastException.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        ((BDY_BirthdayPhotoEdit) adapter.context).loadPhotoUrl(Constants.photoCards.get(this.position).url.toString());
    }
}

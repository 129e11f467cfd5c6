package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Sends the tapped card's URL back to the hosting editor instead of starting a new screen. The
 * adapter's context must be a BDY_BirthdayPhotoEdit, or the cast throws.
 */
public class PhotoClickListener2 implements View.OnClickListener {

    public final PhotoCardAdapter adapter;
    public final int position;

    public PhotoClickListener2(final PhotoCardAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        ((BDY_BirthdayPhotoEdit) adapter.context).loadPhotoUrl(Constants.photoCards.get(this.position).url.toString());
    }
}

/*
 * Opens the photo edit screen for a frame picked in GreetingCardAdapter. The chosen frame's url
 * goes in the "Position" extra, and the name of entry 0 of Constants.photoFrames goes in the
 * "Name" extra.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.Constants;
import com.pelvolix.photo.frame.spi.ear.stickerView.BDY_GreetingCard;

public class CustomFrameClickListener implements View.OnClickListener {

    public final GreetingCardAdapter adapter;
    public final int position;

    public CustomFrameClickListener(final GreetingCardAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // The cast only succeeds if the adapter was built with a BDY_GreetingCard activity as its
        // context; any other context throws ClassCastException here.
        Activity activity = (BDY_GreetingCard) adapter.context;
        // position is the adapter index captured at bind time, so it must still be a valid index
        // into Constants.photoFrames when the click arrives.
        String url = Constants.photoFrames.get(this.position).url.toString();
        String title = Constants.photoFrames.get(0).name.toString();
        if (activity != null) {
            BitmapFactory.decodeStream(null);
            Intent intent = new Intent(activity, BDY_BirthdayPhotoEdit.class);
            intent.putExtra("Position", url);
            intent.putExtra("Name", title);
            activity.startActivity(intent);
            return;
        }
        throw null;
    }
}

/*
 * Forwards a tap on a Constants.customFrames row to the BDY_BirthdayPhoto activity's openEditor,
 * passing the tapped entry's path and the title of entry 0.
 */
package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhoto;
import com.pelvolix.photo.frame.spi.ear.Constants;

public class BirthdayPhotoClickListener implements View.OnClickListener {

    public final CustomFrameAdapter adapter;
    public final int position;

    public BirthdayPhotoClickListener(CustomFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The cast throws ClassCastException unless the adapter's context is a BDY_BirthdayPhoto
     * activity.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        ((BDY_BirthdayPhoto) adapter.context).openEditor(Constants.customFrames.get(position).path.toString(), Constants.customFrames.get(0).title.toString());
    }
}

package app.birthday.frame.ui;

import android.annotation.SuppressLint;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhoto;
import com.pelvolix.photo.frame.spi.ear.Constants;

/**
 * Hands the clicked frame's URL and the list's frame code to the hosting BDY_BirthdayPhoto
 * activity.
 */
public class PhotoClickListener implements View.OnClickListener {

    public final PhotoFrameAdapter adapter;
    public final int position;

    public PhotoClickListener(PhotoFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The context must be BDY_BirthdayPhoto or the cast throws; the frame code is read from entry 0
     * for every row.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        ((BDY_BirthdayPhoto)adapter.context).openEditor(Constants.photoFrames.get(position).url.toString(),
                Constants.photoFrames.get(0).name.toString());
    }
}

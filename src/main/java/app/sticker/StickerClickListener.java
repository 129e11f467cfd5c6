/*
 * Loads the birthday sticker picked in the grid and hands it to the editing activity. The tapped
 * position picks a file name from activity.bdayAssets, read from the "bday" asset folder. The
 * decoded bitmap goes to activity.overlayBitmap and BitmapHolder.bitmap, then addStickerView runs.
 * The tap then shows or hides the panel through stickerState.
 */
package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

import h.f.b.b.b.m.BitmapHolder;

import java.io.IOException;

public class StickerClickListener implements View.OnClickListener {
    public final StickerFragment.StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerFragment.StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        BDY_BirthdayPhotoEdit activity = (BDY_BirthdayPhotoEdit) adapter.context;
        try {
            // The cast above needs adapter.context to be a BDY_BirthdayPhotoEdit.
            activity.inputStream = activity.getAssets().open("bday/" + activity.bdayAssets[position]);
        } catch (IOException e) {
            // After an IOException the earlier value of activity.inputStream is decoded instead.
            e.printStackTrace();
        }
        // overlayBitmap is assigned before addStickerView is called.
        BitmapHolder.bitmap = activity.overlayBitmap = BitmapFactory.decodeStream(activity.inputStream);
        activity.addStickerView();
        LinearLayout layout = activity.findViewById(R.id.fragment_container);
        // toggle the sticker panel
        if (activity.stickerState != 1) {
            // When stickerState is 1 the tap hides the panel and stores 0; any other value shows
            // it and stores 1.
            layout.setVisibility(View.VISIBLE);
            activity.stickerState = 1;
        } else {
            layout.setVisibility(View.GONE);
            activity.stickerState = 0;
        }
    }
}

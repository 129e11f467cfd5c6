/*
 * Loads the cake image picked in the grid and hands it to the editing activity as a new sticker.
 * The tapped position picks a file name from activity.cakeAssets, and the image is read from the
 * "cakes" asset folder. The decoded bitmap goes into both activity.overlayBitmap and
 * BitmapHolder.bitmap before addStickerView runs. The tap then shows or hides the panel, using
 * stickerState.
 */
package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

import h.f.b.b.b.m.BitmapHolder;

import java.io.IOException;

public class CakeClickListener implements View.OnClickListener{
    public final CakeStickerFragment.CakeAdapter adapter;
    public final int position;

    public CakeClickListener(CakeStickerFragment.CakeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter to have been built with a BDY_BirthdayPhotoEdit as its
        // context.
        BDY_BirthdayPhotoEdit activity = (BDY_BirthdayPhotoEdit) adapter.context;
        try {
            // position must index activity.cakeAssets in the same order as the adapter's list.
            activity.inputStream = activity.getAssets().open("cakes/" + activity.cakeAssets[position]);
        } catch (IOException e) {
            // On failure the exception is only printed, so decoding reads whatever stream
            // activity.inputStream held before.
            e.printStackTrace();
        }
        BitmapHolder.bitmap = activity.overlayBitmap = BitmapFactory.decodeStream(activity.inputStream);
        activity.addStickerView();
        LinearLayout layout = activity.findViewById(R.id.fragment_container);
        // toggle the sticker panel
        if (activity.stickerState != 1) {
            // State 1 means the panel is visible: any other value shows it and stores 1, while 1
            // hides it and stores 0.
            layout.setVisibility(View.VISIBLE);
            activity.stickerState = 1;
        } else {
            layout.setVisibility(View.GONE);
            activity.stickerState = 0;
        }
    }
}

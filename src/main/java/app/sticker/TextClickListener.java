package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;
import com.pelvolix.photo.frame.spi.ear.R;

import h.f.b.b.b.m.BitmapHolder;

import java.io.IOException;

public class TextClickListener implements View.OnClickListener {

    public final int position;
    public final TextStickerFragment.TextAdapter adapter;

    public TextClickListener(TextStickerFragment.TextAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The adapter's context must be the photo-edit activity; any other host makes this cast
        // throw.
        BDY_BirthdayPhotoEdit photo = (BDY_BirthdayPhotoEdit) adapter.context;

        try {
            photo.inputStream = photo.getAssets().open("text/" + photo.textAssets[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If opening fails, inputStream still holds whatever an earlier click left there, and that
        // is what gets decoded. Position indexes textAssets, which must follow the
        // fragment's "text" listing order.
        BitmapHolder.bitmap = photo.overlayBitmap = BitmapFactory.decodeStream(photo.inputStream);
        photo.addStickerView();

        // Toggle the sticker panel
        LinearLayout fc = photo.findViewById(R.id.fragment_container);
        // Any state other than 1 counts as hidden. Each click flips the panel between shown (1)
        // and gone (0).
        if (photo.stickerState != 1) {
            fc.setVisibility(View.VISIBLE);
            photo.stickerState = 1;
        } else {
            fc.setVisibility(View.GONE);
            photo.stickerState = 0;
        }


    }
}

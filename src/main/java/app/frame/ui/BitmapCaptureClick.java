/*
 * Click handler for a dialog on a BDY_BirthdayPhotoEdit screen. The captured bitmap is not passed
 * as an argument but through the static BitmapHolder.bitmap field, and that field is set before
 * addStickerView is called.
 */
package app.frame.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.pelvolix.photo.frame.spi.ear.BDY_BirthdayPhotoEdit;

import h.f.b.b.b.m.BitmapHolder;

/**
 * Renders inputText into a bitmap, stores it in BitmapHolder.bitmap, calls addStickerView, and
 * closes the dialog.
 */
public class BitmapCaptureClick implements View.OnClickListener {
    public final BDY_BirthdayPhotoEdit edit;
    public final Dialog dialog;

    public BitmapCaptureClick(BDY_BirthdayPhotoEdit photoEdit, Dialog dialog) {
        this.edit = photoEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Uses the view's current size, so inputText must already be laid out; Bitmap.createBitmap
        // throws if either size is 0.
        int height = this.edit.inputText.getHeight();
        int width = this.edit.inputText.getWidth();
        // Colour 0 is fully transparent, so with ARGB_8888 only the text pixels are opaque in the
        // capture; the background stays cleared afterwards.
        this.edit.inputText.setBackgroundColor(0);
        // render the text view into a bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.edit.inputText.layout(0, 0, width, height);
        this.edit.inputText.draw(canvas);
        BitmapHolder.bitmap = bitmap;
        this.edit.addStickerView();
        this.dialog.dismiss();
    }
}

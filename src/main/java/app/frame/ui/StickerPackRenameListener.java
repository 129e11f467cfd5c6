/*
 * Dialog button listener for StickerPackListActivity. It closes the dialog first and then passes
 * the activity, the typed text and the stored name to the static pickImageForPack.
 */
package app.frame.ui;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

public class StickerPackRenameListener implements DialogInterface.OnClickListener {
    public final StickerPackListActivity activity;
    public final String name;
    public final EditText text;

    public StickerPackRenameListener(final StickerPackListActivity activity, final EditText text, final String name) {
        this.activity = activity;
        this.text = text;
        this.name = name;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        // The typed text is read when the button is pressed, not when the listener is built, and
        // name must be non-null because toString is called on it.
        StickerPackListActivity.pickImageForPack(this.activity, this.text.getText().toString(), this.name.toString());
    }
}

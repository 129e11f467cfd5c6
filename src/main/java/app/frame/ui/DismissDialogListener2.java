package app.frame.ui;

import android.content.DialogInterface;

import com.pelvolix.photo.frame.spi.ear.StickerPackListActivity;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    /**
     * The listener argument is ignored; a click only dismisses the dialog.
     */
    public DismissDialogListener2(StickerPackAdapter.StickerPackActionListener packActionListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

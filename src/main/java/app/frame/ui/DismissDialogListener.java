package app.frame.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes its dialog on any button press; the index i is not looked at.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(StickerPackHelper.DialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

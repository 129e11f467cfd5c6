package app.frame.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that dismisses the dialog whose button was pressed, whatever button index
 * i arrives.
 */
public class DismissDialogAction implements DialogInterface.OnClickListener {
    public DismissDialogAction(StickerPackHelper.DialogHost host) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

package app.frame.ui;

import android.content.DialogInterface;

/**
 * The Ok button of the dialog that refuses to add a pack with fewer than 3 stickers.
 */
public class InvalidActionDismissListener implements DialogInterface.OnClickListener {
    /**
     * The listener argument is ignored; a click only dismisses the dialog.
     */
    public InvalidActionDismissListener(StickerPackAdapter.StickerPackActionListener packActionListener) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

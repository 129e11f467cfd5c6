/*
 * Shows an alert with a pack's name, publisher, sticker count and identifier. The static entry
 * point wraps the pack and context in a DialogHost. That host builds the dialog and passes itself
 * to both button listeners.
 */
package app.frame.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The info dialog of a pack row: its name, publisher, sticker count and identifier.
 */
public class StickerPackHelper {
    public static void showPackInfo(StickerPack pack, Context context) {
        new DialogHost(pack, context).show();
    }

    public static class DialogHost {
        public final StickerPack pack;
        public final Context context;

        public DialogHost(StickerPack pack, Context context) {
            this.pack = pack;
            this.context = context;
        }

        public void show() {
            // The sticker count is read when the dialog opens, so stickers removed earlier in the
            // session are already left out of it.
            new AlertDialog.Builder(context)
                    .setTitle(pack.name)
                    .setMessage("by " + pack.publisher + "\n" + pack.stickers.size() + " stickers\n" + pack.identifier)
                    .setPositiveButton("Ok", new DismissDialogAction(this))
                    .setNegativeButton("Close", new DismissDialogListener(this))
                    .show();
        }
    }
}
